// Stand-in for the Tapjoy SDK (not served): only the members the adapters call. A content request calls back on the main thread; a show calls the shown, video and dismissed callbacks.
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setMediationName(String mediationName) {
    }

    public void setAuctionData(HashMap<String, String> auctionData) {
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public boolean isContentAvailable() {
        return contentReady;
    }

    /** Requests on the main thread; an empty placement name or no connection fails. */
    public void requestContent() {
        // Tapjoy fetches content over the network, but here success depends only on a non-empty
        // placement name and the connected flag.
        post(() -> {
            if (TextUtils.isEmpty(name) || !Tapjoy.isConnected()) {
                listener.onRequestFailure(this, new TJError(-1, "empty placement or not connected"));
                return;
            }
            contentReady = true;
            listener.onRequestSuccess(this);
            listener.onContentReady(this);
        });
    }

    /** Shown, video started and completed, reward request, then dismissed. */
    public void showContent() {
        if (!contentReady) {
            return;
        }
        contentReady = false;
        post(() -> {
            listener.onContentShow(this);
            if (videoListener != null) {
                videoListener.onVideoStart(this);
                videoListener.onVideoComplete(this);
            }
            // Every show here reports a reward, even though Tapjoy sends this callback only for
            // content that grants one.
            listener.onRewardRequest(this, new TJActionRequest() {
            }, "reward", 1);
            listener.onContentDismiss(this);
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
