// Stand-in for the PubMatic SDK (the rest of it is not served): only the members the com/pubmatic files call.
package com.pubmatic.sdk.common.log;

import android.util.Log;

/** SDK log: formats the message with its arguments and writes it to android.util.Log. */
public class POBLog {
    public static void error(String tag, String message, Object... args) {
        Log.e(tag, format(message, args));
    }

    public static void debug(String tag, String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    private static String format(String message, Object... args) {
        if (message == null) {
            return "null";
        }
        return args == null || args.length == 0 ? message : String.format(message, args);
    }
}
