/*
 * Runs Amazon client-side bidding for an interstitial that is reported through the video adapter
 * callbacks. `preLoadBid` starts an Amazon bid request and returns at once; the bid price arrives
 * later through `notifyBidPrice`, and the winning bid string is kept in `bidInfo`.
 * `startRequestAd` then fetches the interstitial with that string, `startShowAd` shows it, and the
 * shared listener turns SDK events into load, show, reward, click and close notifications. All SDK
 * work on `adView` runs on the UI thread of `ctx`, which must be an Activity.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdInterstitial;
import com.amazon.device.ads.DTBAdInterstitialListener;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.SDKUtilities;

import com.jh.utils.AdsTestUtil;
import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.VideoConfig;
import jnjs.bidding.auction.BidConfig;
import adsdk.core.listener.VideoAdRequestListener;

public class AmazonC2SInterstitialAdapter extends BaseVideoAdapter {
    public static final int ADPLAT_C2S_ID = 872;

    private DTBAdInterstitial adView;
    private String bidInfo;
    /**
     * Set to true by `onAdLoaded` and cleared at the start of every `preLoadBid`, so `isLoaded`
     * reflects the latest fetch only.
     */
    private boolean isLoad = false;

    public AmazonC2SInterstitialAdapter(Context context, VideoConfig vconfig,
                                        AdPlatConfig platConfig, VideoAdRequestListener listener) {
        super(context, vconfig, platConfig, listener);
    }

    private void log(String msg) {
        String tag = adPlatConfig.platId + "------Amazon C2S video ";
        AdsTestUtil.LogDByDebug(tag + "-"+ msg);
    }

    @Override
    public boolean isLoaded() {
        return isLoad;
    }

    @Override
    public void onFinishClearCache() {
        log(" onFinishClearCache");
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread, like the creation in `startRequestAd` and the show call,
                // so `adView` is never cleared in the middle of those.
                if (adView != null) {
                    adView = null;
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

    @Override
    protected boolean isPreLoadBid() {
        return true;
    }

    @Override
    protected BidConfig preLoadBid() {
        isLoad = false;
        log(" preLoadBid");
        // `ctx` is cast to Activity here and below, so a non-Activity context would throw instead
        // of returning.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return null;
        }

        String adIds = adPlatConfig.adIdVals;
        String[] idSplitArr = adIds.split(",");
        // Expects at least two comma-separated ids: the first is passed to SDK init and the second
        // is the interstitial slot; "abc" alone gives length 1 and no bid.
        if (idSplitArr.length < 2) {
            return null;
        }

        final String slotid = idSplitArr[1];

        // When the SDK is not yet initialized, this round only starts init and returns no bid; a
        // later `preLoadBid` call does the actual request.
        if (!AmazonSdkManager.getInstance().isInit()) {
            AmazonSdkManager.getInstance().initSDK(ctx, idSplitArr[0], null);
            return null;
        }

        DTBAdRequest loader = new DTBAdRequest();
        DTBAdSize adSize = new DTBAdSize.DTBInterstitialAdSize(slotid);
        loader.setSizes(adSize);

        loader.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(@NonNull AdError adError) {
                log(" onFailure");
                // A failed bid is reported as price 0 rather than as an error.
                notifyBidPrice(0);
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                log(" onSuccess");
                // The mapped price is divided by 1000, e.g. a `getPrice` result of 2500 is bid as
                // 2.5.
                double price = AmazonSdkManager.getPrice(SDKUtilities.getPricePoint(dtbAdResponse)) / 1000.0;
                // Kept for `startRequestAd`, which passes it to `fetchAd`; it is only set on a
                // successful bid.
                bidInfo = SDKUtilities.getBidInfo(dtbAdResponse);
                notifyBidPrice(price);
            }
        });
        // Returned before the callback fires, so an empty config here does not mean the bid
        // succeeded.
        return new BidConfig();
    }

    @Override
    public void requestTimeOut() {
        log(" requestTimeOut");
    }

    @Override
    public boolean startRequestAd() {
        log(" startRequestAd");
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView = new DTBAdInterstitial(ctx, listener);
                adView.fetchAd(bidInfo);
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
                if (adView != null) {
                    adView.show();
                }
            }
        });
    }

    private DTBAdInterstitialListener listener = new DTBAdInterstitialListener() {
        @Override
        public void onAdLoaded(View view) {
            log(" onAdLoaded ");
            isLoad = true;
            notifyRequestAdSuccess();
        }

        @Override
        public void onAdFailed(View view) {
            log(" onAdFailed ");
            notifyRequestAdFail("");
        }

        @Override
        public void onAdClicked(View view) {
            log(" onAdClicked ");
        }

        @Override
        public void onImpressionFired(View view) {
            log(" onImpressionFired ");
            notifyVideoStarted();
        }

        @Override
        public void onVideoCompleted(View view) {
            log(" onVideoCompleted");
            notifyVideoCompleted();

            notifyVideoRewarded("");
        }

        @Override
        public void onAdClosed(View view) {
            log(" onAdClosed ");
            notifyCloseVideoAd();
        }

        @Override
        public void onAdLeftApplication(View view) {
            log(" onAdLeftApplication ");
            // Clicks are counted when the ad leaves the app; `onAdClicked` above only logs.
            notifyClickAd();
        }

        @Override
        public void onAdOpen(View view) {
            log(" onAdOpen ");
        }

    };
}
