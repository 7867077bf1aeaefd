/*
 * Serves as the application base: onCreate stores the instance, records the launch time,
 * initialises logging, launch stats, channel and crash handling, registers routes once and runs
 * the start-stage tasks. Later stages are driven from outside: initAfterPrivacy, also reached
 * through initLimitationAfterGDPR, runs the agree tasks once, while onAppResume and onAppInGame
 * run their stage tasks on every call. Many static methods are thin readers over utility
 * singletons that use gInstance, so they work only after onCreate has run. Per-instance state such
 * as mainAct, the GDPR flag and the first-focus flag is set from outside through plain setters.
 */
package com.common.common;

import com.common.newstatistic.NDUserInfoAgent;
import com.common.common.utils.StatisticUtils;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.common.common.utils.ActivityStack;
import com.common.common.utils.AppInstallHelper;
import com.common.common.utils.ChannelManager;
import com.common.common.utils.DeviceUtils;
import com.common.common.utils.AppLaunchStats;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.CrashReporter;
import com.common.common.utils.EventTimeRecorder;
import com.common.common.utils.LocaleUtils;
import com.common.common.utils.LogUtil;
import com.common.common.utils.SharedPreferencesUtil;
import com.common.common.utils.StartupTaskLoader;
import com.common.common.utils.ThreadPoolManager;
import com.common.common.utils.VersionHelper;

import java.util.concurrent.ExecutorService;

import route.registry.RouteRegistry;

/**
 * 应用Application基类：启动时拉起各模块（路由注册、启动任务）
 */
public class UserApp extends Application {
    /**
     * Set in onCreate and never cleared; it is null before then, so methods that use it, such as
     * getAndroidValueStatic, getAppKey and getTopAct, must not be called earlier.
     */
    private static UserApp gInstance;

    /** 启动计时的key（EventTimeRecorder） */
    public static final String APP_LAUNCH = "app_launch";
    /** so库是否已加载（JniLoadTask设置） */
    public static boolean isLoadSo = false;
    /**
     * Starts true; only setAllowShowInter changes it, as one process-wide value with no per-page
     * scope.
     */
    private static boolean allowShowInter = true;
    /**
     * Cached by getAppType on its first call; later changes to the AppType constant are not picked
     * up in this process.
     */
    private static AppType appType;
    /**
     * Static, so route registration runs at most once per process however often onCreate runs.
     */
    private static boolean routesRegistered;

    /** 是否主进程，由子类在onCreate中设置 */
    protected boolean isMainProcess;
    /**
     * Starts false and is written only through the package-private setRestored.
     */
    private boolean restored;
    private Activity mainAct;
    private boolean showGDPRSuccess;
    /**
     * Guards initAfterPrivacy so the agree tasks run once per application instance even when both
     * the privacy and the GDPR paths call it.
     */
    private boolean agreeTasksRun;

    public static UserApp curApp() {
        return gInstance;
    }

    public static void LogD(String msg) {
        LogD("COM-UserApp", msg);
    }

    public static void LogD(String tag, String msg) {
        // A null tag or message is skipped instead of being passed to Log, so callers can log
        // values that may be null without checking.
        if (tag != null && msg != null) Log.d(tag, msg);
    }

    public static void LogE(String msg) {
        LogE("COM-UserApp", msg);
    }

    public static void LogE(String tag, String msg) {
        if (tag != null && msg != null) Log.e(tag, msg);
    }

    /**
     * 打开Activity
     * @param finish 打开后是否关闭当前页
     */
    public static void startActivity(Activity act, Class<?> cls, boolean finish, Bundle extras) {
        // The new activity is requested before finish, so the current page closes only after the
        // start was made; null extras add nothing.
        Intent intent = new Intent(act, cls);
        if (extras != null) intent.putExtras(extras);
        act.startActivity(intent);
        if (finish) act.finish();
    }

    /**
     * 应用类型，取常量AppType（默认Cocos游戏）
     */
    public static AppType getAppType() {
        if (appType == null) {
            // The default uses Enum.name(), the constant name such as COCOS_GAME_APP, because
            // valueOf matches constant names; the lowercase name field ("cocos_game_app") would
            // not match and would fall back.
            String type = ConfigHelper.getString("AppType", AppType.COCOS_GAME_APP.name());
            try {
                // An unknown string such as "game" throws IllegalArgumentException and is mapped
                // to COCOS_GAME_APP, which is then cached just like a valid value.
                appType = AppType.valueOf(type);
            } catch (IllegalArgumentException e) {
                appType = AppType.COCOS_GAME_APP;
            }
        }
        return appType;
    }

    /**
     * 版本类型标识串（如含HIDDEN_LOGIN_BTN、NO_VIDEO等），取常量AppVerType，未配置为""
     */
    public static String getAppVerType() {
        return ConfigHelper.getString("AppVerType", "");
    }

    /**
     * 读取AndroidManifest中application的meta-data，不存在时返回""
     */
    public static String getAndroidValueStatic(String key) {
        try {
            // GET_META_DATA is needed for metaData to be filled; without it the field would be
            // null.
            ApplicationInfo appInfo = gInstance.getPackageManager().getApplicationInfo(gInstance.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                Object value = appInfo.metaData.get(key);
                if (value != null) {
                    // Non-string meta-data values are turned into text, so an integer 123 comes
                    // back as "123".
                    return String.valueOf(value);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only NameNotFoundException is handled; it is printed and the method falls through to
            // "".
            e.printStackTrace();
        }
        return "";
    }

    public static String getAppKey() {
        // Passes AppInfo.current.name, which stays "" unless something sets it, together with the
        // application.
        return CommonUtil.getAppKey(AppInfo.current.name, gInstance);
    }

    public static String getAppPkgName(Context ctx) {
        return ctx.getPackageName();
    }

    public static String getVersionName(Context ctx) {
        return VersionHelper.getInstance().getVersionName(ctx);
    }

    public static int getVersionCode(Context ctx) {
        return VersionHelper.getInstance().getVersionCode(ctx);
    }

    /** 首次安装时间（毫秒） */
    public static long getFirstInstallTime() {
        return AppInstallHelper.getInstance().getFirstInstallTime(gInstance);
    }

    /** 是否安装了某应用 */
    public static boolean checkInstallPkg(Context ctx, String pkg) {
        return AppInstallHelper.getInstance().isPackageInstalled(ctx, pkg);
    }

    /** 系统语言，如zh_CN */
    public static String getAppLanguage(Context ctx) {
        return LocaleUtils.getInstance().getLanguageString(ctx);
    }

    /** 系统语言（只有语言部分），如zh */
    public static String getOsLanguage(Context ctx) {
        return LocaleUtils.getInstance().getOnlyLanguage(ctx);
    }

    // 渠道（ChannelManager）
    public static String getAppChannelStatic() {
        return ChannelManager.getInstance().getChannel();
    }

    public static int getAppChannelIdStatic() {
        return ChannelManager.getInstance().getChannelId();
    }

    public static void setAppChannelIdStatic(int channelId) {
        ChannelManager.getInstance().setChannelId(channelId);
    }

    public String getAppChannel() {
        return getAppChannelStatic();
    }

    /** 渠道属地，如cn、tw、ot */
    public String getChannelLocal() {
        return ChannelManager.getInstance().getRegion();
    }

    public String getUmengChannel() {
        return ChannelManager.getInstance().getUmengChannel();
    }

    // 设备信息（DeviceUtils）
    public static String getDeviceId(boolean force) {
        return DeviceUtils.getDeviceUuid(force);
    }

    public static String getDeviceId_2() {
        return DeviceUtils.getDeviceId2();
    }

    public static String getAndroidId() {
        return DeviceUtils.getAndroidId();
    }

    public static String getIMEI() {
        return DeviceUtils.getImei();
    }

    public static String getIMSI() {
        return DeviceUtils.getSubscriberId2();
    }

    /** 设备唯一标识（不强制） */
    public static String getUUID() {
        return DeviceUtils.getDeviceUuid(false);
    }

    public static String getLocalMacAddress(Context ctx) {
        return DeviceUtils.getLocalMacAddress(ctx);
    }

    public static String getOsCountryCode(Context ctx) {
        return DeviceUtils.getCountryCode(ctx);
    }

    public static String getOsVersion() {
        return DeviceUtils.getOsVersion();
    }

    public static String getPhoneInfo() {
        return DeviceUtils.getBuildInfo();
    }

    public static boolean isRootSystem() {
        return DeviceUtils.isRooted();
    }

    // 前后台（ActivityStack）
    public static Activity getTopAct() {
        return ActivityStack.getInstance(gInstance).getTopActivity();
    }

    public static boolean isBackground() {
        return ActivityStack.getInstance(gInstance).isInBackground();
    }

    /** 上次退到后台的时长 */
    public int getLastGoBackDu() {
        return ActivityStack.getInstance(this).getBackgroundDuration();
    }

    private boolean windowFocusFirst;

    /** 游戏页是否已经拿到过首次焦点（首次焦点时上报启动耗时） */
    public boolean isIsWindowFocusFirst() {
        return windowFocusFirst;
    }

    /** 上报从应用启动到游戏页首次获得焦点的耗时 */
    public void uploadLaunchCastTime() {
        // The flag is set before the timer is read, so isIsWindowFocusFirst turns true even when
        // no launch time exists and nothing is reported.
        windowFocusFirst = true;
        // Elapsed time since onCreate recorded APP_LAUNCH; null when no such record exists.
        Long cost = EventTimeRecorder.getInstance().getElapsedTime(APP_LAUNCH);
        if (cost != null) {
            // intValue keeps the low 32 bits of the long, so a 2350 ms launch is reported as 2350.
            BaseActivityHelper.onEventDuration("app_launch_cost", cost.intValue());
        }
    }

    public static String getGameId() {
        // Reads the GameID key from the common store through the instance method, so curApp must
        // already be non-null.
        return curApp().getSharePrefParamValue("GameID", "");
    }

    /** 是否debug包（android:debuggable） */
    public static boolean isDebugVersion() {
        // Returns false before onCreate instead of failing; otherwise it tests the debuggable bit
        // in the installed application's flags.
        return gInstance != null && (gInstance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isAllowShowInter() {
        return allowShowInter;
    }

    public static void setAllowShowInter(boolean allow) {
        allowShowInter = allow;
    }

    public static void showToast(Context ctx, String msg) {
        CrashReporter.getInstance().showShortToast(ctx, msg);
    }

    public static void showToastInThread(Context ctx, String msg, boolean isLong) {
        CrashReporter.getInstance().showToastOnUiThread(ctx, msg, isLong);
    }

    public static void killProcess() {
        // Ends the current process at once; code after this call does not run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    // 应用公共存储（与SharedPreferencesUtil同一文件）
    public static String getSharePrefParamValue(Context ctx, String key, String defValue) {
        return SharedPreferencesUtil.getInstance().getString(ctx, key, defValue);
    }

    public static void setSharePrefParamValue(Context ctx, String key, String value) {
        SharedPreferencesUtil.getInstance().setString(ctx, key, value);
    }

    public String getSharePrefParamValue(String key, String defValue) {
        // The instance overloads pass the application itself as the context to the static ones.
        return getSharePrefParamValue(this, key, defValue);
    }

    public void setSharePrefParamValue(String key, String value) {
        setSharePrefParamValue(this, key, value);
    }

    public int getSharePrefParamIntValue(String key, int defValue) {
        return SharedPreferencesUtil.getInstance().getInt(this, key, defValue);
    }

    public void setSharePrefParamIntValue(String key, int value) {
        SharedPreferencesUtil.getInstance().setInt(this, key, value);
    }

    public ExecutorService getThreadPool() {
        // The pool is looked up by the lowercase name field of the app type, for example
        // "cocos_game_app", not by the enum constant name.
        return ThreadPoolManager.getInstance(getAppType().name).getExecutor();
    }

    public Activity getMainAct() {
        return mainAct;
    }

    public void setMainAct(Activity act) {
        mainAct = act;
    }

    public boolean getShowGDPRSuccess() {
        return showGDPRSuccess;
    }

    public void setShowGDPRSuccess(boolean success) {
        showGDPRSuccess = success;
    }

    /**
     * 退出App：清除当前界面并结束进程
     */
    public void doAppExit() {
        LogD("doAppExit");
        mainAct = null;
        killProcess();
    }

    /**
     * 打开已安装的应用
     */
    public void openApp(String pkg) {
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // activity; both cases only log and return.
        Intent intent = getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) {
            LogD("openApp: 未安装 " + pkg);
            return;
        }
        // NEW_TASK is required because this starts from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Secondary dex files must be installed here, before onCreate and before any class from
        // them is loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so every helper that uses gInstance or curApp during the rest of startup
        // already sees this instance.
        gInstance = this;
        // Launch timing starts here; uploadLaunchCastTime later measures against this record.
        EventTimeRecorder.getInstance().recordTime(APP_LAUNCH, System.currentTimeMillis());
        LogD("UserApp onCreate");
        LogUtil.initDebugFlag(this);
        AppLaunchStats.getInstance().init(this);
        ChannelManager.getInstance().init(this);
        CrashHandler.getInstance().install(this);
        // 注册各模块的Provider（注册表是进程级单例，只注册一次）
        if (!routesRegistered) {
            routesRegistered = true;
            RouteRegistry.registerAll();
        }
        // 启动任务（it_start*.xml）
        StartupTaskLoader.init(this);
        // init runs before the start-stage tasks, and routes are already registered when they run.
        StartupTaskLoader.runStartTasks(this);
    }

    /** 用户同意隐私政策后：执行agree阶段任务（每次启动只执行一次） */
    public void initAfterPrivacy() {
        if (!agreeTasksRun) {
            agreeTasksRun = true;
            StartupTaskLoader.runAgreeTasks(this);
        }
    }

    /** 游戏页回到前台：执行resume阶段任务 */
    public void onAppResume() {
        // No once-only guard: each return to the foreground repeats the resume-stage tasks.
        StartupTaskLoader.runResumeTasks(this);
    }

    /** 游戏首个场景加载完成：执行game阶段任务 */
    public void onAppInGame() {
        // No guard here either, so each call runs the game-stage tasks again.
        StartupTaskLoader.runGameTasks(this);
    }

    /** 进程被系统回收后重建时为true */
    public boolean isRestored() {
        return restored;
    }

    void setRestored() {
        restored = true;
    }

    /** 友盟appkey，取meta-data UMENG_APPKEY */
    public String getUmengAppKey() {
        return getAndroidValueStatic("UMENG_APPKEY");
    }

    /** 设计尺寸模式：平板为1，手机为0 */
    public static int getDesignMode(Activity act) {
        return DeviceUtils.isLargeScreen(act) ? 1 : 0;
    }

    /** 模式：debug包为"debug"，否则"release" */
    public static String getMode() {
        return isDebugVersion() ? "debug" : "release";
    }

    /** 默认用户属性：渠道与版本 */
    public static void initDefUserProps() {
        try {
            // Builds a two-key JSON object of channel and version name and hands it over in one
            // call; a JSONException is only logged.
            org.json.JSONObject props = new org.json.JSONObject();
            props.put("_chnl", getAppChannelStatic());
            props.put("_app_ver", getVersionName(gInstance));
            NDUserInfoAgent.getInstance().updateUserInfo(props);
        } catch (org.json.JSONException e) {
            LogE("initDefUserProps:" + e.getMessage());
        }
    }

    /** 全局参数即在线参数：开始同步 */
    public static void initGlobalParams() {
        // Uses the application instance, so it must run after onCreate.
        BaseActivityHelper.updateOnlineConfig(gInstance);
    }

    /** GDPR结果确定后：agree阶段任务尚未执行时执行 */
    public void initLimitationAfterGDPR() {
        // Shares the agreeTasksRun guard, so whichever of the privacy and GDPR paths comes first
        // runs the agree tasks and the other does nothing.
        initAfterPrivacy();
    }

    public static boolean isDevVersion() {
        // false when the isDevVersion constant is absent.
        return ConfigHelper.getBoolean("isDevVersion", false);
    }

    /** 游戏页创建：上报次日启动留存 */
    public void onAppStart() {
        // Called on each game page creation; whether the next-day report is sent only once is
        // decided inside StatisticUtils.
        StatisticUtils.onEventNextDayStart(this);
    }

    /** 游戏传入的参数存入应用公共存储 */
    public static void setAppParams(android.content.SharedPreferences sp) {
        // Every entry is copied as a string through String.valueOf: an int 3 becomes "3", a
        // boolean true becomes "true" and a null value becomes "null"; keys already in the common
        // store are overwritten.
        for (java.util.Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            setSharePrefParamValue(gInstance, entry.getKey(), String.valueOf(entry.getValue()));
        }
    }
}
