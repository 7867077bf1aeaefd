/*
 * Reads the integer saved under batchSize from SharedPreferences that load in the background,
 * returning the constructor's default when none is saved.
 */
package com.common.newstatistic.storage;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

/**
 * 每次发送的事件条数，保存在SharedPreferences，未保存时取默认值
 */
public class CounterStore {
    private static final String KEY = "batchSize";
    private final Future<SharedPreferences> prefs;
    private final int defaultValue;

    public CounterStore(Future<SharedPreferences> prefs, int defaultValue) {
        this.prefs = prefs;
        this.defaultValue = defaultValue;
    }

    public int get() {
        try {
            // prefs.get() blocks until loading finishes; any failure, including an interrupt or a
            // value saved with another type, yields the default.
            return prefs.get().getInt(KEY, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }
}
