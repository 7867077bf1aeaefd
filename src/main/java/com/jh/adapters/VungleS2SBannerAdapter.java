/*
 * Displays a Vungle banner obtained through server-to-server bidding. preLoadBid reads the
 * placement id, starts SDK initialization or waits for a bid token, and builds the bid request.
 * onBidResult keeps the winning payload and price, and receiveBidResult reports the win or loss
 * with that result's URLs. startRequestAd depends on placementId and adMarkup set by those two: on
 * the UI thread it checks that the placement can play the markup, then builds the banner and adds
 * it to rootView. onFinishClearCache detaches and destroys it.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.common.common.UserApp;
import com.common.common.UserAppHelper;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.ConfigValueParser;
import com.jh.utils.AdsTestUtil;
import com.vungle.warren.AdConfig;
import com.vungle.warren.BannerAdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;

import java.util.Map;

import adsdk.core.AdCallbacks.AdzConfig;
import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.BannerConfig;
import jnjs.bidding.auction.BidConfig;
import jnjs.bidding.auction.BidResultParser;

public class VungleS2SBannerAdapter extends BaseBannerAdapter {
    static public final int ADPLAT_S2S_ID = 790;

    /**
     * Set by preLoadBid and null until then.
     */
    private String placementId=null;
    private VungleBanner vungleBanner;
    private BidResultParser resultBidder;
    /**
     * Payload of the latest bid result, passed with placementId to canPlayAd and getBanner.
     */
    private String adMarkup;

    public VungleS2SBannerAdapter(ViewGroup viewGroup, Context context, BannerConfig bannerConfig, AdPlatConfig adPlatConfig, AdzConfig adzConfig) {
        super(viewGroup, context, bannerConfig, adPlatConfig,adzConfig);
    }

    private void log(String msg) {
        String tag = adPlatConfig.platId + "------Vungle S2S Banner ";
        AdsTestUtil.LogDByDebug(tag + msg);
    }
    
    @Override
    public boolean startRequestAd() {
        log(" 广告开始");
        if(ctx==null||((Activity)ctx).isFinishing()){
            return false;
        }
        ((Activity)ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Old children are cleared before a new banner is added.
                if (rootView!=null) {
                    rootView.removeAllViews();
                }

                AdConfig.AdSize adSize=AdConfig.AdSize.BANNER;
                // No network load happens here; the cached markup is either playable now or the
                // request fails at once.
                if (Banners.canPlayAd(placementId,adMarkup,adSize)) {
                    log( " onAdLoad ");
                    showBanner();
                } else {
                    log( " onAdFail ");
                    notifyRequestAdFail(" onAdFail ");

                }
            }
        });
        return true;
    }

    private void showBanner() {
        BannerAdConfig adConfig = new BannerAdConfig();
        adConfig.setAdSize(AdConfig.AdSize.BANNER);
        vungleBanner = Banners.getBanner(placementId,adMarkup, adConfig, new PlayAdCallback() {
            @Override
            public void creativeId(String s) {

            }

            @Override
            public void onAdStart(String s) {
                log("onAdStart");
            }

            @Override
            public void onAdEnd(String s) {

            }

            @Override
            public void onAdEnd(String s, boolean b, boolean b1) {

            }

            @Override
            public void onAdClick(String s) {
                log("onAdClick");
                notifyClickAd();
            }

            @Override
            public void onAdRewarded(String s) {

            }

            @Override
            public void onAdLeftApplication(String s) {

            }

            @Override
            public void onAdViewed(String s) {
                log("onAdViewed");
                // Request success and display are both reported only once the banner reports being
                // viewed.
                notifyRequestAdSuccess();
                notifyShowAd();
            }

            @Override
            public void onError(String s, VungleException e) {
                log("onError "+e.getLocalizedMessage());
            }
        });
        if(vungleBanner!=null){
            // The banner is 56dp tall, converted to pixels, and centered in its parent.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtil.dip2px(UserApp.curApp(),56));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
            vungleBanner.setLayoutParams(layoutParams);
            log(" rootView 11"+rootView);
            if(rootView!=null){
                rootView.addView(vungleBanner);
            }
            // The placement's token is removed from the manager once a banner exists.
            VungleSdkManager.getInstance().removeToken(placementId);
        }
    }

    @Override
    public void onBidResult(BidResultParser resultBidder) {
        log(" onBidResult");
        this.resultBidder=resultBidder;
        adMarkup=resultBidder.getPayLoad();
        // The result is kept so receiveBidResult can read its win and loss URLs.
        notifyBidPrice(resultBidder.getPrice());
    }

    @Override
    public void onFinishClearCache() {
        log(" onFinishClearCache");
        if(ctx==null||((Activity)ctx).isFinishing()){
            return;
        }
        ((Activity)ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                log(" rootView:"+rootView);
                if(rootView!=null){
                    // The banner is detached, destroyed and cleared, so a second clear finds
                    // nothing to destroy.
                    rootView.removeView(vungleBanner);
                }
                if(vungleBanner!=null){
                    vungleBanner.destroyAd();
                    vungleBanner=null;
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

    @Override
    protected BidConfig preLoadBid() {
        log(" preLoadBid:"+adPlatConfig.adIdVals);

        String[] mAdIdVal = adPlatConfig.adIdVals.split(",");
        // Example: "appX,placeY" gives app id appX and placement placeY, while fewer entries mean
        // no bid.
        if (mAdIdVal.length < 2) {
            return null;
        }
        placementId=mAdIdVal[1];
        // An uninitialized SDK is initialized now, but this round returns null and takes no part
        // in bidding.
        if(!VungleSdkManager.getInstance().isInit()){
            VungleSdkManager.getInstance().initSDK(ctx, mAdIdVal[0], null);
            log(" vungle s2s not init");
            return null;

        }
        // No bid is made until the manager reports a token for this placement.
        if(!VungleSdkManager.getInstance().isTokenReady(placementId)){
            log(" vungle token is not ready:"+placementId);
            return null;
        }
        String bidToken=
                Vungle.getAvailableBidTokens(UserAppHelper.curApp().getApplicationContext(), placementId, 0);

        setBiddingServerId("7");
        return new BidConfig().setAppId(mAdIdVal[0])
                .setPlacementId(placementId)
                .setPlatId(ConfigValueParser.asString(7))
                .setInstl(0)
                .setToken(bidToken)
                .setzKey(adzConfig.adzCode)
                .setAdzType(adzConfig.adzType);
    }

    @Override
    public void receiveBidResult(boolean isWinner, double price, String orderId, Map<String, Object> extra) {
        super.receiveBidResult(isWinner, price, orderId, extra);
        // Without a stored bid result only the base class handles the outcome.
        if(resultBidder==null){
            return;
        }
        notifyDisplayWinner(isWinner,resultBidder.getNurl(),resultBidder.getLurl(),price,orderId);
    }

    @Override
    public void requestTimeOut() {
        log("requestTimeOut");
        // finish runs before the timeout flag is set.
        finish();
        isTimeOut=true;
    }
}
