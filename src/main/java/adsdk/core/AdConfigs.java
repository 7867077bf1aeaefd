/*
 * Plain data holders for parsed ad configuration: each AdzConfig is one ad slot and carries its
 * per-platform AdPlatConfig entries and its bidding platform ids, and the four subclasses each add
 * one type-specific switch. Every field is public and mutable and nothing here checks it, so
 * whoever fills these objects is responsible for the ranges. The lists start empty rather than
 * null, so readers can iterate without checks.
 */
package adsdk.core;

import java.util.ArrayList;
import java.util.List;

import dau.ads.config.BidPlatformConfig;
import gson.config.bean.local.VirIds;

/**
 * 广告配置（广告位、平台、各广告类型的配置），由 AdsConfigManager 从本地/网络配置解析得到。
 * 适配器通过反射构造，所有调用方都用这里的同一组类。
 */
public class AdConfigs {

    /**
     * 广告位配置
     */
    public static class AdzConfig {
        public int adzType;
        public String adzId;
        public int adzUnionType;
        /**
         * Unlike the other String fields here, which start as null, adzCode starts as an empty
         * string.
         */
        public String adzCode = "";
        public String AdType;
        public int setId;
        public int flowGroupId;
        public int rotaId;
        public String adzReserved;
        public String setReserved;
        public String flowGroupReserved;
        public String rotaReserved;
        //请求总超时、单个平台跳过时间、bidding 超时（秒）
        public double reqOutTime;
        public double skipOutTime;
        public double bidTimeOut;
        //请求,返回,展示,点击 次数上限，"0,0,0,0" 为不限
        public String timesLimit;
        public int timesShow;
        public double resetPeriod;
        public double timeLimit;
        /**
         * All three lists are created with the object, so a slot without platforms or bid ids has
         * an empty list, never null.
         */
        public List<String> ecpmLevels = new ArrayList<>();
        public List<AdPlatConfig> adPlatDistribConfigs = new ArrayList<>();
        public List<BidPlatformConfig> bidPlatVirIds = new ArrayList<>();

        /**
         * Prints only the slot identity and its platform list, and each platform prints through
         * AdPlatConfig.toString, so timing and limit fields never appear in this output.
         */
        @Override
        public String toString() {
            return getClass().getSimpleName() + "{adzType=" + adzType + ", adzId=" + adzId + ", adzUnionType=" + adzUnionType
                    + ", adzCode=" + adzCode + ", plats=" + adPlatDistribConfigs + "}";
        }
    }

    /**
     * 广告位下某个平台的配置
     */
    public static class AdPlatConfig {
        public int platId;
        public int groupId;
        public int adzPlat;
        public int priority;
        public double percent;
        public double price;
        public double rate;
        public double reqInter;
        public String timesLimit;
        public String adIdVals;
        //超时（秒）
        public int rotaTimeout;
        public int showOutTime;
        public int clsbtnPosition;
        public String clsbtnSize;
        public List<VirIds> admobPlatVirIds = new ArrayList<>();

        @Override
        public String toString() {
            return "AdPlatConfig{platId=" + platId + ", priority=" + priority + ", adIdVals=" + adIdVals + "}";
        }
    }

    public static class BannerConfig extends AdzConfig {
        //0 普通banner 1 折叠banner
        public int bannerType;
        public double banCloseTime;
        public double banRefreshTime;
        public double bidAdvanceTime;
        public int closeBtn;
    }

    public static class InterstitialConfig extends AdzConfig {
        //0 普通插屏 3 游戏时间插屏
        public int playinters;
    }

    public static class SplashConfig extends AdzConfig {
        //0 冷启动 1 热启动
        public int hotsplash;
    }

    public static class VideoConfig extends AdzConfig {
        //0 激励视频 1 插屏视频
        public int videotype;
    }
}
