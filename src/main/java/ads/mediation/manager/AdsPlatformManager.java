/*
 * Defines the contract a mediation back end implements so the facade can drive splash, banner,
 * interstitial and video slots without knowing which back end is active. Each ad kind follows
 * init, then load, then a ready check, then show. The config, context and callback given to init
 * are what the later calls work with. The lifecycle methods pass activity events to whatever the
 * implementation holds.
 */
package ads.mediation.manager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Map;

import adsdk.core.AdConfigs.AdzConfig;
import adsdk.core.AdConfigs.BannerConfig;
import adsdk.core.AdConfigs.InterstitialConfig;
import adsdk.core.AdConfigs.SplashConfig;
import adsdk.core.AdConfigs.VideoConfig;
import ads.core.listener.BannerCallback;
import ads.core.listener.InterstitialCallback;
import ads.core.listener.SplashCallback;
import ads.mediation.callback.VideoListener;

/**
 * 广告聚合平台管理器，AdsFacade 按 adzUnionType 选用（键 "DAUAdsManager..."）
 */
public interface AdsPlatformManager {

    /**
     * Receives slot configs keyed by string; each implementation decides which live slots pick
     * them up.
     */
    void reSetConfig(Map<String, AdzConfig> adzConfigs);

    void initAdsSdk(Application application);

    //开屏
    void initAndLoadHotSplash(RelativeLayout container, SplashConfig config, Context ctx, SplashCallback callback);

    boolean showHotSplash();

    void initSplash(ViewGroup container, SplashConfig config, Context ctx, SplashCallback callback);

    void showSplash();

    void removeSplash(Context ctx);

    //banner
    void initBanner(BannerConfig config, Context ctx, BannerCallback callback);

    void initCollaspBanner(BannerConfig config, Context ctx, BannerCallback callback);

    void loadBanner();

    void loadCollaspBanner();

    void hiddenBanner();

    void showBanner(int location);

    void showBanner(int location, boolean isSleded);

    void showBanner(int location, boolean isSleded, int dstY);

    int getBannerHeight();

    //插屏
    void initInterstitial(InterstitialConfig config, Context ctx, InterstitialCallback callback);

    void initGamePlayInterstitial(InterstitialConfig config, Context ctx, InterstitialCallback callback);

    void loadInterstitial();

    void loadGamePlayInterstitial();

    /**
     * DAUAdsManager ignores the location argument here and in the show calls, and answers from the
     * controller's loaded state alone.
     */
    boolean isInterstitialReady(String location);

    boolean isGamePlayInterstitialReady(String location);

    void showInterstitial(String location);

    void showGamePlayInterstitial(String location);

    //视频
    void initVideo(VideoConfig config, Context ctx, VideoListener callback);

    void initInsertVideo(VideoConfig config, Context ctx, VideoListener callback);

    void loadVideo();

    boolean isVideoReady();

    void showVideo(String location);

    void loadInsertVideo();

    boolean isInsertVideoReady();

    void showInsertVideo();

    /**
     * In DAUAdsManager the request and back calls send slot-level rows with upType 8 and 9; the
     * click calls only log.
     */
    void reportVideoRequest();

    void reportVideoClick();

    void reportVideoBack();

    void reportInsertVideoRequest();

    void reportInsertVideoClick();

    void reportInsertVideoBack();

    //生命周期
    void onDestroy();

    void onConfigurationChanged(Context ctx, Configuration newConfig);

    void StarActResume();

    void StarActPause();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void pause(Context ctx);

    void resume(Context ctx);

    void stop(Context ctx);

    void startRquestAds(Context ctx);

    void initInGameFirstSceneLoadEnd(Context ctx);
}
