/*
 * Adapts a splash slot to the shared AdmobSplashSdk singleton. startRequestAd takes the first
 * comma-separated id from the platform config and checks the activity. loadAd then configures the
 * singleton on the UI thread and loads that id. The splashListener field passes SDK events on to
 * the base class notify methods. startShowAd only asks the same singleton to display, so it
 * depends on loadAd having configured and loaded it first.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.jh.configmanager.AdsConfigManager;
import com.jh.utils.AdsTestUtil;

import ads.mediation.AdsFacade;
import adsdk.core.listener.SplashListener;
import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.SplashConfig;

public class AdmobSplash extends BaseSplashAdapter {
    private String mPid;
    private static final String TAG                         = "------Admob Splash ";
    //ADPLAT ID
    public static final int    ADPLAT_ID                    = 108;

    public AdmobSplash(ViewGroup container, Context context, SplashConfig adzConfig, AdPlatConfig adPlatConfig, SplashListener splashListener) {
        super(container, context, adzConfig, adPlatConfig, splashListener);
    }

    @Override
    public int getCostomSkipOutTime() {
        return 10000;
    }

    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
    }

    @Override
    public void requestTimeOut() {
        log("requestTimeOut");
        // The shared SDK is told about the timeout before the local isTimeOut flag is set and the
        // adapter finishes.
        AdmobSplashSdk.getInstance().setrequestTimeOut();
        isTimeOut = true;
        finish();
    }

    @Override
    public boolean startRequestAd() {
        log("广告开始");

        String str = adPlatConfig.adIdVals;
        // adIdVals must be non-null. Java drops trailing empty strings, so ",," splits to length 0
        // and is rejected here. An empty string splits to one empty element, which the isEmpty
        // check below rejects.
        String[] strs = str.split(",");
        if (strs.length < 1) {
            return false;
        }
        mPid = strs[0];

        log("pid : " + mPid);

        if (TextUtils.isEmpty(mPid)) {
            return false;
        }

        // ctx must be an Activity, because it is cast unchecked here and in loadAd.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }

        loadAd();

        return true;
    }

    @Override
    public void startShowAd() {
        AdmobSplashSdk.getInstance().showSplash();
    }

    private void loadAd() {
        Activity activity = (Activity) ctx;
        // All singleton configuration and the load run as one UI-thread task, in this order, so
        // the listener and timeout are set before loadSplash starts.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The splash config comes from the facade's first splash entry, not from this
                // adapter's adzConfig. Its skipOutTime is cast to int, which truncates any
                // fraction.
                SplashConfig splashConfig = AdsFacade.getInstance().getSplashConfig(AdsConfigManager.ADS_TYPE_SPLASH, 0);
                AdmobSplashSdk.getInstance().initSplash(ctx , splashConfig);
                AdmobSplashSdk.getInstance().setRequest(new AdRequest.Builder().build());
                AdmobSplashSdk.getInstance().setRequestOutTime((int) splashConfig.skipOutTime);
                AdmobSplashSdk.getInstance().setAdListener(splashListener);
                AdmobSplashSdk.getInstance().loadSplash(mPid);
            }
        });

    }

    /**
     * Shared with the singleton through setAdListener, so SDK callbacks reach this adapter's
     * notify methods.
     */
    AdmobSplashSdk.AdListener splashListener = new AdmobSplashSdk.AdListener() {
        @Override
        public void onAdLoad(SplashConfig splashConfig) {
            log("onAdLoad");
            // A load that arrives clears the timeout flag that requestTimeOut sets.
            isTimeOut = false;
        }

        @Override
        public void onCloseAd(SplashConfig splashConfig) {
            log("onCloseAd");
            notifyCloseAd();
        }

        @Override
        public void onReceiveAdFailed(SplashConfig splashConfig, String error) {
            log("onReceiveAdFailed");
            notifyRequestAdFail("请求失败或超时");
        }

        @Override
        public void onReceiveAdSuccess(SplashConfig splashConfig) {
            log("onReceiveAdSuccess");
            notifyRequestAdSuccess();
        }

        @Override
        public void onClickAd(SplashConfig splashConfig) {
            log("onClickAd");
            notifyClickAd();
        }

        @Override
        public void onShowAd(SplashConfig splashConfig) {
            log("onShowAd");
            // The adapter's timer is stopped once the ad is shown, before the show is reported.
            stopTimer();
            notifyShowAd();
        }
    };


    private void log(String msg) {
        AdsTestUtil.LogDByDebug(adPlatConfig.platId + TAG + msg);
    }
}
