/*
 * Thin wrapper over the COMMON_SP preferences file. Every method resolves the file through sp(),
 * which always uses an application context, so the context-less overloads and the context
 * overloads read and write the same data. Writes use apply, so they return before reaching disk
 * but are visible to reads in the same process at once.
 */
package com.common.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.common.UserApp;

/**
 * 应用公共SharedPreferences存储：(key, ...) 与 (context, key, ...) 两种形式读写同一个文件
 */
public class SharedPreferencesUtil {
    public static final String SP_NAME = "COMMON_SP";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile SharedPreferencesUtil instance;

    private SharedPreferencesUtil() {
    }

    public static SharedPreferencesUtil getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (SharedPreferencesUtil.class) {
                if (instance == null) {
                    instance = new SharedPreferencesUtil();
                }
            }
        }
        return instance;
    }

    // 一律取Application的存储，context为空时使用当前应用
    private SharedPreferences sp(Context context) {
        Context app = context != null ? context.getApplicationContext() : null;
        if (app == null) {
            // Also covers a context whose getApplicationContext returns null, so the overloads
            // that pass null always reach the same file.
            app = UserApp.curApp();
        }
        return app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public void setString(Context context, String key, String value) {
        // apply updates memory at once and disk in the background, and reports no result, so a
        // failed write is not signalled here.
        sp(context).edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        // Passing null makes sp() fall back to UserApp.curApp().
        return getString(null, key, defValue);
    }

    public void setString(String key, String value) {
        setString(null, key, value);
    }

    public int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public void setInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return getInt(null, key, defValue);
    }

    public void setInt(String key, int value) {
        setInt(null, key, value);
    }

    public long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public void setLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public void setLong(String key, long value) {
        setLong(null, key, value);
    }

    public float getFloat(Context context, String key, float defValue) {
        return sp(context).getFloat(key, defValue);
    }

    public void setFloat(Context context, String key, float value) {
        sp(context).edit().putFloat(key, value).apply();
    }

    public boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
