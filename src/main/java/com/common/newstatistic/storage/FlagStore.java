/*
 * Reads the saved enableFlag boolean, treating a missing value or any read failure as true.
 */
package com.common.newstatistic.storage;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

/**
 * 开关值（是否启用上报），保存在SharedPreferences，默认开启
 */
public class FlagStore {
    private static final String KEY = "enableFlag";
    private final Future<SharedPreferences> prefs;

    public FlagStore(Future<SharedPreferences> prefs) {
        this.prefs = prefs;
    }

    public Boolean get() {
        try {
            // Blocks until the preferences future completes.
            return prefs.get().getBoolean(KEY, true);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }
}
