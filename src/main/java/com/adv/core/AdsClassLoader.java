/*
 * Builds the mediation manager map and the per-type adapter class lists by reflection, from fixed
 * arrays of class names. Each name is tried on its own, so a missing class or a failing
 * constructor drops only that entry and logs it. Callers get whatever subset exists in the
 * package, which may be an empty map or empty lists.
 */
package com.adv.core;

import com.jh.utils.AdsTestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.mediation.manager.AdsPlatformManager;

/**
 * 广告聚合管理器和各广告类型的适配器类列表。适配器按类名加载，不在包中的跳过。
 */
public class AdsClassLoader {

    /**
     * Prefix joined to every short name in the arrays below, so each adapter must sit directly in
     * this package.
     */
    private static final String ADAPTER_PACKAGE = "com.jh.adapters.";

    private static final String[] BANNER_ADAPTERS = {"ApiBannerAdapter", "AppLovinBannerAdapter",
            "MintegralNativeBannerAdapter", "PangleBannerAdapter", "SmaatoS2SBannerAdapter", "VungleS2SBannerAdapter"};
    private static final String[] INTERS_ADAPTERS = {"ApiVideoInterstitialAdapter", "FacebookInterstitialAdapter",
            "FacebookInterstitialAdapter2", "InMobiInterstitialAdapter", "MaxInterstitialAdapter",
            "MintegralNewInterstitialAdapter", "TapjoyInterstitialAdapter", "VungleS2SInterstitialAdapter"};
    private static final String[] SPLASH_ADAPTERS = {"AdmobSplash"};
    private static final String[] HOT_SPLASH_ADAPTERS = {"AppLovinSplashAdapter", "VungleS2SSplashAdapter"};
    private static final String[] VIDEO_ADAPTERS = {"AmazonC2SInterstitialAdapter", "HeliumRewardedVideo",
            "MaxRewardedVideo", "MintegralVideoAdapter", "PubmaticRewardedVideoAdapter", "TapjoyVideoAdapter",
            "TapjoyVideoAdapter2", "VungleS2SVideoAdapter"};

    /**
     * 键与 AdsFacade 中的 "DAUAdsManager..." 对应；自有聚合为 adzUnionType 0。管理器按类名加载，不在包中的跳过。
     */
    public static HashMap<String, AdsPlatformManager> getManagerClass() {
        HashMap<String, AdsPlatformManager> managers = new HashMap<>();
        try {
            // Class.newInstance needs an accessible no-argument constructor; any Throwable, a
            // failed cast included, is caught, and the map is returned without this key.
            managers.put("DAUAdsManagerADV", (AdsPlatformManager) Class.forName("ads.mediation.manager.DAUAdsManager").newInstance());
        } catch (Throwable e) {
            AdsTestUtil.LogE("AdsClassLoader 没有管理器 DAUAdsManager : " + e);
        }
        return managers;
    }

    public static HashMap<String, List<Class<?>>> getAdapterClass() {
        HashMap<String, List<Class<?>>> adapters = new HashMap<>();
        // A type whose classes are all missing still gets an empty list under its key, never a
        // null entry.
        adapters.put("banner", loadClasses(BANNER_ADAPTERS));
        adapters.put("inters", loadClasses(INTERS_ADAPTERS));
        adapters.put("splash", loadClasses(SPLASH_ADAPTERS));
        adapters.put("hotSplash", loadClasses(HOT_SPLASH_ADAPTERS));
        adapters.put("video", loadClasses(VIDEO_ADAPTERS));
        return adapters;
    }

    private static List<Class<?>> loadClasses(String[] names) {
        List<Class<?>> list = new ArrayList<>();
        for (String name : names) {
            try {
                // Class.forName also runs the class's static initialiser, so an initialiser that
                // throws lands in the catch and skips that adapter too.
                list.add(Class.forName(ADAPTER_PACKAGE + name));
            } catch (Throwable e) {
                AdsTestUtil.LogDByDebug("AdsClassLoader 没有适配器 " + name);
            }
        }
        return list;
    }
}
