// Stand-in for the Amazon Publisher Services (APS) SDK (not served): only the members the adapters call. A bid or load calls back on the main thread; a show calls the shown and closed callbacks.
package com.amazon.device.ads;

import android.view.View;

public interface DTBAdInterstitialListener {
    void onAdLoaded(View view);

    void onAdFailed(View view);

    void onAdClicked(View view);

    void onImpressionFired(View view);

    void onVideoCompleted(View view);

    void onAdClosed(View view);

    void onAdLeftApplication(View view);

    void onAdOpen(View view);
}
