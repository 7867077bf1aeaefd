/*
 * Runs an InMobi interstitial through a two-stage client-side bid: preLoadBid builds the ad and
 * preloads it so InMobi can return a bid, and startRequestAd later loads the preloaded ad. Bid
 * results leave through notifyBidPrice, load results through notifyRequestAdSuccess or
 * notifyRequestAdFail, and display, dismiss and click events through the matching notify calls.
 * isLoaded reports only interstialLoaded, which is set on load success and cleared on fetch
 * failure and in onFinishClearCache. If the SDK is not yet initialised, preLoadBid only starts
 * init and returns null without bidding.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.jh.utils.AdsTestUtil;

import java.util.Map;

import jnjs.bidding.auction.BidConfig;
import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.InterstitialConfig;
import adsdk.core.listener.AdRequestListener;

/**
 * inmobi c2s插屏
 */
public class InMobiInterstitialAdapter extends BaseInterstitialAdapter{
    public  final static int ADPLAT_C2S_ID = 850 ;

    private InMobiInterstitial mInterstitial;
    /**
     * Set only by onAdLoadSucceeded; cleared on fetch failure and cache clear.
     */
    private boolean interstialLoaded = false;
    /**
     * Last bid from InMobi, already divided by 1000.
     */
    double bidPrice;

    public InMobiInterstitialAdapter(Context context, InterstitialConfig interstitialParameter, AdPlatConfig adPlatConfig, AdRequestListener adListener) {
        super(context, interstitialParameter, adPlatConfig, adListener);
    }

    @Override
    protected boolean isPreLoadBid(){
        return true;
    }

    @Override
    protected BidConfig preLoadBid(){
        log(" preLoadBid");
        if (ctx==null||((Activity)ctx).isFinishing()){
            return null;
        }
        String[] adIds = adPlatConfig.adIdVals.split(",");
        // adIdVals must be "appId,placementId", e.g. "abc,1234" gives appid "abc" and placement
        // 1234; fewer than two entries throws ArrayIndexOutOfBoundsException and a non-numeric
        // placement throws NumberFormatException.
        Long placementId = Long.parseLong(adIds[1]);
        String appid = adIds[0];

        // Init is started with no listener and no bid is made; a later preLoadBid call can bid
        // once init is done.
        if (!InmobiInitManager.getInstance().isInit()){
            InmobiInitManager.getInstance().initSDK(ctx, appid,null);
            return null;
        }

        mInterstitial = new InMobiInterstitial(ctx, placementId, new InterstitialAdEventListener() {
            @Override
            public void onAdLoadSucceeded( @NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
                log(" onAdLoadSucceeded ");
                interstialLoaded = true;
                notifyRequestAdSuccess();
            }
            @Override
            public void onAdLoadFailed( @NonNull InMobiInterstitial inMobiInterstitial, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
                log(" onAdLoadFailed ");
                notifyRequestAdFail("");
            }
            @Override
            public void onAdFetchSuccessful(@NonNull InMobiInterstitial ad, @NonNull AdMetaInfo adMetaInfo) {
                log(" onAdFetchSuccessful ");
                // Bid divided by 1000, e.g. 1500 becomes 1.5.
                bidPrice = (adMetaInfo.getBid() / 1000.0);
                notifyBidPrice(bidPrice);
            }
            @Override
            public void onAdFetchFailed(@NonNull InMobiInterstitial ad, @NonNull InMobiAdRequestStatus status) {
                //必须要回调一次output, 否则竞价会超时,若不返回bid,竞价流程判断无竞价价格后,走其他流程
                interstialLoaded = false;
                log("onAdLoadFailed");
                notifyBidPrice(0);
            }
            @Override
            public void onAdDisplayed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
                log(" onAdDisplayed ");
                notifyShowAd();
            }
            @Override
            public void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
                log("onAdDismissed");
                notifyCloseAd();
            }
            @Override
            public void onAdClicked(@NonNull InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                log(" onAdClicked ");
                notifyClickAd();
            }
        });

        // Preload only fetches the bid; the ad itself loads when startRequestAd calls load().
        mInterstitial.getPreloadManager().preload();

        // A non-null BidConfig is returned once preload has started; the price arrives later
        // through notifyBidPrice.
        return new BidConfig();
    }

    @Override
    public void requestTimeOut() {
        log(" requestTimeOut");
        // On timeout the adapter finishes.
        finish();
    }

    @Override
    public boolean startRequestAd() {
        ((Activity)ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitial!=null){
                    mInterstitial.getPreloadManager().load();
                }
            }
        });
        return true;
    }

    @Override
    public boolean isLoaded() {
        return interstialLoaded;
    }

    @Override
    public void startShowAd() {
        log(" startShowAd");
        if (ctx==null||((Activity)ctx).isFinishing()){
            return;
        }
        ((Activity)ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Readiness is checked on the UI thread, right before showing.
                if (mInterstitial!=null&&mInterstitial.isReady()){
                    mInterstitial.show();
                }
            }
        });
    }

    @Override
    public void onFinishClearCache() {
        log(" onFinishClearCache");
        // Drops the flag and the ad, so the next bid must build a new InMobiInterstitial through
        // preLoadBid.
        interstialLoaded = false;
        if (mInterstitial != null) {
            mInterstitial = null;
        }
    }

    private void log(String msg) {
        String delog ="------Inmobi C2S Interstitial ";
        AdsTestUtil.LogDByDebug( adPlatConfig.platId + delog+ msg);
    }

}
