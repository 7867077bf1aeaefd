// Stand-in for the PubMatic OpenWrap SDK (not served): only the members the rewarded-video adapter calls. A load calls back on the main thread; a show calls the opened, rewarded and closed callbacks.
package com.pubmatic.sdk.rewardedad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.core.POBReward;

public class POBRewardedAd {
    private final String adUnitId;
    private POBRewardedAdListener listener;
    private boolean ready;

    private POBRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static POBRewardedAd getRewardedAd(Context context, String publisherId, int profileId, String adUnitId) {
        // This stub ignores publisherId and profileId, which OpenWrap uses to build its bid
        // request.
        return new POBRewardedAd(adUnitId);
    }

    public void setListener(POBRewardedAdListener listener) {
        this.listener = listener;
    }

    /** Loads on the main thread; an empty ad unit id fails. */
    public void loadAd() {
        post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdFailedToLoad(this, new POBError(1001, "empty ad unit id"));
            } else {
                ready = true;
                listener.onAdReceived(this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        // Nothing is shown in this stub: opened, reward and closed fire at once, unlike OpenWrap,
        // which presents a full-screen ad and reports the close when the user dismisses it.
        post(() -> {
            if (listener == null) {
                return;
            }
            listener.onAdOpened(this);
            listener.onReceiveReward(this, new POBReward());
            listener.onAdClosed(this);
        });
    }

    public void destroy() {
        listener = null;
        ready = false;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static class POBRewardedAdListener {
        public void onAdReceived(POBRewardedAd ad) {
        }

        public void onAdFailedToLoad(POBRewardedAd ad, POBError error) {
        }

        public void onAdFailedToShow(POBRewardedAd ad, POBError error) {
        }

        public void onAppLeaving(POBRewardedAd ad) {
        }

        public void onAdOpened(POBRewardedAd ad) {
        }

        public void onAdClosed(POBRewardedAd ad) {
        }

        public void onAdClicked(POBRewardedAd ad) {
        }

        public void onAdExpired(POBRewardedAd ad) {
        }

        public void onReceiveReward(POBRewardedAd ad, POBReward reward) {
        }
    }
}
