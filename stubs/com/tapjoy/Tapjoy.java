// Stand-in for the Tapjoy SDK (not served): only the members the adapters call. A content request calls back on the main thread; a show calls the shown, video and dismissed callbacks.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Hashtable;

public class Tapjoy {
    private static boolean connected;
    private static final TJPrivacyPolicy PRIVACY_POLICY = new TJPrivacyPolicy();

    /** Connects on the main thread; an empty SDK key fails. */
    public static void connect(Context context, String sdkKey, Hashtable<String, Object> flags, TJConnectListener listener) {
        // Tapjoy connects to its servers; here only an empty key fails, and any other key
        // connects.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(sdkKey)) {
                listener.onConnectFailure();
            } else {
                connected = true;
                listener.onConnectSuccess();
            }
        });
    }

    public static boolean isConnected() {
        return connected;
    }

    public static String getUserToken() {
        // This is a fixed string, not the token Tapjoy returns.
        return connected ? "tapjoy-user-token" : "";
    }

    public static TJPrivacyPolicy getPrivacyPolicy() {
        return PRIVACY_POLICY;
    }

    public static void setActivity(Activity activity) {
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }
}
