/*
 * Loads one Mintegral native ad and shows it as a banner view. startRequestAd parses the platform
 * id string and, if the Mintegral SDK is ready, loadBannerAd builds an MBNativeHandler on the UI
 * thread. mNativeAdListener then checks the first campaign and builds a NativeAdView with an
 * ad-choice view. After a successful render it registers that view with the handler and adds it.
 * Results go out through notifyRequestAdSuccess or notifyRequestAdFail, notifyClickAd and
 * notifyShowAd, and isTimeOut causes late load callbacks to be dropped.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;
import com.mbridge.msdk.widget.MBAdChoice;

import java.util.List;
import java.util.Map;

import com.jh.utils.AdsTestUtil;

import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.BannerConfig;
import adsdk.core.AdCallbacks.AdzConfig;

public class MintegralNativeBannerAdapter extends BaseBannerAdapter {
    private final static String TAG = "------Mintegral Native Banner ";
    public final static int ADPLAT_ID = 821;

    /**
     * Positions in the comma-separated adIdVals string: "a,b,c" gives appId "a", appKey "b" and
     * unitId "c".
     */
    private static final int ONLINE_CONFIG_APPID = 0;
    private static final int ONLINE_CONFIG_APPKEY = 1;
    private static final int ONLINE_CONFIG_UNITID = 2;
    private static final int ONLINE_CONFIG_SIZE = 3;

    private MBNativeHandler mMBNativeHandler;
    private com.jh.view.NativeAdView mNativeBannerView;

    public MintegralNativeBannerAdapter(ViewGroup viewGroup, Context context, BannerConfig adzConfig, AdPlatConfig adPlatConfig, AdzConfig adzConfig2) {
        super(viewGroup, context, adzConfig, adPlatConfig, adzConfig2);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onFinishClearCache() {
        // The listener is detached before the reference is dropped, so the released handler no
        // longer holds mNativeAdListener.
        if (mMBNativeHandler != null) {
            mMBNativeHandler.release();
            mMBNativeHandler.setAdListener(null);
            mMBNativeHandler = null;
        }
    }

    @Override
    public void requestTimeOut() {
        log(" requestTimeOut 请求超时");
        if (mNativeBannerView != null) {
            // Marks an already built view as timed out. The listener separately checks isTimeOut
            // before it renders or reports anything.
            mNativeBannerView.setTimeOut();
        }
    }

    @Override
    public boolean startRequestAd() {
        log(" 广告开始");
        String idStr = adPlatConfig.adIdVals;
        String[] ids = idStr.split(",");
        // String.split drops trailing empty strings. So "a,b," yields two parts and the request is
        // refused, while "a,,c" yields three parts with an empty appKey, which is accepted.
        if (ids.length < 3){
            return false;
        }
        String appId = ids[ONLINE_CONFIG_APPID];
        String appKey = ids[ONLINE_CONFIG_APPKEY];
        String unitId = ids[ONLINE_CONFIG_UNITID];

        log(" unitid: " + unitId);
        // ctx is cast to Activity here and in later steps, so this adapter needs an Activity
        // context.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(unitId)
                || ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }
        // When the SDK is not yet initialized, initialization starts with no listener and this
        // attempt returns false instead of waiting. Only a request made after initialization
        // completes reaches loadBannerAd.
        if (!MintegralInitManager.getInstance().isInit()) {
            MintegralInitManager.getInstance()
                    .initSDK(ctx, adPlatConfig.adIdVals, null);
            return false;
        } else {
            loadBannerAd(unitId);
        }
        return true;
    }

    private void loadBannerAd(final String unitId) {
        log("loadBannerAd");
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> properties = MBNativeHandler.getNativeProperties("", unitId);
                // Asks for a single ad, which onAdLoaded reads as nativeList.get(0).
                properties.put("ad_num", 1);
                properties.put("videoSupport", true);

                mMBNativeHandler = new MBNativeHandler(properties, ctx);
                mMBNativeHandler.setAdListener(mNativeAdListener);
                mMBNativeHandler.load();
            }
        });

    }

    private NativeListener.NativeAdListener mNativeAdListener = new NativeListener.NativeAdListener() {
        @Override
        public void onAdLoaded(List<Campaign> nativeList, int nativeType) {
            log("onAdLoaded");
            // Callbacks that arrive after a timeout, or while the Activity is finishing, are
            // ignored without any notification.
            if(isTimeOut || ctx == null || ((Activity) ctx).isFinishing()){
                return;
            }
            if(nativeList == null || nativeList.isEmpty()){
                log("素材加载错误");
                notifyRequestAdFail("素材加载错误");
                return;
            }
            final Campaign campaign = nativeList.get(0);
            // A campaign with no app name counts as failed material, because that name becomes the
            // banner title.
            if(campaign == null  || TextUtils.isEmpty(campaign.getAppName())){
                log("素材加载错误");
                notifyRequestAdFail("素材加载错误");
                return;
            }

            if (!TextUtils.isEmpty(campaign.getImageUrl())) {
                String title = campaign.getAppName();
                String desc = campaign.getAppDesc();
                // A missing call-to-action text falls back to a fixed English label.
                String callToAction = campaign.getAdCall() == null ? "look over now" : campaign.getAdCall();

                MBAdChoice mChoiceView = new MBAdChoice(ctx);
                mChoiceView.setCampaign(campaign);
                // The same guard is repeated after the ad-choice view is built, so a timeout or
                // finishing Activity in between stops the render.
                if(isTimeOut || ctx == null || ((Activity) ctx).isFinishing()){
                    return;
                }
                com.jh.view.NativeAdView.Builder builder = new com.jh.view.NativeAdView.Builder();
                // Uses render type 0 with a new RelativeLayout as the container, and the campaign
                // image as the media.
                mNativeBannerView = builder
                        .setRenderType(0)
                        .setNativeAdLayout(new RelativeLayout(ctx))
                        .setTitle(title)
                        .setMediaUrl(campaign.getImageUrl())
                        .setDesc(desc)
                        .setCtaText(callToAction)
                        .setAdOptionsView(mChoiceView)
                        .build(ctx);
                mNativeBannerView.render(new com.jh.view.NativeAdView.RenderListener() {
                    @Override
                    public void onRenderFail(String msg) {
                        log("onRenderFail: " + msg);
                        notifyRequestAdFail("onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(com.jh.view.NativeAdView view) {
                        log("onRenderSuccess");
                        // Success is reported before the view is attached. The view is registered
                        // and added only if onFinishClearCache has not cleared the handler in the
                        // meantime.
                        notifyRequestAdSuccess();
                        if (mMBNativeHandler != null) {
                            mMBNativeHandler.registerView(view, campaign);
                            addAdView(view);
                        }
                    }
                });
            }else{
                notifyRequestAdFail("url is null");
            }
        }

        @Override
        public void onAdLoadError(String error) {
            log("onAdLoadError: " + error);
            // Same late-callback guard as in onAdLoaded.
            if(isTimeOut || ctx == null || ((Activity) ctx).isFinishing()){
                return;
            }
            notifyRequestAdFail("onAdLoadError");
        }

        @Override
        public void onAdClick(Campaign campaign) {
            log("onAdClick");
            notifyClickAd();
        }

        @Override
        public void onLoggingImpression(int adsourceType) {
            log("onLoggingImpression");
            // The SDK's impression log is what counts as the ad being shown.
            notifyShowAd();
        }

        @Override
        public void onAdFramesLoaded(List<Frame> list) {
            log("onAdFramesLoaded");
        }
    };

    private void log(String msg) {
        // Prefixes each message with the platform id from adPlatConfig; the TAG field is not used
        // here.
        String TAG = adPlatConfig.platId + "------Mintegral Native Banner ";
        AdsTestUtil.LogDByDebug(TAG + msg);
    }
}
