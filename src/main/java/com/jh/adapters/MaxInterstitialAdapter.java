/*
 * Loads and shows an AppLovin MAX interstitial in one of two modes chosen by `isBidding()`: as a
 * bidder that reports the ad's revenue as its price, or as a waterfall entry that reports requests
 * and paid revenue. `startRequestAd` captures the ids and platform id once, sets the user
 * identifier and initializes the SDK; on success `loadAd` builds the ad once, attaches Amazon
 * parameters, sets the listeners and loads. When a load succeeds, the network that filled it is
 * looked up in `VirIdsManager`, and the result drives `setBidPlatformId`, `getParentId` and
 * `getSubPlat`. Several paths write `adPlatConfig.platId`, `adzPlat` and `adIdVals`, which is why
 * the adapter keeps its own first-seen copies of the ids and platform id.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdResponse;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.ads.MaxReportManager;

import gson.config.bean.local.VirIds;

import java.util.List;

import com.jh.utils.AdsTestUtil;
import com.jh.utils.AppPurchaseReporter;
import com.jh.utils.VirIdsManager;
import com.common.common.utils.ConfigValueParser;
import com.common.common.utils.DeviceUtils;
import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.InterstitialConfig;
import adsdk.core.listener.AdRequestListener;

public class MaxInterstitialAdapter extends BaseInterstitialAdapter {
    private MaxInterstitialAd interstitialAd;
    private String mPid;
    public static final int ADPLAT_ID = 760;
    public static final int ADPLAT_C2S_ID = 859;
    /**
     * Name of the network that filled the last load; it starts as "" and is only replaced by a
     * non-null name, so the string switches below never see null.
     */
    private String mIntersLoadName = "";
    /**
     * Zero means not yet captured; `startRequestAd` copies the config's platId once, and the
     * waterfall paths write it back into `adPlatConfig`.
     */
    private int platId = 0;

    private static final String NETWORKNAME = "AppLovin";
    private static final String NETWORKNAME_EXCHANGE = "APPLOVIN_EXCHANGE";
    private VirIds mVirIds = null;
    /**
     * Null until the first request; after that it holds the first-seen ids even if
     * `setBidPlatformId` rewrites `adPlatConfig.adIdVals`.
     */
    private String adIdVals;

    public MaxInterstitialAdapter(Context context, InterstitialConfig adzConfig, AdPlatConfig adPlatConfig, AdRequestListener mIAdProvider) {
        super(context, adzConfig, adPlatConfig, mIAdProvider);
    }

    private void loadAd() {
        if (interstitialAd == null) {
            // Built only once, until `onFinishClearCache` drops it; later calls reuse the same ad
            // and only replace the listener and load again.
            interstitialAd = new MaxInterstitialAd(mPid, (Activity) ctx);
            AmazonAdsManager.getInstance(ctx).initMax(adzConfig, new AmazonAdsManager.AmazonInitCallback() {
                @Override
                public void onInitComplete(String slotId, DTBAdResponse response, AdError adError) {
                    // The Amazon callback can arrive after `onFinishClearCache` has cleared the
                    // ad, so it is skipped then.
                    if (interstitialAd == null) {
                        return;
                    }
                    if (adError != null) {
                        interstitialAd.setLocalExtraParameter("amazon_ad_error", adError);
                    }
                    if (response != null) {
                        interstitialAd.setLocalExtraParameter("amazon_ad_response", response);
                    }
                    if (!TextUtils.isEmpty(slotId)) {
                        interstitialAd.setLocalExtraParameter("amazon_ad_inter_slotid", slotId);
                    }
                }

                @Override
                public void onInitFail(String slotId) {
                }
            });

        }
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                log(" onAdLoaded");
                // read the network name after a short delay
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ad.getNetworkName() != null) {
                            mIntersLoadName = ad.getNetworkName();
                        }

                        // The lookup uses the bidding platform id in both modes; a null result
                        // makes `getParentId` and `getSubPlat` return 0 and leaves
                        // `setBidPlatformId`'s default branch unchanged.
                        mVirIds = VirIdsManager.getInstance().getVirIdsByName(mIntersLoadName, adzConfig.adzId, ADPLAT_C2S_ID);
                        log(" Inter Loaded name : " + mIntersLoadName);

                        // In bidding mode the revenue reported by MAX for this ad is passed as the
                        // bid price.
                        if (isBidding()) {
                            setBidPlatformId(mIntersLoadName);
                            double price = ad.getRevenue();
                            notifyRequestAdSuccess(price);
                        } else {
                            switch (mIntersLoadName) {
                                case NETWORKNAME:
                                    canReportData = true;
                                    // Restores the captured platform id, since an earlier load may
                                    // have left another value in `adPlatConfig.platId`.
                                    adPlatConfig.platId = platId;
                                    reportRequestAd();
                                    reportRequest();
                                    break;
                                case NETWORKNAME_EXCHANGE:
                                    canReportData = true;
                                    adPlatConfig.platId = 805;
                                    reportRequestAd();
                                    reportRequest();
                                    break;
                                default:
                                    // For any other network, request reports are skipped and
                                    // `canReportData` is turned off, but success is still notified
                                    // below.
                                    canReportData = false;
                                    break;
                            }
                            notifyRequestAdSuccess();
                        }
                    }
                }, 200);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                log(" onAdLoadFailed : " + error.getMessage());
                if (!isBidding()) {
                    // Waterfall failures restore the captured platform id before reporting the
                    // request; bidding failures only notify.
                    adPlatConfig.platId = platId;
                    reportRequestAd();
                }

                notifyRequestAdFail(error.getMessage());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                log(" onAdDisplayed ");
                notifyShowAd();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                log(" onAdHidden ");
                notifyCloseAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                log(" onAdClicked ");
                notifyClickAd();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                log(" onAdDisplayFailed :" + error.getMessage());
                notifyShowAdError(error.getCode(), error.getMessage());
            }

        });

        if (!isBidding()) {
            // Paid-revenue reporting is registered only for waterfall mode, and only when the ad
            // is created or reloaded through this method.
            interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(MaxAd ad) {
                    // Ads with zero or negative revenue are not reported.
                    if (ad != null && ad.getRevenue() > 0) {
                        AppPurchaseReporter.PurchaseInfo info = new AppPurchaseReporter.PurchaseInfo(ad.getRevenue(), ADPLAT_ID, adzConfig.adzCode, mIntersLoadName);
                        info.setPrecisionTypeStr(ad.getRevenuePrecision());
                        AppPurchaseReporter.getInstance().reportMaxAppPurchase(info);

                        // Scales revenue by one million, e.g. 0.0025 becomes 2500 before it is
                        // turned into a string.
                        double price = ad.getRevenue() * 1000000;

                        String priceStr = ConfigValueParser.toPlainString(price);

                        // AppLovin's own networks are reported through `reportAdvPrice`; revenue
                        // from any other network goes to `MaxReportManager` under a pid from
                        // `MaxReportHelper`.
                        if (TextUtils.equals(mIntersLoadName, NETWORKNAME) || TextUtils.equals(mIntersLoadName, NETWORKNAME_EXCHANGE)) {
                            reportAdvPrice(priceStr, 1);
                        } else {
                            String reportPid = MaxReportHelper.getReportPid(ad, 1);
                            MaxReportManager.getInstance().reportPrice(reportPid, priceStr);
                        }
                    }
                }
            });
        }

        interstitialAd.loadAd();

        // Recorded when the load starts, not when it finishes.
        setRotaRequestTime();

        if (isBidding()) {
            // In bidding mode, one bid request is reported for each configured sub-bidding id.
            reportChildBidRequest();
        }
    }

    private void log(String msg) {
        String tag = isBidding() ? (platId + "------Max C2S Interstitial ") : (platId + "------Max Interstitial ");
        AdsTestUtil.LogDByDebug(tag + msg);
    }

    @Override
    public int getAdPlatId() {
        return isBidding() ? ADPLAT_C2S_ID : ADPLAT_ID;
    }

    @Override
    public int getParentId() {
        if (!isBidding()) {
            return 0;
        }

        // Nonzero only in bidding mode after a load whose network matched a `VirIds` entry.
        if (mVirIds == null) {
            return 0;
        }

        return ADPLAT_C2S_ID;
    }

    @Override
    public int getSubPlat() {
        if (!isBidding()) {
            return 0;
        }

        if (mVirIds == null) {
            return 0;
        }
        return 3;
    }

    @Override
    public boolean isCacheRequest() {
        if (isBidding()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isLoaded() {
        // Readiness comes from the SDK's own state, not from the load callback, so an ad that was
        // shown or has expired reads as not loaded.
        if (interstitialAd != null && interstitialAd.isReady()) {
            log(" isInterstitialReady true : ");
            return true;
        }
        return false;

    }

    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");

        if (interstitialAd != null) {
            // The listener is detached first, so callbacks from the dropped ad no longer reach
            // this adapter.
            interstitialAd.setListener(null);
            interstitialAd = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onShowDelay() {
        log(" onShowDelay");
    }

    @Override
    public void requestTimeOut() {
        log(" requestTimeOut");
        // Timeouts finish the request instead of only logging it.
        finish();
    }

    @Override
    public boolean startRequestAd() {
        // The ids are captured once, like platId, because a bid win writes the VirId into
        // adPlatConfig.adIdVals.
        if (adIdVals == null) {
            adIdVals = adPlatConfig.adIdVals;
        }
        String adIds = adIdVals;
        // An input made only of commas such as "," splits to length 0 and is rejected here; ""
        // splits to one empty id, which is caught by the empty-pid check below.
        String[] idSplitArr = adIds.split(",");
        if (idSplitArr.length < 1) {
            return false;

        }
        // pid
        mPid = idSplitArr[0];

        if (platId == 0) {
            // A config platId of 0 is read again on every request, because zero marks "not
            // captured".
            platId = adPlatConfig.platId;
        }
        log("广告开始 pid : " + mPid);
        log("广告开始 platId : " + platId);

        if (TextUtils.isEmpty(mPid)) {
            return false;
        }

        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }

        String deviceId = DeviceUtils.getDeviceUuid(false);
        // The identifier is set before SDK init, so it is already in place for the first load.
        AppLovinSdk.getInstance(ctx).setUserIdentifier(deviceId);

        String key = "";
        AppLovinSdkManager.getInstance().initSDK( ctx, key, new SdkInitManager.InitListener() {
            @Override
            public void onInitSucceed(Object o) {
                // Init can finish after the Activity has closed, so this check is repeated before
                // loading.
                if (ctx == null || ((Activity) ctx).isFinishing()) {
                    return;
                }
                log("onInitSucceed");
                loadAd();
            }

            @Override
            public void onInitFail(Object o) {

            }
        });

        // True only means init was started; the load result arrives through the listener.
        return true;
    }

    @Override
    public void startShowAd() {
        log("startShowAd");
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Readiness is checked again on the UI thread, since it can change between the
                // call and the moment the runnable runs.
                if (interstitialAd != null && interstitialAd.isReady()) {
                    interstitialAd.showAd();
                }
            }
        });
    }

    /**
     * Maps the network that won the bid to the platform id used for reporting. For any other
     * network with a matching `VirIds` entry, its platform id, adzPlat and id are copied into
     * `adPlatConfig`; this overwrites `adIdVals`, which is why `startRequestAd` uses its cached
     * copy.
     */
    private void setBidPlatformId(String name) {
        switch (name) {
            case NETWORKNAME_EXCHANGE:
                adPlatConfig.platId = 871;
                break;
            case NETWORKNAME:
                adPlatConfig.platId = ADPLAT_C2S_ID;
                break;
            default:
                if (mVirIds != null) {
                    adPlatConfig.platId = mVirIds.getPlatformId();
                    adPlatConfig.adzPlat = mVirIds.getAdzPlat();
                    adPlatConfig.adIdVals = mVirIds.getVirId();
                }
                break;
        }
    }

    protected void reportChildBidRequest() {
        List<VirIds> subBiddingIds = adPlatConfig.admobPlatVirIds;
        // Null or empty sub-bidding lists report nothing.
        if (subBiddingIds == null || subBiddingIds.isEmpty()) {
            return;
        }

        for (VirIds subBiddingBase : subBiddingIds) {
            reportBidPriceRequest(subBiddingBase.getPlatformId(), subBiddingBase.getAdzPlat(), subBiddingBase.getVirId(), 3, ADPLAT_C2S_ID);
        }
    }
}
