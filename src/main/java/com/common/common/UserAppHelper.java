/*
 * A static facade that hands app info, device ids, logging, toasts and shared-preference access to
 * UserApp, DeviceUtils, CrashReporter and SharedPreferencesUtil. The single instance also keeps
 * per-process state: a game-activity flag and a set of launcher task names. saveAppInfo copies
 * AppInfo.current.name and AppInfo.debugMode into shared preferences under fixed keys.
 * restoreAppInfo reads them back and then marks the app restored, so the values survive process
 * recreation. Save must run before the process goes away and restore after recreation; otherwise
 * restore finds nothing and keeps the current in-memory values.
 */
package com.common.common;

import android.app.Activity;
import android.content.Context;

import com.common.common.utils.CrashReporter;
import com.common.common.utils.DeviceUtils;
import com.common.common.utils.LogUtil;
import com.common.common.utils.SharedPreferencesUtil;

import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

/**
 * 应用级帮助类：静态方法供SDK各模块取应用信息、日志、提示与公共存储；实例保存当前主界面与启动任务状态
 */
public class UserAppHelper {
    /**
     * Created lazily by the first getInstance call and then kept for the life of the process.
     */
    private static UserAppHelper instance;

    /** 设备id缓存（DeviceUtils读写） */
    public static String g_dbt_devceid = "";

    /**
     * These keys link saveAppInfo and restoreAppInfo; renaming one means values saved under the
     * old key are never read back.
     */
    private static final String KEY_APP_NAME = "app_info_name";
    private static final String KEY_DEBUG_MODE = "app_info_debug_mode";

    /**
     * Starts false and changes only through setGameActivityActive; nothing in this class sets it
     * on its own.
     */
    private boolean gameActivityActive;
    // 启动页需要等待完成的任务
    private final Set<String> launcherTasks = new HashSet<>();

    /**
     * After the first call, every caller gets the same object, so the game flag and launcher task
     * set are shared process-wide.
     */
    public static UserAppHelper getInstance() {
        if (instance == null) {
            instance = new UserAppHelper();
        }
        return instance;
    }

    public static UserApp curApp() {
        return UserApp.curApp();
    }

    public static void LogD(String msg) {
        UserApp.LogD(msg);
    }

    public static void LogD(String tag, String msg) {
        UserApp.LogD(tag, msg);
    }

    public static void LogE(String tag, String msg) {
        UserApp.LogE(tag, msg);
    }

    public static void showToast(Context ctx, String msg) {
        CrashReporter.getInstance().showShortToast(ctx, msg);
    }

    public static void showToastLong(Context ctx, String msg) {
        CrashReporter.getInstance().showLongToast(ctx, msg);
    }

    public static void showToastInThread(Context ctx, String msg, boolean isLong) {
        CrashReporter.getInstance().showToastOnUiThread(ctx, msg, isLong);
    }

    /** 应用发生未捕获异常 */
    public static void onAppError(String errorMessage) {
        // The message is only logged under the tag COM-AppError; nothing is thrown or shown to the
        // user here.
        UserApp.LogE("COM-AppError", errorMessage);
    }

    public static AppType getAppType() {
        return UserApp.getAppType();
    }

    public static String getAppVerType() {
        return UserApp.getAppVerType();
    }

    public static String getVersionName(Context ctx) {
        return UserApp.getVersionName(ctx);
    }

    public static String getAppChannelStatic() {
        return UserApp.getAppChannelStatic();
    }

    public static String getUmengChannel() {
        return UserApp.curApp().getUmengChannel();
    }

    public static String getDeviceId(boolean force) {
        return UserApp.getDeviceId(force);
    }

    public static String getAndroidId() {
        return UserApp.getAndroidId();
    }

    public static String getIMEI() {
        return UserApp.getIMEI();
    }

    public static String getIMSI() {
        return UserApp.getIMSI();
    }

    public static String getUUID() {
        return UserApp.getUUID();
    }

    /** 设备序列号 */
    public static String getCpuId() {
        // Unlike the other device getters, which go through UserApp, the serial comes straight
        // from DeviceUtils.
        return DeviceUtils.getSerial();
    }

    public static String getLocalMacAddress(Context ctx) {
        return UserApp.getLocalMacAddress(ctx);
    }

    public static String getOsCountryCode(Context ctx) {
        return UserApp.getOsCountryCode(ctx);
    }

    public static String getOsVersion() {
        return UserApp.getOsVersion();
    }

    public static boolean isRootSystem() {
        return UserApp.isRootSystem();
    }

    public static Activity getTopAct() {
        return UserApp.getTopAct();
    }

    public static boolean isBackground() {
        return UserApp.isBackground();
    }

    public static long getFirstInstallTime() {
        return UserApp.getFirstInstallTime();
    }

    /** 系统时区id，如Asia/Shanghai */
    public static String getOsTimeZone(Context ctx) {
        return TimeZone.getDefault().getID();
    }

    public static String getUmengAppKey() {
        return UserApp.curApp().getUmengAppKey();
    }

    public static boolean isDebugVersion() {
        return UserApp.isDebugVersion();
    }

    /** 是否输出日志：debug包或手动开启了调试 */
    public static boolean isShowLog() {
        // Either condition is enough, so a release build still logs once LogUtil's debug switch is
        // on.
        return UserApp.isDebugVersion() || LogUtil.isDebug();
    }

    // 应用公共存储（与UserApp、SharedPreferencesUtil同一文件）
    public static String getSharePrefParamValue(String key, String defValue) {
        return SharedPreferencesUtil.getInstance().getString(key, defValue);
    }

    public static void setSharePrefParamValue(String key, String value) {
        SharedPreferencesUtil.getInstance().setString(key, value);
    }

    public static int getSharePrefParamIntValue(String key, int defValue) {
        return SharedPreferencesUtil.getInstance().getInt(key, defValue);
    }

    public static void setSharePrefParamIntValue(String key, int value) {
        SharedPreferencesUtil.getInstance().setInt(key, value);
    }

    public static boolean getSharePrefParamBooleanValue(String key, boolean defValue) {
        // Booleans go through the same null-first overload that saveAppInfo and restoreAppInfo
        // use, unlike the string and int accessors above.
        return SharedPreferencesUtil.getInstance().getBoolean(null, key, defValue);
    }

    public static void setSharePrefParamBooleanValue(String key, boolean value) {
        SharedPreferencesUtil.getInstance().setBoolean(null, key, value);
    }

    /** 页面保存状态时保存应用信息（进程被回收后AppInfo的静态值会丢失） */
    public void saveAppInfo() {
        // Both values are written on every call, with no check that they changed.
        SharedPreferencesUtil.getInstance().setString(KEY_APP_NAME, AppInfo.current.name);
        SharedPreferencesUtil.getInstance().setBoolean(null, KEY_DEBUG_MODE, AppInfo.debugMode);
    }

    /** 页面从保存的状态重建时恢复应用信息 */
    public void restoreAppInfo() {
        // The current value is the default, so a missing key leaves it unchanged; for example,
        // with nothing saved, name stays whatever AppInfo.current.name already held.
        AppInfo.current.name = SharedPreferencesUtil.getInstance().getString(KEY_APP_NAME, AppInfo.current.name);
        AppInfo.debugMode = SharedPreferencesUtil.getInstance().getBoolean(null, KEY_DEBUG_MODE, AppInfo.debugMode);
        // This runs even when neither key was found, so the app is marked restored whether or not
        // any value came back.
        UserApp.curApp().setRestored();
    }

    /** 页面回到前台：记为当前页面 */
    public void onResume(Activity act) {
        // Writes the shared static BaseActivityHelper.theAct, so the most recently resumed
        // activity wins.
        BaseActivityHelper.theAct = act;
    }

    public Activity getMainAct() {
        // The main activity lives on UserApp, not on this instance; getter and setter only
        // forward.
        return UserApp.curApp().getMainAct();
    }

    public void setMainAct(Activity act) {
        UserApp.curApp().setMainAct(act);
    }

    public boolean isGameActivityActive() {
        return gameActivityActive;
    }

    public void setGameActivityActive(boolean active) {
        gameActivityActive = active;
    }

    /** Cocos或Unity游戏 */
    public boolean isGameApp() {
        AppType type = getAppType();
        // Any other AppType, such as a plain native app, gives false.
        return type == AppType.COCOS_GAME_APP || type == AppType.UNITY3D_GAME_APP;
    }

    /** 注册一个启动页需要等待的任务 */
    public void registerLauncherTask(String name, boolean wait) {
        // HashSet is not thread-safe, so every add and remove locks the set itself. Registering
        // the same name twice stores it once, so one completion call clears it.
        synchronized (launcherTasks) {
            launcherTasks.add(name);
        }
        LogD("COM-UserAppHelper", "registerLauncherTask " + name);
    }

    /** 启动任务完成 */
    public void notifyComplateLauncherTask(String name, boolean wait) {
        synchronized (launcherTasks) {
            // Completing a name that was never registered, or was already removed, leaves the set
            // unchanged and only logs.
            launcherTasks.remove(name);
        }
        LogD("COM-UserAppHelper", "notifyComplateLauncherTask " + name);
    }

    /** 是否华为PPS渠道 */
    public static boolean isHWPPS() {
        // The literal is the receiver, so a null channel gives false instead of throwing; "HWPPS"
        // also matches.
        return "hwpps".equalsIgnoreCase(getAppChannelStatic());
    }
}
