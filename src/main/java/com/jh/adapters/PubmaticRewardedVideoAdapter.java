/*
 * Adapts a PubMatic rewarded ad to the base video adapter. startRequestAd splits the ad id string
 * into app id, profile id and unit id, checks them and hands them to the init manager inside a
 * PubmaticInitListener. Once initialization succeeds, a PubmaticRewardedLoadTask creates the ad,
 * stores it in rewardedAd and loads it. SDK events reach the base class through the listener
 * field, whose load callbacks are dropped after a timeout or once the activity finishes, and
 * showing and destroying run on the activity's UI thread.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jh.utils.AdsTestUtil;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.core.POBReward;
import com.pubmatic.sdk.rewardedad.POBRewardedAd;

import adsdk.core.listener.VideoAdRequestListener;
import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.VideoConfig;

public class PubmaticRewardedVideoAdapter extends BaseVideoAdapter {
    /**
     * Package-private so the load task can assign it; it stays null until initialization has
     * succeeded once.
     */
    POBRewardedAd rewardedAd;
    public final static int ADPLAT_ID = 116;

    public PubmaticRewardedVideoAdapter(Context context, VideoConfig videoConfig, AdPlatConfig adPlatConfig, VideoAdRequestListener AdRequestListener) {
        super(context, videoConfig, adPlatConfig, AdRequestListener);

    }

    @Override
    public boolean startRequestAd() {
        log("广告开始");
        String[] str = adPlatConfig.adIdVals.split(",");
        // Three entries are needed, and String.split drops trailing empty strings, so "a,12,"
        // gives two entries and is rejected. unitId may still be empty because only appid and pid
        // are checked.
        if (str.length < 3) {
            return false;
        }
        String appid = str[0];
        String pid = str[1];
        String unitId = str[2];
        log(" appid : " + appid);
        log(" mPid : " + pid);
        log(" unitId : " + unitId);
        if (TextUtils.isEmpty(appid) ||
                TextUtils.isEmpty(pid)) {
            return false;
        }
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }
        // pid is later parsed as an int by the load task, so values failing this check stop the
        // request here.
        if(!PubmaticInitManager.isNumeric(pid)){
            return false;
        }
        // True means only that initialization was requested; load success or failure arrives later
        // through the listener field.
        PubmaticInitManager.getInstance().initSDK(ctx,"",new PubmaticInitListener(this,pid,appid,unitId));

        return true;
    }


    @Override
    public void startShowAd() {
        log("startShowAd");
        if(ctx==null || ((Activity) ctx).isFinishing()){
            return;
        }
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing is shown, and no error is reported, when the ad is missing or not ready.
                if(rewardedAd!=null&&rewardedAd.isReady()){
                    rewardedAd.show();
                }
            }
        });

    }

    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
        if(ctx==null || ((Activity) ctx).isFinishing()){
            return;
        }
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(rewardedAd!=null){
                    rewardedAd.destroy();
                }
            }
        });
    }

    @Override
    public boolean isLoaded() {
        return rewardedAd!=null&&rewardedAd.isReady();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void requestTimeOut() {

    }
    /**
     * Package-private so the load task can log with the same tag.
     */
    final void log(String msg) {
        String tag = adPlatConfig.platId + "------Pubmatic Video ";
        AdsTestUtil.LogDByDebug(tag + msg);
    }

    POBRewardedAd.POBRewardedAdListener listener = new POBRewardedAd.POBRewardedAdListener() {
        @Override
        public void onReceiveReward(@NonNull POBRewardedAd rewardedAd, @NonNull POBReward pubMaticReward) {
            log(" onReceiveReward ");
            // A reward is reported as a video completion followed by a reward with an empty
            // string.
            notifyVideoCompleted();
            notifyVideoRewarded("");

        }

        @Override
        public void onAdExpired(@NonNull POBRewardedAd rewardedAd) {
            log(" onAdExpired ");
        }

        @Override
        public void onAdFailedToLoad(@NonNull POBRewardedAd rewardedAd, @NonNull POBError error) {
            // A failure after the timeout or after the activity finishes is ignored.
            if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing() || error == null) {
                return;
            }

            String msg=" onAdFailedToLoad 请求失败 "+" msg:"+ error.getErrorMessage()+" code:"+ error.getErrorCode();
            log(msg);
            notifyRequestAdFail(msg);

        }

        @Override
        public void onAdReceived(@NonNull POBRewardedAd rewardedAd) {
            if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
            log("onAdReceived");
            notifyRequestAdSuccess();
        }

        @Override
        public void onAdFailedToShow(@NonNull POBRewardedAd rewardedAd, @NonNull POBError error) {
            if (error == null ) {
                return;
            }

            String msg=" onAdFailedToShow 请求失败 "+" msg:"+ error.getErrorMessage()+" code:"+ error.getErrorCode();
            log(msg);

            // Show failures pass the SDK code and message separately, while load failures send one
            // combined message.
            notifyShowAdError(error.getErrorCode(), error.getErrorMessage());
        }

        @Override
        public void onAppLeaving(@NonNull POBRewardedAd rewardedAd) {
            log(" onAppLeaving ");
        }

        @Override
        public void onAdOpened(@NonNull POBRewardedAd rewardedAd) {
            log(" onAdOpened ");
            notifyVideoStarted();
        }

        @Override
        public void onAdClosed(@NonNull POBRewardedAd rewardedAd) {
            log(" onAdClosed ");
            notifyCloseVideoAd();
        }

        @Override
        public void onAdClicked(@NonNull POBRewardedAd rewardedAd) {
            log(" onAdClicked ");
            notifyClickAd();
        }
    };
}
