// Stand-in for the Chartboost Mediation (Helium) SDK (not served): only the members the adapters call. A load calls back on the main thread; a show calls the shown, rewarded and closed callbacks.
package com.chartboost.heliumsdk.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.chartboost.heliumsdk.domain.ChartboostMediationAdException;

import java.util.HashMap;
import java.util.Map;

/** Caches with a winning bid of 1.8 USD eCPM from partner "chartboost". */
public class HeliumRewardedAd {
    public static final String PRICE = "1.8";
    private final String placementName;
    private HeliumFullscreenAdListener listener;
    private boolean cached;

    public HeliumRewardedAd(Context context, String placementName, HeliumFullscreenAdListener listener) {
        this.placementName = placementName;
        this.listener = listener;
    }

    public void load() {
        post(() -> {
            if (listener == null) {
                return;
            }
            Map<String, String> bid = new HashMap<>();
            if (TextUtils.isEmpty(placementName)) {
                listener.onAdCached(placementName, "", bid, new ChartboostMediationAdException("empty placement"));
                return;
            }
            bid.put("price", PRICE);
            bid.put("partner_id", "chartboost");
            cached = true;
            // Every load gets the same load id and bid, whereas Chartboost Mediation gives each
            // load its own id and auction result.
            listener.onAdCached(placementName, "load-1", bid, null);
        });
    }

    public void show() {
        if (!cached) {
            return;
        }
        cached = false;
        post(() -> {
            if (listener == null) {
                return;
            }
            listener.onAdShown(placementName, null);
            listener.onAdImpressionRecorded(placementName);
            listener.onAdRewarded(placementName);
            listener.onAdClosed(placementName, null);
        });
    }

    public void destroy() {
        listener = null;
        cached = false;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
