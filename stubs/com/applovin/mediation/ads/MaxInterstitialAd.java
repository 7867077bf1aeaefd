// Stand-in for the AppLovin MAX SDK (not served): only the members the adapters call. A load calls back on the main thread; a show calls the shown and closed callbacks.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends StandInFullscreenAd<MaxAdListener> {
    public MaxInterstitialAd(String adUnitId, Activity context) {
        super(adUnitId);
    }

    public void showAd() {
        MaxAd ad = takeLoadedAd();
        if (ad != null) {
            StandInMaxAd.show(ad, listener, revenueListener, null);
        }
    }
}
