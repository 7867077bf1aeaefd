/*
 * Implements the platform manager on top of the local ads.banner controllers. Each init call
 * builds a fresh controller for its slot. Load, ready, show and report calls are forwarded after a
 * null check, so any of them made before the matching init does nothing or returns false. mContext
 * is set by initAdsSdk, by the banner inits and by startRquestAds; it must be an Activity when
 * showBanner runs, and it sets the density used for the banner height. Lifecycle events reach only
 * some of the controllers, as each method shows.
 */
package ads.mediation.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.common.common.utils.CommonUtil;
import com.jh.adapters.BaseAdsSdkAdapter;
import com.jh.utils.AdsTestUtil;

import java.util.HashMap;
import java.util.Map;

import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.AdzConfig;
import adsdk.core.AdConfigs.BannerConfig;
import adsdk.core.AdConfigs.InterstitialConfig;
import adsdk.core.AdConfigs.SplashConfig;
import adsdk.core.AdConfigs.VideoConfig;
import ads.banner.BannerController;
import ads.banner.HotSplashController;
import ads.banner.InterstitialController;
import ads.banner.SplashController;
import ads.banner.VideoController;
import ads.core.listener.BannerCallback;
import ads.core.listener.InterstitialCallback;
import ads.core.listener.SplashCallback;
import ads.mediation.AdsFacade;
import ads.mediation.callback.VideoListener;
import dau.ads.config.BidPlatformConfig;

/**
 * 自有聚合（adzUnionType 0，键 DAUAdsManagerADV）：用 ads.banner 中的控制器请求和展示广告
 */
public class DAUAdsManager implements AdsPlatformManager {
    /**
     * Converted with mContext's density in getBannerHeight: at density 2.0, 50 dp is about 100 px.
     */
    private static final int BANNER_HEIGHT_DP = 50;

    private Context mContext;
    private BannerController bannerController;
    private BannerController collaspBannerController;
    private InterstitialController interstitialController;
    private InterstitialController gamePlayInterstitialController;
    private VideoController videoController;
    private VideoController insertVideoController;
    private SplashController splashController;
    private HotSplashController hotSplashController;

    private void log(String msg) {
        AdsTestUtil.LogDByDebug("DAUAdsManager " + msg);
    }

    @Override
    public void reSetConfig(Map<String, AdzConfig> adzConfigs) {
        //新配置在下次 init 时生效，这里重新取得已建好的控制器对应的配置
        for (AdzConfig config : adzConfigs.values()) {
            // Matched by adzId, and only the main interstitial and video controllers are updated;
            // all other slots keep their old config until their next init.
            if (interstitialController != null && config.adzId != null && config.adzId.equals(interstitialController.config.adzId)) {
                interstitialController.config = config;
            }
            if (videoController != null && config.adzId != null && config.adzId.equals(videoController.config.adzId)) {
                videoController.config = config;
            }
        }
    }

    /**
     * 广告开始时启动配置中各平台（瀑布流和竞价）的 SDK 初始化
     */
    @Override
    public void initAdsSdk(Application application) {
        mContext = application;
        // Maps platform id to SDK adapter; ids with no entry yield null, which initSdk skips.
        HashMap<Integer, BaseAdsSdkAdapter> sdkAdapters = BaseAdsSdkAdapter.getInstance().getAllAppPlatId();
        for (AdzConfig config : AdsFacade.getInstance().adzConfigs.values()) {
            for (AdPlatConfig plat : config.adPlatDistribConfigs) {
                initSdk(sdkAdapters.get(plat.platId), application, plat.adIdVals);
            }
            // Bid platforms get their SDK started too, keyed by platformId rather than platId.
            for (BidPlatformConfig bid : config.bidPlatVirIds) {
                initSdk(sdkAdapters.get(bid.platformId), application, bid.adIdVals);
            }
        }
    }

    private void initSdk(BaseAdsSdkAdapter sdkAdapter, Application application, String adIdVals) {
        if (sdkAdapter != null && adIdVals != null) {
            // Only the first comma-separated value is passed: "a,b" passes "a", and a string with
            // no comma passes whole.
            sdkAdapter.initAdsSdk(application, adIdVals.split(",")[0]);
        }
    }

    @Override
    public void initAndLoadHotSplash(RelativeLayout container, SplashConfig config, Context ctx, SplashCallback callback) {
        if (hotSplashController != null) {
            // The previous hot splash is removed first, so only one hot splash controller is ever
            // live.
            hotSplashController.remove();
        }
        hotSplashController = new HotSplashController(container, config, ctx, callback);
        // Loading starts immediately here, unlike the other slots, which wait for their load call.
        hotSplashController.requestAdapters();
    }

    @Override
    public boolean showHotSplash() {
        // True means show was called on a loaded controller, not that the ad actually appeared.
        if (hotSplashController == null || !hotSplashController.isLoaded()) {
            return false;
        }
        hotSplashController.show();
        return true;
    }

    @Override
    public void initSplash(ViewGroup container, SplashConfig config, Context ctx, SplashCallback callback) {
        // Only builds the controller; no request is made here.
        splashController = new SplashController(container, config, ctx, callback);
    }

    @Override
    public void showSplash() {
        if (splashController != null) {
            splashController.show();
        }
    }

    @Override
    public void removeSplash(Context ctx) {
        if (splashController != null) {
            splashController.remove();
            // Nulled so that a later showSplash does nothing and onDestroy does not remove the
            // splash twice.
            splashController = null;
        }
    }

    @Override
    public void initBanner(BannerConfig config, Context ctx, BannerCallback callback) {
        // The context stored here is what showBanner checks for an Activity and what
        // getBannerHeight measures with.
        mContext = ctx;
        bannerController = new BannerController(config, ctx, callback);
    }

    @Override
    public void initCollaspBanner(BannerConfig config, Context ctx, BannerCallback callback) {
        mContext = ctx;
        collaspBannerController = new BannerController(config, ctx, callback);
    }

    @Override
    public void loadBanner() {
        if (bannerController != null) {
            bannerController.load();
        }
    }

    @Override
    public void loadCollaspBanner() {
        if (collaspBannerController != null) {
            collaspBannerController.load();
        }
    }

    @Override
    public void hiddenBanner() {
        // Both banners are closed but stay assigned, so a later load or show reuses the same
        // controllers.
        if (bannerController != null) {
            bannerController.close();
        }
        if (collaspBannerController != null) {
            collaspBannerController.close();
        }
    }

    @Override
    public void showBanner(int location) {
        showBanner(location, false);
    }

    @Override
    public void showBanner(int location, boolean isSleded) {
        // Defaults to the facade's mBannerDstY, so the facade's stored offset applies unless a
        // caller passes its own.
        showBanner(location, isSleded, AdsFacade.getInstance().mBannerDstY);
    }

    /**
     * banner 放在页面底部；dstY 大于 0 时放在距顶部 dstY 的位置。location 100 及以上为折叠 banner
     */
    @Override
    public void showBanner(int location, boolean isSleded, int dstY) {
        // location 0 to 99 selects the main banner, and 100 or more selects the collapsible one:
        // 120 uses collaspBannerController.
        BannerController controller = location < 100 ? bannerController : collaspBannerController;
        // The view is attached with Activity.addContentView, so an Application context (as set by
        // initAdsSdk) makes this return without showing anything.
        if (controller == null || !(mContext instanceof Activity)) {
            return;
        }
        log("showBanner location : " + location + " dstY : " + dstY);
        controller.show(isSleded);
        RelativeLayout bannerView = controller.getAdView();
        // With no view, nothing is attached, although controller.show has already run.
        if (bannerView == null) {
            return;
        }
        // Full width with a fixed 50 dp height, whatever size the loaded ad is.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getBannerHeight());
        // A dstY of 0 or less anchors to the bottom; a positive dstY such as 200 anchors to the
        // top with a 200 px margin.
        if (dstY > 0) {
            params.gravity = Gravity.TOP;
            params.topMargin = dstY;
        } else {
            params.gravity = Gravity.BOTTOM;
        }
        ((Activity) mContext).addContentView(bannerView, params);
    }

    @Override
    public int getBannerHeight() {
        return CommonUtil.dip2px(mContext, BANNER_HEIGHT_DP);
    }

    @Override
    public void initInterstitial(InterstitialConfig config, Context ctx, InterstitialCallback callback) {
        interstitialController = new InterstitialController(config, ctx, callback);
    }

    @Override
    public void initGamePlayInterstitial(InterstitialConfig config, Context ctx, InterstitialCallback callback) {
        gamePlayInterstitialController = new InterstitialController(config, ctx, callback);
    }

    @Override
    public void loadInterstitial() {
        if (interstitialController != null) {
            interstitialController.requestAdapters();
        }
    }

    @Override
    public void loadGamePlayInterstitial() {
        if (gamePlayInterstitialController != null) {
            gamePlayInterstitialController.requestAdapters();
        }
    }

    @Override
    public boolean isInterstitialReady(String location) {
        // The location argument is ignored; readiness is just the controller's isLoaded.
        return interstitialController != null && interstitialController.isLoaded();
    }

    @Override
    public boolean isGamePlayInterstitialReady(String location) {
        return gamePlayInterstitialController != null && gamePlayInterstitialController.isLoaded();
    }

    @Override
    public void showInterstitial(String location) {
        if (interstitialController != null) {
            interstitialController.show();
        }
    }

    @Override
    public void showGamePlayInterstitial(String location) {
        if (gamePlayInterstitialController != null) {
            gamePlayInterstitialController.show();
        }
    }

    @Override
    public void initVideo(VideoConfig config, Context ctx, VideoListener callback) {
        videoController = new VideoController(config, ctx, callback);
    }

    @Override
    public void initInsertVideo(VideoConfig config, Context ctx, VideoListener callback) {
        insertVideoController = new VideoController(config, ctx, callback);
    }

    @Override
    public void loadVideo() {
        if (videoController != null) {
            videoController.requestAdapters();
        }
    }

    @Override
    public boolean isVideoReady() {
        return videoController != null && videoController.isLoaded();
    }

    @Override
    public void showVideo(String location) {
        if (videoController != null) {
            // show's boolean result is dropped; a failed show reaches the caller only through the
            // VideoListener.
            videoController.show();
        }
    }

    @Override
    public void loadInsertVideo() {
        if (insertVideoController != null) {
            insertVideoController.requestAdapters();
        }
    }

    @Override
    public boolean isInsertVideoReady() {
        return insertVideoController != null && insertVideoController.isLoaded();
    }

    @Override
    public void showInsertVideo() {
        if (insertVideoController != null) {
            insertVideoController.show();
        }
    }

    @Override
    public void reportVideoRequest() {
        if (videoController != null) {
            // Sends the slot-level row with upType 8 through AdReporter.
            videoController.reportPlatformRequest();
        }
    }

    @Override
    public void reportVideoClick() {
        // Only logs; no report row is sent for video clicks.
        log("reportVideoClick");
    }

    @Override
    public void reportVideoBack() {
        if (videoController != null) {
            videoController.reportPlatformBack();
        }
    }

    @Override
    public void reportInsertVideoRequest() {
        if (insertVideoController != null) {
            insertVideoController.reportPlatformRequest();
        }
    }

    @Override
    public void reportInsertVideoClick() {
        log("reportInsertVideoClick");
    }

    @Override
    public void reportInsertVideoBack() {
        if (insertVideoController != null) {
            insertVideoController.reportPlatformBack();
        }
    }

    @Override
    public void onDestroy() {
        // Banners and the hot splash are destroyed and nulled; the interstitial and video
        // controllers are only closed and stay referenced.
        if (bannerController != null) {
            bannerController.destroy();
            bannerController = null;
        }
        if (collaspBannerController != null) {
            collaspBannerController.destroy();
            collaspBannerController = null;
        }
        if (interstitialController != null) {
            interstitialController.close();
        }
        if (gamePlayInterstitialController != null) {
            gamePlayInterstitialController.close();
        }
        if (videoController != null) {
            videoController.close();
        }
        if (insertVideoController != null) {
            insertVideoController.close();
        }
        // removeSplash ignores its context argument, so passing mContext here has no further
        // effect.
        removeSplash(mContext);
        if (hotSplashController != null) {
            hotSplashController.remove();
            hotSplashController = null;
        }
    }

    @Override
    public void onConfigurationChanged(Context ctx, Configuration newConfig) {
        if (interstitialController != null) {
            // Only the main interstitial is told about orientation changes.
            interstitialController.onConfigChanged(newConfig.orientation);
        }
    }

    @Override
    public void StarActResume() {
        // Splash pause and resume are tied to these calls, not to pause and resume below.
        if (splashController != null) {
            splashController.resume();
        }
    }

    @Override
    public void StarActPause() {
        if (splashController != null) {
            splashController.pause();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the main interstitial and video controllers receive activity results and back
        // presses; the game-play interstitial and insert video are not forwarded.
        if (interstitialController != null) {
            interstitialController.onActivityResult(requestCode, resultCode, data);
        }
        if (videoController != null) {
            videoController.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (interstitialController != null) {
            interstitialController.onBackPressed();
        }
        if (videoController != null) {
            videoController.onBackPressed();
        }
    }

    @Override
    public void pause(Context ctx) {
        // Only the main banner, interstitial and video controllers are paused and resumed.
        if (bannerController != null) {
            bannerController.pause();
        }
        if (interstitialController != null) {
            interstitialController.pause();
        }
        if (videoController != null) {
            videoController.pause();
        }
    }

    @Override
    public void resume(Context ctx) {
        if (bannerController != null) {
            bannerController.resume();
        }
        if (interstitialController != null) {
            interstitialController.resume();
        }
        if (videoController != null) {
            videoController.resume();
        }
    }

    @Override
    public void stop(Context ctx) {
    }

    @Override
    public void startRquestAds(Context ctx) {
        // Only records the context, which later banner calls need to be an Activity; no request
        // starts here.
        mContext = ctx;
    }

    @Override
    public void initInGameFirstSceneLoadEnd(Context ctx) {
    }
}
