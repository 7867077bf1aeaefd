/*
 * Keeps one JSON object under superProperties in SharedPreferences, read into memory once and
 * written back whole on set; both methods lock the instance so a read and a write don't
 * interleave.
 */
package com.common.newstatistic.storage;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 以json文本保存在SharedPreferences里的属性集合（公共属性/用户属性）
 */
public class PersistentStore {
    private static final String KEY = "superProperties";
    private final Future<SharedPreferences> prefs;
    private JSONObject cached;

    public PersistentStore(Future<SharedPreferences> prefs) {
        this.prefs = prefs;
    }

    /**
     * 读取保存的属性，没有或无法解析时为空对象
     */
    public synchronized JSONObject get() {
        // Loaded on the first get; if the saved text can't be parsed, the empty object stays
        // cached and is returned from then on.
        if (cached == null) {
            cached = new JSONObject();
            try {
                String saved = prefs.get().getString(KEY, null);
                if (saved != null) {
                    cached = new JSONObject(saved);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The cached object itself is returned, so a caller's edits show up in later gets but are
        // not saved until set.
        return cached;
    }

    public synchronized void set(JSONObject value) {
        cached = value;
        try {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background; a null value removes the key, and the next get then starts from an empty
            // object.
            prefs.get().edit().putString(KEY, value == null ? null : value.toString()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
