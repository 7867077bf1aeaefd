/*
 * Declares the ad-manager contract: SDK setup at several startup stages (all processes, after cold
 * launch, splash, first scene load), two parallel sets of lifecycle hooks, and control of banner,
 * interstitial, rewarded video, native feed, offer-wall and draw-video ads. Ad removal is handled
 * by paired remove and restore setters, with int getters that report the state. The interface
 * keeps no state and has no default bodies, so every implementation must supply each method,
 * including getProviderVersion.
 */
package com.common.route.ads;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.common.route.ads.callback.AdsFeedCallback;
import com.common.route.ads.info.FeedAdsInfo;

import route.registry.provider.ProviderVersionSource;

/**
 * 广告
 *
 */
public interface AdsManagerProvider extends ProviderVersionSource {
    //渠道代码

    /**
     * 初始化广告sdk
     */
    void initAds(Context context);

    /**
     * 初始化广告sdk
     */
    void initAds(Application application);
    /**
     * 所有进程中的初始化
     * @param context
     */
    void initAdsInAllProcess(Application context);
    /**
     * 冷启动后的初始化
     *
     * @param context
     */
    void initAdsAfterColdLaunch(Context context);

    /**
     * 开屏的的初始化
     */
    void willInitSplash(Context context);

    /**
     * 开屏广告的加载
     */
    void startRquestAds(Context context);

    /**
     * 首场景加载后的初始化
     *
     * @param context
     */
    void initInGameFirstSceneLoadEnd(Context context);

    /**
     * 开屏广告的销毁
     */
    void onDestroySplash(Context context);

    //广告界面回调部分

    /**
     * 生命周期 更新
     */
    void onResume();

    /**
     * 生命周期 更新
     */
    void onPause();

    /**
     * 生命周期 更新
     */
    void onDestory();

    /**
     * A destroy hook separate from onDestory, and neither takes arguments, so the host decides
     * which teardown event calls which.
     */
    void onGameActDestroy();

    /**
     * 生命周期 更新
     */
    void StarActResume();

    /**
     * 生命周期 更新
     */
    void StarActPause();

    /**
     * from is a free-form String; the interface defines no fixed set of values for it.
     */
    void onEnterGame(String from);

    void onConfigurationChanged(Context context, Configuration configuration);

    /**
     * level uses the integer levels of ComponentCallbacks2.onTrimMemory, so a host can forward its
     * own callback value unchanged.
     */
    void onTrimMemory(int level);

    /**
     * Has the same three parameters as Activity.onActivityResult, so the host's arguments pass
     * straight through.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 判断是否可以请求原生广告
     * @return
     */
    boolean canShowNative(Context context);

    /**
     * 请求原生广试
     * @param activity
     * @param location
     * @param requestCount
     * @param callback
     */
    void requestFeedAds(Context activity, String location, int requestCount, AdsFeedCallback callback);
    /**
     * 获取相应广告平台的bannerHeight
     *
     * @return
     */
    int getBannerHeight();

    /**
     * 开始展示banner
     */
    void showBanner(int code,boolean loadNew);

    /**
     * 隐藏banner
     */
    void hideBanner();

    /**
     * 设置banner坐标
     */
    void setBannerDstY(int bannerY);

    /**
     * 展示插屏广告
     */
    void showInterstitial(String activityId, String operate, String goldSource);

    /**
     * 展示插屏广告 返回结果
     */
    boolean showInterstitialResult(String activityId,String operate, String goldSource);

    /**
     * 即将展示插屏广告
     */
    void willShowInterstitial();

    /**
     * 插屏广告状态查询
     */
    boolean interstitialIsShow();

    /**
     * 关闭插屏广告
     */
    void closeInterstitial();

    /**
     * 插屏广告状态查询
     */
    boolean interstitialIsReady(String scenes, String channel);

    /**
     * 退出插屏广告
     */
    void exitInterstitial();


    /**
     * 请求新激励视频
     */
    void requestVideo(int what);

    /**
     * 展示激励视频
     */
    void showVideo(int what, String paramsJson);
    /**
     * 激励视频状态
     */
    boolean isVideoReady();


    /**
     * Takes no argument, like isVideoReady, but is a separate query.
     */
    boolean isShowVideo();
    /**
     * 是否没有插屏广告
     * @return
     */
    boolean isNoInterstitial();

    /**
     * Pairs with isNoInterstitial; neither takes a placement, unlike interstitialIsReady, which
     * needs scenes and channel.
     */
    boolean isNoPlayInterstitial();

    /**
     * Takes a play flag and a mark string and returns a boolean, so a single call both passes the
     * state in and gets a result back.
     */
    boolean playVideoStatic(boolean isPlayVideoFlag,String mark);

    /**
     * Takes no argument, so the answer depends only on the implementation's own state.
     */
    boolean isShowGameAdsBtn();
    //是否开启去广告视频

    boolean isOpenRemoveVideoAds();

    //是否允许展示视频
    boolean isAllowShowVideo();

    //还原广告
    void setRestoreAds();

    //移出广告
    void setRemoveAds();

    //还原广告
    void setRestoreVideoAds();

    //移出广告
    void setRemoveVideoAds();

    //获取广告是否移除
    int getRemoveAdsState();

    /**
     * Takes no arguments and returns nothing, so the caller gets no result from the call itself.
     */
    void showMiniGame();

    //是否支持积分墙广告
    boolean isSupportOfferWallAds();

    //积分墙广告状态查询
    boolean offWallAdsIsReady(String scenes);

    /*请求积分墙广告*/
    void requestOfferWallAds(String scenes);

    /*打开积分墙页面*/
    void showOfferWallAdsPage(String scenes);

    /*积分墙广告上报*/
    void trackOfferWallAds(String scenesType, int actionType);

    /**
     * 邀奖视频
     */
    void requestVideoAds();

    /**
     * 是否开启去广告
     */
    boolean isOpenRemoveAds();

    /**
     * 上报激励视频事件
     */
    void trackVideo(int trackingAction, String adsLocation);
    /**
     * 获取去视频广告状态
     */
    int getRemoveVideoAds();


    /**
     * 获取draw视频按钮状态
     */
    int getDrawVideoButtonStatus();
    //展示draw视频
    void showDrawVideo();
    /**
     * event is a FeedAdsInfo.TrackType value, and position together with the shown View tie the
     * event to one feed item on screen.
     */
    void trackFeedAds(FeedAdsInfo.TrackType event, int position, View view);

    /**
     * 获取版本
     * @return
     */
    String getProviderVersion();

}
