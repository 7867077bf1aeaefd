// Stand-in for the AppLovin MAX SDK (not served): only the members the adapters call. A load calls back on the main thread; a show calls the shown and closed callbacks.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

/** A plain grey placeholder banner. */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        setBackgroundColor(Color.LTGRAY);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * Ignored here; the real MAX view keeps extra parameters and applies them to its requests.
     */
    public void setExtraParameter(String key, String value) {
    }

    public void setLocalExtraParameter(String key, Object value) {
    }

    /**
     * Reports revenue right after the load; real MAX reports it when an ad is shown.
     */
    public void loadAd() {
        StandInMaxAd.load(adUnitId, new com.applovin.mediation.MaxAdListener() {
            @Override
            public void onAdLoaded(com.applovin.mediation.MaxAd ad) {
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(ad);
                }
            }

            @Override
            public void onAdLoadFailed(String id, com.applovin.mediation.MaxError error) {
                if (listener != null) {
                    listener.onAdLoadFailed(id, error);
                }
            }

            @Override
            public void onAdDisplayed(com.applovin.mediation.MaxAd ad) {
            }

            @Override
            public void onAdHidden(com.applovin.mediation.MaxAd ad) {
            }

            @Override
            public void onAdClicked(com.applovin.mediation.MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(com.applovin.mediation.MaxAd ad, com.applovin.mediation.MaxError error) {
            }
        });
    }

    /**
     * No-op; this stub never refreshes, while real MAX reloads banners on a timer.
     */
    public void stopAutoRefresh() {
    }

    public void startAutoRefresh() {
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
    }
}
