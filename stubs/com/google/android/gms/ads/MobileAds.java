// Stand-in for the Google Mobile Ads SDK (not served): only the members the AdMob splash and init call. A load calls back on the main thread; a show calls the shown and dismissed callbacks.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    /** Initialises at once and calls back on the main thread. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Completes at once with no adapter setup; the SDK's listener receives an
        // InitializationStatus argument.
        new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
    }

    public interface OnInitializationCompleteListener {
        void onInitializationComplete();
    }
}
