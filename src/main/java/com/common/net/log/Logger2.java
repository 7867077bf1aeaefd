/*
 * Wraps android.util.Log and drops every message unless logging was switched on with setEnabled;
 * the flag is volatile, so a change made on one thread is seen by the others. Info messages longer
 * than 4000 characters are split into consecutive chunks, while the other levels pass text through
 * unchanged.
 */
package com.common.net.log;

import android.util.Log;

public class Logger2 {
    static volatile boolean enabled = false;

    public static void info(String logText, String msg) {
        if (enabled) {
            if (msg.length() > 4000) {
                logLong(logText, msg);
            } else {
                Log.i(logText, msg);
            }
        }
    }

    public static void setEnabled(boolean enabled1) {
        enabled = enabled1;
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    /**
     * Example: a 9000-character message logs characters 0-3999, then 4000-7999, then the last
     * 1000, recursing once per chunk.
     */
    private static void logLong(String tag, String msg) {
        if (msg.length() > 4000) {
            Log.i(tag, msg.substring(0, 4000));
            logLong(tag, msg.substring(4000));
        } else {
            Log.i(tag, msg);
        }
    }

}
