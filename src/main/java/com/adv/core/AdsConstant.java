/*
 * Global ad switches with their defaults; because they are non-final statics, reads at run time
 * see whatever value was last assigned.
 */
package com.adv.core;

/**
 * 广告开关常量，ConfigHelper 通过反射读取
 */
public class AdsConstant {
    public static boolean ShowBannerAd = true;
    public static boolean ShowInterstitialAd = true;
    public static boolean ShowSplashAd = true;
    public static boolean ShowVideoAd = true;
    //前几天不展示视频，-1 不限
    public static int NotShowVideoDay = -1;
    public static boolean isShowGameAdsBtn = true;
    public static boolean IsBuildTest = false;
}
