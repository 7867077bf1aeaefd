/*
 * Decides whether each ad format may be shown now by combining AdsRulesUtils checks with
 * timestamps and a background flag kept on this singleton. The set...Close methods record when a
 * full-screen ad or collapsible banner closed, and pause and resume toggle the flag that blocks
 * interstitials; the can... methods read that state.
 */
package com.jh.utils;

import android.content.Context;

import com.jh.configmanager.AdsConfigManager;

import adsdk.core.AdConfigs.BannerConfig;
import ads.mediation.AdsFacade;

/**
 * 广告能否展示的判断：去广告与首日/不展示天数规则（AdsRulesUtils），
 * 折叠 banner 关闭后的间隔，全屏广告刚关闭时不展示开屏（热启动由全屏广告的返回触发）。
 */
public class AdsShowController {
    //全屏广告关闭后多久内不展示开屏（毫秒）
    private static final long SPLASH_AFTER_FULLSCREEN_CLOSE = 3000;

    private static volatile AdsShowController instance;
    /**
     * Both times start at 0, so before any close every interval check passes.
     */
    private long collaspBannerCloseTime;
    private long fullScreenCloseTime;
    private boolean isPause;

    public static AdsShowController getInstance() {
        if (instance == null) {
            synchronized (AdsShowController.class) {
                if (instance == null) {
                    instance = new AdsShowController();
                }
            }
        }
        return instance;
    }

    public boolean canShowBanner(int location) {
        if (AdsRulesUtils.isNoBanner()) {
            AdsTestUtil.LogDByDebug("canShowBanner false : NoBanner");
            return false;
        }
        // Only locations 100 and above count as the collapsible banner; for them, e.g.
        // banCloseTime 30 blocks showing for 30000 ms after setCollaspBannerClose. A missing
        // config skips this check.
        if (location >= 100) {
            BannerConfig config = AdsFacade.getInstance().getBannerConfig(AdsConfigManager.ADS_TYPE_BANNER, 1);
            if (config != null && System.currentTimeMillis() - collaspBannerCloseTime < config.banCloseTime * 1000) {
                AdsTestUtil.LogDByDebug("canShowBanner false : 折叠banner关闭间隔内");
                return false;
            }
        }
        return true;
    }

    public boolean canShowIntertitial(Context ctx, String location, String platform) {
        // The background flag blocks only interstitials and inserted videos; canShowVideo and
        // canShowSplash ignore it.
        if (isPause) {
            AdsTestUtil.LogDByDebug("canShowIntertitial false : 应用在后台");
            return false;
        }
        return !AdsRulesUtils.isNoInterstitial();
    }

    public boolean canShowVideo(Context ctx) {
        return AdsRulesUtils.isAllowShowVideo();
    }

    public boolean canShowInsertVideo(Context ctx) {
        if (isPause) {
            return false;
        }
        return !AdsRulesUtils.isNoInterstitial();
    }

    public boolean canShowSplash(String adPosId) {
        // All three full-screen close methods share one timestamp, so a splash is refused after
        // any of them, e.g. a close at time t blocks until t+3000.
        if (System.currentTimeMillis() - fullScreenCloseTime < SPLASH_AFTER_FULLSCREEN_CLOSE) {
            AdsTestUtil.LogDByDebug("canShowSplash false : 全屏广告刚关闭 " + adPosId);
            return false;
        }
        return !AdsRulesUtils.isNoSplash();
    }

    public void setIntersClose(String location, String platform) {
        fullScreenCloseTime = System.currentTimeMillis();
    }

    public void setVideoClose() {
        fullScreenCloseTime = System.currentTimeMillis();
    }

    public void setInsertVideoClose() {
        fullScreenCloseTime = System.currentTimeMillis();
    }

    public void setCollaspBannerClose() {
        collaspBannerCloseTime = System.currentTimeMillis();
    }

    public void pause() {
        isPause = true;
    }

    public void resume() {
        isPause = false;
    }
}
