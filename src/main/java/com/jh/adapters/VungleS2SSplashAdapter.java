/*
 * Splash adapter that bids through a server-to-server auction and plays the winning ad with the
 * Vungle SDK. preLoadBid places a bid only when the SDK is initialized and a bid token is ready
 * for the placement. Otherwise it returns null, and on the first call it starts initialization.
 * onBidResult stores the ad markup. startRequestAd and isLoaded check it with Vungle.canPlayAd,
 * and startShowAd plays it muted on the UI thread, mapping PlayAdCallback events to notify
 * methods. placementId and adMarkup are shared by these calls, so preLoadBid and onBidResult must
 * run before a load can succeed.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.common.common.UserAppHelper;
import com.common.common.utils.ConfigValueParser;
import com.jh.utils.AdsTestUtil;
import com.vungle.warren.AdConfig;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.Map;

import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.SplashConfig;
import adsdk.core.listener.HotSplashListener;
import jnjs.bidding.auction.BidConfig;
import jnjs.bidding.auction.BidResultParser;

public class VungleS2SSplashAdapter extends SplashAdapterBase {

    /**
     * Second configured id, set in preLoadBid; until then it is null and canPlayAd gets a null
     * placement.
     */
    private String placementId = null;
    /**
     * Payload of the received bid, paired with placementId in every canPlayAd and playAd call.
     */
    private String adMarkup;

    private BidResultParser resultBidder;

    // 渠道ID
    public static final int ADPLAT_S2S_ID = 790;
    private static final String TAG = "------Vungle S2S HotSplashAdapter";


    public VungleS2SSplashAdapter(ViewGroup viewGroup, Context context, SplashConfig splashConfig, AdPlatConfig adPlatConfig, HotSplashListener splashListener) {
        super(viewGroup, context, splashConfig, adPlatConfig, splashListener);
    }

    /**
     * Returns null, so no bid is placed, when fewer than two ids are configured, when the SDK is
     * not yet initialized (initialization starts and a later call can bid) or when no token is
     * ready for the placement.
     */
    @Override
    protected BidConfig preLoadBid() {
        log(" preLoadBid:" + adPlatConfig.adIdVals);
        String[] adIdValues = adPlatConfig.adIdVals.split(",");
        if (adIdValues.length < 2) {
            return null;
        }

        String appId = adIdValues[0];
        placementId = adIdValues[1];
        if (!VungleSdkManager.getInstance().isInit()) {
            // 未初始化则初始化
            VungleSdkManager.getInstance().initSDK(ctx, appId, null);
            log(" vungle s2s not init");
            return null;
        }else if(!VungleSdkManager.getInstance().isTokenReady(placementId))
        {
            log(" vungle token is not ready:" + placementId);
            return null;
        }
        String token = Vungle.getAvailableBidTokens(UserAppHelper.curApp().getApplicationContext(), placementId, 0);

        setBiddingServerId("7");

        String platId = ConfigValueParser.asString(7);

        // The bid carries the placement's available bid token and the ad zone code as its key.
        return new BidConfig()
                .setAppId(appId)
                .setPlacementId(placementId)
                .setPlatId(platId)
                .setInstl(1)
                .setToken(token)
                .setzKey(adzConfig.adzCode)
                .setAdzType(adzConfig.adzType);
    }

    /**
     * Keeps the bid for win or loss notices and its payload for playback, then reports the price.
     */
    @Override
    public void onBidResult(BidResultParser resultBidder) {
        log(" onBidResult");
        this.resultBidder = resultBidder;
        adMarkup = resultBidder.getPayLoad();
        notifyBidPrice(resultBidder.getPrice());
    }

    /**
     * The base class handles the result first; the win or loss notice URLs are then sent if a bid
     * was stored.
     */
    @Override
    public void receiveBidResult(boolean win, double price, String lossnotice, Map<String, Object> ext) {
        super.receiveBidResult(win, price, lossnotice, ext);
        if (resultBidder == null) {
            return;
        }
        //回传是否使用此广告
        String winUrl = resultBidder.getNurl();
        String lossUrl = resultBidder.getLurl();
        notifyDisplayWinner(win, winUrl, lossUrl, price, lossnotice);
    }

    @Override
    public void requestTimeOut() {
        log(" requestTimeOut");
    }

    /**
     * Always returns true; the outcome is reported before returning, as success or "no ad",
     * depending on whether the SDK can play the markup now.
     */
    @Override
    public boolean startRequestAd() {
        log("广告开始  placementId:" + placementId);
        if (Vungle.canPlayAd(placementId,adMarkup)) {
            notifyRequestAdSuccess();
        } else {
            notifyRequestAdFail("no ad");
        }
        return true;
    }

    /**
     * Returns without any callback when the activity is gone; otherwise playability is checked
     * again on the UI thread.
     */
    @Override
    public void startShowAd() {
        log(" startShowAd");
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Vungle.canPlayAd(placementId,adMarkup)) {
                    // Drops the manager's stored token for this placement before playing, so it is
                    // not reused for the next bid.
                    VungleSdkManager.getInstance().removeToken(placementId);
                    AdConfig adConfig = new AdConfig();
                    adConfig.setMuted(true);
                    Vungle.playAd(placementId,adMarkup, adConfig, new PlayAdCallback() {
                        @Override
                        public void onAdStart(String id) {
                            log("onAdStart 展示广告:" + id);
                            notifyShowAd();
                        }

                        // This single-argument end callback closes the splash; the three-argument
                        // variant below only logs.
                        @Override
                        public void onAdEnd(String id) {
                            log("onAdEnd 关闭广告:" + id);
                            notifyCloseAd();
                        }

                        @Override
                        public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                            log("onAdEnd:" + id + " wasSuccessfulView:" + completed + " wasCallToActionClicked:" + isCTAClicked);
                        }

                        @Override
                        public void onAdClick(String id) {
                            log("onAdClick 点击广告:" + id);
                            notifyClickAd();
                        }

                        @Override
                        public void onAdRewarded(String id) {

                            log("onAdRewarded:" + id);
                        }

                        @Override
                        public void onAdLeftApplication(String id) {
                            log("onAdLeftApplication:" + id);
                        }

                        // A play error is reported with code 0 and the placement id, then the ad
                        // is closed so the splash flow can continue.
                        @Override
                        public void onError(String id, VungleException cause) {
                            log("onError:" + id);
                            notifyShowAdError(0, id);
                            notifyCloseAd();
                        }

                        @Override
                        public void onAdViewed(String id) {
                            log("onAdViewed:" + id);
                        }

                        @Override
                        public void creativeId(String creativeId) {

                        }
                    });
                } else {
                    // If the ad became unplayable since loading, the show error and close are
                    // reported the same way.
                    notifyShowAdError(0, "can not play ad");
                    notifyCloseAd();
                }
            }
        });
    }


    /**
     * Only logs; placementId and adMarkup remain set.
     */
    @Override
    public void onFinishClearCache() {
        log(" onFinishClearCache");
    }

    /**
     * Asks the SDK again on each call, so the answer can change after a load succeeded.
     */
    @Override
    public boolean isLoaded(){
        boolean isLoad = Vungle.canPlayAd(placementId,adMarkup);
        log(" isLoad:"+isLoad);
        return isLoad;
    }

    private void log(String log) {
        AdsTestUtil.LogDByDebug(TAG + log);
    }

}
