/*
 * Loads and shows a Chartboost Mediation rewarded ad as a client-side bidding entry.
 * startRequestAd reads the app id, app signature and placement from the first three config values,
 * starting the SDK through HeliumInitManager if needed. It then creates and loads a
 * HeliumRewardedAd whose listener relays SDK callbacks to the base class. When an ad caches, the
 * winning partner name is resolved to a VirIds entry. That entry then sets getParentId and
 * getSubPlat and rewrites the adPlatConfig ids before success is reported with a price.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chartboost.heliumsdk.ad.HeliumFullscreenAdListener;
import com.chartboost.heliumsdk.ad.HeliumRewardedAd;
import com.chartboost.heliumsdk.domain.ChartboostMediationAdException;
import com.common.common.utils.ConfigValueParser;
import com.jh.utils.AdsTestUtil;
import com.jh.utils.VirIdsManager;

import gson.config.bean.local.VirIds;

import java.util.List;
import java.util.Map;

import adsdk.core.listener.VideoAdRequestListener;
import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.VideoConfig;

public class HeliumRewardedVideo extends BaseVideoAdapter {
    /**
     * Reset to false at the start of each request and set true only when a cache callback arrives
     * without an error.
     */
    private boolean isLoad = false;

    //ADPLAT C2S Video ID
    public static final int ADPLAT_C2S_ID = 128;
    private HeliumRewardedAd mHeliumRewardedAd;

    private String mPartnerName = "";
    /**
     * Stays null until a cached ad's partner matches a configured entry. While it is null, parent
     * and sub-platform both report 0.
     */
    private VirIds mVirIds = null;
    private String adIdVals;

    public HeliumRewardedVideo(Context context, VideoConfig adzConfig, AdPlatConfig adPlatConfig, VideoAdRequestListener videoCallback) {
        super(context, adzConfig, adPlatConfig, videoCallback);
    }

    @Override
    protected int getParentId() {
        if (mVirIds == null) {
            return 0;
        }
        return ADPLAT_C2S_ID;
    }

    @Override
    protected int getSubPlat() {
        if (mVirIds == null) {
            return 0;
        }
        // The same 73 is passed as the sub-platform in reportChildBidRequest, so the two must
        // change together.
        return 73;
    }

    @Override
    public boolean isLoaded() {
        return isLoad;
    }

    @Override
    public void onFinishClearCache() {
        log(" onFinishClearCache");
        Activity activity = (Activity) ctx;
        // Destruction runs on the UI thread. Nulling the field makes a later startShowAd skip
        // show.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mHeliumRewardedAd != null) {
                    mHeliumRewardedAd.destroy();
                    mHeliumRewardedAd = null;
                }
            }
        });
    }

    @Override
    public void onPause() {
        log(" onPause");
    }

    @Override
    public void onResume() {
        log(" onResume");
    }

    /**
     * Reports one bid request per configured VirIds entry, each tagged with sub-platform 73 and
     * parent 128. Nothing is sent when the list is null or empty.
     */
    protected void reportChildBidRequest() {
        List<VirIds> virIdsList = adPlatConfig.admobPlatVirIds;
        if (virIdsList != null && !virIdsList.isEmpty()) {
            for (VirIds virIds : virIdsList) {
                reportBidPriceRequest(virIds.getPlatformId(), virIds.getAdzPlat(), virIds.getVirId(), 73, ADPLAT_C2S_ID);
            }
        }
    }

    @Override
    public void requestTimeOut() {
        log(" requestTimeOut");
    }

    @Override
    public boolean startRequestAd() {
        log(" 广告开始");
        isLoad = false;

        // The ids are captured once, like platId, because a bid win writes the VirId into
        // adPlatConfig.adIdVals.
        if (adIdVals == null) {
            adIdVals = adPlatConfig.adIdVals;
        }
        String str = adIdVals;
        String[] adStrs = str.split(",");
        // For example "app,sig" splits to 2 values and the request fails before any SDK call.
        if (adStrs.length < 3) {
            return false;
        }

        String appId = adStrs[0];
        String appSignature = adStrs[1];
        String pid = adStrs[2];

        log("appid : " + appId);
        log("appSignature : " + appSignature);
        log(" pid : " + pid);

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSignature) || TextUtils.isEmpty(pid)) {
            return false;
        }

        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }

        // When the SDK is not yet initialised, this request only starts initialisation and reports
        // failure, so only a later request can load an ad.
        if (!HeliumInitManager.getInstance().isHeliumInit()) {
            HeliumInitManager.getInstance().initHeliumSDK(ctx, appId, appSignature);
            return false;
        }

        mHeliumRewardedAd = new HeliumRewardedAd(ctx, pid, new HeliumFullscreenAdListener() {
            @Override
            public void onAdCached(@NonNull String s, @NonNull String s1, @NonNull Map<String, String> map, @Nullable ChartboostMediationAdException e) {
                log("onAdCache placementName: " + s + " heliumAdError: " + e);
                // A cache callback that carries an error is a failed request, and none of the bid
                // fields are touched.
                if (e != null) {
                    notifyRequestAdFail(e.getMessage());
                    return;
                }
                // The reported price is divided by 1000, so a "price" of "2.5" becomes 0.0025.
                double price = ConfigValueParser.parseDouble(map.get("price")) / 1000.0d;
                log("didReceiveWinningBid ecpm: " + price);

                mPartnerName = ConfigValueParser.parseString(map.get("partner_id"), "");
                // The partner id returned with the ad picks the VirIds entry for this adz under
                // parent 128.
                mVirIds = VirIdsManager.getInstance().getVirIdsByName(mPartnerName,
                        adzConfig.adzId, ADPLAT_C2S_ID);

                log("mPartnerName " + mPartnerName);
                log("mVirIds" + mVirIds);

                isLoad = true;
                // adPlatConfig is rewritten before success is notified, so it already holds the
                // partner's ids at that point.
                setBidPlatformId();
                notifyRequestAdSuccess(price);
            }

            @Override
            public void onAdRewarded(@NonNull String s) {
                log("onAdReward placementName: " + s);
                // Reward is notified before completion.
                notifyVideoRewarded("");
                notifyVideoCompleted();
            }

            @Override
            public void onAdClicked(@NonNull String s) {
                log("onAdClick placementName: " + s);
                notifyClickAd();
            }

            @Override
            public void onAdClosed(@NonNull String s, @Nullable ChartboostMediationAdException e) {
                log("onAdClose placementName: " + s + " heliumAdError: " + e);
                notifyCloseVideoAd();
            }

            @Override
            public void onAdShown(@NonNull String s, @Nullable ChartboostMediationAdException e) {
                log(" onAdShown");
                notifyVideoStarted();
            }

            @Override
            public void onAdImpressionRecorded(@NonNull String s) {
                log(" onImpressionRecorded");
            }
        });

        // Child bid requests are reported before the load starts.
        reportChildBidRequest();
        mHeliumRewardedAd.load();

        return true;
    }

    private void log(String msg) {
        AdsTestUtil.LogDByDebug(adPlatConfig.platId + "------Helium C2S Video " + msg);
    }

    /**
     * Overwrites platId, adzPlat and adIdVals with the matched partner's values, and does nothing
     * when no partner matched.
     */
    private void setBidPlatformId() {
        if (mVirIds != null) {
            adPlatConfig.platId = mVirIds.getPlatformId();
            adPlatConfig.adzPlat = mVirIds.getAdzPlat();
            adPlatConfig.adIdVals = mVirIds.getVirId();
        }
    }

    @Override
    public void startShowAd() {
        log(" showAd ");
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }
        Activity activity = (Activity) ctx;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check covers an ad destroyed by onFinishClearCache before this task
                // runs.
                if (mHeliumRewardedAd != null) {
                    mHeliumRewardedAd.show();
                }
            }
        });
    }
}
