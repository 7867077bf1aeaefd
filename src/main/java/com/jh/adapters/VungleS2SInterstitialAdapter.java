/*
 * Serves a Vungle interstitial through server-side bidding. preLoadBid reads the app and placement
 * ids, makes sure the Vungle SDK is initialized and a bid token is ready, and returns a BidConfig
 * carrying that token; the result comes back through onBidResult, which keeps the markup and
 * reports the price. startRequestAd then only checks whether Vungle can play that markup,
 * startShowAd plays it on the UI thread and maps playback callbacks to show, click and close
 * notifications, and receiveBidResult reports the auction outcome with the stored result's win and
 * loss URLs.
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

import adsdk.core.listener.AdRequestListener;
import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.InterstitialConfig;
import jnjs.bidding.auction.BidConfig;
import jnjs.bidding.auction.BidResultParser;

public class VungleS2SInterstitialAdapter extends BaseInterstitialAdapter {
    /**
     * Bid payload from onBidResult; Vungle needs it together with placementId to check and play
     * the ad.
     */
    private String adMarkup;
    /**
     * Second entry of adIdVals, set in preLoadBid; null until a call gets past the id-count check.
     */
    private String placementId = null;
    public static final int ADPLAT_S2S_ID = 790;
    /**
     * Kept so receiveBidResult can send its win and loss URLs; null when no bid has arrived.
     */
    private BidResultParser resultBidder;

    public VungleS2SInterstitialAdapter(Context ctx, InterstitialConfig adzConfig,
            AdPlatConfig adPlatConfig,
            AdRequestListener adListener) {
        super(ctx, adzConfig, adPlatConfig, adListener);
    }

    private void log(String msg) {
        String tag = adPlatConfig.platId + "------Vungle S2S Interstitial ";
        AdsTestUtil.LogDByDebug(tag + msg);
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
        log(" onFinishClearCache");
    }

    @Override
    protected BidConfig preLoadBid() {
        log(" preLoadBid:" + adPlatConfig.adIdVals);
        String[] vungleIds = adPlatConfig.adIdVals.split(",");
        // Returning null means no bid this round; it happens on too few ids, an uninitialized SDK
        // or a missing token.
        if(vungleIds.length < 2){
            return null;
        }
        placementId = vungleIds[1];
        // Initialization is only started here and this round still returns null, so bidding can
        // succeed on a later call.
        if (!VungleSdkManager.getInstance().isInit()) {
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
        // setInstl(1) marks the request as interstitial; the video adapter sends 0 with otherwise
        // the same fields.
        return new BidConfig().setAppId(vungleIds[0]).setPlacementId(placementId)
                .setPlatId(ConfigValueParser.asString(7)).setInstl(1)
                .setToken(token).setzKey(adzConfig.adzCode).setAdzType(adzConfig.adzType);
    }

    @Override
    public void receiveBidResult(boolean isWin, double losePrice, String lossReason,
            Map<String, Object> ext) {
        super.receiveBidResult(isWin, losePrice, lossReason, ext);
        // Without a stored bid result there are no URLs to report, so only the base class handles
        // the outcome.
        if (resultBidder == null) {
            return;
        }
        notifyDisplayWinner(isWin, resultBidder.getNurl(), resultBidder.getLurl(), losePrice,
                lossReason);
    }

    @Override
    public void requestTimeOut() {
        log(" requestTimeOut");
    }

    @Override
    public boolean startRequestAd() {
        log("广告开始 adMarkup："+adMarkup + " placementId:"+placementId);

        // Nothing is fetched here: the markup came with the bid, so success depends on whether
        // Vungle can play it now, and true is returned either way.
        if (Vungle.canPlayAd(placementId, adMarkup)) {
            notifyRequestAdSuccess();
        }else {
            notifyRequestAdFail("no ad");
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
        // Rechecked on the UI thread since the ad may no longer be playable after the request; if
        // it cannot play, no notification is sent.
        if (Vungle.canPlayAd(placementId, adMarkup)) {
            // The token is dropped before playAd, so it is gone even if playback then fails.
            VungleSdkManager.getInstance().removeToken(placementId);
            AdConfig adConfig = new AdConfig();
            adConfig.setMuted(true);
            Vungle.playAd(placementId, adMarkup , adConfig , new PlayAdCallback() {
                @Override
                public void onAdEnd(String placementReferenceId) {
                    log("onAdEnd \u5173\u95ed\u5e7f\u544a:"+placementReferenceId);
                    notifyCloseAd();
                }

                @Override
                public void onAdEnd(String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
                    log("onAdEnd:" + placementReferenceId+" wasSuccessfulView:"+wasSuccessfulView+" wasCallToActionClicked:"+wasCallToActionClicked);
                }

                @Override
                public void onAdStart(String placementReferenceId) {
                    log("onAdStart \u5c55\u793a\u5e7f\u544a:"+placementReferenceId);
                    notifyShowAd();
                }

                @Override
                public void onAdLeftApplication(String placementReferenceId) {
                    log("onAdLeftApplication:"+placementReferenceId);
                }

                @Override
                public void onAdRewarded(String placementReferenceId) {
                    log("onAdRewarded:"+placementReferenceId);
                }

                @Override
                public void onAdClick(String placementReferenceId) {
                    log("onAdClick \u70b9\u51fb\u5e7f\u544a:"+placementReferenceId);
                    notifyClickAd();
                }

                @Override
                public void creativeId(String creativeId) {

                }

                @Override
                public void onAdViewed(String placementReferenceId) {
                    log("onAdViewed:"+placementReferenceId);
                }

                @Override
                public void onError(String placementReferenceId, VungleException exception) {
                    log("onError:"+placementReferenceId);
                    notifyShowAdError(0, placementReferenceId);
                    notifyCloseAd();
                }
            });
        }
        }
        });
    }
}
