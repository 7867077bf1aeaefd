/*
 * Shows a Tapjoy placement as a rewarded video through the video adapter callbacks.
 * `startRequestAd` reads an "appid,placement id" pair, initializes the SDK, and on success
 * `loadAd` creates the placement with the shared placement listener, attaches a video listener and
 * requests content if Tapjoy is connected. Load success is reported only from `onContentReady`;
 * `onRequestSuccess` can only report failure. `startShowAd` presents the placement on the UI
 * thread when it is ready, and the two listeners report start, completion, reward, click and
 * close.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;

import com.jh.utils.AdsTestUtil;
import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.VideoConfig;
import adsdk.core.listener.VideoAdRequestListener;

public class TapjoyVideoAdapter2 extends BaseVideoAdapter {
    public static final int ADPLAT_ID = 698;
    /**
     * Starts with the fixed platform id and is replaced with the config's platId at each request.
     */
    private String TAG = ADPLAT_ID + "------Tapjoy Video ";
    private String mPid;
    /**
     * Tapjoy Placement
     */
    private TJPlacement pVideo = null;

    public TapjoyVideoAdapter2(Context context, VideoConfig vconfig,
                               AdPlatConfig platConfig, VideoAdRequestListener listener) {
        super(context, vconfig, platConfig, listener);
    }

    @Override
    public void onFinishClearCache() {
        log(" onFinishClearCache");
        // Only the video listener is detached; the placement listener stays attached to the
        // dropped placement.
        if (pVideo != null) {
            pVideo.setVideoListener(null);
            pVideo = null;
        }
    }

    @Override
    public boolean isLoaded() {
        // Uses content readiness, which is stricter than the `isContentAvailable` value logged in
        // `startShowAd`.
        if (pVideo != null && pVideo.isContentReady()) {
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void requestTimeOut() {
        log(" requestTimeOut 请求超时");
        // Timeouts finish the request instead of only logging it.
        finish();
    }

    @Override
    public boolean startRequestAd() {
        // Refreshes the log tag, so later log lines carry the platform id from the current config.
        TAG = adPlatConfig.platId + "------Tapjoy Video ";
        log("广告开始");

        String adIds = adPlatConfig.adIdVals;
        String[] idSplitArr = adIds.split(",");
        // Needs at least two ids: "app" alone gives length 1 and is rejected; ",pid" passes here
        // but fails the empty appid check below.
        if (idSplitArr.length < 2) {
            return false;
        }

        // Tapjoy appid,placement id
        String appid = idSplitArr[0];
        mPid = idSplitArr[1];
        log(" appid : " + appid);
        log(" mPid : " + mPid);

        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(mPid)) {
            return false;
        }

        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }

        // `loadAd` runs only from the success callback; the failure callback does nothing.
        TapjoyInitManager.getInstance().initSDK(ctx, appid,new SdkInitManager.InitListener() {
            @Override
            public void onInitSucceed(Object o) {
                loadAd();
            }

            @Override
            public void onInitFail(Object o) {

            }
        });

        return true;
    }

    /**
     * Builds a new placement on each call, which replaces any previous one in `pVideo`; the
     * placement listener reports load results and the video listener reports playback. Content is
     * requested only when Tapjoy is already connected.
     */
    private void loadAd() {
        // Set the host Activity
        Tapjoy.setActivity((Activity) ctx);

        // Instantiate a TJPlacement object for requesting video content
        pVideo = com.tapjoy.Tapjoy.getPlacement(mPid, tjPlacementListener);

        // Set the mediation flag
        pVideo.setMediationName("adv");

        pVideo.setVideoListener(new TJPlacementVideoListener() {
            @Override
            public void onVideoStart(TJPlacement tjPlacement) {
                log("onVideoStart 视频开始播放");
            }

            @Override
            public void onVideoError(TJPlacement tjPlacement, String s) {
                log("onVideoError---s 播放失败:" + s);
                // Playback errors are reported as show errors with code 0 and the SDK's message.
                notifyShowAdError(0, s);
            }


            @Override
            public void onVideoComplete(TJPlacement tjPlacement) {
                log("onVideoComplete 视频播放完成");
                notifyVideoCompleted();
                // 在onVideoComplete后发奖励
                notifyVideoRewarded("");
            }
        });

        // Check if Tapjoy is connected before requesting content
        if (Tapjoy.isConnected()) {
            log("isConnected---1");
            // Request video content
            pVideo.requestContent();
        } else {
            // In this branch `requestContent` is not called, so no load callback follows from this
            // call.
            log("Tapjoy SDK must finish connecting before requesting content.");
        }

    }

    @Override
    public void startShowAd() {
        log(" startShowAd 准备展示广告");
        log("isContentAvailable:" + (pVideo != null && pVideo.isContentAvailable()));
        // The availability log runs before this check, so it appears even when the show is
        // skipped.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Check if this placement is ready to be presented
                if (pVideo != null && pVideo.isContentReady()) {
                    // `showContent` is only reached when the placement is both present and ready.
                    pVideo.showContent();
                }
            }
        });
    }


    /**
     * Private Method: Logging
     */
    private void log(String message) {
        AdsTestUtil.LogDByDebug(TAG + message);
    }

    /**
     * Methods for receiving display notifications.
     */
    private TJPlacementListener tjPlacementListener = new TJPlacementListener() {

        // This notifies the Activity when Tapjoy has finished loading the TJPlacement.
        @Override
        public void onRequestSuccess(TJPlacement placement) {
            log("onRequestSuccess");
            // Only the no-content case is handled here; success waits for `onContentReady`.
            if (!placement.isContentAvailable()) {
                log("no content available");
                notifyRequestAdFail("no content available");
            }
        }

        // This notifies the Activity when Tapjoy has failed to receive the TJPlacement.
        @Override
        public void onRequestFailure(TJPlacement placement, TJError error) {
            log("onRequestFailure 请求失败");
            notifyRequestAdFail("onRequestFailure");
        }


        // This notifies the Activity when the content is ready to be displayed.
        @Override
        public void onContentReady(TJPlacement placement) {
            log("onContentReady");
            if (!placement.isContentAvailable()) {
                log("no content available");
                notifyRequestAdFail("no content available");
            } else {
                // `onFinishClearCache` can clear `pVideo` before content is ready, so a ready
                // placement is reported as a failure then.
                if (pVideo != null) {
                    log("onContentReady 请求成功");
                    notifyRequestAdSuccess();
                } else {
                    log("notifyRequestAdFail 虽然返回成功，实际失败，重新请求");
                    notifyRequestAdFail("虽然返回成功，实际失败，重新请求");
                }
            }
        }

        // This notifies the Activity when the placement's content has been dismissed.
        @Override
        public void onContentDismiss(TJPlacement placement) {
            log("onContentDismiss 关闭广告");
            // 在onContentDismiss时关闭
            notifyCloseVideoAd();
        }

        // This notifies the Activity when the placement's content has been shown.
        @Override
        public void onContentShow(TJPlacement placement) {
            log("onContentShow");
            // 在onContentShow展示
            notifyVideoStarted();
        }

        @Override
        public void onPurchaseRequest(TJPlacement placement,
                                      TJActionRequest request, String productId) {
            log("onPurchaseRequest");
        }

        @Override
        public void onRewardRequest(TJPlacement placement,
                                    TJActionRequest request, String itemId, int quantity) {
            // Only logs; the reward is granted from `onVideoComplete` in the video listener.
            log("onRewardRequest");
        }

        // This notifies the Activity that the user has clicked the TJPlacement.
        @Override
        public void onClick(TJPlacement placement) {
            log("onClick 点击广告");
            // Each click on the placement is forwarded as an ad click.
            notifyClickAd();
        }


    };
}
