/*
 * Serves a Vungle video ad with a reward through server-side bidding, along the same path as the
 * interstitial adapter: preLoadBid builds a BidConfig with a Vungle token, onBidResult stores the
 * markup and reports the price, startRequestAd checks playability, and startShowAd plays on the UI
 * thread. Playback callbacks for this placement become video start, completion, reward and close
 * notifications, clicks are forwarded, and receiveBidResult passes the auction outcome on with the
 * stored win and loss URLs.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;

import com.common.common.UserAppHelper;
import com.common.common.utils.ConfigValueParser;
import com.jh.utils.AdsTestUtil;
import com.vungle.warren.AdConfig;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.Map;

import adsdk.core.listener.VideoAdRequestListener;
import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.VideoConfig;
import jnjs.bidding.auction.BidConfig;
import jnjs.bidding.auction.BidResultParser;

public class VungleS2SVideoAdapter extends BaseVideoAdapter {
    /**
     * Bid payload from onBidResult, needed with placementId by canPlayAd and playAd.
     */
    private String adMarkup;
    /**
     * Set from the second id in preLoadBid; the playback callbacks compare incoming ids against it
     * to ignore events for other placements.
     */
    private String placementId = null;
    public static final int ADPLAT_S2S_ID = 790;
    /**
     * Kept for receiveBidResult; null until the first bid result arrives.
     */
    private BidResultParser resultBidder;

    public VungleS2SVideoAdapter(Context ctx, VideoConfig adzConfig, AdPlatConfig adPlatConfig, VideoAdRequestListener adListener) {
        super(ctx, adzConfig, adPlatConfig, adListener);
    }

    private void log(String msg) {
        AdsTestUtil.LogDByDebug(adPlatConfig.platId + "------Vungle S2S Video " + msg);
    }

    @Override
    public boolean isLoaded() {
        boolean isLoad = Vungle.canPlayAd(placementId, adMarkup);
        log(" isLoad:" + isLoad);
        return isLoad;
    }

    @Override
    public void onBidResult(BidResultParser resultBidder) {
        log(" onBidResult");
        this.resultBidder = resultBidder;
        adMarkup = resultBidder.getPayLoad();
        notifyBidPrice(resultBidder.getPrice());
    }

    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
    }

    @Override
    protected BidConfig preLoadBid() {
        log(" preLoadBid");
        String[] vungleIds = adPlatConfig.adIdVals.split(",");
        // Too few ids, an uninitialized SDK or a missing token all return null, which skips
        // bidding for this round.
        if(vungleIds.length < 2){
            return null;
        }
        placementId = vungleIds[1];
        if (!VungleSdkManager.getInstance().isInit()) {
            // This only starts initialization; the round still returns null and a later preLoadBid
            // can bid.
            VungleSdkManager.getInstance().initSDK(ctx, vungleIds[0], null);
            log(" vungle s2s not init");
            return null;
        }
        if(!VungleSdkManager.getInstance().isTokenReady(placementId)){
            log(" vungle token is not ready:"+placementId);
            return null;
        }
        String token = Vungle.getAvailableBidTokens(UserAppHelper.curApp().getApplicationContext(), placementId, 0);
        setBiddingServerId("7");
        // setInstl(0) marks the request as non-interstitial; the other fields match the
        // interstitial adapter.
        return new BidConfig().setAppId(vungleIds[0]).setPlacementId(placementId)
                .setPlatId(ConfigValueParser.asString(7)).setInstl(0)
                .setToken(token).setzKey(adzConfig.adzCode).setAdzType(adzConfig.adzType);
    }

    @Override
    public void receiveBidResult(boolean isWin, double losePrice, String lossReason,
            Map<String, Object> ext) {
        super.receiveBidResult(isWin, losePrice, lossReason, ext);
        // No stored result means no win or loss URLs, so only the base class sees the outcome.
        if (resultBidder == null) {
            return;
        }
        notifyDisplayWinner(isWin, resultBidder.getNurl(), resultBidder.getLurl(), losePrice, lossReason);
    }

    @Override
    public void requestTimeOut() {
        log("requestTimeOut ");
    }

    @Override
    public boolean startRequestAd() {
        log(" 广告开始");
        AdConfig adConfig = new AdConfig();
        adConfig.setMuted(true);
        // The ad content arrived with the bid, so the request succeeds or fails at once on whether
        // Vungle can play the markup; true is returned in both cases.
        if (Vungle.canPlayAd(placementId, adMarkup)) {
            log(" onAdLoad ");
            notifyRequestAdSuccess();
        } else {
            log(" onAdFail ");
            notifyRequestAdFail(" onAdFail ");
        }
        return true;
    }

    @Override
    public void startShowAd() {
        log(" startShowAd");
        if (null == ctx || ((Activity) ctx).isFinishing()) {
            return;
        }
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Rechecked on the UI thread since the ad may no longer be playable after the
                // request; if not, nothing is notified.
                if (Vungle.canPlayAd(placementId, adMarkup)) {
                    // Dropped before playAd, so the token is gone even if playback then fails.
                    VungleSdkManager.getInstance().removeToken(placementId);
                    AdConfig adConfig = new AdConfig();
                    adConfig.setMuted(true);
                    Vungle.playAd(placementId, adMarkup, adConfig, new PlayAdCallback() {
                        @Override
                        public void onAdEnd(String placementReferenceId) {
                            // Events whose id is not this placement are ignored, so another
                            // placement's ad cannot close or reward this one.
                            if (placementId.equals(placementReferenceId)) {
                                log("onAdEnd \u5173\u95ed\u5e7f\u544a:" + placementReferenceId);
                                notifyCloseVideoAd();
                            }
                        }

                        // The three-argument end callback only logs; closing is driven by the
                        // one-argument onAdEnd.
                        @Override
                        public void onAdEnd(String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
                            log("onAdEnd:" + placementReferenceId + " wasSuccessfulView:" + wasSuccessfulView + " wasCallToActionClicked:" + wasCallToActionClicked);
                        }

                        @Override
                        public void onAdStart(String placementReferenceId) {
                            if (placementId.equals(placementReferenceId)) {
                                log("onAdStart \u5f00\u59cb\u64ad\u653e\u5e7f\u544a");
                                notifyVideoStarted();
                            }
                        }

                        @Override
                        public void onAdLeftApplication(String placementReferenceId) {
                            log("onAdLeftApplication:" + placementReferenceId);
                        }

                        @Override
                        public void onAdRewarded(String placementReferenceId) {
                            if (placementId.equals(placementReferenceId)) {
                                // Completion is reported before the reward, and the reward is sent
                                // with an empty string.
                                log("onAdRewarded \u64ad\u653e\u5b8c\u6210:" + placementReferenceId);
                                notifyVideoCompleted();
                                notifyVideoRewarded("");
                            }
                        }

                        @Override
                        public void onAdClick(String placementReferenceId) {
                            // Clicks are forwarded without the placement check the other callbacks
                            // use.
                            log("onAdClick:" + placementReferenceId);
                            notifyClickAd();
                        }

                        @Override
                        public void creativeId(String creativeId) {

                        }

                        @Override
                        public void onAdViewed(String placementReferenceId) {
                            log("onAdViewed:" + placementReferenceId);
                        }

                        @Override
                        public void onError(String placementReferenceId, VungleException exception) {
                            // A playback error closes the video without a separate show-error
                            // notice.
                            if (placementId.equals(placementReferenceId)) {
                                log("onError \u64ad\u653e\u5931\u8d25\uff1a" + exception.getLocalizedMessage());
                                notifyCloseVideoAd();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

}
