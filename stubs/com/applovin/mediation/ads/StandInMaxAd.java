// Stand-in for the AppLovin MAX SDK (not served): only the members the adapters call. A load calls back on the main thread; a show calls the shown and closed callbacks.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

/** The one ad every MAX stand-in fills with: AppLovin's own demand at 2.5 USD eCPM (0.0025 per impression). */
class StandInMaxAd implements MaxAd {
    static final double REVENUE = 0.0025;
    private final String adUnitId;

    StandInMaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getNetworkName() {
        // This is always AppLovin, whereas the MAX SDK names whichever mediated network filled the
        // ad.
        return "AppLovin";
    }

    @Override
    public double getRevenue() {
        // Every ad reports this fixed 0.0025, whereas the MAX SDK reports the revenue of the
        // impression that the filling network actually served.
        return REVENUE;
    }

    @Override
    public String getRevenuePrecision() {
        return "publisher_defined";
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Loads on the main thread: fails for an empty unit id, else fills. */
    static void load(String adUnitId, MaxAdListener listener) {
        post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdLoadFailed(adUnitId, new StandInError(-5001, "empty ad unit id"));
            } else {
                listener.onAdLoaded(new StandInMaxAd(adUnitId));
            }
        });
    }

    /** Shows: displayed, revenue paid, then hidden. */
    static void show(MaxAd ad, MaxAdListener listener, MaxAdRevenueListener revenueListener, Runnable beforeHidden) {
        post(() -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            if (beforeHidden != null) {
                beforeHidden.run();
            }
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
    }

    static class StandInError implements MaxError {
        private final int code;
        private final String message;

        StandInError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}
