/*
 * Single entry point the game uses for ads: it wraps AdsFacade, checks show preconditions, and
 * turns ad callbacks into GameCallbackBridge events. The expected order is initAds once per
 * process, then startRquestAds with the game activity, which stores mAct and preloads each ad type
 * once, then the show calls. onDestroy clears mAct and adsInited, so the next startRquestAds
 * initialises everything again. Shared fields link a show call to its later callback: videoFlag
 * and videoRewarded pair a video with its close, intersLocation pairs an interstitial or insert
 * video with its close, and splashContainer marks a cold splash still on screen.
 */
package com.adv.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.common.game.jsbridge.GameCallbackBridge;
import com.common.route.WelcomeActRoute;
import com.jh.utils.AdsRulesUtils;
import com.jh.utils.AdsTestUtil;

import ads.core.listener.BannerCallback;
import ads.core.listener.InterstitialCallback;
import ads.core.listener.SplashCallback;
import ads.mediation.AdsFacade;
import ads.mediation.callback.VideoListener;

/**
 * 游戏的广告调用：初始化、开屏（冷/热启动）、banner、插屏、激励视频，并把结果回调给游戏
 */
public class AdsManager {
    /**
     * The type value that selects the game-time interstitial; any other type, null included, takes
     * the normal interstitial path.
     */
    private static final String GAME_TIME_INTERS_TYPE = "1";

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed object.
     */
    private static volatile AdsManager instance;

    private Activity mAct;
    private boolean adsInited;
    private boolean isBackground;
    /**
     * Flag from the latest showVideo call; the video callbacks report against it, so a second
     * showVideo before the close replaces it.
     */
    private int videoFlag;
    /**
     * Set by onVideoRewarded and read and reset on close; showVideo clears it so a reward from an
     * earlier show cannot carry over.
     */
    private boolean videoRewarded;
    private String intersLocation = "";
    private boolean isIntersShowing;
    /**
     * Non-null only while a cold splash container is attached; startRquestAds treats null as
     * permission to preload the hot splash.
     */
    private RelativeLayout splashContainer;

    public static AdsManager getInstance() {
        if (instance == null) {
            synchronized (AdsManager.class) {
                if (instance == null) {
                    instance = new AdsManager();
                }
            }
        }
        return instance;
    }

    private void log(String msg) {
        AdsTestUtil.LogD("AdsManager " + msg);
    }

    /**
     * 读取配置、初始化 SDK、开始同步网络配置（每个进程一次）
     */
    public void initAds(Application application) {
        AdsFacade facade = AdsFacade.getInstance();
        // The flag lives on the facade, so repeated calls from any activity or from AdsManagerImp
        // do nothing after the first.
        if (facade.isInitApplication) {
            return;
        }
        // The flag is set before the init steps run, so if one of them throws, a later call does
        // not retry the sequence.
        facade.isInitApplication = true;
        AdsRulesUtils.saveInitTime(application);
        facade.initConfig(application);
        facade.initAdsSdk(application);
        facade.startSynNetConfig(application);
    }

    /**
     * 游戏页面创建后：各广告类型在该页面初始化并预加载（banner 开始竞价），冷启动开屏已结束时预加载热启动开屏
     */
    public void startRquestAds(Activity act) {
        mAct = act;
        initAds(act.getApplication());
        AdsFacade facade = AdsFacade.getInstance();
        // This runs on every call, even once adsInited is true, so each new activity is handed to
        // the facade.
        facade.startRquestAds(act);
        // Banner, interstitial and both video types are initialised and loaded only once until
        // onDestroy resets adsInited.
        if (!adsInited) {
            adsInited = true;
            facade.initBanner(act, bannerCallback);
            facade.initInterstitial(act, interstitialCallback);
            facade.initVideo(act, videoListener);
            facade.initInsertVideo(act, insertVideoListener);
            facade.loadInterstitial();
            facade.loadVideo();
            facade.loadInsertVideo();
            facade.loadBanner();
        }
        // While a cold splash is still up, preloading is left to endColdSplash, which calls
        // loadHotSplash after removing the splash.
        if (splashContainer == null) {
            loadHotSplash();
        }
    }

    /**
     * 冷启动开屏结束后（或没有冷启动开屏时）预加载热启动开屏：移除开屏时会清掉热启动的容器
     */
    private void loadHotSplash() {
        AdsFacade facade = AdsFacade.getInstance();
        // Nothing loads without an activity, which happens when the cold splash ends before
        // startRquestAds has set mAct; startRquestAds then loads the hot splash itself.
        if (mAct != null && facade.hasHotSplash()) {
            facade.initAndLoadHotSplash(mAct, hotSplashCallback);
        }
    }

    /**
     * 欢迎页展示冷启动开屏；关闭、失败或不能展示时欢迎页流程继续
     */
    public void showColdSplash(Activity act) {
        AdsFacade facade = AdsFacade.getInstance();
        // Here "0" asks about the cold start, while onResume passes "1" for the hot start; a
        // refusal still goes through endColdSplash so the welcome page continues.
        if (!facade.canShowSplash("0")) {
            endColdSplash(false);
            return;
        }
        // The container covers the welcome activity's whole content area; removeColdSplash
        // detaches it later.
        splashContainer = new RelativeLayout(act);
        act.addContentView(splashContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        facade.loadAndShowSplash(splashContainer, act, coldSplashCallback);
    }

    /**
     * 冷启动开屏结束（失败回调可能来自轮转线程）：在主线程移除开屏、预加载热启动开屏，欢迎页流程继续
     */
    private void endColdSplash(final boolean isSuccess) {
        // Posting to the main looper lets this be called from any thread, since views must be
        // removed on the UI thread; the post always runs later, so onSplashFinish is never called
        // synchronously.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The splash is removed and splashContainer cleared before the hot splash loads
                // and the welcome page is told; isSuccess is true only when the splash was closed.
                removeColdSplash();
                loadHotSplash();
                WelcomeActRoute.getInstance().onSplashFinish(isSuccess);
            }
        });
    }

    private void removeColdSplash() {
        if (splashContainer != null) {
            ViewGroup parent = (ViewGroup) splashContainer.getParent();
            if (parent != null) {
                parent.removeView(splashContainer);
            }
            // The facade gets the container's own context, which is the welcome activity and may
            // differ from mAct.
            AdsFacade.getInstance().removeSplash(splashContainer.getContext());
            splashContainer = null;
        }
        if (mAct != null) {
            // Also called for the game activity, so splash state tied to either activity is
            // released.
            AdsFacade.getInstance().removeSplash(mAct);
        }
    }

    public void onPause() {
        // Marks the next onResume as a return from the background, which is the only thing that
        // triggers the hot splash.
        isBackground = true;
        if (mAct != null) {
            AdsFacade.getInstance().pause(mAct);
        }
    }

    /**
     * 从后台回到游戏时展示热启动开屏
     */
    public void onResume() {
        // Before startRquestAds or after onDestroy nothing is forwarded, and isBackground is left
        // as it is.
        if (mAct == null) {
            return;
        }
        AdsFacade facade = AdsFacade.getInstance();
        facade.resume(mAct);
        // The flag is cleared before the checks, so one pause gives at most one hot splash
        // attempt, even when that attempt cannot show.
        if (isBackground) {
            isBackground = false;
            if (facade.hasHotSplash() && facade.canShowSplash("1")) {
                log("onResume showHotSplash");
                facade.ShowHotSplash(mAct, hotSplashCallback);
            }
        }
    }

    public void showBanner(int location, boolean loadNew) {
        AdsFacade facade = AdsFacade.getInstance();
        // A refused location returns without asking the facade to show anything.
        if (!facade.canShowBanner(location)) {
            log("showBanner 不能展示 location : " + location);
            return;
        }
        facade.showBanner(location, loadNew);
    }

    public void hiddenBanner() {
        AdsFacade.getInstance().hiddenBanner();
    }

    public boolean isInterstitialReady(String location, String type) {
        return AdsFacade.getInstance().isInterstitialReady(location, type);
    }

    /**
     * 展示插屏，返回是否去展示了
     */
    public boolean showInterstitalView(Context ctx, String location, String platform, String type) {
        AdsFacade facade = AdsFacade.getInstance();
        if (!facade.canShowIntertitial(ctx, location, platform)) {
            log("showInterstitalView 不能展示 location : " + location);
            return false;
        }
        // When the interstitial is not ready, a reload starts at once and an insert video stands
        // in if allowed and loaded; the return value tells the caller whether anything was shown.
        if (!facade.isInterstitialReady(location, type)) {
            log("showInterstitalView 没有加载好 location : " + location);
            facade.loadInterstitial();
            //插屏没有加载好时展示插屏视频
            if (!facade.canShowInsertVideo(ctx) || !facade.isInsertVideoReady()) {
                return false;
            }
            // Stored so insertVideoListener reports its click and close against the same location.
            intersLocation = location;
            facade.setInsertVideoRequest(location);
            facade.showInsertVideo(location);
            return true;
        }
        // Kept for interstitialCallback.onCloseAd, which passes it to setIntersClose.
        intersLocation = location;
        // Example: type "1" calls showGamePlayInterstitial, while "0" or "" calls
        // showInterstitial.
        if (GAME_TIME_INTERS_TYPE.equals(type)) {
            facade.showGamePlayInterstitial(location);
        } else {
            facade.showInterstitial(location);
        }
        return true;
    }

    public boolean isIntersShowing() {
        return isIntersShowing;
    }

    public boolean isVideoReady() {
        return AdsFacade.getInstance().isVideoReady();
    }

    public void loadVideo() {
        AdsFacade.getInstance().loadVideo();
    }

    /**
     * 展示激励视频，返回是否去展示了；不能展示时告诉游戏没有奖励
     */
    public boolean showVideo(Context ctx, int flag) {
        AdsFacade facade = AdsFacade.getInstance();
        // Stored before the checks, so the failure path and the later video callbacks all report
        // this same flag.
        videoFlag = flag;
        videoRewarded = false;
        if (!facade.canShowVideo(ctx) || !facade.isVideoReady()) {
            log("showVideo 不能展示 flag : " + flag);
            facade.loadVideo();
            // The game hears straight away that the video ended without a reward, so it is not
            // left waiting for a close that will never come.
            GameCallbackBridge.getInstance().onVideoPlayed(flag);
            return false;
        }
        // The flag is passed as a string, so flag 2 becomes "2" for both the request record and
        // the show.
        facade.setVideoRequest(String.valueOf(flag));
        facade.showVideo(String.valueOf(flag));
        return true;
    }

    public void onDestroy() {
        // Splash views are removed first, while mAct is still set, so removeSplash also reaches
        // the game activity; clearing adsInited lets the next startRquestAds initialise and load
        // again.
        removeColdSplash();
        AdsFacade.getInstance().onDestroy();
        adsInited = false;
        mAct = null;
    }

    private final BannerCallback bannerCallback = new BannerCallback() {
        @Override
        public void onClickAd() {
        }

        @Override
        public void onCloseAd() {
            // Every banner close is forwarded as setCollaspBannerClose, whatever the banner type.
            AdsFacade.getInstance().setCollaspBannerClose();
        }

        @Override
        public void onReceiveAdFailed(String error) {
            log("banner onReceiveAdFailed " + error);
        }

        @Override
        public void onReceiveAdSuccess() {
        }

        @Override
        public void onShowAd() {
            GameCallbackBridge.getInstance().onBannerShow();
        }
    };

    private final InterstitialCallback interstitialCallback = new InterstitialCallback() {
        @Override
        public void onClickAd() {
        }

        @Override
        public void onCloseAd() {
            log("inters onCloseAd");
            // isIntersShowing is true only between onShowAd and this close; the facade records the
            // close before the game is told.
            isIntersShowing = false;
            AdsFacade.getInstance().setIntersClose(intersLocation, "");
            GameCallbackBridge.getInstance().onInterstitialClose();
        }

        @Override
        public void onReceiveAdFailed(String error) {
            log("inters onReceiveAdFailed " + error);
        }

        @Override
        public void onReceiveAdSuccess() {
        }

        @Override
        public void onShowAd() {
            isIntersShowing = true;
        }
    };

    private final VideoListener videoListener = new VideoListener() {
        @Override
        public void onVideoAdClicked() {
            AdsFacade.getInstance().setVideoClick(String.valueOf(videoFlag));
        }

        @Override
        public void onVideoAdClosed() {
            AdsFacade.getInstance().setVideoClose();
            AdsFacade.getInstance().setVideoBack(String.valueOf(videoFlag));
            // Example: flag 3 with a reward gives onVideoFinished(3, current time), and flag 3
            // closed early gives onVideoPlayed(3); the reset keeps the next close from counting as
            // rewarded.
            if (videoRewarded) {
                GameCallbackBridge.getInstance().onVideoFinished(videoFlag, System.currentTimeMillis());
            } else {
                GameCallbackBridge.getInstance().onVideoPlayed(videoFlag);
            }
            videoRewarded = false;
        }

        @Override
        public void onVideoAdFailedToLoad(String error) {
            log("video onVideoAdFailedToLoad " + error);
        }

        @Override
        public void onVideoAdLoaded() {
        }

        @Override
        public void onVideoStarted() {
        }

        @Override
        public void onVideoCompleted() {
        }

        @Override
        public void onVideoRewarded(String rewardName) {
            log("video onVideoRewarded " + rewardName);
            // The reward is only recorded here; the game hears of it when the video closes.
            videoRewarded = true;
        }
    };

    /**
     * 插屏视频代替插屏展示，关闭时像插屏关闭一样告诉游戏
     */
    private final VideoListener insertVideoListener = new VideoListener() {
        @Override
        public void onVideoAdClicked() {
            AdsFacade.getInstance().setInsertVideoClick(intersLocation);
        }

        @Override
        public void onVideoAdClosed() {
            log("insertVideo onVideoAdClosed");
            AdsFacade.getInstance().setInsertVideoClose();
            // Reported with the intersLocation stored by the showInterstitalView call that chose
            // the insert video.
            AdsFacade.getInstance().setInsertVideoBack(intersLocation);
            GameCallbackBridge.getInstance().onInterstitialClose();
        }

        @Override
        public void onVideoAdFailedToLoad(String error) {
        }

        @Override
        public void onVideoAdLoaded() {
        }

        @Override
        public void onVideoStarted() {
        }

        @Override
        public void onVideoCompleted() {
        }

        @Override
        public void onVideoRewarded(String rewardName) {
        }
    };

    private final SplashCallback coldSplashCallback = new SplashCallback() {
        @Override
        public void onClickAd() {
        }

        @Override
        public void onCloseAd() {
            log("cold splash onCloseAd");
            // Both a close and a load failure end the cold splash, but only a close counts as
            // success.
            endColdSplash(true);
        }

        @Override
        public void onReceiveAdFailed(String error) {
            log("cold splash onReceiveAdFailed " + error);
            endColdSplash(false);
        }

        @Override
        public void onReceiveAdSuccess() {
        }

        @Override
        public void onShowAd() {
            log("cold splash onShowAd");
        }
    };

    private final SplashCallback hotSplashCallback = new SplashCallback() {
        @Override
        public void onClickAd() {
        }

        @Override
        public void onCloseAd() {
            log("hot splash onCloseAd");
            // After onDestroy there is no activity, so the hot splash is neither removed nor
            // reloaded.
            if (mAct != null) {
                AdsFacade.getInstance().removeHotSplash(mAct);
                //下次热启动用新的容器重新加载
                loadHotSplash();
            }
        }

        @Override
        public void onReceiveAdFailed(String error) {
        }

        @Override
        public void onReceiveAdSuccess() {
        }

        @Override
        public void onShowAd() {
            log("hot splash onShowAd");
        }
    };
}
