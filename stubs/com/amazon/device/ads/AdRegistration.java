// Stand-in for the Amazon Publisher Services (APS) SDK (not served): only the members the adapters call. A bid or load calls back on the main thread; a show calls the shown and closed callbacks.
package com.amazon.device.ads;

import android.content.Context;

/**
 * Ignores the app key and context; the real SDK initializes with them.
 */
public class AdRegistration {
    private static AdRegistration instance;

    /** Registers the app key; the stand-in keeps one registration. */
    public static synchronized AdRegistration getInstance(String appKey, Context context) {
        if (instance == null) {
            instance = new AdRegistration();
        }
        return instance;
    }
}
