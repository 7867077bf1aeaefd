/*
 * Runs an AppLovin MAX rewarded ad either as a waterfall entry (760) or as a client-side bidding
 * entry (859), as chosen by isBidding. startRequestAd captures the ad unit id and original platId,
 * then initialises AppLovin. Only after that succeeds does loadAd build or reuse a MaxRewardedAd,
 * attach Amazon bid data and listeners, and load. When a load arrives, the winning network name
 * decides which platform id is written into adPlatConfig and what is reported. Bidding reports the
 * ad's revenue as its price.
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
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.common.common.utils.ConfigValueParser;
import com.common.common.utils.DeviceUtils;
import com.google.ads.MaxReportManager;
import com.jh.utils.AppPurchaseReporter;
import com.jh.utils.AdsTestUtil;
import com.jh.utils.VirIdsManager;

import gson.config.bean.local.VirIds;

import java.util.List;

import adsdk.core.listener.VideoAdRequestListener;
import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.VideoConfig;

public class MaxRewardedVideo extends BaseVideoAdapter {
    private String mPid;
    private MaxRewardedAd rewardedAd;

    //ADPLAT Video ID
    public static final int ADPLAT_ID = 760;
    /**
     * The original platform id, taken once from adPlatConfig. Load handlers overwrite
     * adPlatConfig.platId with 805, 871, 859 or a partner id, and restore it from this copy.
     */
    private int platId = 0;

    //ADPLAT C2S Video ID
    public static final int ADPLAT_C2S_ID = 859;
    private static final String NETWORKNAME = "AppLovin";
    private static final String NETWORKNAME_EXCHANGE = "APPLOVIN_EXCHANGE";
    /**
     * Network name of the last loaded ad, used to pick platform ids and route revenue reports. It
     * keeps its previous value when the ad reports no name.
     */
    private String mVideoLoadName = "";

    private VirIds mVirIds = null;
    private String adIdVals;

    public MaxRewardedVideo(Context context, VideoConfig adzConfig, AdPlatConfig adPlatConfig, VideoAdRequestListener videoCallback) {
        super(context, adzConfig, adPlatConfig, videoCallback);
    }

    @Override
    public int getAdPlatId() {
        if (isBidding()) {
            return ADPLAT_C2S_ID;
        } else {
            return ADPLAT_ID;
        }
    }

    @Override
    public int getParentId() {
        // Reports 859 only while bidding and after a loaded ad's network matched a VirIds entry;
        // otherwise 0.
        if (!isBidding()) {
            return 0;
        }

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
        // A loaded ad counts only while MAX says it is ready, so an ad already shown reports
        // false.
        if (rewardedAd != null && rewardedAd.isReady()) {
            log(" isLoad true : ");
            return true;
        }
        return false;
    }

    @Override
    public void onFinishClearCache() {
        log(" onFinishClearCache");
        if (rewardedAd != null) {
            // The listener is detached before the reference is dropped, so later SDK callbacks no
            // longer reach this adapter.
            rewardedAd.setListener(null);
            rewardedAd = null;
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    protected void reportChildBidRequest() {
        List<VirIds> virIdsList = adPlatConfig.admobPlatVirIds;
        if (virIdsList != null && !virIdsList.isEmpty()) {
            for (VirIds virIds : virIdsList) {
                // Each configured partner is reported with sub-platform 3 and parent 859, matching
                // getSubPlat and getParentId.
                reportBidPriceRequest(virIds.getPlatformId(), virIds.getAdzPlat(), virIds.getVirId(), 3, ADPLAT_C2S_ID);
            }
        }
    }

    @Override
    public void requestTimeOut() {
        log(" requestTimeOut");
        finish();
    }

    @Override
    public boolean startRequestAd() {
        // The ids are captured once, like platId, because a bid win writes the VirId into
        // adPlatConfig.adIdVals.
        if (adIdVals == null) {
            adIdVals = adPlatConfig.adIdVals;
        }
        String str = adIdVals;
        String[] strs = str.split(",");
        // A value such as ",," splits to length 0 and is rejected. A null adIdVals cannot be
        // split.
        if (strs.length < 1) {
            return false;
        }
        mPid = strs[0];
        if (platId == 0) {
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

        // The device id is set as the AppLovin user identifier before init.
        AppLovinSdk.getInstance(ctx).setUserIdentifier(DeviceUtils.getDeviceUuid(false));
        AppLovinSdkManager.getInstance().initSDK(ctx , "", new BaseInitManager.InitListener() {
            @Override
            public void onInitSucceed(Object o) {
                // Loading starts only from the init callback and only if the activity is still
                // alive at that point.
                if (ctx != null && !((Activity) ctx).isFinishing()) {
                    log("onInitSucceed");
                    loadAd();
                }
            }

            @Override
            public void onInitFail(Object o) {

            }
        });

        return true;
    }

    @Override
    public void startShowAd() {
        log("startShowAd");
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }
        Activity activity = (Activity) ctx;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The isReady check inside the task covers an ad consumed or cleared between the
                // call and the UI-thread run.
                if (rewardedAd != null && rewardedAd.isReady()) {
                    rewardedAd.showAd();
                }
            }
        });
    }

    private void loadAd() {
        // One MaxRewardedAd is kept until onFinishClearCache, and Amazon data is requested only
        // when it is created. The callback re-checks for null because the ad may be cleared first.
        if (rewardedAd == null) {
            rewardedAd = MaxRewardedAd.getInstance(mPid, (Activity) ctx);
            AmazonAdsManager.getInstance(ctx).initMax(adzConfig, new AmazonAdsManager.AmazonInitCallback() {
                @Override
                public void onInitComplete(String slotId, DTBAdResponse response, AdError error) {
                    if (rewardedAd == null) {
                        return;
                    }
                    if (error != null) {
                        // Amazon's error, response and slot id are attached as local extra
                        // parameters on the MAX ad.
                        rewardedAd.setLocalExtraParameter("amazon_ad_error", error);
                    }
                    if (response != null) {
                        rewardedAd.setLocalExtraParameter("amazon_ad_response", response);
                    }
                    if (!TextUtils.isEmpty(slotId)) {
                        rewardedAd.setLocalExtraParameter("amazon_ad_video_slotid", slotId);
                    }
                }

                @Override
                public void onInitFail(String error) {

                }
            });
        }

        // A new listener replaces the old one on every load.
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                log(" onAdLoaded");
                // Handling runs 200 ms later on the main looper rather than inside the SDK
                // callback.
                new Handler(Looper.getMainLooper())
                        .postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ad.getNetworkName() != null) {
                                    mVideoLoadName = ad.getNetworkName();
                                }

                                // The partner lookup runs on every load, including waterfall
                                // loads.
                                mVirIds = VirIdsManager.getInstance().getVirIdsByName(mVideoLoadName,adzConfig.adzId,ADPLAT_C2S_ID);

                                log(" Video Loaded name : " + mVideoLoadName);
                                if (isBidding()) {
                                    setBidPlatformId(mVideoLoadName);
                                    double price = ad.getRevenue();
                                    notifyRequestAdSuccess(price);
                                } else {
                                    // In the waterfall, "APPLOVIN_EXCHANGE" reports under 805 and
                                    // "AppLovin" under the original platId. Any other network
                                    // disables data reporting. Success is notified in every case.
                                    switch (mVideoLoadName) {
                                        case NETWORKNAME_EXCHANGE:
                                            canReportData = true;
                                            adPlatConfig.platId = 805;
                                            reportRequestAd();
                                            reportRequest();
                                            break;

                                        case NETWORKNAME:
                                            canReportData = true;
                                            adPlatConfig.platId = platId;
                                            reportRequestAd();
                                            reportRequest();
                                            break;

                                        default:
                                            canReportData = false;
                                            break;
                                    }
                                    notifyRequestAdSuccess();
                                }
                            }
                        } , 200);
            }

            @Override
            public void onAdLoadFailed(String unitId, MaxError error) {
                log("onAdLoadFailed: " + error.getMessage());
                if (!isBidding()) {
                    // Outside bidding, the original platId is restored before the failed request
                    // is reported.
                    adPlatConfig.platId = platId;
                    reportRequestAd();
                }
                notifyRequestAdFail(error.getMessage());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                log(" onAdDisplayed");
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                log("  onAdDisplayFailed : ");
                // A display failure is reported as a close, so the caller is released as on a
                // normal hide.
                notifyCloseVideoAd();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                log(" onAdHidden");
                notifyCloseVideoAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                log("  onAdClicked : ");
                notifyClickAd();
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
                log("onRewardedVideoStarted");
                notifyVideoStarted();
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                log(" onRewardedVideoCompleted");
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                log(" onUserRewarded");
                // Completion is notified before the reward, the opposite order to the rewarded
                // callback in the Helium adapter.
                notifyVideoCompleted();
                notifyVideoRewarded("");
            }
        });
        if (!isBidding()) {
            // The revenue listener is attached only in the waterfall; bidding reports price
            // through notifyRequestAdSuccess instead.
            rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(MaxAd ad) {
                    if (ad != null && ad.getRevenue() > 0) {
                        AppPurchaseReporter.PurchaseInfo purchaseInfo = new AppPurchaseReporter.PurchaseInfo(ad.getRevenue(), ADPLAT_ID, adzConfig.adzCode, mVideoLoadName);
                        purchaseInfo.setPrecisionTypeStr(ad.getRevenuePrecision());
                        AppPurchaseReporter.getInstance().reportMaxAppPurchase(purchaseInfo);
                        // Revenue is scaled to millionths, so 0.0125 becomes "12500".
                        String value = ConfigValueParser.toPlainString(ad.getRevenue() * 1000000);
                        // AppLovin's own networks report through reportAdvPrice. Other networks
                        // report through MaxReportManager with a pid built from the ad.
                        if (TextUtils.equals(mVideoLoadName, NETWORKNAME) || TextUtils.equals(mVideoLoadName, NETWORKNAME_EXCHANGE)) {
                            reportAdvPrice(value, 1);
                        } else {
                            String pid = MaxReportHelper.getReportPid(ad, 4);
                            MaxReportManager.getInstance().reportPrice(pid, value);
                        }
                    }
                }
            });
        }
        rewardedAd.loadAd();
        // The rotation request time is recorded right after the load starts.
        setRotaRequestTime();

        // Child bid requests are reported after the load starts.
        if (isBidding()) {
            reportChildBidRequest();
        }
    }

    private void log(String message) {
        String adPlatFmString = "Video ";
        if (isBidding()) {
            adPlatFmString = "C2S Video ";
        }
        // Log lines are tagged with the captured platId, not the rewritten adPlatConfig value.
        AdsTestUtil.LogDByDebug(platId + "------Max " + adPlatFmString + message);
    }

    /**
     * Exchange wins map to 871 and AppLovin wins map to 859. Any other network rewrites platId,
     * adzPlat and adIdVals from the matched VirIds, or leaves them unchanged when none matched.
     */
    private void setBidPlatformId(String loadName) {
        switch (loadName) {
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
}
