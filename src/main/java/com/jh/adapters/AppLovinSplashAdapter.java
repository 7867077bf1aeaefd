/*
 * Loads and shows an AppLovin MAX app-open ad as a hot splash, passing load, show, click and
 * revenue events to the SplashAdapterBase notify methods. startRequestAd takes the first
 * comma-separated id as the placement, saves the configured platform id once, starts SDK init and
 * only then calls loadAd, which replaces any earlier MaxAppOpenAd and attaches the listeners. The
 * load listener checks which network served the ad and rewrites adPlatConfig.platId before
 * reporting, so later logs and reports can carry a different id than the one configured. In
 * bidding mode the ad's revenue becomes the price and the revenue listener is left off.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.common.common.utils.ConfigValueParser;
import com.common.common.utils.DeviceUtils;
import com.google.ads.MaxReportManager;
import com.jh.utils.AdsTestUtil;
import com.jh.utils.AppPurchaseReporter;
import com.jh.utils.AppPurchaseReporter.PurchaseInfo;

import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.SplashConfig;
import adsdk.core.listener.HotSplashListener;

public class AppLovinSplashAdapter extends SplashAdapterBase {

    /**
     * Reported by getAdPlatId when not bidding, and always used as the platform id in revenue
     * reports.
     */
    public final static int ADPLAT_ID = 760;
    public final static int ADPLAT_C2S_ID = 859;
    private static final String NETWORK_NAME = "AppLovin";
    private static final String NETWORK_NAME_EXCHANGE = "APPLOVIN_EXCHANGE";//Max三方的Exchange兼容
    private static final String TAG = "------Max HotSplash ";

    /**
     * Owned by this adapter; loadAd destroys and recreates it on every load.
     */
    private MaxAppOpenAd mMaxAppOpenAd;
    private String mPid;
    /**
     * Network name of the last loaded ad, set to an empty string when MAX gives null; used in logs
     * and revenue routing.
     */
    private String mSplashLoadName;
    /**
     * Configured platform id, saved on the first request because the load listener overwrites
     * adPlatConfig.platId; AppLovin loads and failures restore it from here.
     */
    private int platId = 0;

    public AppLovinSplashAdapter(ViewGroup rootContainer, Context context, SplashConfig splashConfig, AdPlatConfig platConfig,
                                 HotSplashListener adListener) {
        super(rootContainer, context, splashConfig, platConfig, adListener);
    }

    @Override
    public boolean isLoaded() {
        // False until loadAd has created the ad, and while MAX is still loading it.
        return mMaxAppOpenAd != null && mMaxAppOpenAd.isReady();
    }


    private MaxAdListener maxAdListener = new MaxAdListener() {
        @Override
        public void onAdLoaded(MaxAd maxAd) {
            // Results that arrive after the timeout or after the activity starts finishing are
            // dropped; ctx is cast to Activity, so it must be one.
            if (isTimeOut||ctx==null||((Activity)ctx).isFinishing()) {
                return;
            }

            log("onAdLoaded ");

            // The null check is needed because the switch below throws a NullPointerException on a
            // null String.
            if (maxAd.getNetworkName() != null) {
                mSplashLoadName = maxAd.getNetworkName();
            } else {
                mSplashLoadName = "";
            }
            log("mSplashLoadName: " + mSplashLoadName);

            // Only ads served by AppLovin itself or its Exchange set canReportData and send
            // request reports; any other network clears canReportData and skips them.
            switch (mSplashLoadName) {
                case NETWORK_NAME:
                    canReportData = true;
                    adPlatConfig.platId = platId;
                    reportRequestAd();
                    reportRequest();
                    break;
                case NETWORK_NAME_EXCHANGE:
                    canReportData = true;

                    if (isBidding()){
                        adPlatConfig.platId = 871;//竞价Exchange
                    }else {
                        adPlatConfig.platId = 805;//非竞价Exchange
                    }

                    reportRequestAd();
                    reportRequest();
                    break;
                default:
                    canReportData = false;
                    break;
            }

            // When bidding, the ad's revenue is handed on as the bid price.
            if (isBidding()) {
                double price = maxAd.getRevenue();
                notifyRequestAdSuccess(price);
            } else {
                notifyRequestAdSuccess();
            }

        }

        @Override
        public void onAdLoadFailed(String s, MaxError maxError) {
            if (isTimeOut||ctx==null||((Activity)ctx).isFinishing()) {
                return;
            }
            log("onAdLoadFailed: " + mSplashLoadName + " errorCode: " + maxError.getCode() + " errorMsg: " + maxError.getMessage());
            // Restores the saved id, undoing an Exchange id left by an earlier load, before the
            // failure is reported.
            adPlatConfig.platId = platId;
            reportRequestAd();
            notifyRequestAdFail(maxError.getMessage());
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {
            log("onAdDisplayed: " + mSplashLoadName);
            notifyShowAd();
        }

        @Override
        public void onAdHidden(MaxAd maxAd) {
            log("onAdHidden: " + mSplashLoadName);
            notifyCloseAd();
        }

        @Override
        public void onAdClicked(MaxAd maxAd) {
            log("onAdClicked: " + mSplashLoadName);
            notifyClickAd();
        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            log("onAdLoadFailed: " + mSplashLoadName + " errorCode: " + maxError.getCode() + " errorMsg: " + maxError.getMessage());
            notifyShowAdError(maxError.getCode(), maxError.getMessage());
        }


    };
    /**
     * Attached only when not bidding (see loadAd).
     */
    private MaxAdRevenueListener maxAdRevenueListener = new MaxAdRevenueListener() {
        @Override
        public void onAdRevenuePaid(MaxAd maxAd) {
            log("onAdRevenuePaid ");
            // Zero or negative revenue is ignored.
            if (maxAd != null && maxAd.getRevenue()>0) {
                PurchaseInfo info = new PurchaseInfo(maxAd.getRevenue(), ADPLAT_ID, adzConfig.adzCode, mSplashLoadName);

                info.setPrecisionTypeStr(maxAd.getRevenuePrecision());//MaxAd 的数据准确度类型

                AppPurchaseReporter.getInstance().reportMaxAppPurchase(info);

                // Scaled by a million before formatting, e.g. a revenue of 0.0025 gives 2500.
                String value = ConfigValueParser.toPlainString(maxAd.getRevenue() * 1000000);
                // AppLovin and Exchange revenue goes through reportAdvPrice; revenue from any
                // other mediated network goes to MaxReportManager under a pid built from the ad.
                if (TextUtils.equals(mSplashLoadName, NETWORK_NAME) || TextUtils.equals(mSplashLoadName, NETWORK_NAME_EXCHANGE)) {
                    reportAdvPrice(value, 1);
                } else {
                    String pid = MaxReportHelper.getReportPid(maxAd, 3);
                    MaxReportManager.getInstance().reportPrice(pid, value);
                }
            }
        }
    };

    @Override
    public void requestTimeOut() {
        log("requestTimeOut");
    }

    @Override
    public boolean isCacheRequest() {
        return false;
    }

    @Override
    public boolean startRequestAd() {
        if (ctx==null||((Activity)ctx).isFinishing()){
            return false;
        }
        // "".split(",") gives one empty id, which the isEmpty check below rejects; a string of
        // only commas gives an empty array, which this length check rejects.
        final String[] adIds = adPlatConfig.adIdVals.split(",");
        if (adIds.length < 1) {
            return false;
        }
        mPid = adIds[0];

        // Captured only once, so later requests keep the configured id even after the listener has
        // rewritten adPlatConfig.platId.
        if (platId == 0) {
            platId = adPlatConfig.platId;
        }

        log("广告开始 pid : " + mPid);
        log("广告开始 platId : " + platId);

        if (TextUtils.isEmpty(mPid)) {
            return false;
        }

        // The device id is set as the user identifier before init, so the load that follows
        // carries it.
        AppLovinSdk.getInstance(ctx).setUserIdentifier(DeviceUtils.getDeviceUuid(false));
        // Returns true once init has started; loading happens asynchronously after init succeeds,
        // and a failed init reaches no notify method.
        AppLovinSdkManager.getInstance().initSDK(ctx, "", new BaseInitManager.InitListener() {
            @Override
            public void onInitSucceed(Object var) {
                if (ctx==null||((Activity)ctx).isFinishing()){
                    return;
                }
                log("onInitSucceed");
                loadAd();
            }

            @Override
            public void onInitFail(Object var) {

            }
        });

        return true;
    }

    @Override
    public void startShowAd() {
        log("startShowAd ");
        ((Activity)ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isLoaded()) {
                    mMaxAppOpenAd.showAd();
                }
            }
        });

    }

    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
    }

    @Override
    public int getAdPlatId() {
        if (isBidding()) {
            return ADPLAT_C2S_ID;
        }
        return ADPLAT_ID;
    }

    /**
     * Prefixed with the current adPlatConfig.platId, which may already hold an Exchange id.
     */
    private void log(String msg) {
        if (isBidding()) {
            AdsTestUtil.LogDByDebug(adPlatConfig.platId + "------Max C2S HotSplash " + msg);
        } else {
            AdsTestUtil.LogDByDebug(adPlatConfig.platId + "------Max HotSplash " + msg);
        }

    }

    private void loadAd() {
        // The old ad is destroyed first, so its listeners stop firing before the new one loads.
        if (mMaxAppOpenAd != null) {
            mMaxAppOpenAd.destroy();
            mMaxAppOpenAd = null;
        }
        mMaxAppOpenAd = new MaxAppOpenAd(mPid, ctx);
        mMaxAppOpenAd.setListener(maxAdListener);
        if (!isBidding()) {
            mMaxAppOpenAd.setRevenueListener(maxAdRevenueListener);
        }

        mMaxAppOpenAd.loadAd();
    }
}
