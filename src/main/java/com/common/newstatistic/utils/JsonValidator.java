/*
 * Checks event names against a fixed pattern, and checks property objects for non-empty keys and
 * allowed value types, logging the first property problem found.
 */
package com.common.newstatistic.utils;

import com.common.net.log.Logger2;

import java.util.Date;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonValidator {
    private static final String TAG = "NDStatistic.JsonValidator";
    /** 事件名以英文字母开头，只含字母、数字和'_'，最长50 */
    private static final Pattern EVENT_NAME = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]{0,49}$");

    /**
     * Null counts as invalid. For example, "level_up" passes, "1st_win" fails because it starts
     * with a digit, and any name longer than 50 characters fails.
     */
    public static boolean isInvalidEventName(String eventName) {
        return eventName == null || !EVENT_NAME.matcher(eventName).matches();
    }

    /**
     * 属性的键不能为空，值只能是字符串、数字、布尔、日期、JSON对象或数组；没有属性视为有效
     */
    public static boolean isValidProperties(JSONObject properties) {
        // Null properties pass; otherwise the first empty key or disallowed value type stops the
        // check and returns false.
        if (properties == null) {
            return true;
        }
        for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (key == null || key.length() == 0) {
                Logger2.error(TAG, "Property key could not be empty");
                return false;
            }
            Object value = properties.opt(key);
            // JSONObject.NULL is accepted, so a property may hold JSON null; numbers of any Number
            // type pass.
            if (!(value == JSONObject.NULL || value instanceof String || value instanceof Number
                    || value instanceof Boolean || value instanceof Date
                    || value instanceof JSONObject || value instanceof JSONArray)) {
                Logger2.error(TAG, "Property value of [" + key + "] must be String, Number, Boolean, Date, JSONObject or JSONArray");
                return false;
            }
        }
        return true;
    }
}
