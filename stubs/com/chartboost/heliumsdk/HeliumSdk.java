// Stand-in for the Chartboost Mediation (Helium) SDK (not served): only the members the adapters call. A load calls back on the main thread; a show calls the shown, rewarded and closed callbacks.
package com.chartboost.heliumsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class HeliumSdk {
    /** Starts with an app id and signature; either empty fails. Calls back on the main thread. */
    public static void start(Context context, String appId, String appSignature, HeliumSdkListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSignature)) {
                listener.didInitialize(new Error("empty app id or signature"));
            } else {
                listener.didInitialize(null);
            }
        });
    }

    public interface HeliumSdkListener {
        void didInitialize(Error error);
    }
}
