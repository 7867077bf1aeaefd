// Stand-in for the Mintegral (MBridge) SDK (not served): only the members the adapters call. A load calls back on the main thread; a show calls the shown and closed (and, for rewarded video, completed) callbacks.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MBRewardVideoHandler {
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean ready;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.ids = new MBridgeIds(unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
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
                listener.onVideoLoadFail(ids, "empty unit id");
                return;
            }
            listener.onLoadSuccess(ids);
            ready = true;
            listener.onVideoLoadSuccess(ids);
        });
    }

    /** Shown, played to the end, then closed. */
    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        // Nothing plays in this stub: shown, complete and closed fire at once, unlike Mintegral,
        // which plays a full-screen video and reports the close when the user dismisses it.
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
