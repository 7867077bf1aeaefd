/*
 * Loads and shows AppLovin MAX adaptive banners for one ad slot, in either a plain waterfall mode
 * or a client-side bidding (C2S) mode chosen by isBidding(). startRequestAd captures the ad unit
 * and platform ids, makes sure the AppLovin SDK is initialized, builds a MaxAdView with a
 * listener, adds Amazon bid parameters and starts the load. The load callback records the network
 * that filled the banner, then either hands its revenue back as a bid price or reports the request
 * and shows the banner at once. The fields isLoadBack, mBannerLoadName and mVirIds carry state
 * between the load callback, the revenue listener and the sub-platform getters, while onPause,
 * onResume and onFinishClearCache control refresh and tear the view down.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdResponse;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.ConfigValueParser;
import com.common.common.utils.DeviceUtils;
import com.google.ads.MaxReportManager;
import com.jh.utils.AdsTestUtil;
import com.jh.utils.AppPurchaseReporter;
import com.jh.utils.AppPurchaseReporter.PurchaseInfo;
import com.jh.utils.VirIdsManager;

import gson.config.bean.local.VirIds;

import java.util.List;

import adsdk.core.AdCallbacks.AdzConfig;
import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.BannerConfig;

public class AppLovinBannerAdapter extends BaseBannerAdapter {

    public final static int ADPLAT_ID = 760;
    public final static int ADPLAT_ID2 = 805;
    public final static int ADPLAT_C2S_ID = 859;// 平台索引
    private MaxAdView bannerAdView;
    private String mPid;
    /**
     * Set to false before each new load so that only the first load result (success or failure) of
     * that request is handled.
     */
    private boolean isLoadBack;

    /**
     * Pixel height computed in startRequestAd, so showBannerView must not run before a request has
     * set it.
     */
    private int mBannerHeight;
    /**
     * Name of the network that filled the last load, or "" before any load; it picks the reporting
     * path and the VirIds lookup.
     */
    private String mBannerLoadName = "";
    /**
     * Captured once from adPlatConfig, because the load callbacks overwrite adPlatConfig.platId
     * (for example with 805 for the exchange network or 859 when bidding).
     */
    private int platId = 0;
    private String adIdVals;
    /**
     * VirIds entry for the winning network under the C2S parent id; a non-null value makes
     * getSubPlat and getParentId return their bidding values.
     */
    private VirIds mVirIds = null;
    private final static String NETWORKNAME = "AppLovin";
    private final static String NETWORKNAME_EXCHANGE = "APPLOVIN_EXCHANGE";


    public AppLovinBannerAdapter(ViewGroup viewGroup, Context context, BannerConfig adsConfig, AdPlatConfig adPlatConfig, AdzConfig adzConfig) {
        super(viewGroup, context, adsConfig, adPlatConfig, adzConfig);
    }

    @Override
    public boolean startRequestAd() {
        // split never returns an empty array for a non-empty string, so the real guard for a blank
        // id is the isEmpty check below.
        // The ids are captured once, like platId, because a bid win writes the VirId into
        // adPlatConfig.adIdVals.
        if (adIdVals == null) {
            adIdVals = adPlatConfig.adIdVals;
        }
        String[] result = adIdVals.split(",");
        if (result.length < 1) {
            return false;
        }

        // Only the first comma-separated entry is used as the ad unit id, so "abc,def" gives
        // "abc".
        mPid = result[0];
        if (platId == 0) {
            platId = adPlatConfig.platId;
        }
        log("广告开始 pid : " + mPid);
        log("广告开始 platId : " + platId);

        if (TextUtils.isEmpty(mPid)) {
            return false;
        }

        // ctx is cast to Activity here and in later steps, so this adapter needs an Activity
        // context.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }

        // If the SDK is not ready yet, this request only sets the device UUID as the user id,
        // starts initialization and returns false, so the load happens on a later request.
        if(!AppLovinSdkManager.getInstance().isInit()){
            AppLovinSdk.getInstance(ctx).setUserIdentifier(DeviceUtils.getDeviceUuid(false));
            AppLovinSdkManager.getInstance().initSDK(ctx,"", null);
            return false;
        }

        isLoadBack = false;

        // A new MaxAdView is built for every request that reaches this point.
        bannerAdView = new MaxAdView(mPid, (Activity) ctx);
        bannerAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {
                log(" Banner onAdExpanded : ");
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                log(" Banner onAdCollapsed : ");
            }

            @Override
            public void onAdLoaded(MaxAd ad) {

                log(" Banner onAdLoaded : ");
                // Drops results that arrive after the timeout, after the Activity finished, or
                // after onFinishClearCache cleared the view.
                if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing() || bannerAdView == null) {
                    return;
                }

                if(isLoadBack){
                    return;
                }
                isLoadBack = true;

                // A null network name keeps the previous value, "" before the first name.
                if(ad.getNetworkName() != null){
                    mBannerLoadName = ad.getNetworkName();
                }

                // Looks up the network name under this slot and the C2S id; a null result keeps
                // getSubPlat and getParentId at 0.
                mVirIds = VirIdsManager.getInstance().getVirIdsByName(mBannerLoadName, adzConfig.adzId , ADPLAT_C2S_ID);

                log(" Banner Loaded name : " + mBannerLoadName);

                // When bidding, refresh is stopped so the banner that was priced stays in place,
                // the platform id is rewritten for the winner and the revenue becomes the bid
                // price; the banner is shown later through startShowAd.
                if (isBidding()) {
                    stopBannerRefresh();
                    setBidPlatformId(mBannerLoadName);
                    double revenue = ad.getRevenue();// 收益  ， 响应竞价 结果
                    notifyRequestAdSuccess(revenue);
                } else {
                    // Outside bidding, only AppLovin's own network and its exchange report request
                    // data, using the captured platId or 805; any other mediated network turns
                    // canReportData off, and in every case the banner is shown at once.
                    switch (mBannerLoadName) {
                        case NETWORKNAME:
                            canReportData = true;
                            adPlatConfig.platId = platId;
                            reportRequestAd();
                            reportRequest();
                            break;
                        case NETWORKNAME_EXCHANGE:
                            canReportData = true;
                            adPlatConfig.platId = ADPLAT_ID2;
                            reportRequestAd();
                            reportRequest();
                            break;
                        default:
                            canReportData = false;
                            break;
                    }

                    notifyRequestAdSuccess();
                    showBannerView();
                }
                // The rotation time is stamped on success, on failure and at the end of
                // startRequestAd.
                setRotaRequestTime();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                log(" Banner onAdLoadFailed code: " + error.getCode() + " msg: " + error.getMessage());
                if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                    return;
                }
                if(isLoadBack){
                    return;
                }
                isLoadBack = true;
                // C2S 不上报 request 数据
                if (!isBidding()) {
                    // Restores the captured platId before reporting, because an earlier load may
                    // have set it to 805.
                    adPlatConfig.platId = platId;
                    reportRequestAd();
                }
                notifyRequestAdFail("" + error.getCode());
                setRotaRequestTime();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                log(" Banner onAdDisplayed : ");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                log(" Banner onAdHidden : ");
                notifyCloseAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                log(" Banner onAdClicked : ");
                notifyClickAd();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                log(" Banner onAdDisplayFailed : ");
            }
        });


        // 非竞价才去调用 revenue  方法
        if(!isBidding()){
            // Only positive revenue is reported. For example, 0.0025 becomes 0.0025 × 1,000,000 =
            // 2500 and is sent as the plain string "2500": to reportAdvPrice for AppLovin's own
            // networks, or to MaxReportManager with a pid from MaxReportHelper for other networks.
            bannerAdView.setRevenueListener(ad -> {
                if (ad != null && ad.getRevenue() > 0) {
                    PurchaseInfo purchaseInfo = new PurchaseInfo(ad.getRevenue(), ADPLAT_ID, adzConfig.adzCode, mBannerLoadName);
                    purchaseInfo.setPrecisionTypeStr(ad.getRevenuePrecision());
                    AppPurchaseReporter.getInstance().reportMaxAppPurchase(purchaseInfo);
                    double adRevenue = ad.getRevenue() * 1000000;
                    String adPrice =ConfigValueParser.toPlainString(adRevenue);
                    if (TextUtils.equals(mBannerLoadName, NETWORKNAME) || TextUtils.equals(mBannerLoadName, NETWORKNAME_EXCHANGE)) {
                        reportAdvPrice(adPrice, 1);
                    } else {
                        String pid = MaxReportHelper.getReportPid(ad, 0);
                        MaxReportManager.getInstance().reportPrice(pid, adPrice);
                    }
                }
            });
        }


        // In portrait the adaptive height follows the Activity's width; in landscape it is
        // computed for a 360 dp width, the same width showBannerView uses there.
        int heightDp;
        if (ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            heightDp = MaxAdFormat.BANNER.getAdaptiveSize((Activity) ctx).getHeight();
        } else {
            heightDp = MaxAdFormat.BANNER.getAdaptiveSize(360, ctx).getHeight();
        }

        mBannerHeight = AppLovinSdkUtils.dpToPx(ctx, heightDp);

        // Asks MAX for an adaptive banner, which matches the adaptive height computed above.
        bannerAdView.setExtraParameter("adaptive_banner", "true");


        // The Amazon callback only adds local parameters to the view, and the null check skips
        // this when the view has already been torn down; each of the three paths is applied on its
        // own, depending on which values are present.
        AmazonAdsManager.getInstance(ctx).initMax(adzConfig, new AmazonAdsManager.AmazonInitCallback() {
            @Override
            public void onInitComplete(String slotId, DTBAdResponse amazonBid, AdError amazonAdError) {
                if(bannerAdView == null){
                    return;
                }
                if (amazonAdError != null) {
                    //Path 1: Use this method if the Amazon SDK returns an error before sending a bid request to MAX.
                    bannerAdView.setLocalExtraParameter( "amazon_ad_error", amazonAdError );
                }
                if (amazonBid != null){
                    //Path 2: Use this method if the Amazon SDK returns a bid response before sending a bid request to MAX.
                    bannerAdView.setLocalExtraParameter( "amazon_ad_response", amazonBid );
                }
                if (!TextUtils.isEmpty(slotId)){
                    //Path 3: Use this method if the MAX SDK makes the Amazon bid request.
                    bannerAdView.setLocalExtraParameter( "amazon_ad_banner_slotid", slotId);
                }
            }

            @Override
            public void onInitFail(String msg) {
            }
        });

        // In bidding mode, refresh is stopped before the load, and one bid request is reported for
        // each configured VirIds entry.
        if(isBidding()){
            stopBannerRefresh();
            reportChildBidRequest();
        }

        bannerAdView.loadAd();

        setRotaRequestTime();
        return true;
    }

    @Override
    public void startShowAd() {
        log(" startShowAd");
        // Showing is posted to the UI thread because addAdView changes the view hierarchy.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showBannerView();
            }
        });
    }

    private void stopBannerRefresh() {
        // Call this method immediately after creating the banner
        bannerAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
        bannerAdView.stopAutoRefresh();
    }

    /**
     * Reports each VirIds entry with sub-platform 3 and the C2S parent id; a null or empty list
     * reports nothing.
     */
    protected void reportChildBidRequest(){
        List<VirIds> virIdsList = adPlatConfig.admobPlatVirIds;
        if(virIdsList != null && !virIdsList.isEmpty()){
            for (VirIds virIds : virIdsList){
                reportBidPriceRequest(virIds.getPlatformId(),virIds.getAdzPlat(),virIds.getVirId(),3,AppLovinBannerAdapter.ADPLAT_C2S_ID);
            }
        }
     }

    private void showBannerView() {
        RelativeLayout.LayoutParams layoutParams;
        // Portrait banners take the full width, while landscape banners are 360 dp wide; both use
        // the stored height and are centered horizontally.
        if (ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, mBannerHeight);
        } else {
            int widthPx = CommonUtil.dip2px(ctx, 360.0F);
            layoutParams = new RelativeLayout.LayoutParams(widthPx, mBannerHeight);
        }
        layoutParams.addRule( RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE );

        addAdView(bannerAdView, layoutParams);

        notifyShowAd();

        // Refresh is stopped again after the view is added, so a bid banner keeps the creative
        // that won.
        if (isBidding()) {
            stopBannerRefresh();
        }
    }


    @Override
    public int getCostomSkipOutTime() {
        // Request timeout in milliseconds, which is 10 seconds.
        return 10 * 1000;
    }


    @Override
    public int getSubPlat() {
        // Returns 3 only in bidding mode and only when a VirIds entry was found for the winning
        // network; in every other case it returns 0.
        int subPlat = 0;
        if (!isBidding()) {
            return subPlat;
        }
        if (mVirIds == null) {
            return subPlat;
        }
        return 3;
    }

    @Override
    public int getParentId() {
        // Follows the same rule as getSubPlat, returning ADPLAT_C2S_ID (859) or 0.
        int parentId = 0;
        if (!isBidding()) {
            return parentId;
        }
        if (mVirIds == null) {
            return parentId;
        }
        return ADPLAT_C2S_ID;
    }

    private void log(String msg) {
        String tag;
        if (isBidding()) {
            tag = platId + "------Max C2S Banner " ;
        } else {
            tag = platId + "------Max Banner ";
        }
        AdsTestUtil.LogDByDebug(tag + msg);
    }

    /**
     * 是否可以缓存请求
     *
     * @return 是否可以缓存请求
     */
    @Override
    public boolean isCacheRequest() {
        // Requests are cached only in bidding mode, where a loaded banner waits for startShowAd.
        if (isBidding()) {
            return true;
        }
        return false;
    }

    @Override
    public void onFinishClearCache() {
        // The view is detached and its listener cleared before destroy, and the field is nulled so
        // that late load callbacks return early.
        if (rootView != null) {
            if (bannerAdView != null) {
                rootView.removeView(bannerAdView);
            }
        }
        if (bannerAdView != null) {
            bannerAdView.setListener(null);
            bannerAdView.destroy();
            bannerAdView.removeAllViews();
            bannerAdView = null;
        }
    }


    /**
     * 后台暂停
     */
    @Override
    public void onPause() {
        // Hides the banner and stops refresh at once while the app is in the background.
        if (bannerAdView != null) {
            bannerAdView.setVisibility(View.GONE);
            bannerAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            bannerAdView.stopAutoRefresh();
        }
    }

    /**
     * 后台恢复
     */
    @Override
    public void onResume() {
        if (bannerAdView != null) {
            // Resuming restarts refresh only for non-bid banners; bid banners keep refresh stopped.
            bannerAdView.setVisibility(View.VISIBLE);
            if (!isBidding()) {
                bannerAdView.startAutoRefresh();
            }
        }
    }

    /**
     * AppLovin maps to 859, and the exchange maps to 805 + 66 = 871. Any other network takes its
     * platform id, adzPlat and adIdVals from mVirIds, which is why startRequestAd keeps its own
     * copy of adIdVals. Without a VirIds entry, the config is left unchanged.
     */
    private void setBidPlatformId(String loadName) {
        switch (loadName) {
            case NETWORKNAME:
                adPlatConfig.platId = ADPLAT_C2S_ID;
                break;
            case NETWORKNAME_EXCHANGE:
                adPlatConfig.platId = ADPLAT_ID2 + 66;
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
