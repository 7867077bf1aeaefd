/*
 * Reads the send interval saved under flushInterval, falling back to the constructor's default.
 */
package com.common.newstatistic.storage;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

/**
 * 发送间隔（毫秒），保存在SharedPreferences，未保存时取默认值
 */
public class IntervalStore {
    private static final String KEY = "flushInterval";
    private final Future<SharedPreferences> prefs;
    private final int defaultValue;

    public IntervalStore(Future<SharedPreferences> prefs, int defaultValue) {
        this.prefs = prefs;
        this.defaultValue = defaultValue;
    }

    public int get() {
        try {
            // Blocks on the future; a failed load, an interrupt or a value of another type returns
            // the default.
            return prefs.get().getInt(KEY, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }
}
