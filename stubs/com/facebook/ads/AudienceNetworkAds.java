// Stand-in for the Meta Audience Network SDK (not served): only the members the adapters call. A load calls back on the main thread; a show calls the shown and closed callbacks.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    /** Initialises at once and calls back on the main thread. */
    public static void initialize(Context context, InitListener listener) {
        // Always reports success with no real setup, and the listener gets a boolean; the SDK's
        // InitListener receives an InitResult instead.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitialized(true));
    }

    public interface InitListener {
        void onInitialized(boolean success);
    }
}
