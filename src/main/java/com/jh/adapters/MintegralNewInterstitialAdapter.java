/*
 * Loads and shows a Mintegral new-style interstitial. startRequestAd checks the three
 * comma-separated IDs and the Activity, then starts SDK setup through MintegralInitManager. Only
 * when setup succeeds does loadVideo run on the UI thread, building the shared interHandler once
 * and either reporting an ad that is already ready or starting a load. videoListener turns SDK
 * callbacks into base class notifications, and both isLoaded and startShowAd depend on
 * interHandler.isReady(). requestTimeOut calls finish, and onFinishClearCache detaches the
 * listener and drops the handler.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jh.utils.AdsTestUtil;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.InterstitialConfig;
import adsdk.core.listener.AdRequestListener;

public class MintegralNewInterstitialAdapter extends BaseInterstitialAdapter {
    /**
     * Rebuilt from adPlatConfig.platId on every log call, so the "804" prefix set here is replaced
     * by the configured platform ID.
     */
    private static String TAG = "804------Mintegral New Inters ";
    public static final int ADPLAT_ID = 804; // 广告平台id

    /**
     * Built lazily in loadVideo and reused across requests until onFinishClearCache or a show
     * failure sets it to null.
     */
    private MBNewInterstitialHandler interHandler = null;

    public MintegralNewInterstitialAdapter(Context context, InterstitialConfig adzConfig, AdPlatConfig platConfig, AdRequestListener requestListener) {
        super(context, adzConfig, platConfig, requestListener);
    }


    @Override
    public void onFinishClearCache() {
        log(" onFinishClearCache");

        if (interHandler != null) {
            // The listener is detached before the handler is dropped, so videoListener gets no
            // more events from that handler.
            interHandler.setInterstitialVideoListener(null);
            interHandler = null;
        }

    }

    @Override
    public boolean isLoaded() {
        if (interHandler != null && interHandler.isReady()) {
            return true;
        }
        return false;
    }

    @Override
    public void requestTimeOut() {
        log(" requestTimeOut"); // 打印日志
        finish();
    }

    @Override
    public boolean startRequestAd() {
        log(" 广告开始");
        // adIdVals must hold "appId,appKey,unitId"; with fewer than three entries the request
        // fails at once by returning false.
        String[] ids = adPlatConfig.adIdVals.split(",");
        if (ids.length < 3) {
            return false;
        }
        final String appId = ids[0];
        final String appKey = ids[1];
        final String unitId = ids[2]; // 广告id
        log(" unitid: " + unitId);
        if (TextUtils.isEmpty(unitId)) {
            return false;
        }

        // ctx is later cast to Activity and used for runOnUiThread, so a null or finishing
        // Activity ends the request here.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }
        // The whole adIdVals string goes to the init manager, and the load waits for its success
        // callback; true is returned before that callback runs.
        MintegralInitManager.getInstance().initSDK(ctx, adPlatConfig.adIdVals, new BaseInitManager.InitListener() {

            @Override
            public void onInitSucceed(Object object) {

                loadVideo(unitId);

            }

            @Override
            public void onInitFail(Object object) {

            }
        });


        return true;
    }

    @Override
    public void startShowAd() {
        log(" startShowAd");
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }

        ((Activity) ctx).runOnUiThread(new Runnable() {

            @Override
            public void run() {

                if (interHandler != null && interHandler.isReady()) {
                    interHandler.show();


                }
            }
        });
    }

    /**
     * Runs on the UI thread because it creates the handler and calls load.
     */
    private void loadVideo(final String unitId) {

        ((Activity) ctx).runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // The handler is created only when none exists; later requests reuse it and its
                // listener.
                if (interHandler == null) {
                    interHandler = new MBNewInterstitialHandler(ctx, "", unitId);
                    interHandler.setInterstitialVideoListener(videoListener);
                }
                // If the existing handler already holds a ready ad, success is reported without
                // another load.
                if (interHandler.isReady()) {
                    log(" loadVideo isReady ");
                    notifyRequestAdSuccess();
                } else {
                    log("loadVideo noReady");
                    interHandler.load();
                }


            }
        });
    }

    private NewInterstitialListener videoListener = new NewInterstitialListener() {
        @Override
        public void onAdShow(MBridgeIds mBridgeIds) {
            log("id: " + mBridgeIds + " onAdShow " + "展示广告");
            notifyShowAd();
        }

        @Override
        public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
            log(" onAdClose " +  "广播广告 " + mBridgeIds);
            notifyCloseAd();
        }

        @Override
        public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
            log(" ==onAdCloseWithNIReward==  MBridgeIds :" + mBridgeIds);
        }

        @Override
        public void onShowFail(MBridgeIds mBridgeIds, String s) {
            log("id: " + mBridgeIds + " onShowFail " + "展示失败" + s);
            // Dropping the handler after a failed show makes the next loadVideo build a new one;
            // the failure is reported with code 0 and then as a close.
            if (interHandler != null) {
                interHandler = null;
            }
            notifyShowAdError(0, s);
            notifyCloseAd();
        }

        @Override
        public void onVideoComplete(MBridgeIds mBridgeIds) {
            log(" onVideoComplete" + " 视频播放完成" + mBridgeIds);
        }

        @Override
        public void onAdClicked(MBridgeIds mBridgeIds) {
            log(" onAdClicked" + " 点击广告" + mBridgeIds);
            notifyClickAd();
        }

        @Override
        public void onLoadCampaignSuccess(MBridgeIds ids) {
            log("onLoadCampaignSuccess:" + ids);

        }

        @Override
        public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
            log("onResourceLoadSuccess" + " 请求成功" + mBridgeIds);
            // Load success counts only if the handler still exists and reports ready; otherwise it
            // is sent on as a failure.
            if (interHandler != null && interHandler.isReady()) {
                notifyRequestAdSuccess();
            } else {
                notifyRequestAdFail("虽然返回成功，实际失败");
            }

        }

        @Override
        public void onResourceLoadFail(MBridgeIds mBridgeIds, String s) {
            log("id: " + mBridgeIds + "onResourceLoadFail" + " 请求失败 errorCode :" + s);
            notifyRequestAdFail(s);
        }

        @Override
        public void onEndcardShow(MBridgeIds mBridgeIds) {
            log(" ==onEndcardShow==" + mBridgeIds);
        }
    };

    /**
     * log日志
     *
     * @param msg
     */
    private void log(String msg) {
        // TAG is reassigned before each message so the prefix follows the current configuration.
        TAG = adPlatConfig.platId + "------Mintegral New Inters ";
        AdsTestUtil.LogDByDebug(TAG + msg);
    }

}
