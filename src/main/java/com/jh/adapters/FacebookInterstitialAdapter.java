/*
 * Loads and shows Audience Network interstitials, rotating among several placement ids. The
 * constructor splits the first comma-separated entry of adIdVals on "/" into candidate placements.
 * The first startRequestAd picks one at random, and each later request moves to the next one in
 * the list, wrapping around. Once FacebookManager finishes initializing, the previous
 * InterstitialAd is destroyed and a new one loads with the shared listener, whose callbacks feed
 * the base adapter's notify methods. isLoaded and startShowAd both require an ad that is loaded
 * and not invalidated.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.jh.utils.AdsTestUtil;

import java.util.Random;

import adsdk.core.listener.AdRequestListener;
import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.InterstitialConfig;

public class FacebookInterstitialAdapter extends BaseInterstitialAdapter {
    private InterstitialAd interstitialAd;
    private String mPid;
    public static final int ADPLAT_ID = 664;

    private String[] mInterIds;

    public FacebookInterstitialAdapter(Context context, InterstitialConfig adsConfig, AdPlatConfig adPlatConfig, AdRequestListener requestListener) {
        super(context, adsConfig, adPlatConfig, requestListener);
        log("FacebookInterstitialAdapter adPlatConfig.adIdVals : " + adPlatConfig.adIdVals);
        String[] result = adPlatConfig.adIdVals.split(",");
        // For example, "a/b/c,x" gives the candidates ["a","b","c"], and "x" is ignored.
        mInterIds = result[0].split("/");
    }

    private void log(String msg) {
        AdsTestUtil.LogDByDebug(adPlatConfig.platId + "------Facebook Interstitial " + msg);
    }

    /**
     * 重写显示广告的方法
     */
    @Override
    public void startShowAd() {
        log("startShowAd");
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(interstitialAd == null){
                    return;
                }
                // If the ad is not loaded or has been invalidated, nothing is shown and no
                // callback fires.
                if (interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                    interstitialAd.show();
                }
            }
        });
    }

    /**
     * @return 是否准备好
     */
    @Override
    public boolean isLoaded() {
        if (interstitialAd != null) {
            log("interstitialAd.isAdInvalidated  "+interstitialAd.isAdInvalidated());
        }
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
            return true;
        }
        return false;
    }

    /**
     * RotaRequestListener 回调超时，广告被取消
     */
    @Override
    public void requestTimeOut() {
        log("requestTimeOut");
        finish();
    }

    /**
     * 请求资源广告方法
     *
     * @return 是否开始广告
     */
    @Override
    public boolean startRequestAd() {
        String[] result = adPlatConfig.adIdVals.split(",");
        if (result.length < 1) {
            return false;
        }
        // The current id steps to the next one and wraps at the end: with ["a","b","c"], "b" moves
        // to "c" and "c" moves to "a". An id that is not in the list is left unchanged.
        if (!TextUtils.isEmpty(mPid)) {
            for (int i = 0; i <mInterIds.length; i++) {
                if (TextUtils.equals(mPid, mInterIds[i])) {
                    if (i == mInterIds.length - 1) {
                        mPid = mInterIds[0];
                    }else {
                        mPid = mInterIds[i+1];
                    }
                    break;
                }
            }
        }else {
            // Only the first request picks at random, using an index from 0 to length − 1.
            Random random = new Random();
            int d = random.nextInt(mInterIds.length);
            log("startRequestAd d : " + d);
            mPid = mInterIds[d];
        }
        log("startRequestAd mPid : " + mPid);
        if (TextUtils.isEmpty(mPid)) {
            return false;
        }
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }
        // The load starts only in the init success callback; onInitFail does nothing, and true is
        // returned before any load result arrives.
        FacebookManager.getInstance().initSDK(ctx, "", new BaseInitManager.InitListener() {
            @Override
            public void onInitSucceed(Object o) {
                log("startRequestAd callBack  loadAd ");
                // The previous ad is destroyed before it is replaced, so only one InterstitialAd
                // is held at a time.
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                interstitialAd =  new InterstitialAd(ctx,mPid);
                InterstitialAd.InterstitialLoadAdConfig interstitialLoadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
                interstitialAd.loadAd(interstitialLoadAdConfig);
            }

            @Override
            public void onInitFail(Object o) {

            }
        });
        return true;
    }

    /**
     * 关闭请求广告，释放资源
     */
    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
        // Drops the listener and destroys the ad, but keeps the interstitialAd reference.
        if (interstitialAdListener != null) {
            interstitialAdListener = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
    /**
     * Maps the SDK events onto the base adapter: error to fail (with the SDK's message), loaded to
     * success, displayed to show, dismissed to close and clicked to click; impressions are only
     * logged.
     */
    private InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onError(Ad ad, AdError error) {
            log("onError:"+error.getErrorMessage());
            notifyRequestAdFail(error.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            log("onAdLoaded");
            // Interstitial ad is loaded and ready to be displayed
            notifyRequestAdSuccess();
        }

        @Override
        public void onAdClicked(Ad ad) {
            log("onAdClicked");
            notifyClickAd();
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            log("onLoggingImpression");
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
            log("onInterstitialDisplayed");
            notifyShowAd();
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            log("onInterstitialDismissed");
            notifyCloseAd();
            // Interstitial dismissed callback
        }
    };
}
