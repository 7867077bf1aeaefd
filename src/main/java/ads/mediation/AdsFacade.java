/*
 * Single entry point for the app's ads: it loads per-slot ad configurations, picks a platform
 * manager for each ad type from the config's adzUnionType number, and forwards init, load, show
 * and report calls to that manager. initConfig must run first, because it installs the manager map
 * that every later lookup reads. The per-type init methods (initBanner, initInterstitial,
 * initVideo, initInsertVideo, the splash loaders) fill the manager fields that the load, show and
 * ready calls use; those calls do nothing while their field is null. Lifecycle events are sent to
 * every registered manager. A remote-config listener reloads the configs, pushes them to all
 * managers and reloads video and interstitials. The hot-start splash uses a RelativeLayout
 * container shared by its load, show and remove paths.
 */
package ads.mediation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.adv.core.AdsClassLoader;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.common.common.UserAppHelper;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.ConfigValueParser;
import com.jh.adapters.BaseAdsSdkAdapter;
import com.jh.utils.AdsShowController;
import com.jh.utils.AdLimitManager;
import com.jh.utils.AdsTestUtil;

import gson.config.bean.local.AdzTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ads.core.listener.BannerCallback;
import ads.core.listener.InterstitialCallback;
import ads.core.listener.SplashCallback;
import ads.mediation.callback.VideoListener;
import ads.mediation.config.AdmobChildConfig;
import adsdk.core.AdConfigs.AdzConfig;
import adsdk.core.AdConfigs.BannerConfig;
import adsdk.core.AdConfigs.InterstitialConfig;
import adsdk.core.AdConfigs.SplashConfig;
import adsdk.core.AdConfigs.VideoConfig;
import ads.mediation.manager.AdsPlatformManager;

/**
 * 广告平台适配器工厂类,主要完成以下工作:
 * 1.读取本地配置
 * 2.管理广告平台适配器的生命周期
 * 3.广告平台适配器的具体接口调用
 */
public class AdsFacade {

    /**
     * Keys into the manager map supplied by AdsClassLoader; getAdsManager turns a config's
     * adzUnionType number into one of these keys.
     */
    static final String ADMOB_MANAGER = "DAUAdsManagerAdmob";
    static final String ADV_MANAGER = "DAUAdsManagerADV";
    static final String MAX_MANAGER = "DAUAdsManagerMAX";
    static final String IRONSOURCE_MANAGER = "DAUAdsManagerIronsource";
    static final String TRADPLUS_MANAGER = "DAUAdsManagerTradplus";
    static final String GDT_MANAGER = "DAUAdsManagerGDT";
    /**
     * Compared with the type string given to isInterstitialReady: "1" routes to the game-time
     * manager, and any other value, null included, routes to the normal interstitial manager.
     */
    private static final String GAME_TIME_INTERS_TYPE = "1";//游戏计时插屏类型
    /**
     * Set by initInterstitial from the config whose playinters is 3. It stays null when no such
     * config exists or its request limit is reached, and then every game-play call does nothing.
     */
    public AdsPlatformManager gamePlayIntersManger = null;

    /**
     * Per-type managers, each assigned by its matching init or load method from that config's
     * adzUnionType. Two fields may hold the same manager object when two configs name the same
     * platform number.
     */
    AdsPlatformManager bannerManager = null;
    AdsPlatformManager interstitialManager = null;
    AdsPlatformManager splashManager = null;
    AdsPlatformManager videoManager = null;
    AdsPlatformManager insertVideoManager = null;
    AdsPlatformManager collapsBannerManager = null;


    public String appId = "";

    public String adsUpMoreDtl = "0";
    public String cfgVer = "";
    public String chanl_TestAB = "";
    public String storeUrl = "";
    public String category = "";
    public List<AdzTag> adzTag = null;
    public HashMap<Integer, AdzTag> adzMap = new HashMap<>();

    /**
     * Current slot configs as returned by AdsConfigManager. After loadLocalConfig this map is
     * never null, because a null load is replaced by an empty map. The map is replaced whole on
     * every reload, so lookups scan its values and never depend on the key format.
     */
    public Map<String, AdzConfig> adzConfigs = new HashMap<>();
    public Map<String, AdmobChildConfig> admobChildConfigs = new HashMap<>();
    /**
     * Last value given to setBannerDstY, clamped so it is never negative.
     */
    public int mBannerDstY;

    public boolean fbBannerRota = true;


    /**
     * Created lazily by getInstance and reset to null by onDestroy, so the next getInstance after
     * a destroy builds a new facade with empty maps and null managers.
     */
    static AdsFacade instance;
    public boolean isInitApplication = false;
    /**
     * Replaced, not merged, by initManagerClass. Lifecycle broadcasts iterate its values, and
     * getAdsManagerAdapter looks up keys in it.
     */
    private HashMap<String, AdsPlatformManager> mManagerMap = new HashMap<String, AdsPlatformManager>();
    private HashMap<String, List<Class<?>>> mAdapterMap = new HashMap<String, List<Class<?>>>();
    /**
     * Container for the hot-start splash. It is created on demand by either initAndLoadHotSplash
     * or addHosSplashContainer, and it is detached and set to null by removeHotSplash.
     */
    private RelativeLayout hotSplashRootView;

    com.jh.configmanager.NetConfigManager netConfig;

    /**
     * Double-checked creation: the outer check avoids taking the lock once the instance exists,
     * and the inner check inside the lock stops two threads from each building a facade.
     */
    public static AdsFacade getInstance() {
        if (instance == null) {
            synchronized (AdsFacade.class) {
                if (instance == null) {
                    instance = new AdsFacade();
                }
            }
        }
        return instance;
    }

    /**
     * The manager and adapter maps are installed before the configs are loaded and the limit
     * utility starts, since every later per-type init resolves its manager from mManagerMap.
     */
    public void initConfig(Application application) {
        initManagerClass(AdsClassLoader.getManagerClass());
        initAdapterClass(AdsClassLoader.getAdapterClass());
        BaseAdsSdkAdapter.getInstance().getAllAppPlatId();

        loadLocalConfig(application);
        startSynNumUtil(application);
    }

    private void startSynNumUtil(Application application) {
        AdLimitManager.getInstance().initUtil(application);
    }

    /**
     * Reloads the whole config map. When there is no local file the load gives null; it is then
     * replaced by an empty map, so the config getters scan nothing and return null rather than
     * throwing.
     */
    void loadLocalConfig(Context context) {
        adzConfigs = com.jh.configmanager.AdsConfigManager.getInstance().loadConfig(context);
        AdsTestUtil.LogDForConfig("loadLocalConfig adzConfigs : " + adzConfigs);
        if (adzConfigs == null) {
            AdsTestUtil.LogDForConfig("没有配置本地配置文件");
            adzConfigs = new HashMap<String, AdzConfig>();
        }
    }

    /**
     * 用于配置网络请求配置接口变化
     */
    public void startSynNetConfig(Context context) {
        // A new request queue and NetConfigManager are built on every call, both on the
        // application context. The listener below still reloads with the context that was passed
        // in.
        RequestQueue mQueue = Volley.newRequestQueue(context.getApplicationContext());
        netConfig = new com.jh.configmanager.NetConfigManager(context.getApplicationContext(), mQueue);
        netConfig.ReqRotaConfig();
        // On each remote change the order is: reload configs, refresh report parameters, push the
        // new map to every manager, reset request spacing, then reload video and interstitials.
        // The per-type manager fields are not reassigned here, so they keep the platform chosen at
        // init time.
        netConfig.setConfigChangeListener(new com.jh.configmanager.NetConfigManager.ConfigChangeListener() {
            @Override
            public void onConfigChange() {

                loadLocalConfig(context);
                AdsReportManager.getInstance().setReportParams(context);

                AdsTestUtil.LogDForConfig("onConfigChange adzConfigs : " + adzConfigs);

                reSetConfig();

                resetSpaceTime();

                loadVideo();
                loadInterstitial();
            }

            // Every registered manager receives the same full map, not only the slots that name
            // its own platform.
            private void reSetConfig() {
                for (Iterator iterator = mManagerMap.values().iterator(); iterator.hasNext(); ) {
                    AdsPlatformManager mAdsManager = (AdsPlatformManager) iterator.next();
                    mAdsManager.reSetConfig(adzConfigs);
                }
            }
        });

    }

    /**
     * netConfig is null until startSynNetConfig runs and again after onDestroy, so the call is
     * skipped in those states.
     */
    private void resetSpaceTime() {
        if (netConfig != null)
            netConfig.resetSpaceTime();
    }


    public void stopSynNetConfig() {
    }

    public com.jh.configmanager.NetConfigManager getDAUNetConfig() {
        return netConfig;
    }

    public void initAdsSdk(Application application) {
        for (AdsPlatformManager mAdsManager : mManagerMap.values()) {
            mAdsManager.initAdsSdk(application);
        }
    }

    /**
     * @param adzType       广告类型
     * @param hotsplash     触发点 0 无/冷启动 1热启动
     */

    public SplashConfig getSplashConfig(int adzType,int hotsplash) {
        for (AdzConfig config : getInstance().adzConfigs.values()) {
            if (adzType == config.adzType) {
                if(config instanceof SplashConfig){
                    SplashConfig configs = ((SplashConfig) config);
                    if(configs.hotsplash == hotsplash){
                        return configs;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same scan keyed on videotype: initVideo asks for 0 and initInsertVideo asks for 1.
     */
    public VideoConfig getVideoConfig(int adzType, int videotype) {
        for (AdzConfig config : getInstance().adzConfigs.values()) {
            if (adzType == config.adzType) {
                if(config instanceof VideoConfig){
                    VideoConfig configs = ((VideoConfig) config);
                    if(configs.videotype == videotype){
                        return configs;
                    }
                }
            }
        }
        return null;
    }
    /**
     * Same scan keyed on bannerType: initBanner asks for 0 for the normal banner and 1 for the
     * collapsible one.
     */
    public BannerConfig getBannerConfig(int adzType, int bannerType) {
        for (AdzConfig config : getInstance().adzConfigs.values()) {
            if (adzType == config.adzType) {
                if(config instanceof BannerConfig){
                    BannerConfig configs = ((BannerConfig) config);
                    if(configs.bannerType == bannerType){
                        return configs;
                    }
                }
            }
        }
        return null;
    }
    /**
     * Same scan keyed on playinters: initInterstitial asks for 0 for the normal interstitial and 3
     * for the game-time one.
     */
    public InterstitialConfig getIntersConfig(int adzType, int playinters) {
        for (AdzConfig config : getInstance().adzConfigs.values()) {
            if (adzType == config.adzType) {
                if(config instanceof InterstitialConfig){
                    InterstitialConfig configs = ((InterstitialConfig) config);
                    if(configs.playinters == playinters){
                        return configs;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 跟adzType 进行查询配置
     */
    public AdzConfig getConfig(int adzType) {
        // Matches on adzType alone, so when several subtypes of one type are configured, any one
        // of them may come back.
        for (AdzConfig config : getInstance().adzConfigs.values()) {
            if (adzType == config.adzType) {
               return config;
            }
        }
        return null;
    }

    /**
     * Returns timesShow from the first config of that type, or 0 when none is configured.
     */
    public int getCalculationTimes(int adzType) {
        AdzConfig config = getInstance().getConfig(adzType);
        if (config != null) {
            return config.timesShow;
        }
        return 0;
    }

    public int getCalculationDays(int adzType) {
        AdzConfig config = getInstance().getConfig(adzType);
        if (config != null) {
            // A missing or unparsable resetPeriod falls back to 0.
            return ConfigValueParser.parseInt(config.resetPeriod, 0);
        }
        return 0;
    }

    public List<String> getEcpmLevels(int adzType) {
        AdzConfig config = getInstance().getConfig(adzType);
        if (config != null) {
            // Returns the config's own list field. An absent config gives a new empty list instead
            // of null.
            return config.ecpmLevels;
        }
        return new ArrayList<>();
    }

    /**
     * 获取网络请求配置的频率时间
     */
    public int getConfigRateSpaceTime() {
        // Example: interstitial timeLimit 10 and video timeLimit 6 give 600 and 360, and the
        // shorter, 360, is returned. Interstitial 10 with video 3 gives 600 and 0, and max returns
        // 600. Neither above 4 returns the default 1200.
        if (adzConfigs == null) {
            return 1200;
        }
        AdzConfig intersConfig = AdsFacade.getInstance().getConfig(com.jh.configmanager.AdsConfigManager.ADS_TYPE_INTERS);
        int intersSpace = 0;
        // A timeLimit of 4 or less counts as not set and adds 0. A larger value is multiplied by
        // 60.
        if (intersConfig != null && intersConfig.timeLimit > 4) {
            intersSpace = ConfigValueParser.parseInt(intersConfig.timeLimit, 0) * 60;
        }

        AdzConfig videoConfig = AdsFacade.getInstance().getConfig(com.jh.configmanager.AdsConfigManager.ADS_TYPE_VIDEO);
        int videoSpace = 0;
        if (videoConfig != null && videoConfig.timeLimit > 4) {
            videoSpace = ConfigValueParser.parseInt(videoConfig.timeLimit, 0) * 60;
        }

        if (intersSpace == 0 && videoSpace == 0) {
            return 1200;
        }

        // When both intervals are set, the shorter one wins. When only one is set, max simply
        // picks the non-zero one.
        if (intersSpace != 0 && videoSpace != 0) {
            return Math.min(intersSpace, videoSpace);
        } else {
            return Math.max(intersSpace, videoSpace);
        }

    }

    public HashMap<String, List<Class<?>>> getAdapterClass() {
        return mAdapterMap;
    }

    public void initAdapterClass(HashMap<String, List<Class<?>>> managerList) {
        // Replaces the map by reference; the caller's map becomes the facade's map.
        mAdapterMap = managerList;
    }

    public void initManagerClass(HashMap<String, AdsPlatformManager> managerList) {
        mManagerMap = managerList;
    }

    public AdsPlatformManager getAdsManagerAdapter(String key) {
        // Returns null when the map is null or has no such key, so callers must null-check.
        if (mManagerMap != null && mManagerMap.containsKey(key)) {
            return mManagerMap.get(key);
        }
        return null;
    }

    private AdsPlatformManager getAdsManager(int adzType) {

        // Platform numbers 0, 1, 2, 3, 5 and 6 map to managers. Any other number, including 4,
        // returns null, which leaves the caller's manager field null.
        switch (adzType) {
            case 0:
                return getAdsManagerAdapter(ADV_MANAGER);
            case 1:
                return getAdsManagerAdapter(ADMOB_MANAGER);
            case 2:
                return getAdsManagerAdapter(GDT_MANAGER);
            case 3:
                return getAdsManagerAdapter(MAX_MANAGER);
            case 5:
                return getAdsManagerAdapter(IRONSOURCE_MANAGER);
            case 6:
                return getAdsManagerAdapter(TRADPLUS_MANAGER);
            default:
                return null;
        }

    }

    /**
     * 检测是否配置了热启动开屏
     */
    public boolean hasHotSplash() {
        // True only when a splash config with hotsplash 1 exists. Unlike initAndLoadHotSplash,
        // this does not check the request limit.
        SplashConfig adzConfig = getSplashConfig(com.jh.configmanager.AdsConfigManager.ADS_TYPE_SPLASH, 1);
        AdsTestUtil.LogDByDebug("hasHotSplash splashConfig : " + adzConfig);
        return adzConfig != null;
    }

    public void ShowHotSplash(Context mContext, SplashCallback splashCallback) {
        AdsTestUtil.LogDByDebug("showHotSplash ");
        //添加 canvas 父布局
        addHosSplashContainer(mContext);
        // The container is attached before the manager is asked to show. If no manager exists or
        // showHotSplash returns false, onCloseAd fires so the caller is not left waiting.
        if (splashManager == null || !splashManager.showHotSplash()) {//热启动没有去展示
            if (splashCallback != null) {
                splashCallback.onCloseAd();
            }
        }
    }

    /**
     * 预加载热启动
     */
    public void initAndLoadHotSplash(final Context ctx, final SplashCallback splashCallback) {
        AdsTestUtil.LogDByDebug("loadHotSplash ");
        // Returns without any callback when the callback is null, when no hot-start config exists,
        // or when its request limit is reached.
        if (splashCallback == null) {
            return;
        }

        final SplashConfig adzConfig = getSplashConfig(com.jh.configmanager.AdsConfigManager.ADS_TYPE_SPLASH, 1);
        if (adzConfig == null || !AdLimitManager.getInstance().canBaseConfigReqMaxNum(adzConfig)) {
            return;
        }
        // splashManager is shared with the cold-start path; whichever of the two loaders ran last
        // decides which manager removeSplash and ShowHotSplash use.
        splashManager = getAdsManager(adzConfig.adzUnionType);

        if (splashManager != null) {
            // The container is created here when ShowHotSplash has not made one yet, so the
            // controller and ShowHotSplash share the same view.
            if (hotSplashRootView == null) {
                hotSplashRootView = new RelativeLayout(ctx);
            }
            splashManager.initAndLoadHotSplash(hotSplashRootView, adzConfig, ctx, splashCallback);
        }
    }

    /**
     * 加载并展示冷启动开屏
     */
    public void loadAndShowSplash(final ViewGroup adContainer, final Context ctx, final SplashCallback splashCallback) {

        SplashConfig adzConfig = getSplashConfig(com.jh.configmanager.AdsConfigManager.ADS_TYPE_SPLASH, 0);
        AdsTestUtil.LogDByDebug("showSplashDelay adzConfig : " + adzConfig);
        // A missing cold-start config is reported through onReceiveAdFailed. An unmapped platform
        // number leaves splashManager null, and then no callback fires at all.
        if (adzConfig == null) {
            AdsTestUtil.LogDByDebug("服务器没有配置 splash");
            if (splashCallback != null) {
                splashCallback.onReceiveAdFailed("服务器没有配置 splash");
            }
            return;
        }
        splashManager = getAdsManager(adzConfig.adzUnionType);
        if (splashManager != null) {
            splashManager.initSplash(adContainer, adzConfig, ctx, splashCallback);
            splashManager.showSplash();
        }
    }


    public int getBannerHeight() {
        if (bannerManager != null) {
            return bannerManager.getBannerHeight();
        } else {
            // Before a banner manager exists, returns 50dp converted to pixels using the main
            // activity.
            return CommonUtil.dip2px(UserAppHelper.getInstance().getMainAct(), 50.0F);
        }
    }

    public void initBanner(Context ctx, BannerCallback callback) {

        // The normal and collapsible banners are looked up separately and either may be absent.
        // Both get the same callback.
        BannerConfig bcfg = getBannerConfig(com.jh.configmanager.AdsConfigManager.ADS_TYPE_BANNER, 0);
        AdsTestUtil.LogDByDebug("initBanner adzConfig : " + bcfg);
        if (bcfg != null) {
            bannerManager = getAdsManager(bcfg.adzUnionType);
            AdsTestUtil.LogDByDebug(" bannerManger ： " + bannerManager);
            if (bannerManager != null) {
                AdsTestUtil.LogDByDebug("服务器配置了 banner");
                bannerManager.initBanner(bcfg, ctx, callback);
            }
        }

        BannerConfig collaspBcfg = getBannerConfig(com.jh.configmanager.AdsConfigManager.ADS_TYPE_BANNER, 1);
        AdsTestUtil.LogDByDebug("initBanner collaspBannerConfig : " + collaspBcfg);
        if (collaspBcfg != null) {
            collapsBannerManager = getAdsManager(collaspBcfg.adzUnionType);
            AdsTestUtil.LogDByDebug(" collaspBannerManger ： " + collapsBannerManager);
            if (collapsBannerManager != null) {
                AdsTestUtil.LogDByDebug("服务器配置了 折叠banner");
                collapsBannerManager.initCollaspBanner(collaspBcfg, ctx, callback);
            }
        }

    }

    /**
     * Loads only the banners whose managers initBanner resolved; calling it before initBanner does
     * nothing.
     */
    public void loadBanner() {
        if (bannerManager != null) {
            bannerManager.loadBanner();
        }
        if (collapsBannerManager != null) {
            collapsBannerManager.loadCollaspBanner();
        }
    }

    public void hiddenBanner() {
        if (bannerManager != null) {
            bannerManager.hiddenBanner();
        }
        if (collapsBannerManager != null) {
            collapsBannerManager.hiddenBanner();
        }
    }

    public void showBanner(int location) {
        // Locations below 100 go to the normal banner and 100 or above go to the collapsible one.
        // For example, showBanner(5) uses bannerManager and showBanner(101) uses
        // collapsBannerManager.
        if (location < 100) {
            if (bannerManager != null) {
                bannerManager.showBanner(location);
            }
        } else {
            if (collapsBannerManager != null) {
                collapsBannerManager.showBanner(location);
            }
        }
    }

    public void showBanner(int location, boolean isSleded) {
        if (location < 100) {
            if (bannerManager != null) {
                bannerManager.showBanner(location, isSleded);
            }
        } else {
            if (collapsBannerManager != null) {
                collapsBannerManager.showBanner(location, isSleded);
            }

        }
    }

    public void showBanner(int location, boolean isSleded, int dstY) {
        if (location < 100) {
            if (bannerManager != null) {
                bannerManager.showBanner(location, isSleded, dstY);
            }
        } else {
            if (collapsBannerManager != null) {
                collapsBannerManager.showBanner(location, isSleded, dstY);
            }
        }
    }

    public boolean canShowBanner(int location) {
        return AdsShowController.getInstance().canShowBanner(location);
    }

    public void setBannerDstY(int dstY) {
        // Zero and negative inputs are stored as 0.
        if (dstY > 0) {
            mBannerDstY = dstY;
        } else {
            mBannerDstY = 0;
        }
    }

    public void setIntersClose(String location, String platform) {
        // These close and can-show methods hand straight off to AdsShowController; the facade
        // keeps no show or close state of its own.
        AdsShowController.getInstance().setIntersClose(location, platform);
    }

    public void setVideoClose() {
        AdsShowController.getInstance().setVideoClose();
    }

    public void setInsertVideoClose() {
        AdsShowController.getInstance().setInsertVideoClose();
    }

    public void setCollaspBannerClose() {
        AdsShowController.getInstance().setCollaspBannerClose();
    }

    public boolean canShowSplash(String adPosId) {
        return AdsShowController.getInstance().canShowSplash(adPosId);
    }

    public void initInterstitial(Context ctx, InterstitialCallback callback) {

        InterstitialConfig adzConfig = getIntersConfig(com.jh.configmanager.AdsConfigManager.ADS_TYPE_INTERS, 0);

        AdsTestUtil.LogDByDebug("initInterstitial adzConfig : " + adzConfig);
        // Each interstitial is gated on its request limit. When the config is missing or the limit
        // is reached, the manager field keeps whatever value it already had.
        if (adzConfig != null && AdLimitManager.getInstance().canBaseConfigReqMaxNum(adzConfig)) {

            interstitialManager = getAdsManager(adzConfig.adzUnionType);
            if (interstitialManager != null) {
                AdsTestUtil.LogDByDebug("服务器配置了 inters");
                interstitialManager.initInterstitial(adzConfig, ctx, callback);
            }
        }

        adzConfig = getIntersConfig(com.jh.configmanager.AdsConfigManager.ADS_TYPE_INTERS, 3);//playinters = 3 游戏时间插屏

        AdsTestUtil.LogDByDebug("initInterstitial gameInterAdzConfig : " + adzConfig);
        if (adzConfig != null && AdLimitManager.getInstance().canBaseConfigReqMaxNum(adzConfig)) {
            gamePlayIntersManger = getAdsManager(adzConfig.adzUnionType);
            if (gamePlayIntersManger != null) {
                AdsTestUtil.LogDByDebug("服务器配置了 游戏插屏");
                gamePlayIntersManger.initGamePlayInterstitial(adzConfig, ctx, callback);
            }
        }

    }

    public boolean canShowIntertitial(Context ctx, String location, String platform) {
        return AdsShowController.getInstance().canShowIntertitial(ctx, location, platform);
    }

    public void loadInterstitial() {
        // Also called from the remote-config listener, so managers resolved at init reload with
        // the new settings.
        if (interstitialManager != null) {
            interstitialManager.loadInterstitial();
        }
        if (gamePlayIntersManger != null) {
            gamePlayIntersManger.loadGamePlayInterstitial();
        }
    }

    public boolean isInterstitialReady(String location, String type) {
        AdsTestUtil.LogDByDebug("isInterstitialReady location ： " + location + " type :" + type);
        // For example, type "1" asks the game-play manager with this location, and "0" asks the
        // normal interstitial manager. Returns false when the chosen manager is null.
        if (GAME_TIME_INTERS_TYPE.equals(type)) {
            if (gamePlayIntersManger != null) {
                return gamePlayIntersManger.isGamePlayInterstitialReady(location);
            }
        } else {
            if (interstitialManager != null) {
                return interstitialManager.isInterstitialReady(location);
            }

        }
        return false;
    }

    public void showGamePlayInterstitial(String location) {
        if (gamePlayIntersManger != null) {
            gamePlayIntersManger.showGamePlayInterstitial(location);
        }
    }

    public void showInterstitial(String location) {
        AdsTestUtil.LogDByDebug("showInterstitial location ： " + location);
        if (interstitialManager != null) {
            interstitialManager.showInterstitial(location);
        }
    }

    public void initVideo(Context ctx, VideoListener callback) {

        VideoConfig vcfg = getVideoConfig(com.jh.configmanager.AdsConfigManager.ADS_TYPE_VIDEO, 0);
        AdsTestUtil.LogDByDebug("initVideo adzConfig : " + vcfg);
        // Only videotype 0 is used here. When the config is missing or its limit is reached, a
        // message is logged and videoManager is left unchanged.
        if (vcfg != null && AdLimitManager.getInstance().canBaseConfigReqMaxNum(vcfg)) {
            videoManager = getAdsManager(vcfg.adzUnionType);
            AdsTestUtil.LogDByDebug("videoManger ： " + videoManager);
            if (videoManager != null) {
                videoManager.initVideo(vcfg, ctx, callback);
            }
        } else {
            AdsTestUtil.LogDByDebug("服务器没有配置 video");
        }

    }

    public boolean canShowVideo(Context ctx) {
        return AdsShowController.getInstance().canShowVideo(ctx);
    }

    public void loadVideo() {
        if (videoManager != null) {
            videoManager.loadVideo();
        }
    }

    public boolean isVideoReady() {
        if (videoManager != null) {
            return videoManager.isVideoReady();
        }
        return false;
    }

    public void showVideo(String location) {
        if (videoManager != null) {
            videoManager.showVideo(location);
        }

    }

    public void setVideoRequest(String location) {
        // These report calls reach the video manager only when initVideo resolved one; otherwise
        // the event is dropped without notice.
        if (videoManager != null) {
            videoManager.reportVideoRequest();
        }

    }

    public void setVideoClick(String location) {
        if (videoManager != null) {
            videoManager.reportVideoClick();
        }
    }

    public void setVideoBack(String location) {
        if (videoManager != null) {
            videoManager.reportVideoBack();
        }

    }

    public void setInsertVideoRequest(String location) {


        // Insert-video reports go to insertVideoManager, which only initInsertVideo sets; before
        // that the event is dropped.
        if (insertVideoManager != null) {
            insertVideoManager.reportInsertVideoRequest();
        }
    }

    public void setInsertVideoClick(String location) {
        if (insertVideoManager != null) {
            insertVideoManager.reportInsertVideoClick();
        }
    }

    public void setInsertVideoBack(String location) {
        if (insertVideoManager != null) {
            insertVideoManager.reportInsertVideoBack();
        }
    }

    public void onDestroy() {

        // Tears down every manager, clears limits and configs, shuts down the remote config and
        // drops the singleton, so initConfig must run again on the next instance. adzConfigs is
        // cleared in place, so anyone still holding that map sees it empty.
        for (AdsPlatformManager mAdsManager : mManagerMap.values()) {
            mAdsManager.onDestroy();
        }

        AdLimitManager.getInstance().clear();

        if (adzConfigs != null) {
            adzConfigs.clear();
        }
        if (netConfig != null) {
            netConfig.onDestroy();
            netConfig = null;
        }
        instance = null;

    }

    public void removeHotSplash(Context ctx) {
        AdsTestUtil.LogDByDebug("removeHotSplash  ");
        // Empties and detaches the container and then drops it, so the next hot splash builds a
        // new one. After that, onDestroySplash strips extra decor children.
        if (hotSplashRootView != null) {
            hotSplashRootView.removeAllViews();
            ViewGroup parent = (ViewGroup) hotSplashRootView.getParent();
            if (parent != null) {
                parent.removeView(hotSplashRootView);
            }
            hotSplashRootView = null;
        }
        onDestroySplash(ctx);
    }

    public void removeSplash(Context ctx) {
        if (splashManager != null) {
            // Removing the cold splash also runs removeHotSplash, so both splash views are cleared
            // by one call.
            splashManager.removeSplash(ctx);
        }
        removeHotSplash(ctx);//去移除热启动

    }

    public void onDestroySplash(Context ctx) {
        // ctx must be an Activity; a ClassCastException or any other exception is caught and
        // logged. Only child 0 of the decor view is kept: with 3 children, removeViews(1, 2)
        // removes indices 1 and 2, whatever they hold.
        try {
            // 移除 decorView 中第一个子 View 之后的所有子 View
            Window win = ((Activity) ctx).getWindow();
            ViewGroup decorView = (ViewGroup) win.getDecorView();
            if (decorView != null && decorView.getChildCount() > 1) {
                AdsTestUtil.LogDByDebug("onDestroySplash  ");
                decorView.removeViews(1, decorView.getChildCount() - 1);
            }
        } catch (Exception e) {
            AdsTestUtil.LogDByDebug("onDestroySplash e.getMessage() : " + e.getMessage());
            e.printStackTrace();
        }

    }

    public void onConfigurationChanged(Context ctx, Configuration newConfig) {
        // This and the broadcasts below pass each host lifecycle event to every registered
        // manager, in HashMap order.
        for (AdsPlatformManager mAdsManager : mManagerMap.values()) {
            mAdsManager.onConfigurationChanged(ctx, newConfig);
        }
    }

    public void StarActResume() {
        for (AdsPlatformManager mAdsManager : mManagerMap.values()) {
            mAdsManager.StarActResume();
        }
    }

    public void StarActPause() {

        for (AdsPlatformManager mAdsManager : mManagerMap.values()) {
            mAdsManager.StarActPause();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (AdsPlatformManager mAdsManager : mManagerMap.values()) {
            mAdsManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean onBackPressed() {
        // Managers are notified, but the result is always false regardless of what they do.
        for (AdsPlatformManager mAdsManager : mManagerMap.values()) {
            mAdsManager.onBackPressed();
        }
        return false;
    }

    public void pause(Context ctx) {
        // Pausing also pauses the limit manager and the show controller, and resume restores them
        // in the same order after the managers.
        for (AdsPlatformManager mAdsManager : mManagerMap.values()) {
            mAdsManager.pause(ctx);
        }
        AdLimitManager.getInstance().pause();
        AdsShowController.getInstance().pause();
    }

    public void resume(Context ctx) {
        for (AdsPlatformManager mAdsManager : mManagerMap.values()) {
            mAdsManager.resume(ctx);
        }
        AdLimitManager.getInstance().resume();
        AdsShowController.getInstance().resume();
    }

    public void stop(Context ctx) {
        stopSynNetConfig();
        for (AdsPlatformManager mAdsManager : mManagerMap.values()) {
            mAdsManager.stop(ctx);
        }
    }

    public void startRquestAds(Context ctx) {
        // Asks every manager to start requesting ads, whether or not a per-type init selected it.
        for (AdsPlatformManager mAdsManager : mManagerMap.values()) {
            mAdsManager.startRquestAds(ctx);
        }
    }

    public boolean isInsertVideoReady() {
        // Returns false until initInsertVideo has resolved a manager.
        if (insertVideoManager != null) {
            return insertVideoManager.isInsertVideoReady();
        }
        return false;
    }

    public void loadInsertVideo() {
        if (insertVideoManager != null) {
            insertVideoManager.loadInsertVideo();
        }
    }

    public void initInsertVideo(Context ctx, VideoListener callback) {
        // Uses videotype 1. A missing config or a reached limit logs a message and leaves
        // insertVideoManager unchanged.
        VideoConfig vcfg = getVideoConfig(com.jh.configmanager.AdsConfigManager.ADS_TYPE_VIDEO, 1);
        AdsTestUtil.LogDByDebug("initInsertVideo adzConfig : " + vcfg);
        if (vcfg != null && AdLimitManager.getInstance().canBaseConfigReqMaxNum(vcfg)) {
            insertVideoManager = getAdsManager(vcfg.adzUnionType);
            AdsTestUtil.LogDByDebug("insertVideoManger ： " + insertVideoManager);
            if (insertVideoManager != null) {
                insertVideoManager.initInsertVideo(vcfg, ctx, callback);
            }
        } else {
            AdsTestUtil.LogDByDebug("服务器没有配置 insertVideo");
        }

    }

    public boolean canShowInsertVideo(Context ctx) {
        return AdsShowController.getInstance().canShowInsertVideo(ctx);
    }

    public void showInsertVideo(String ad_position_id) {
        if (insertVideoManager != null) {
            insertVideoManager.showInsertVideo();
        }
    }

    public void initInGameFirstSceneLoadEnd(Context ctx) {
        for (AdsPlatformManager mAdsManager : mManagerMap.values()) {
            mAdsManager.initInGameFirstSceneLoadEnd(ctx);
        }
    }

    /**
     * 添加热启动开屏的容器布局
     */
    private void addHosSplashContainer(Context ctx) {
        // Reuses the container from initAndLoadHotSplash when one exists, so the manager and this
        // method share one view.
        if (hotSplashRootView == null) {
            hotSplashRootView = new RelativeLayout(ctx);
        }

        // The listener returns true and so consumes every touch on the full-screen container,
        // keeping taps from reaching the views beneath it while the splash shows.
        hotSplashRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // A view with a parent cannot be added again, so any earlier attachment is removed before
        // re-adding. ctx must be an Activity; here a failed cast is not caught.
        ViewGroup parent = (ViewGroup) hotSplashRootView.getParent();
        if (parent != null) {
            parent.removeView(hotSplashRootView);
        }
        Activity activity = (Activity) ctx;
        activity.addContentView(hotSplashRootView, layoutParams);
    }
}
