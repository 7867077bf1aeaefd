/*
 * Runs an Audience Network interstitial through a bidding round instead of a plain waterfall
 * request. preLoadBid reads the placement ID from adIdVals, makes sure the SDK is initialised and
 * fetches its bidder token, then builds a BidConfig. onBidResult keeps the winning payload and
 * passes the price on to notifyBidPrice. startRequestAd then loads the ad using the stored
 * placement ID and payload, so the calls must come in the order preLoadBid, onBidResult,
 * startRequestAd. The SDK listener passes load, error, show, click and close events on to the base
 * class notify methods.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.common.common.utils.ConfigValueParser;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.jh.utils.AdsTestUtil;

import java.util.Map;

import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.InterstitialConfig;
import jnjs.bidding.auction.BidConfig;
import jnjs.bidding.auction.BidResultParser;
import adsdk.core.listener.AdRequestListener;

/**
 * 投放bks接口
 * 使用安装sdk实现Audience Network SDK，不设置mediation, bidding调用方式
 */
public class FacebookInterstitialAdapter2 extends BaseInterstitialAdapter {
    /**
     * Platform ID this adapter registers under; log lines use adPlatConfig.platId instead.
     */
    public static final int ADPLAT_BKS_ID = 737; // 广告平台id
    /**
     * Created anew on each startRequestAd and destroyed in onFinishClearCache; every readiness
     * check and show goes through it.
     */
    private InterstitialAd mFacebookInterstitialAd;
    private String mPlacementId;
    private BidResultParser resultBidder; //竞价结果
    /**
     * Starts empty and is filled only by onBidResult, so a load with no prior bid result sends an
     * empty bid string.
     */
    private String bidPayLoad = "";  //竞价结果

    public FacebookInterstitialAdapter2(Context context, InterstitialConfig adzConfig, AdPlatConfig adPlatConfig, AdRequestListener requestListener) {
        super(context, adzConfig, adPlatConfig, requestListener);
    }

    private void log(String msg) {
        AdsTestUtil.LogDByDebug(adPlatConfig.platId + "------" +
                "Facebook BKS Interstitial " + msg);
    }

    @Override
    public boolean isLoaded() {

        // Needs all three checks: an ad object exists, it has finished loading, and the SDK has
        // not marked it invalidated.
        return mFacebookInterstitialAd != null && mFacebookInterstitialAd.isAdLoaded() && !mFacebookInterstitialAd.isAdInvalidated();

    }

    @Override
    public void onBidResult(BidResultParser bidder) {
        log(" onBidResult");
        resultBidder = bidder;
        // Kept for startRequestAd, which attaches it to the load with withBid.
        bidPayLoad = resultBidder.getPayLoad();
        notifyBidPrice(resultBidder.getPrice());
    }


    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
        // Destroying and nulling makes isLoaded return false, and the next request builds a fresh
        // ad object.
        if (mFacebookInterstitialAd != null) {
            mFacebookInterstitialAd.destroy();
            mFacebookInterstitialAd = null;
        }
    }

    @Override
    protected BidConfig preLoadBid() {
        log(" preLoadBid");
        if (ctx == null) {
            return null;
        }
        // adIdVals is comma separated and needs at least two entries, though only the first is
        // used here; for example "123_456,x" gives the placement "123_456".
        String[] ids = adPlatConfig.adIdVals.split(",");
        if (ids.length < 2) {
            return null;
        }
        // If the SDK is not ready yet, initialisation is started and null is returned, so this
        // round makes no bid.
        if (!FacebookManager.getInstance().isInit()) {
            log(" sdk no Init");
            FacebookManager.getInstance().initSDK(ctx, "", null);
            return null;
        }
        mPlacementId = ids[0];
        // The app ID is the text before the first underscore, so "123_456" gives "123".
        String appId = mPlacementId.split("_")[0];
        String tokenStr = FacebookManager.getInstance().getFaceBookToken(ctx);
        // A bid cannot be built without the SDK token, so an empty token also skips the round.
        if (TextUtils.isEmpty(tokenStr)) {
            return null;
        }
        // Bid name joins a prefix with the platform ID; platId 737 gives "facebook_737".
        String faceBook_bidname = "facebook_" + adPlatConfig.platId;

        BidConfig bidConfig = new BidConfig().setBidName(faceBook_bidname)
                .setPlatId(ConfigValueParser.asString(adPlatConfig.platId))
                .setAppId(appId)
                .setPlacementId(mPlacementId)
                .setToken(tokenStr)
                .setInstl(1)
                .setAdzType(adzConfig.adzType)
                .setImpressionId("FB Ad Impression");

        return bidConfig;
    }

    @Override
    public void receiveBidResult(boolean isSuccess, double price, String palyload, Map<String, Object> extra) {
        // Only delegates to the base class, with no extra handling.
        super.receiveBidResult(isSuccess, price, palyload, extra);

    }


    @Override
    public void requestTimeOut() {
        log("requestTimeOut");
    }

    @Override
    public boolean startRequestAd() {
        log(" 广告开始");

        // Uses mPlacementId stored by preLoadBid; the listener is attached through the load
        // config, not the constructor.
        mFacebookInterstitialAd = new InterstitialAd(ctx, mPlacementId);
        InterstitialAd.InterstitialLoadAdConfig LoadConfig = mFacebookInterstitialAd.buildLoadAdConfig().
                withAdListener(interstitialAdListener)
                .withBid(bidPayLoad)
                .build();

        mFacebookInterstitialAd.loadAd(LoadConfig);
        // Returns true as soon as the load starts; the outcome arrives later through
        // interstitialAdListener.
        return true;
    }


    @Override
    public void startShowAd() {
        log("startShowAd");
        // ctx is cast to Activity, and show is posted to its UI thread.
        if (ctx != null && !((Activity) ctx).isFinishing()) {

            ((Activity) ctx).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable because onFinishClearCache may have
                    // cleared the ad before it runs.
                    if (mFacebookInterstitialAd != null) {


                        mFacebookInterstitialAd.show();

                    }
                }
            });
        }
    }

    private InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
            log("onInterstitialDisplayed");
            notifyShowAd();
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            log("onInterstitialDismissed");
            notifyCloseAd();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            log("onError" + ":" + adError.getErrorMessage());
            notifyRequestAdFail(adError.getErrorMessage());

        }

        @Override
        public void onAdLoaded(Ad ad) {
            log("onAdLoaded");
            notifyRequestAdSuccess();

        }

        @Override
        public void onAdClicked(Ad ad) {
            log("onAdClicked");
            notifyClickAd();

        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Impressions are only logged; showing is reported from onInterstitialDisplayed.
            log("onLoggingImpression");


        }
    };


}
