// Stand-in for the Amazon Publisher Services (APS) SDK (not served): only the members the adapters call. A bid or load calls back on the main thread; a show calls the shown and closed callbacks.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

public class DTBAdInterstitial {
    private final View view;
    private final DTBAdInterstitialListener listener;
    private boolean loaded;

    public DTBAdInterstitial(Context context, DTBAdInterstitialListener listener) {
        this.view = new View(context);
        this.listener = listener;
    }

    /** Loads the creative of a bid; no bid info fails. */
    public void fetchAd(String bidInfo) {
        post(() -> {
            loaded = !TextUtils.isEmpty(bidInfo);
            if (loaded) {
                listener.onAdLoaded(view);
            } else {
                listener.onAdFailed(view);
            }
        });
    }

    /** Opens, fires the impression, plays to the end, then closes. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // Shows nothing and fires all four callbacks at once; the real SDK opens a full-screen ad
        // and calls back as the user views it.
        post(() -> {
            listener.onAdOpen(view);
            listener.onImpressionFired(view);
            listener.onVideoCompleted(view);
            listener.onAdClosed(view);
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
