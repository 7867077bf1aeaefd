/*
 * Runs a Tapjoy interstitial through a bidding round. preLoadBid reads "appId,placementName" from
 * adIdVals, starts Tapjoy setup if needed and builds a BidConfig from the SDK token, storing the
 * placement name in mPid. onBidResult keeps the JSON payload and passes the price on to
 * notifyBidPrice. startRequestAd then fetches the placement, copies the payload's "id" and
 * "ext_data" into its auction data and requests content. tjPlacementListener reports success only
 * from onContentReady, and also passes show, dismiss, click and request failure events on.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.common.common.utils.ConfigValueParser;
import com.jh.utils.AdsTestUtil;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.HashMap;

import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.InterstitialConfig;
import jnjs.bidding.auction.BidConfig;
import jnjs.bidding.auction.BidResultParser;
import adsdk.core.listener.AdRequestListener;

import org.json.JSONObject;

public class TapjoyInterstitialAdapter extends BaseInterstitialAdapter {

    /**
     * Platform ID this adapter registers under; log lines use adPlatConfig.platId instead.
     */
    public static final int ADPLAT_BKS_ID = 738; // 广告平台id
    /**
     * Set in preLoadBid from the second entry of adIdVals and read by startRequestAd.
     */
    private String mPid;// placementName
    private BidResultParser resultBidder; //竞价结果
    /**
     * Raw JSON payload from the winning bid, parsed in startRequestAd.
     */
    private String bidPayLoad;
    private TJPlacement pInterstitial = null;
    /**
     * Sent as the bid name for every bid this adapter builds.
     */
    private String TypeJoy_Plat = "tapjoy";
    private static final String FACEBOOK_MEDIATION = "facebook";

    public TapjoyInterstitialAdapter(Context context, InterstitialConfig adzConfig, AdPlatConfig adPlatConfig,
                                     AdRequestListener requestListener) {
        super(context, adzConfig, adPlatConfig, requestListener);
    }

    private void log(String msg) {
        AdsTestUtil.LogDByDebug(adPlatConfig.platId +
                "------Tapjoy BKS inters " + msg);
    }


    @Override
    public boolean isLoaded() {
        boolean isLoaded;
        // Ready only when the placement exists and Tapjoy reports its content as ready.
        isLoaded = pInterstitial != null && pInterstitial.isContentReady();
        return isLoaded;
    }

    @Override
    public void onBidResult(BidResultParser bidder) {
        log(" onBidResult");
        resultBidder = bidder;
        bidPayLoad = bidder.getPayLoad();
        notifyBidPrice(resultBidder.getPrice());
    }

    @Override
    public void onFinishClearCache() {
        log(" onFinishClearCache");
        if (pInterstitial != null) {
            // The video listener is cleared before the placement is dropped, which makes isLoaded
            // return false.
            pInterstitial.setVideoListener(null);
            pInterstitial = null;
        }

    }

    @Override
    protected BidConfig preLoadBid() {
        log(" preLoadBid");
        if (ctx == null) {
            return null;
        }
        // For example "app1,plc1" gives appId "app1" and placement "plc1"; with fewer than two
        // entries no bid is made.
        String[] ids = adPlatConfig.adIdVals.split(",");
        log(" ids:" + adPlatConfig.adIdVals);
        if (ids.length < 2) {
            return null;
        }
        // If Tapjoy is not set up, setup is started with the app ID and null is returned, so this
        // round makes no bid.
        if (!TapjoyInitManager.getInstance().isInit()) {
            TapjoyInitManager.getInstance().initSDK(ctx, ids[0], null);
            return null;
        }

        mPid = ids[1];
        log(" mPid:" + mPid);
        String tokenStr = TapjoyInitManager.getInstance().getTapJoyToken();
        // A bid cannot be built without the SDK token, so an empty token skips the round.
        if (TextUtils.isEmpty(tokenStr)) {
            return null;
        }
        BidConfig bidConfig = new BidConfig().setBidName(TypeJoy_Plat)
                .setPlatId(ConfigValueParser.asString(adPlatConfig.platId))
                .setAppId(ids[0])
                .setPlacementId(mPid)
                .setToken(tokenStr)
                .setInstl(1)
                .setAdzType(adzConfig.adzType)
                .setImpressionId("Tapjoy Ad Impression");
        return bidConfig;
    }

    @Override
    public void requestTimeOut() {
        log(" requestTimeOut 请求超时");
        // A timed-out request is ended through finish, in the base class.
        finish();
    }

    @Override
    public boolean startRequestAd() {
        log("广告开始");
        if (ctx != null) {
            // The Activity is registered with Tapjoy before the placement is created.
            Tapjoy.setActivity((Activity) ctx);
        }
        pInterstitial = Tapjoy.getPlacement(mPid, tjPlacementListener);
        // The mediation name "facebook" is set on every placement this adapter requests.
        pInterstitial.setMediationName(FACEBOOK_MEDIATION);

        HashMap<String, String> optionalAuctionData = new HashMap<>();
        try {
            // The payload must be a JSON object with string fields "id" and "ext_data". Both are
            // read before either is stored, so if parsing fails or either key is missing, the
            // exception is caught and the map stays empty. For example {"id":"a","ext_data":"b"}
            // gives {id=a, ext_data=b}.
            JSONObject jsonObject = new JSONObject(bidPayLoad);
            String id = jsonObject.getString("id");
            String ext_data = jsonObject.getString("ext_data");
            optionalAuctionData.put("id", id);
            optionalAuctionData.put("ext_data", ext_data);
        } catch (Exception e) {
            log("Failed to parse json");
        }
        pInterstitial.setAuctionData(optionalAuctionData);// 绑定竞价结果

        // Returns true once content is requested; the result arrives through tjPlacementListener.
        pInterstitial.requestContent();
        return true;
    }


    @Override
    public void startShowAd() {
        log(" startShowAd");
        if (ctx != null && !((Activity) ctx).isFinishing()) {
            ((Activity) ctx).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Readiness is checked again on the UI thread before showContent.
                    if (pInterstitial != null && pInterstitial.isContentReady()) {
                        pInterstitial.showContent();
                    }
                }
            });
        }
    }


    private TJPlacementListener tjPlacementListener = new TJPlacementListener() {
        @Override
        public void onRequestSuccess(TJPlacement tjPlacement) {
            // Only logged; the ad counts as loaded once onContentReady fires.
            log(" onRequestSuccess");
        }


        @Override
        public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
            log(" onRequestFailure");
            notifyRequestAdFail(tjError.message);

        }

        @Override
        public void onContentReady(TJPlacement tjPlacement) {
            log(" onContentReady");
            // A null placement means it was cleared after the request, so the ready callback is
            // reported as a failure.
            if (pInterstitial != null) {
                log("onContentReady 请求成功");
                notifyRequestAdSuccess();
            } else {
                log("notifyRequestAdFail 虽然返回成功，实际失败，重新请求");
                notifyRequestAdFail("虽然返回成功，实际失败，重新请求");
            }
        }

        @Override
        public void onContentShow(TJPlacement tjPlacement) {
            log("onContentShow 展示广告");
            notifyShowAd();
        }

        @Override
        public void onContentDismiss(TJPlacement tjPlacement) {
            log("onContentDismiss 关闭广告");
            notifyCloseAd();
        }

        @Override
        public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {
            // Purchase and reward requests are logged only and do not notify the base class.
            log("onPurchaseRequest");

        }

        @Override
        public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {
            log("onRewardRequest");

        }

        @Override
        public void onClick(TJPlacement tjPlacement) {
            log("onClick 点击广告");
            notifyClickAd();

        }
    };
}
