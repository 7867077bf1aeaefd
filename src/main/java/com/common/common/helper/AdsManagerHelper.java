/*
 * Singleton facade for the ads module: every method looks up the AdsManagerProvider in
 * RouteRegistry and forwards its arguments unchanged. Lifecycle hooks (splash, resume, pause,
 * destroy, configuration, memory, activity results) and ad actions (banner, interstitial, video,
 * offer wall, remove-ads state) all use this same lookup, so the class holds no ad state of its
 * own. Without a provider, void calls do nothing, boolean queries return false and int queries
 * return 0, which callers cannot tell apart from a provider reporting "not ready" or "off". Only
 * the banner aspect ratio and the AZ test check are answered here without the provider.
 */
package com.common.common.helper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.common.route.ads.AdsManagerProvider;

import route.registry.RouteRegistry;

/**
 * 广告调用类：转发给路由中注册的 AdsManagerProvider，未注册时不做处理并返回默认值
 */
public class AdsManagerHelper {
    /** 标准banner 320x50 的宽高比 */
    private static final float BANNER_SIZE_SCALE = 320f / 50f;

    /**
     * volatile so the double-checked lock in getInstance never hands another thread a reference
     * whose construction is not yet visible.
     */
    private volatile static AdsManagerHelper instance;

    private AdsManagerHelper() {
    }

    public static AdsManagerHelper getInstance() {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, makes sure that two threads racing on the first call create only one instance.
        if (instance == null) {
            synchronized (AdsManagerHelper.class) {
                if (instance == null) {
                    instance = new AdsManagerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 每次调用时查找，路由注册晚于首次调用时也能拿到
     */
    private AdsManagerProvider getProvider() {
        return RouteRegistry.getInstance().getSingleProvider(AdsManagerProvider.class);
    }

    public void initAds(Context context) {
        // With no provider this does nothing, so callers get no sign that ads are unavailable.
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            provider.initAds(context);
        }
    }

    public void willInitSplash(Context context) {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            // willInitSplash and onDestroySplash are forwarded independently; this class does not
            // check that they come in pairs.
            provider.willInitSplash(context);
        }
    }

    public void onDestroySplash(Context context) {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            provider.onDestroySplash(context);
        }
    }

    public void StarActResume() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            // StarActResume and StarActPause are separate hooks from onResume and onPause below;
            // this class does not relate the two pairs.
            provider.StarActResume();
        }
    }

    public void StarActPause() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            provider.StarActPause();
        }
    }

    public void startRquestAds(Context context) {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            provider.startRquestAds(context);
        }
    }

    public void initInGameFirstSceneLoadEnd(Context context) {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            provider.initInGameFirstSceneLoadEnd(context);
        }
    }

    public void onResume() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            provider.onResume();
        }
    }

    public void onPause() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            provider.onPause();
        }
    }

    public void onDestory() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            // onDestory and onGameActDestroy each go to the provider method of the same name;
            // neither triggers the other here.
            provider.onDestory();
        }
    }

    public void onGameActDestroy() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            provider.onGameActDestroy();
        }
    }

    public void onEnterGame(String from) {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            provider.onEnterGame(from);
        }
    }

    public void onConfigurationChanged(Context context, Configuration configuration) {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            // The context and the new configuration are passed on together, unchanged.
            provider.onConfigurationChanged(context, configuration);
        }
    }

    public void onTrimMemory(int level) {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            provider.onTrimMemory(level);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            provider.onActivityResult(requestCode, resultCode, data);
        }
    }

    public int getBannerHeight() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            return provider.getBannerHeight();
        }
        // 0 without a provider, so layout code that sizes itself around the banner reserves no
        // space.
        return 0;
    }

    public void showBanner(int code, boolean loadNew) {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            // code and loadNew reach the provider unchanged; they have no meaning in this class.
            provider.showBanner(code, loadNew);
        }
    }

    public void hideBanner() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            provider.hideBanner();
        }
    }

    public void setBannerDstY(int bannerY) {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            provider.setBannerDstY(bannerY);
        }
    }

    public void showInterstitial(String activityId, String operate, String goldSource) {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            // Fire-and-forget variant; showInterstitialResult below takes the same three arguments
            // but returns the provider's answer, or false without a provider.
            provider.showInterstitial(activityId, operate, goldSource);
        }
    }

    public boolean showInterstitialResult(String activityId, String operate, String goldSource) {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            return provider.showInterstitialResult(activityId, operate, goldSource);
        }
        return false;
    }

    public void willShowInterstitial() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            provider.willShowInterstitial();
        }
    }

    public boolean interstitialIsShow() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            // This and the other boolean queries fall back to false, so a missing module reads as
            // not showing, not ready or not allowed.
            return provider.interstitialIsShow();
        }
        return false;
    }

    public void closeInterstitial() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            provider.closeInterstitial();
        }
    }

    public boolean interstitialIsReady(String scenes, String channel) {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            return provider.interstitialIsReady(scenes, channel);
        }
        return false;
    }

    public void exitInterstitial() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            provider.exitInterstitial();
        }
    }

    public void requestVideo(int what) {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            // requestVideo and showVideo take the same what value; paramsJson is passed on as a
            // raw string and is not parsed here.
            provider.requestVideo(what);
        }
    }

    public void showVideo(int what, String paramsJson) {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            provider.showVideo(what, paramsJson);
        }
    }

    public boolean isVideoReady() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            return provider.isVideoReady();
        }
        return false;
    }

    public boolean isShowVideo() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            return provider.isShowVideo();
        }
        return false;
    }

    public boolean isNoInterstitial() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            return provider.isNoInterstitial();
        }
        return false;
    }

    public boolean isNoPlayInterstitial() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            return provider.isNoPlayInterstitial();
        }
        return false;
    }

    public boolean playVideoStatic(boolean isPlayVideoFlag, String mark) {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            // Without a provider the result is false, whatever isPlayVideoFlag is.
            return provider.playVideoStatic(isPlayVideoFlag, mark);
        }
        return false;
    }

    public boolean isShowGameAdsBtn() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            return provider.isShowGameAdsBtn();
        }
        return false;
    }

    public boolean isAllowShowVideo() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            return provider.isAllowShowVideo();
        }
        return false;
    }

    public void setRestoreAds() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            provider.setRestoreAds();
        }
    }

    public void setRemoveAds() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            // setRemoveAds, setRestoreAds and their video counterparts only notify the provider;
            // no remove-ads flag is stored here.
            provider.setRemoveAds();
        }
    }

    public void setRestoreVideoAds() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            provider.setRestoreVideoAds();
        }
    }

    public void setRemoveVideoAds() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            provider.setRemoveVideoAds();
        }
    }

    public int getRemoveAdsState() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            return provider.getRemoveAdsState();
        }
        // The remove-ads state falls back to 0, as do getRemoveVideoAds and
        // getDrawVideoButtonStatus below.
        return 0;
    }

    public void showMiniGame() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            provider.showMiniGame();
        }
    }

    public boolean isSupportOfferWallAds() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            // The offer-wall calls share a scenes string that is passed on unchanged; this returns
            // false without a provider.
            return provider.isSupportOfferWallAds();
        }
        return false;
    }

    public boolean offWallAdsIsReady(String scenes) {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            return provider.offWallAdsIsReady(scenes);
        }
        return false;
    }

    public void requestOfferWallAds(String scenes) {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            provider.requestOfferWallAds(scenes);
        }
    }

    public void showOfferWallAdsPage(String scenes) {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            provider.showOfferWallAdsPage(scenes);
        }
    }

    public void trackOfferWallAds(String scenesType, int actionType) {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            provider.trackOfferWallAds(scenesType, actionType);
        }
    }

    public void requestVideoAds() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            provider.requestVideoAds();
        }
    }

    public boolean isOpenRemoveAds() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            return provider.isOpenRemoveAds();
        }
        return false;
    }

    public void trackVideo(int trackingAction, String adsLocation) {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            // trackingAction and adsLocation go to the provider as given.
            provider.trackVideo(trackingAction, adsLocation);
        }
    }

    public int getRemoveVideoAds() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            return provider.getRemoveVideoAds();
        }
        return 0;
    }

    public int getDrawVideoButtonStatus() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            return provider.getDrawVideoButtonStatus();
        }
        return 0;
    }

    public void showDrawVideo() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            provider.showDrawVideo();
        }
    }

    /**
     * 获取banner宽高比
     */
    public float getBannerSizeScale(int pos) {
        // pos is ignored: every position gets 320 / 50 = 6.4, and the provider is never asked, so
        // this answer stays the same even without an ads module.
        return BANNER_SIZE_SCALE;
    }

    /**
     * 判断AD是否是AZ测试包：广告模块不提供AZ测试包
     */
    public boolean isAdAZTestStatic() {
        // Always false, with or without a provider.
        return false;
    }

    public boolean isOpenRemoveVideosAds() {
        AdsManagerProvider provider = getProvider();
        if (provider != null) {
            // Forwards to the provider's isOpenRemoveVideoAds, whose name is spelled differently
            // from this method's; false without a provider.
            return provider.isOpenRemoveVideoAds();
        }
        return false;
    }
}
