/*
 * Holds ad error messages keyed by string, in insertion order, and renders them as a JSON object
 * string.
 */
package com.jh.utils;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 广告错误信息汇总，随上报带出（JSON）
 */
public class ErrorMsgCollector {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ErrorMsgCollector instance;
    private final Map<String, String> errorMsgs = new LinkedHashMap<>();

    public static ErrorMsgCollector getInstance() {
        if (instance == null) {
            synchronized (ErrorMsgCollector.class) {
                if (instance == null) {
                    instance = new ErrorMsgCollector();
                }
            }
        }
        return instance;
    }

    public synchronized String getErrorMsgJson() {
        return new JSONObject(errorMsgs).toString();
    }
}
