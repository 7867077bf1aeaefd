package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.common.common.utils.ConfigValueParser;
import com.jh.utils.AdsTestUtil;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;

import java.util.HashMap;

import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.VideoConfig;
import jnjs.bidding.auction.BidConfig;
import jnjs.bidding.auction.BidResultParser;
import adsdk.core.listener.VideoAdRequestListener;

import org.json.JSONObject;

/**
 * Rewarded-video adapter that gets its placement id from a bid, then loads and shows that
 * placement through the Tapjoy SDK.
 */
public class TapjoyVideoAdapter extends BaseVideoAdapter
{
	private String TAG = "0------Tapjoy Video ";
	private TJPlacement mTapjoyRewardedVideoAd;

	private String mPid;
	private String TypeJoy_Plat = "tapjoy";
	public static final int ADPLAT_BKS_ID = 738;//平台id

	private BidResultParser resultBidder;
	private String bidPayLoad;
	private static final String FACEBOOK_MEDIATION = "facebook";


	public TapjoyVideoAdapter(Context ctx, VideoConfig adzConf, AdPlatConfig platConf, VideoAdRequestListener listener)
	{
		super(ctx, adzConf, platConf, listener);


	}

	private void log(String msg)
	{
		final String TAG = adPlatConfig.platId + "------Tapjoy BKS video ";
		AdsTestUtil.LogDByDebug(TAG + msg);
	}

	@Override
	public boolean isLoaded()
	{
		return mTapjoyRewardedVideoAd != null && mTapjoyRewardedVideoAd.isContentReady();
	}

	/**
	 * Keeps the bid payload for startRequestAd and reports the price upward.
	 */
	@Override
	public void onBidResult(BidResultParser resultH)
	{
		log(" onBidResult");
		resultBidder = resultH;
		bidPayLoad = resultBidder.getPayLoad();
		notifyBidPrice(resultBidder.getPrice());
	}

	/**
	 * Drops the placement so that isLoaded reports false until the next request.
	 */
	@Override
	public void onFinishClearCache()
	{
		log(" onFinishClearCache");
		if(mTapjoyRewardedVideoAd!= null)
		{
			mTapjoyRewardedVideoAd = null;
		}
	}

	@Override
    protected BidConfig preLoadBid() {
        log(" preLoadBid");
        if(ctx == null)
        {
            return null;
        }
        // adIdVals is comma-separated with the app id first and the placement id second. For
        // example, "appA,placeB" gives the app "appA" and the placement "placeB".
        String[] ids = adPlatConfig.adIdVals.split(",");
        log(" ids:" + adPlatConfig.adIdVals);
        if(ids.length < 2){
            return null;
        }
        // The first call only starts SDK init and returns no bid. A later preLoadBid after init
        // succeeds is what produces a config.
        if(!TapjoyInitManager.getInstance().isInit())
        {
			TapjoyInitManager.getInstance().initSDK(ctx,ids[0],null);
			return null;
		}
        // mPid is set only here. So startRequestAd depends on a successful preLoadBid having run
        // first.
        mPid = ids[1];
        
        String token = TapjoyInitManager.getInstance().getTapJoyToken();
        // An empty user token means there is nothing to bid with, so no BidConfig is returned.
        if(TextUtils.isEmpty(token)) return null;

        String adId = ids[1];
        String instl = "0";

        // The impression id matches TapjoyInitManager.IMPRESSION_ID.
        BidConfig config = new BidConfig().setBidName(TypeJoy_Plat)
                .setPlatId(ConfigValueParser.asString(adPlatConfig.platId))
                .setAppId(ids[0])
                .setPlacementId(adId)
                .setToken(token)
                .setInstl(Integer.parseInt(instl))
                .setAdzType(adzConfig.adzType)
                .setImpressionId("Tapjoy Ad Impression");
        return config;
    }

	/**
	 * A timeout ends this adapter through finish() rather than by reporting a failure.
	 */
	@Override
	public void requestTimeOut()
	{
		log(" requestTimeOut 请求超时");
		finish();
	}

	@Override
	public boolean startRequestAd()
	{
		log("广告开始");
		if (ctx != null)
		{
			// The cast throws ClassCastException if ctx is not an Activity.
			Tapjoy.setActivity((Activity) ctx);
		}


		// If mPid is still null because no bid was prepared, the placement is requested with a
		// null id.
		mTapjoyRewardedVideoAd = Tapjoy.getPlacement(mPid, tjPlacementListener);

		mTapjoyRewardedVideoAd.setMediationName(FACEBOOK_MEDIATION);
		mTapjoyRewardedVideoAd.setVideoListener(videoListener);
		HashMap<String, String> auctionData = new HashMap<String, String>();
		try
		{
			// The payload must be JSON with string fields "id" and "ext_data". If parsing fails,
			// or the payload is null, the error is only logged. The request then goes out with an
			// empty or partial auction map.
			JSONObject jsonObject = new JSONObject(this.bidPayLoad);
			String id = jsonObject.getString("id");
			String ext_data = jsonObject.getString("ext_data");
			auctionData.put("id", id);
			auctionData.put("ext_data", ext_data);
		}catch (Exception e)
		{

			Log.e(TAG, "Failed to parse json", e);
		}
		mTapjoyRewardedVideoAd.setAuctionData(auctionData);
		mTapjoyRewardedVideoAd.requestContent();
		return true;
	}

	@Override
	public void onPause()
	{
	}

	@Override
	public void onResume()
	{
	}

	@Override
	public void startShowAd()
	{
		log(" startShowAd 准备展示广告");
		// Showing happens on the UI thread. Readiness is checked again there because the content
		// may have changed since the call.
		if (ctx != null && !((Activity) ctx).isFinishing())
		{
			((Activity) ctx).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (mTapjoyRewardedVideoAd != null && mTapjoyRewardedVideoAd.isContentReady())
					{

						// The show is reported before showContent is called, so it gets counted
						// even if the SDK then fails to display.
						notifyShowAd();
						mTapjoyRewardedVideoAd.showContent();

					}
				}
			});
		}
	}

	TJPlacementVideoListener videoListener = new TJPlacementVideoListener() {

		/**
		 * Notifies the application that the Tapjoy Placement video content has finished playing.
		 *
		 * @param placement The placement that has completed video playback.
		 */
		@Override
		public void onVideoComplete(TJPlacement placement) {
			// Completion and reward are both signalled here, and again from onRewardRequest. A
			// single view can therefore report reward twice if both callbacks fire.
			log(" onVideoComplete");
			notifyVideoCompleted();
			notifyVideoRewarded("");
		}

		/**
		 * Notifies the application when there is an error in the media player.
		 *
		 * @param placement The placement being played by the media player.
		 * @param message  The error message from the media player.
		 */
		@Override
		public void onVideoError(TJPlacement placement, String message) {
			log(" onVideoError");
		}

		/**
		 * Notifies the application that the Tapjoy Placement video content starts playing.
		 *
		 * @param placement The placement that has started video playback.
		 */
		@Override
		public void onVideoStart(TJPlacement placement) {
			log(" onVideoStart");
		}
	};

	private TJPlacementListener tjPlacementListener = new TJPlacementListener() {
		@Override
		public void onClick(TJPlacement placement) {
			log("onClick 点击广告");
			notifyClickAd();
		}

		/**
		 * Notifies the application when the content is dismissed from the screen.
		 *
		 * @param placement The placement that shows website and content is dismissed from screen.
		 */
		@Override
		public void onContentDismiss(TJPlacement placement) {
			log(" onContentDismiss 关闭广告");
			notifyCloseVideoAd();
		}

		/**
		 * Notifies the application when the content is ready to show.
		 *
		 * @param placement The placement that of the webpage/video ready to show.
		 */
		@Override
		public void onContentReady(TJPlacement placement) {
			log(" onContentReady");

			// Load success is tied to onContentReady, not onRequestSuccess, because only then can
			// the content be shown.
			notifyRequestAdSuccess();
		}

		/**
		 * Notifies the application for checking whether the content is shown.
		 *
		 * @param placement The placement that of the webpage/video showing.
		 */
		@Override
		public void onContentShow(TJPlacement placement) {
			log(" onContentShow");
			notifyVideoStarted();
		}

		/**
		 * Notifies the application for checking whether the purchase request is made.
		 *
		 * @param placement The placement that requests for a "PurchaseRequest" button within webpage/video.
		 * @param request   The TJAactionRequest that handles purchases.
		 * @param event     The ID associated with the purchase event.
		 */
		@Override
		public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String event) {
			log(" onPurchaseRequest");
		}

		/**
		 * Notifies the application when a content request fails
		 *
		 * @param placement The placement that has failed to request a website.
		 * @param tjError   The tjError that indicates a failure in placement request.
		 */
		@Override
		public void onRequestFailure(TJPlacement placement, TJError tjError) {
			log(" onRequestFailure 请求失败");
			notifyRequestAdFail("");
		}

		/**
		 * Notifies the application when a content request has successfully returned content.
		 *
		 * @param placement The placement that of the successful website/video content request.
		 */
		@Override
		public void onRequestSuccess(TJPlacement placement) {
			log(" onRequestSuccess");
		}

		/**
		 * Notifies the application for checking whether the action engagement is made.
		 *
		 * @param placement The placement that requests for a "ActionRequest" button within webpage/video.
		 * @param request   The TJAactionRequest that handles purchases.
		 * @param event     The event ID for rewarded video.
		 * @param itemId    The ID of the reward with which the application should be rewarded.
		 */
		@Override
		public void onRewardRequest(TJPlacement placement, TJActionRequest request, String event, int itemId) {
			log(" onRewardRequest");
		}
	};
}
