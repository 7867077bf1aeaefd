// Stand-in for the Mintegral (MBridge) SDK (not served): only the members the adapters call. A load calls back on the main thread; a show calls the shown and closed (and, for rewarded video, completed) callbacks.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public class MBNewInterstitialHandler {
    private final MBridgeIds ids;
    private NewInterstitialListener listener;
    private boolean ready;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        this.ids = new MBridgeIds(unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /** Loads on the main thread; an empty unit id fails. */
    public void load() {
        post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(ids.getUnitId())) {
                listener.onResourceLoadFail(ids, "empty unit id");
                return;
            }
            listener.onLoadCampaignSuccess(ids);
            ready = true;
            listener.onResourceLoadSuccess(ids);
        });
    }

    /** Shown, then closed. */
    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        // Nothing appears in this stub: shown, complete and closed fire at once, unlike Mintegral,
        // which opens a full-screen ad and reports the close when the user dismisses it.
        post(() -> {
            if (listener == null) {
                return;
            }
            listener.onAdShow(ids);
            listener.onVideoComplete(ids);
            listener.onAdClose(ids, new RewardInfo());
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
