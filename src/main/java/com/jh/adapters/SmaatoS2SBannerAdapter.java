/*
 * Server-to-server bidding banner. preLoadBid builds a BidConfig from the app id and ad space
 * code, onBidResult keeps the bid and its media and reports the price, and receiveBidResult sends
 * the win or loss notice URLs. startRequestAd then renders the stored media on the UI thread,
 * either HTML in a WebView (media type 1) or an image fetched through Volley (type 2), and doShow
 * centers the 320x50 dp layout in rootView. Impression and click trackers each fire at most once
 * per rendered banner, guarded by canTrackShow and canTrackClick, and clicks open the target URL
 * in an external activity. onFinishClearCache detaches the layout and cancels a pending image
 * download.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleySingleton;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.common.common.UserApp;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.ConfigValueParser;
import com.jh.biddingkit.bidbean.BidMediaBean;
import com.jh.utils.AdsTestUtil;
import com.safedk.android.utils.Logger;

import java.util.Map;

import adsdk.core.AdCallbacks.AdzConfig;
import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.BannerConfig;
import jnjs.bidding.auction.BidConfig;
import jnjs.bidding.auction.BidResultParser;

public class SmaatoS2SBannerAdapter extends BaseBannerAdapter {


    // 渠道ID
    public static final int ADPLAT_S2S_ID = 886;

    /**
     * Bid kept from onBidResult; its notice URLs are used in receiveBidResult, which does nothing
     * if no bid arrived.
     */
    private BidResultParser resultBidder;
    private RelativeLayout bannerLayout;
    /**
     * Media of the received bid; startRequestAd fails without it, and the render and tracking
     * methods read it.
     */
    private BidMediaBean bidMediaBean;
    /**
     * Request queue fetched in startRequestAd; once onFinishClearCache clears it, doTrack drops
     * tracker requests without sending them.
     */
    private VolleySingleton singleton;
    /**
     * Kept so that onFinishClearCache can cancel an image download still in flight.
     */
    private ImageRequest mImageRequest;

    /**
     * Set when a banner is built and consumed by trackShow; canTrackClick is armed in doShow and
     * consumed by the first click.
     */
    private boolean canTrackShow=false;
    private boolean canTrackClick=false;


    public SmaatoS2SBannerAdapter(ViewGroup rootView, Context ctx, BannerConfig bannerConfig, AdPlatConfig adPlatConfig, AdzConfig adzConfig) {
        super(rootView, ctx, bannerConfig, adPlatConfig, adzConfig);
    }

    /**
     * Returns null, so no bid is placed, when fewer than two ids are configured; the first id is
     * the app id and the second the ad space code.
     */
    @Override
    protected BidConfig preLoadBid() {
        log(" prLoadBid");
        String[] adIdValues = adPlatConfig.adIdVals.split(",");
        if (adIdValues.length < 2) {
            return null;
        }

        String appId = adIdValues[0];
        String adspacecode = adIdValues[1];

        setBiddingServerId("31");

        // The bidding server id above and this platform id both come from 31.
        String platId = ConfigValueParser.asString(31);

        return new BidConfig()
                .setAppId(appId)
                .setPlacementId(adspacecode)
                .setPlatId(platId)
                .setAdzType(adzConfig.adzType);
    }

    /**
     * Stores the bid for rendering and notices, then reports its price for the auction.
     */
    @Override
    public void onBidResult(BidResultParser resultBidder) {
        this.resultBidder = resultBidder;
        bidMediaBean = resultBidder.getBidMediaBean();
        double bidPrice = resultBidder.getPrice();
        notifyBidPrice(bidPrice);
    }

    /**
     * The base class handles the result first; the win or loss notice URLs are then sent with the
     * price and loss notice.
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

    /**
     * Only logs; a render already posted is not cancelled.
     */
    @Override
    public void requestTimeOut() {
       log(" requestTimeOut");
    }

    /**
     * Returns false when no bid media was stored; true means rendering was posted, and success or
     * failure comes later from the render methods.
     */
    @Override
    public boolean startRequestAd() {
        log(" 广告开始");
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }
        if (bidMediaBean == null) {
            return false;
        }
        singleton = VolleySingleton.getInstance(UserApp.curApp());
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int type = bidMediaBean.getMediaType();
                // Media types other than 1 and 2 render nothing and report no outcome.
                switch (type) {
                    case 1:
                        renderWebiewBanner();
                        break;
                    case 2:
                        renderImageBanner();
                        break;
                }
            }
        });

        return true;
    }

    /**
     * The click is reported and click trackers fire only if starting the activity did not throw;
     * exceptions such as a URI with no handling activity are caught and printed.
     */
    private void doClick(Uri uri) {
        try {
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            if (ctx != null) {
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(ctx, it);
                notifyClickAd();
                trackClick();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces whatever rootView holds; notifyShowAd and the impression trackers run even when
     * rootView is null.
     */
    private void doShow(){
        if(rootView!=null) {
            rootView.removeAllViews();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, CommonUtil.dip2px(UserApp.curApp(),50));
            // -1 is RelativeLayout.TRUE, so the banner is centered in its parent.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            if (bannerLayout != null) {
                bannerLayout.setLayoutParams(params);
                rootView.addView(bannerLayout);
            }
        }
        notifyShowAd();
        // Click tracking is armed only once the banner has been shown.
        canTrackClick=true;
        trackShow();
    }

    /**
     * Success is reported right after loadDataWithBaseURL is called, without waiting for the page
     * to finish; empty HTML fails with an empty reason.
     */
    private void renderWebiewBanner(){
        String html = bidMediaBean.getMediaContent();
        if (!TextUtils.isEmpty(html)) {
            WebView wv = new WebView(ctx);
            wv.setVerticalScrollBarEnabled(false);
            wv.setHorizontalScrollBarEnabled(false);
            WebSettings websettings = wv.getSettings();
            websettings.setJavaScriptEnabled(true);
            websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            websettings.setDefaultTextEncodingName("utf-8");
            websettings.setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                websettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            websettings.setLoadsImagesAutomatically(true);
            websettings.setBlockNetworkImage(false);
            websettings.setLoadWithOverviewMode(true);
            websettings.setJavaScriptCanOpenWindowsAutomatically(true);
            websettings.setMediaPlaybackRequiresUserGesture(false);
            websettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

            // Every navigation is intercepted: non-empty URLs go to doClick, and returning true
            // stops the WebView from loading them, so a link tap in the creative counts as an ad
            // click.
            wv.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                    log(" shouldOverrideUrlLoading Url "+str);
                    if(!TextUtils.isEmpty(str)) {
                        Uri uri = Uri.parse(str);
                        doClick(uri);
                    }
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error){
                    log("onReceivedSslError " + error.toString());
                    super.onReceivedSslError(view,handler, error);
                }


                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(final WebView view, String url, final Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }
            });

            bannerLayout = new RelativeLayout(ctx);
            // The WebView gets a fixed 320x50 dp size inside bannerLayout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CommonUtil.dip2px(ctx,320), CommonUtil.dip2px(ctx,50));
            bannerLayout.addView(wv, params);
            wv.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            canTrackShow=true;
            notifyRequestAdSuccess();
            log(" webView");
            doShow();
        } else {
            notifyRequestAdFail("");
        }
    }

    /**
     * A missing image URL or request queue fails at once with an empty reason; a null bitmap or a
     * Volley error fails later with "image null".
     */
    private void renderImageBanner(){
        String imageUrl = bidMediaBean.getImgUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            mImageRequest=new ImageRequest(imageUrl, new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap response) {
                    if (response != null) {
                        log(" onResponse 请求图片成功");
                        initImageBannerView(response,bidMediaBean);
                    } else {
                        log(" onResponse 请求图片错误");
                        notifyRequestAdFail("image null");
                    }
                }
            }, 0, 0, ImageView.ScaleType.FIT_XY, Bitmap.Config.RGB_565, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    log(" onResponse 请求图片错误");
                    notifyRequestAdFail("image null");
                }
            });
            if(singleton!=null) {
                singleton.addToRequestQueue(mImageRequest);
            }else
            {
                notifyRequestAdFail("");
            }
        }else
        {
            notifyRequestAdFail("");
        }
    }

    /**
     * Wraps the bitmap in a clickable 320x50 dp ImageView; a tap opens the bid's ctaUrl, and an
     * empty ctaUrl is ignored.
     */
    private void initImageBannerView(Bitmap bitmap, final BidMediaBean mediaBean) {
        bannerLayout = new RelativeLayout(ctx);

        ImageView imageView = new ImageView(ctx);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log(" onAdClicked ");
                String curl = mediaBean.getCtaUrl();
                if (!TextUtils.isEmpty(curl)) {
                    Uri uri = Uri.parse(curl);
                    doClick(uri);
                }
            }
        });
        imageView.setImageBitmap(bitmap);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CommonUtil.dip2px(ctx,320), CommonUtil.dip2px(ctx,50));
        bannerLayout.addView(imageView, params);
        canTrackShow=true;
        notifyRequestAdSuccess();
        log(" imageView");
        doShow();
    }


    @Override
    public void onPause ( ){}

    @Override
    public void onResume ( ){}

    /**
     * Skips cleanup entirely when the activity is finishing; otherwise the cleanup is posted to
     * the UI thread, since it touches views.
     */
    @Override
    public void onFinishClearCache() {
        log(" onFinishClearCache");
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return ;
        }

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(bannerLayout!=null)
                {
                    if(rootView!=null)
                    {
                        rootView.removeView(bannerLayout);
                    }
                    bannerLayout=null;
                }
                // With the queue cleared, later doTrack calls queue nothing.
                if (singleton != null) {
                    singleton = null;
                }
                if(mImageRequest!=null)
                {
                    mImageRequest.cancel();
                    mImageRequest=null;
                }
            }
        });
    }

    /**
     * Clears the flag before looping, so a second call sends nothing until the next render sets it
     * again.
     */
    private void trackShow(){
        if(canTrackShow){
            canTrackShow=false;
            for (String track:bidMediaBean.getImpressiontrackers()) {
                doTrack(track);
            }
        }
    }

    private void trackClick(){
        if(canTrackClick){
            canTrackClick=false;
            for (String track:bidMediaBean.getClicktrackers()) {
                doTrack(track);
            }
        }
    }

    /**
     * Sends a GET request to the tracker URL and only logs the response or error.
     */
    private void doTrack(String trackUrl){
        StringRequest stringRequest = new StringRequest(trackUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        log(" onResponse ");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                log(" onErrorResponse "+error);
            }
        });
        if(singleton!=null) {
            singleton.addToRequestQueue(stringRequest);
        }
    }

    private void log(String log) {
        // Prefixes every log line with the platform id so that mixed adapter logs can be told
        // apart.
        String sLog = adPlatConfig.platId + "------Smaato S2S banner ";
        AdsTestUtil.LogDByDebug(sLog+log);
    }
    /**
     * Logs the call and then starts the activity for the intent; a null intent is ignored.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null)return;
        context.startActivity(intent);
    }
}
