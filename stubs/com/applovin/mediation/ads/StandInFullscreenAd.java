// Stand-in for the AppLovin MAX SDK (not served): the load and ready state that the full-screen ad stand-ins
// (app open, interstitial, rewarded) share. A load calls back on the main thread.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

abstract class StandInFullscreenAd<L extends MaxAdListener> {
    private final String adUnitId;
    protected L listener;
    protected MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;

    StandInFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * Ignored; real MAX ads keep local extra parameters for their adapters.
     */
    public void setLocalExtraParameter(String key, Object value) {
    }

    public void loadAd() {
        StandInMaxAd.load(adUnitId, new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                loadedAd = ad;
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            }

            @Override
            public void onAdLoadFailed(String id, MaxError error) {
                if (listener != null) {
                    listener.onAdLoadFailed(id, error);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }
        });
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    /** The loaded ad, taken for one show; null when none is loaded. */
    MaxAd takeLoadedAd() {
        MaxAd ad = loadedAd;
        loadedAd = null;
        return ad;
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
        loadedAd = null;
    }
}
