// Stand-in for SafeDK's application hook (SafeDK is not served): a no-op.
package com.safedk.android.internal;

import android.app.Application;

public class DexBridge {
    public static void appClassOnCreateBefore(Application app) {
    }
}
