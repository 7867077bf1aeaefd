// Stand-in for the Mintegral (MBridge) SDK (not served): only the members the adapters call. A load calls back on the main thread; a show calls the shown and closed (and, for rewarded video, completed) callbacks.
package com.mbridge.msdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MBridgeSDK {
    /** Initialises on the main thread; an empty app id or key fails. */
    public static void init(Context context, String appId, String appKey, InitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                listener.onInitFail("empty app id or key");
            } else {
                listener.onInitSuccess();
            }
        });
    }

    public interface InitListener {
        void onInitSuccess();

        void onInitFail(String error);
    }
}
