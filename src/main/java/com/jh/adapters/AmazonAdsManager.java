/*
 * Finds the Amazon bidding entry in a placement's bid platform list and splits its adIdVals into
 * an app key and a slot id. It starts the shared Amazon SDK with the app key and then hands the
 * slot id to the caller. If no usable entry exists, the caller gets onInitFail without any SDK
 * call.
 */
package com.jh.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdResponse;

import adsdk.core.AdConfigs.AdzConfig;
import dau.ads.config.BidPlatformConfig;

/**
 * MAX 里的 Amazon 竞价：广告位的 bidding 配置中有 Amazon（872，adIdVals 为 appKey,slotId）时，
 * 初始化 Amazon 并把 slotId 交给 MAX，由 MAX 发起 Amazon 请求
 */
public class AmazonAdsManager {
    //AmazonC2SInterstitialAdapter.ADPLAT_C2S_ID
    private static final int AMAZON_PLAT_ID = 872;
    private static AmazonAdsManager instance;
    private final Context context;

    private AmazonAdsManager(Context context) {
        // Keeps only the application context, so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized AmazonAdsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AmazonAdsManager(context);
        }
        return instance;
    }

    public void initMax(AdzConfig adzConfig, AmazonInitCallback callback) {
        // ids[0] is the app key and ids[1] the slot id. For example, "k,s" gives init with "k" and
        // a callback with "s".
        String[] ids = getAmazonIds(adzConfig);
        if (ids == null) {
            callback.onInitFail("no amazon config");
            return;
        }
        AmazonSdkManager.getInstance().initSDK(context, ids[0], new BaseInitManager.InitListener() {
            @Override
            public void onInitSucceed(Object result) {
                // Only the slot id is passed on; the response and error arguments are always null
                // here. If the SDK is already initialised, this runs at once on the calling
                // thread.
                callback.onInitComplete(ids[1], null, null);
            }

            @Override
            public void onInitFail(Object error) {
                callback.onInitFail("amazon init fail");
            }
        });
    }

    /**
     * The first config with platform 872 and a usable value wins. String.split drops trailing
     * empty parts, so "k," gives one element and is skipped, just like "k".
     */
    private String[] getAmazonIds(AdzConfig adzConfig) {
        if (adzConfig == null || adzConfig.bidPlatVirIds == null) {
            return null;
        }
        for (BidPlatformConfig config : adzConfig.bidPlatVirIds) {
            if (config.platformId == AMAZON_PLAT_ID && !TextUtils.isEmpty(config.adIdVals)) {
                String[] ids = config.adIdVals.split(",");
                if (ids.length >= 2 && !TextUtils.isEmpty(ids[1])) {
                    return ids;
                }
            }
        }
        return null;
    }

    public interface AmazonInitCallback {
        void onInitComplete(String slotId, DTBAdResponse response, AdError adError);

        void onInitFail(String msg);
    }
}
