/*
 * Stores one string under the key referrer, reading null when it is unset or when loading fails.
 */
package com.common.newstatistic.storage;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

/**
 * 保存在SharedPreferences里的一个字符串（安装来源referrer），未保存时为null
 */
public class PrefsCache {
    private static final String KEY = "referrer";
    private final Future<SharedPreferences> prefs;

    public PrefsCache(Future<SharedPreferences> prefs) {
        this.prefs = prefs;
    }

    public String get() {
        try {
            // Blocks until the preferences future completes.
            return prefs.get().getString(KEY, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void set(String value) {
        try {
            // apply writes in the background; passing null removes the saved value.
            prefs.get().edit().putString(KEY, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
