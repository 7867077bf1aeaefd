/*
 * Copies the top-level keys of one JSON object into another.
 */
package com.common.newstatistic.utils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMerger {

    /**
     * 把source的每个键值复制进dest（同名键被覆盖）；source为空时不做任何事
     */
    public static void merge(JSONObject source, JSONObject dest) throws JSONException {
        // A null destination is skipped too. The copy is shallow: nested objects and arrays are
        // shared with the source.
        if (source == null || dest == null) {
            return;
        }
        for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
            String key = keys.next();
            dest.put(key, source.get(key));
        }
    }
}
