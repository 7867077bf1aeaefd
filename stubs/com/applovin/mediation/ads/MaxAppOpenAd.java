// Stand-in for the AppLovin MAX SDK (not served): only the members the adapters call. A load calls back on the main thread; a show calls the shown and closed callbacks.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxAppOpenAd extends StandInFullscreenAd<MaxAdListener> {
    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId);
    }

    public void showAd() {
        MaxAd ad = takeLoadedAd();
        if (ad != null) {
            StandInMaxAd.show(ad, listener, revenueListener, null);
        }
    }
}
