// Stand-in for the InMobi SDK (not served): only the members the adapters call. A preload bids and a load fills on the main thread; a show calls the shown and closed callbacks.
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

public class InMobiSdk {
    /** Initialises on the main thread; an empty account id fails. */
    public static void init(Context context, String accountId, JSONObject consent, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                // Succeeds for any non-empty account id, with no network check.
                listener.onInitializationComplete(TextUtils.isEmpty(accountId) ? new Error("empty account id") : null);
            }
        });
    }

    /**
     * Ignores the flag, while the SDK applies it to later ad requests.
     */
    public static void setIsAgeRestricted(boolean ageRestricted) {
    }
}
