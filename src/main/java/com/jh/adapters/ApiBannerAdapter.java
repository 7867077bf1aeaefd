/*
 * Banner adapter that turns the configured id list into an app id and a location id, builds an
 * ApiBannerView on the UI thread and passes the view's load callbacks on to the base adapter's
 * notify methods. startRequestAd clears isBack before loading. The listener's success and failure
 * callbacks each set it, so only the first outcome of a request reaches the base class. Callbacks
 * that come after isTimeOut is set or after the activity is finishing are dropped.
 * onFinishClearCache destroys the current banner view.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.common.common.net.NetworkStateProvider;
import com.jh.utils.AdsTestUtil;
import com.ixnovio.api.utils.ApiAdListener;
import com.ixnovio.api.utils.EventReporter;

import adsdk.core.AdCallbacks.AdzConfig;
import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.BannerConfig;
import adsdk.api.ads.manager.ApiSdkManager;
import adsdk.api.ads.view.ApiBannerView;

public class ApiBannerAdapter extends BaseBannerAdapter {

    // 渠道ID
    public final static int ADPLAT_ID = 0;

    /**
     * View built by the latest request; onFinishClearCache destroys it and sets it to null.
     */
    private ApiBannerView banner;

    /**
     * Set on the UI thread just before the banner is built, together with mApiId, and sent with
     * each success and show event report.
     */
    private String mLocaionId;

    private int mApiId;

    /**
     * Cleared by startRequestAd and set by the first success or failure callback; later callbacks
     * for the same request return early, so the base adapter hears one outcome.
     */
    private boolean isBack;

    @Override
    public void onFinishClearCache() {
        AdsTestUtil.LogDByDebug("Banner onFinishClearCache banner ： " + banner);
        if (banner != null) {
            banner.onDestroy();
            banner = null;
        }
    }

    /**
     * Returns false at once when the network is down, an id is missing or the activity is gone;
     * true only means the load was posted to the UI thread, and the real result arrives later
     * through adListener.
     */
    @Override
    public boolean startRequestAd() {
        AdsTestUtil.LogDByDebug("------Api Banner广告开始");
        if (!NetworkStateProvider.getInstance().isNetworkAvailable(ctx)) {
            return false;
        }
        String[] adIdValues = adPlatConfig.adIdVals.split(",");
        int platId = adPlatConfig.platId;
        // Platform ids above 10000 lose their last two digits by integer division, e.g. 52801
        // becomes 528, so the special cases below can match.
        if (platId > 10000) {
            platId = platId / 100;
        }
        // For 521 the configured id list is ignored and fixed values are used instead.
        if (521 == platId) {
            adIdValues = new String[]{"1", "1"};
        }
        // For 528 and 532 the configured list holds only the location id; it moves to the second
        // slot behind a fixed app id, e.g. "abc" becomes {"1", "abc"}.
        if (528 == platId || 532 == platId) {
            adIdValues = new String[]{"1", adIdValues[0]};
        }
        if (adIdValues.length < 1) {
            return false;
        }
        final String appId = adIdValues[0];
        // A single-entry list gives an empty location id, which the next check rejects.
        final String locationId = adIdValues.length >= 2 ? adIdValues[1] : "";
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(locationId)) {
            return false;
        }
        // ctx is cast to Activity here and throughout, so the adapter must be built with an
        // Activity context.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }
        // The second element of the array for the normalized platform id selects the backend
        // passed to ApiBannerView.
        int[] ids = ApiIdsHelper.getApiIds(platId);
        final int apiId = ids[1];
        AdsTestUtil.LogDByDebug("apiId : " + apiId);

        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }

        // Cleared before posting so that the callbacks of this request are accepted.
        isBack = false;
        ((Activity) ctx).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                //SDK初始化
                if (apiId == 21) {
                    ApiSdkManager.getInstance().initSDK(ctx);
                }

                mApiId = apiId;
                mLocaionId = locationId;
                banner = new ApiBannerView(ctx, apiId, appId, locationId, adListener);

                if (banner != null) {
                    banner.setRotate(false);
                    // Shows the close button when the config's closeBtn equals 1; adzConfig must
                    // be a BannerConfig for this cast.
                    boolean isClose = ((BannerConfig) adzConfig).closeBtn == 1;
                    AdsTestUtil.LogDByDebug("isClose : " + isClose);
                    banner.showClose(isClose);
                    banner.load();
                }

            }
        });
        return true;
    }

    /**
     * Created as a field initializer, so it already exists when startRequestAd passes it to the
     * view.
     */
    ApiAdListener adListener = new ApiAdListener() {
        @Override
        public void onClosedAd(View paramView) {
            if (ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
            AdsTestUtil.LogDByDebug("API Banner 关闭  ");
            notifyCloseAd();
        }

        // On the first accepted success it reports the request, logs the fetch event, adds the
        // view, reports the show and logs the show event, in that order.
        @Override
        public void onRecieveSuccess(View paramView) {
            if (isTimeOut) {
                return;
            }
            if (ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
            AdsTestUtil.LogDByDebug("API Banner 请求成功  paramView : " + paramView);
            if (isBack) {
                return;
            }
            isBack = true;
            notifyRequestAdSuccess();
            //上报获取广告
            EventReporter.getInstance().reportEvent(EventReporter.api_ad_adapter_success, "ban", mApiId, mLocaionId);
            addAdView(paramView);
            notifyShowAd();
            //上报展示广告
            EventReporter.getInstance().reportEvent(EventReporter.api_ad_adapter_show, "ban", mApiId, mLocaionId);
        }

        @Override
        public void onSpreadPrepareClosed() {
            AdsTestUtil.LogDByDebug("API Banner SpreadPrepareClosed");
        }

        // The failure is reported one second later through a Handler on the calling thread's
        // looper, and is dropped if the activity has finished by then.
        @Override
        public void onRecieveFailed(View paramView, final String paramString) {
            if (isTimeOut) {
                return;
            }
            if (ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
            AdsTestUtil.LogDByDebug("API Banner 请求失败 " + paramString);
            if (isBack) {
                return;
            }
            isBack = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //上报获取广告失败
                    if (ctx != null && !((Activity) ctx).isFinishing()) {
                        notifyRequestAdFail(paramString);
                    }
                }
            }, 1000);
        }

        // Does nothing beyond its guards; the show is already reported in onRecieveSuccess.
        @Override
        public void onDisplayed(View paramView) {
            if (isTimeOut) {
                return;
            }
            if (ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
        }

        // Clicks are passed on with no timeout or activity check.
        @Override
        public void onClicked(View paramView) {
            AdsTestUtil.LogDByDebug("API Banner 点击  ");
            notifyClickAd();
        }

        @Override
        public void onCompleted(View paramView) {
        }

    };

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    public ApiBannerAdapter(ViewGroup viewGroup, Context context, BannerConfig bannerConfig, AdPlatConfig adPlatConfig, AdzConfig adzConfig) {
        super(viewGroup, context, bannerConfig, adPlatConfig, adzConfig);

    }

    /**
     * Ends the adapter through finish() instead of reporting a failure here.
     */
    @Override
    public void requestTimeOut() {
        AdsTestUtil.LogDByDebug("API Banner requestTimeOut");
        finish();
    }

}
