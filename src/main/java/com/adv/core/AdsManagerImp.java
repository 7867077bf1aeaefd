/*
 * Implements the ads route interface by forwarding each call, sometimes with its arguments
 * remapped, to AdsManager, AdsFacade or AdsRulesUtils, and keeps no state of its own. Entries that
 * need an activity act only when the context is an Activity, and the show calls use
 * UserApp.curApp() instead of a caller context. Some lifecycle hooks and every unsupported format
 * are empty or return false, 0 or a fixed value.
 */
package com.adv.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.common.common.UserApp;
import com.common.route.ads.AdsManagerProvider;
import com.common.route.ads.callback.AdsFeedCallback;
import com.common.route.ads.info.FeedAdsInfo;
import com.jh.utils.AdsRulesUtils;
import com.jh.utils.AdsTestUtil;

import ads.mediation.AdsFacade;

/**
 * 广告路由实现（AdsProviderRegistrar 注册），游戏的广告调用交给 AdsManager / AdsFacade，
 * 去广告状态与展示规则交给 AdsRulesUtils。不支持的广告形式（原生、积分墙、小游戏、draw 视频）返回不可用。
 */
public class AdsManagerImp implements AdsManagerProvider {

    private void log(String msg) {
        AdsTestUtil.LogD("AdsManagerImp " + msg);
    }

    @Override
    public void initAds(Context context) {
        // The application context is cast to Application; initAds itself runs only once per
        // process, so every init entry point here can call it again without effect.
        AdsManager.getInstance().initAds((Application) context.getApplicationContext());
    }

    @Override
    public void initAds(Application application) {
        AdsManager.getInstance().initAds(application);
    }

    @Override
    public void initAdsInAllProcess(Application context) {
    }

    @Override
    public void initAdsAfterColdLaunch(Context context) {
        initAds(context);
    }

    /**
     * 欢迎页的开屏步骤：初始化广告并在欢迎页展示冷启动开屏
     */
    @Override
    public void willInitSplash(Context context) {
        initAds(context);
        // Only an Activity can host the splash container, so any other context gets initialisation
        // only.
        if (context instanceof Activity) {
            AdsManager.getInstance().showColdSplash((Activity) context);
        }
    }

    @Override
    public void startRquestAds(Context context) {
        // A non-Activity context is skipped, since AdsManager needs an activity to attach ads to.
        if (context instanceof Activity) {
            AdsManager.getInstance().startRquestAds((Activity) context);
        }
    }

    @Override
    public void initInGameFirstSceneLoadEnd(Context context) {
        AdsFacade.getInstance().initInGameFirstSceneLoadEnd(context);
    }

    @Override
    public void onDestroySplash(Context context) {
        AdsFacade.getInstance().onDestroySplash(context);
    }

    @Override
    public void onResume() {
        AdsManager.getInstance().onResume();
    }

    @Override
    public void onPause() {
        AdsManager.getInstance().onPause();
    }

    /**
     * Both destroy hooks run AdsManager.onDestroy, which removes splash views and resets state so
     * the next activity initialises ads again.
     */
    @Override
    public void onDestory() {
        AdsManager.getInstance().onDestroy();
    }

    @Override
    public void onGameActDestroy() {
        AdsManager.getInstance().onDestroy();
    }

    @Override
    public void StarActResume() {
        AdsFacade.getInstance().StarActResume();
    }

    @Override
    public void StarActPause() {
        AdsFacade.getInstance().StarActPause();
    }

    @Override
    public void onEnterGame(String from) {
        log("onEnterGame " + from);
    }

    @Override
    public void onConfigurationChanged(Context context, Configuration configuration) {
        AdsFacade.getInstance().onConfigurationChanged(context, configuration);
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdsFacade.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean canShowNative(Context context) {
        return false;
    }

    @Override
    public void requestFeedAds(Context activity, String location, int requestCount, AdsFeedCallback callback) {
        log("requestFeedAds 不支持原生广告");
    }

    @Override
    public int getBannerHeight() {
        return AdsFacade.getInstance().getBannerHeight();
    }

    @Override
    public void showBanner(int code, boolean loadNew) {
        AdsManager.getInstance().showBanner(code, loadNew);
    }

    @Override
    public void hideBanner() {
        AdsManager.getInstance().hiddenBanner();
    }

    @Override
    public void setBannerDstY(int bannerY) {
        AdsFacade.getInstance().setBannerDstY(bannerY);
    }

    @Override
    public void showInterstitial(String activityId, String operate, String goldSource) {
        // The result is dropped here; showInterstitialResult returns whether anything was shown.
        showInterstitialResult(activityId, operate, goldSource);
    }

    @Override
    public boolean showInterstitialResult(String activityId, String operate, String goldSource) {
        // Arguments are remapped: activityId becomes the location, operate the platform and
        // goldSource the type, so goldSource "1" selects the game-time interstitial.
        return AdsManager.getInstance().showInterstitalView(UserApp.curApp(), activityId, operate, goldSource);
    }

    @Override
    public void willShowInterstitial() {
        // Example: this asks for location "home" with type "0", the normal interstitial;
        // exitInterstitial does the same with location "exit".
        showInterstitial("home", "", "0");
    }

    @Override
    public boolean interstitialIsShow() {
        return AdsManager.getInstance().isIntersShowing();
    }

    @Override
    public void closeInterstitial() {
        log("closeInterstitial 插屏由广告自身关闭");
    }

    @Override
    public boolean interstitialIsReady(String scenes, String channel) {
        // channel is passed as the interstitial type, so "1" checks readiness for the game-time
        // interstitial.
        return AdsManager.getInstance().isInterstitialReady(scenes, channel);
    }

    @Override
    public void exitInterstitial() {
        showInterstitial("exit", "", "0");
    }

    @Override
    public void requestVideo(int what) {
        // Loads the single rewarded video, the same call requestVideoAds makes.
        AdsManager.getInstance().loadVideo();
    }

    @Override
    public void showVideo(int what, String paramsJson) {
        // what becomes the flag that GameCallbackBridge receives when the video closes or cannot
        // be shown.
        AdsManager.getInstance().showVideo(UserApp.curApp(), what);
    }

    @Override
    public boolean isVideoReady() {
        return AdsManager.getInstance().isVideoReady();
    }

    @Override
    public boolean isShowVideo() {
        // Same rule as isAllowShowVideo; both ask AdsRulesUtils.isAllowShowVideo.
        return AdsRulesUtils.isAllowShowVideo();
    }

    @Override
    public boolean isNoInterstitial() {
        return AdsRulesUtils.isNoInterstitial();
    }

    @Override
    public boolean isNoPlayInterstitial() {
        return AdsRulesUtils.isNoPlayInterstitial();
    }

    @Override
    public boolean playVideoStatic(boolean isPlayVideoFlag, String mark) {
        //与 GameActHelper.playVideoStatic 的 isShowInterstitial 一致：为真时展示插屏，否则展示激励视频（videoFlag 0）
        if (isPlayVideoFlag) {
            return showInterstitialResult(mark, "", "0");
        }
        // Flag 0 is what the game receives on close; returns false when no video could be shown.
        return AdsManager.getInstance().showVideo(UserApp.curApp(), 0);
    }

    @Override
    public boolean isShowGameAdsBtn() {
        return AdsRulesUtils.isShowGameAdsBtn();
    }

    @Override
    public boolean isOpenRemoveVideoAds() {
        return AdsRulesUtils.isOpenRemoveVideoAds();
    }

    @Override
    public boolean isAllowShowVideo() {
        return AdsRulesUtils.isAllowShowVideo();
    }

    @Override
    public void setRestoreAds() {
        AdsRulesUtils.setRestoreAds();
    }

    /**
     * 去广告后立即隐藏 banner
     */
    @Override
    public void setRemoveAds() {
        AdsRulesUtils.setRemoveAds();
        AdsManager.getInstance().hiddenBanner();
    }

    @Override
    public void setRestoreVideoAds() {
        AdsRulesUtils.setRestoreVideoAds();
    }

    @Override
    public void setRemoveVideoAds() {
        AdsRulesUtils.setRemoveVideoAds();
    }

    @Override
    public int getRemoveAdsState() {
        return AdsRulesUtils.getRemoveAdsState();
    }

    @Override
    public void showMiniGame() {
    }

    /**
     * Offer wall entries all report no support, and their request, show and track calls do
     * nothing.
     */
    @Override
    public boolean isSupportOfferWallAds() {
        return false;
    }

    @Override
    public boolean offWallAdsIsReady(String scenes) {
        return false;
    }

    @Override
    public void requestOfferWallAds(String scenes) {
    }

    @Override
    public void showOfferWallAdsPage(String scenes) {
    }

    @Override
    public void trackOfferWallAds(String scenesType, int actionType) {
    }

    @Override
    public void requestVideoAds() {
        AdsManager.getInstance().loadVideo();
    }

    @Override
    public boolean isOpenRemoveAds() {
        return AdsRulesUtils.isOpenRemoveAds();
    }

    @Override
    public void trackVideo(int trackingAction, String adsLocation) {
        // Video tracking is only logged here and not forwarded.
        log("trackVideo " + trackingAction + " " + adsLocation);
    }

    @Override
    public int getRemoveVideoAds() {
        return AdsRulesUtils.getRemoveVideoAdsState();
    }

    @Override
    public int getDrawVideoButtonStatus() {
        // 0 is returned for the draw video button status since draw video is not supported.
        return 0;
    }

    @Override
    public void showDrawVideo() {
    }

    @Override
    public void trackFeedAds(FeedAdsInfo.TrackType event, int position, View view) {
    }

    @Override
    public String getProviderVersion() {
        return "1.0";
    }
}
