/*
 * Loads and shows a 320x50 Pangle banner, either as a plain waterfall source or as a client-side
 * bidder. startRequestAd parses the app and placement ids, starts the SDK if needed, and asks
 * PAGBannerAd to load with the shared adLoadListener. That listener stores the loaded ad, wires
 * click, show and dismiss notifications, and then either reports a bid price or reports success
 * and shows at once. startShowAd later moves the ad's view into a centered container on the UI
 * thread, and onFinishClearCache destroys the ad.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.ConfigValueParser;
import com.jh.utils.AdsTestUtil;

import java.util.Map;

import adsdk.core.AdCallbacks.AdzConfig;
import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.BannerConfig;

public class PangleBannerAdapter extends BaseBannerAdapter {
    public final static int ADPLAT_ID = 681;
    public final static int ADPLAT_C2S_ID = 818;
    /**
     * Set only in onAdLoaded and destroyed in onFinishClearCache; startShowBanner does nothing
     * while it is null.
     */
    private PAGBannerAd mTtNativeExpressAd ;
    private static String TAG = ADPLAT_ID + "------TTAd Express Banner ";

    public PangleBannerAdapter(ViewGroup adParentContainer, Context ctx,
            BannerConfig adzConfig, AdPlatConfig adPlatConfig,AdzConfig adzConf) {
        super(adParentContainer, ctx,adzConfig, adPlatConfig, adzConf);
    }

    /**
     * The shared tag is rebuilt on every call so the prefix reflects the current platId and
     * bidding mode.
     */
    private void log(String msg) {
        if(isBidding()){
            TAG = adPlatConfig.platId + "------TTAd Express C2S Banner ";
        }else {
            TAG = adPlatConfig.platId + "------TTAd Express Banner ";
        }
        AdsTestUtil.LogDByDebug(TAG+msg);
    }

    @Override
    public void onFinishClearCache() {
        if(adLoadListener != null){
            adLoadListener = null;
        }
        if (mTtNativeExpressAd != null) {
            mTtNativeExpressAd.destroy();
            mTtNativeExpressAd = null;
        }
    }

    @Override
    public boolean startRequestAd() {
        // adIdVals is expected as "appId,placementId", e.g. "A,B" gives appId A and pid B; a
        // single value fails the request.
        String[] ids = adPlatConfig.adIdVals.split(",");
        log("ids : " + ids);
        if (ids.length < 2) {
            return false;
        }
        String appId = ids[0];
        String pid = ids[1];
        log("appid : " + appId);
        log("pid : " + pid);

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(pid)) {
            return false;
        }
        // ctx is cast to Activity here and in the callbacks, so it must be an Activity.
        if (null == ctx || ((Activity) ctx).isFinishing()) {
            return false;
        }
        // When the SDK is not ready the first request only starts initialization and reports
        // failure, so a later request is the one that can load.
        if(!PangleSdkManager.getInstance().isInit()){
            PangleSdkManager.getInstance().initSDK(ctx, appId, null);
            return false;
        }
        // The requested size matches the 50dp-high container built in startShowBanner.
        PAGBannerRequest pagBannerRequest = new PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50);
        PAGBannerAd.loadAd(pid, pagBannerRequest, adLoadListener);

        return true;
    }

    @Override
    public void startShowAd() {
        log(" showAdView ");
        if (null == ctx || ((Activity) ctx).isFinishing()) {
            return;
        }
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startShowBanner();
            }
        });
    }

    private void startShowBanner(){
        RelativeLayout layout = new RelativeLayout(ctx);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                CommonUtil.dip2px(ctx, 50));
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        // A View can have only one parent, so the banner is detached from any earlier container
        // first; otherwise addView would throw.
        if(null != mTtNativeExpressAd && null != mTtNativeExpressAd.getBannerView()){
            ViewGroup viewGroup = (ViewGroup)mTtNativeExpressAd.getBannerView().getParent();
            if(null != viewGroup) {
                viewGroup.removeView(mTtNativeExpressAd.getBannerView());
            }
            layout.addView(mTtNativeExpressAd.getBannerView() , params);
            addAdView(layout);
        }
    }

    PAGBannerAdLoadListener adLoadListener = new PAGBannerAdLoadListener() {
        @Override
        public void onError(int paramInt ,String paramString) {
            // Results arriving after the request timed out are dropped so they cannot change a
            // request already settled.
            if (isTimeOut) {
                return;
            }
            if (null == ctx || ((Activity) ctx).isFinishing()) {
                return;
            }
            String msg = "paramInt : " + paramInt
                    + " paramString : " + paramString;
            log(" 请求失败 msg : " + msg);
            notifyRequestAdFail(msg);
        }

        @Override
        public void onAdLoaded(PAGBannerAd paramList) {
            if (isTimeOut) {
                return;
            }
            if (null == ctx || ((Activity) ctx).isFinishing() || null == paramList) {
                return;
            }
            log(" onAdLoaded ");
            mTtNativeExpressAd = paramList;
            mTtNativeExpressAd.setAdInteractionListener(new PAGBannerAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    notifyClickAd();
                }

                @Override
                public void onAdShowed() {
                    log("onAdShowed");
                    notifyShowAd();
                }

                @Override
                public void onAdDismissed() {
                    notifyCloseAd();
                }
            });

            if (isBidding()) {
                Map<String, Object> localInfo = mTtNativeExpressAd.getMediaExtraInfo();
                double priceValue;
                // The price extra is divided by 1000 before reporting, e.g. a price of 2500
                // becomes 2.5.
                priceValue = ConfigValueParser.parseDouble(localInfo.get("price")) / (double) 1000;
                notifyRequestAdSuccess(priceValue);
            } else {
                // Without bidding the banner is shown as soon as it loads; in bidding mode showing
                // waits for startShowAd.
                notifyRequestAdSuccess();
                startShowBanner();
            }
        }
    };

}
