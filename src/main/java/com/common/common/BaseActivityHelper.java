/*
 * Gathers static entry points that game bridges and modules call for screen setup, sharing,
 * statistics, online parameters, launch counts and small app-wide flags, mostly by forwarding to
 * the matching utility singleton. The static field theAct is the one piece of shared state tied to
 * a page: init, initGameStatic and onResume each overwrite it with the activity passing through.
 * Sharing funnels through shareFile and startShare, which build a send intent, wrap it in a
 * chooser and add a new-task flag when the context is not an activity. The other flags (debug
 * level, loading done, launch data string) are plain static fields with no locking, read and
 * written only through their getters and setters.
 */
package com.common.common;

import com.common.common.net.HostConfigManager;
import com.common.common.setting.SettingActivity;
import com.common.common.utils.ChannelManager;
import com.common.common.utils.StoreLauncher;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.ActivityNotFoundException;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import ads.mediation.AdsFacade;
import com.common.common.helper.FeedbackHelper;
import com.common.common.onlineconfig.OnlineParams;
import com.common.common.remoteconfig.RemoteConfigHelper;
import com.common.common.statistic.StatisticHelper2;
import com.common.common.utils.AppInstallHelper;
import com.common.common.utils.DeviceUtils;
import com.common.common.utils.StatisticUtils;
import com.common.common.utils.AppLaunchStats;
import com.common.common.utils.CommonUtil;

import java.io.File;
import java.util.HashMap;
import java.io.InputStream;

/**
 * 页面帮助类：页面创建时由ActivityHandler实例化并init；静态方法供游戏桥（GameActHelper继承本类并重新声明同名静态方法）
 * 与各模块调用：屏幕、分享、调试标识等
 */
public class BaseActivityHelper {
    /**
     * Log tag used by the error logs in startActivitySafely, getAssetImage and showComment.
     */
    protected static final String TAG = "COM-BaseActivityHelper";

    /** 当前页面 */
    protected static Context theAct;
    /**
     * Debug level held as a raw int; setAppDebugStatic stores any value unchecked and nothing here
     * interprets it.
     */
    private static int appDebug = 0;
    /**
     * Starts false and only setAppLoadingComplate changes it, to true; nothing shown sets it back.
     */
    private static boolean appLoadingComplate = false;
    /**
     * Launch data string; setGlobeIntent maps null to "" so getGlobeIntent never returns null.
     */
    private static String globeIntent = "";

    public BaseActivityHelper() {
    }

    public void init(Activity act) {
        // Instance entry point with the same effect as initGameStatic: the activity goes into the
        // shared static field, not into the instance.
        theAct = act;
    }

    /** 游戏页初始化：记为当前页面 */
    public static void initGameStatic(Activity act) {
        theAct = act;
    }

    /** 页面回到前台：记为当前页面，统计页面 */
    public static void onResume(Activity act) {
        // theAct is rewritten on every resume, so returning to an older page makes it current
        // again after another page had replaced it.
        theAct = act;
        StatisticHelper2.onActivityResume(act);
    }

    public static void onPause(Activity act) {
        // Only reports to statistics; theAct keeps pointing at the paused page until another page
        // resumes or initialises.
        StatisticHelper2.onActivityPause(act);
    }

    // 在线参数（OnlineParams / RemoteConfigHelper）
    /** 拉取在线参数：初始化并开始同步 */
    public static void updateOnlineConfig(Context ctx) {
        // init returns the object whose refresh starts the sync; every call repeats both steps.
        OnlineParams.init(ctx).refresh();
    }

    public static String getOnlineConfigParams(String key) {
        return OnlineParams.getConfigValue(key);
    }

    public static String getOnlineConfigParams(Context ctx, String key) {
        return OnlineParams.getConfigValue(key);
    }

    /** platform：0为SDK在线参数，1为Firebase配置 */
    public static String getOnlineConfigParams(String key, int platform) {
        return RemoteConfigHelper.getOnlineParam(key, platform);
    }

    /** 只在在线参数的版本与本地版本一致时返回 */
    public static String getOnlineConfigParamsByAppVer(String key) {
        // Passes the application from curApp, so this depends on UserApp.onCreate having set the
        // instance.
        return RemoteConfigHelper.getConfigIfSameVersion(UserApp.curApp(), key);
    }

    /** 广告配置的appId（广告投放ID） */
    public static String getAdzConfigAppId() {
        return AdsFacade.getInstance().appId;
    }

    public static void showFeedback(Context ctx) {
        FeedbackHelper.openFeedback(ctx);
    }

    public static String getOAID() {
        return DeviceUtils.getOaid();
    }

    // 统计（StatisticUtils）
    public static void onEvent(String id) {
        // All statistic methods below forward their arguments unchanged to the StatisticUtils
        // method of the same name and shape; any filtering, once-only bookkeeping or timing
        // happens there.
        StatisticUtils.onEvent(id);
    }

    public static void onEvent(String id, String label) {
        StatisticUtils.onEvent(id, label);
    }

    public static void onEvent(String id, int value) {
        StatisticUtils.onEvent(id, value);
    }

    public static void onEvent(Context ctx, String id, String label, int value) {
        StatisticUtils.onEvent(ctx, id, label, value);
    }

    public static void onEventDuration(String id, int duration) {
        StatisticUtils.onEventDuration(id, duration);
    }

    public static void onEventDuration(String id, String label, int duration) {
        StatisticUtils.onEventDuration(id, label, duration);
    }

    public static void onEventOnlyOnce(String id, String label) {
        // Once-only deduplication is left entirely to StatisticUtils; this layer keeps no record
        // of what was sent.
        StatisticUtils.onEventOnlyOnce(id, label);
    }

    public static void onEventOnlyOnce(String id, String label, int value) {
        StatisticUtils.onEventOnlyOnce(id, label, value);
    }

    public static void onNewEvent(String id) {
        StatisticUtils.onNewEvent(id);
    }

    public static void onNewEvent(String id, String label) {
        StatisticUtils.onNewEvent(id, label);
    }

    public static void onNewEvent(String id, HashMap<String, Object> map) {
        StatisticUtils.onNewEvent(id, map);
    }

    public static void onNewEventOnlyOnce(String id) {
        StatisticUtils.onNewEventOnlyOnce(id);
    }

    public static void onNewEventOnlyOnce(String id, String label) {
        StatisticUtils.onNewEventOnlyOnce(id, label);
    }

    public static void onNewEventDurationStart(String id) {
        StatisticUtils.onNewEventDurationStart(id);
    }

    public static void onEventNextDayStart(Context ctx) {
        // UserApp.onAppStart sends this same report by calling StatisticUtils directly, not
        // through this wrapper.
        StatisticUtils.onEventNextDayStart(ctx);
    }

    public static void onPageStart(String page) {
        StatisticUtils.onPageStart(page);
    }

    public static void onPageEnd(String page) {
        StatisticUtils.onPageEnd(page);
    }

    public static void onLevelStart(String level) {
        StatisticUtils.onLevelStart(level);
    }

    public static void onLevelFinish(String level) {
        StatisticUtils.onLevelFinish(level);
    }

    public static void onLevelFail(String level) {
        StatisticUtils.onLevelFail(level);
    }

    public static void onBuyItem(String item, int number, double price) {
        // number is a count and price a double; no total is computed here.
        StatisticUtils.onBuyItem(item, number, price);
    }

    public static void onEventOrder(String order, String item) {
        StatisticUtils.onEventOrder(order, item);
    }

    public static void onEventFirebaseSelectContent(String type, String id) {
        StatisticUtils.onEventFirebaseSelectContent(type, id);
    }

    public static void onEventFirebaseShare(String type, String id) {
        StatisticUtils.onEventFirebaseShare(type, id);
    }

    public static void onEventFirebasePostScore(String character, String level, String score) {
        StatisticUtils.onEventFirebasePostScore(character, level, score);
    }

    public static void onEventFirebaseEarnVirtualCurrency(String name, int value) {
        StatisticUtils.onEventFirebaseEarnVirtualCurrency(name, value);
    }

    public static void onEventFirebaseSpendVirtualCurrency(String name, int value) {
        StatisticUtils.onEventFirebaseSpendVirtualCurrency(name, value);
    }

    public static void onEventFirebaseUnlockAchievement(String id) {
        StatisticUtils.onEventFirebaseUnlockAchievement(id);
    }

    public static void onEventFirebaseTutorialBegin(String id) {
        StatisticUtils.onEventFirebaseTutorialBegin(id);
    }

    public static void onEventFirebaseTutorialComplete(String id) {
        StatisticUtils.onEventFirebaseTutorialComplete(id);
    }

    public static void reportError(Context ctx, String error) {
        StatisticUtils.reportError(ctx, error);
    }

    public static void onKillProcess(Context ctx) {
        StatisticUtils.onKillProcess(ctx);
    }

    public static int getAppDebugStatic() {
        // Returns 0 until setAppDebugStatic is called.
        return appDebug;
    }

    public static void setAppDebugStatic(int debug) {
        appDebug = debug;
    }

    /** 游戏加载是否完成 */
    public static boolean getAppLoadingComplate() {
        return appLoadingComplate;
    }

    public static void setAppLoadingComplate() {
        // No argument and no reset: the flag can go from false to true once and then stays there
        // for the process.
        appLoadingComplate = true;
    }

    public static String getGlobeIntent() {
        return globeIntent;
    }

    public static void setGlobeIntent(String value) {
        // Null collapses to ""; any other string, including an empty one, is stored as given.
        globeIntent = value == null ? "" : value;
    }

    /** 取启动Intent携带的数据 */
    public static void setGlobeIntent(Intent intent) {
        // A null intent, or one whose getDataString returns null (such as a plain launcher start
        // with no data URI), ends up as "" through the String overload.
        setGlobeIntent(intent == null ? null : intent.getDataString());
    }

    /** 首次安装的版本 */
    public static String getInstallVersion(Context ctx) {
        return AppInstallHelper.getInstance().getInstallVersion(ctx);
    }

    /** 当前版本是否就是首次安装的版本（未升级过） */
    public static boolean isInstallVersion(Context ctx) {
        return AppInstallHelper.getInstance().isVersionUnchanged(ctx);
    }

    /** 是否开启广告AB测试（常量AdsABTest） */
    public static boolean isAdsABTest() {
        // Falls back to false when the AdsABTest constant is absent; the default is handed to
        // ConfigHelper, not checked here.
        return ConfigHelper.getBoolean("AdsABTest", false);
    }

    // 启动统计（AppLaunchStats）
    public static int getUserLauncherCount() {
        // Launch counters come from the AppLaunchStats singleton, which UserApp.onCreate
        // initialises with the application before any page exists.
        return AppLaunchStats.getInstance().getLaunchCount();
    }

    public static boolean isFirstLuncherInLife() {
        return AppLaunchStats.getInstance().isLifeFirst();
    }

    public static boolean isFirstLuncherEveryDay() {
        return AppLaunchStats.getInstance().isDayFirst();
    }

    public static int getLauncherDays(Context ctx) {
        return AppLaunchStats.getInstance().getLaunchDays(ctx);
    }

    public static long getFirstPlayTime(Context ctx) {
        // Unlike the other launch readers, this one is a static call on AppLaunchStats rather than
        // a call on its instance.
        return AppLaunchStats.getFirstLaunchTime(ctx);
    }

    public static boolean isPortrait(Context ctx) {
        // Reads the current configuration at call time, so after a rotation it reflects the new
        // orientation; landscape or undefined orientation counts as not portrait.
        return ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static int getScreenWidth(Context ctx) {
        return CommonUtil.getScreenWidth(ctx);
    }

    public static int getScreenHeight(Context ctx) {
        return CommonUtil.getScreenHeight(ctx);
    }

    public static int getStatusBarHeight(Context ctx) {
        // Looks up the platform status_bar_height dimension by name; getIdentifier returns 0 when
        // no such resource exists, which yields 0 here instead of an exception.
        int resId = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? ctx.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** 退出全屏（显示状态栏），用于刘海屏竖屏 */
    public static void quitFullScreen(Activity act) {
        // Only clears FLAG_FULLSCREEN; other window flags and the system UI visibility bits are
        // left as they are.
        act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** 隐藏虚拟导航栏（沉浸式） */
    public static void hideVirtualNavigation(Activity act) {
        // Replaces the whole visibility value rather than OR-ing into it, so bits set earlier,
        // such as the light status bar bit from setStatusBarFontColor, are dropped.
        act.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /** 刘海屏显示模式（Android P及以上） */
    public static void setDisplayCutoutMode(Activity act, int mode) {
        // layoutInDisplayCutoutMode exists only from Android P, so on older versions the call does
        // nothing; mode is written unchecked and must be one of the LayoutParams cutout mode
        // constants.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = act.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = mode;
            // The attributes are written back because changing the LayoutParams object alone does
            // not update the window.
            act.getWindow().setAttributes(lp);
        }
    }

    public static void copyMsgToClipboard(Context ctx, String msg) {
        // The clip label is fixed and msg becomes the only item, replacing whatever clip was there
        // before.
        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("msg", msg));
    }

    public static void shareAppBySys(Context ctx, String title, String subject, String extra) {
        // Passing null selects the plain chooser with no result callback.
        shareAppBySys(ctx, title, subject, extra, null);
    }

    /** 系统分享文本，pendingIntent不为空时分享结果回调给它 */
    public static void shareAppBySys(Context ctx, String title, String subject, String extra, PendingIntent pendingIntent) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Subject and text both travel as extras; the receiving app decides which of them it
        // shows.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, extra);
        startShare(ctx, intent, title, pendingIntent);
    }

    public static void shareImageBySys(Context ctx, String title, String subject, String extra, String imgFile) {
        shareImageBySys(ctx, title, subject, extra, imgFile, null);
    }

    public static void shareImageBySys(Context ctx, String title, String subject, String extra, String imgFile, PendingIntent pendingIntent) {
        shareFile(ctx, "image/*", title, subject, extra, imgFile, pendingIntent);
    }

    public static void shareFileBySys(Context ctx, String title, String subject, String extra, String filePath, PendingIntent pendingIntent) {
        shareFile(ctx, "*/*", title, subject, extra, filePath, pendingIntent);
    }

    private static void shareFile(Context ctx, String type, String title, String subject, String extra, String filePath, PendingIntent pendingIntent) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, extra);
        // 文件经FileProvider（清单中的authority为包名.fileprovider）以content://链接分享，并授予读权限
        Uri uri = FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", new File(filePath));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this read grant the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startShare(ctx, intent, title, pendingIntent);
    }

    private static void startShare(Context ctx, Intent intent, String title, PendingIntent pendingIntent) {
        // With a PendingIntent, its IntentSender is passed so the system reports which target was
        // chosen; without one the chooser gives no callback.
        Intent chooser = pendingIntent == null ? Intent.createChooser(intent, title)
                : Intent.createChooser(intent, title, pendingIntent.getIntentSender());
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-activity
        // context such as the application; an activity context keeps the chooser in its own task.
        if (!(ctx instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Exceptions from startActivity are not caught here, unlike in startActivitySafely.
        ctx.startActivity(chooser);
    }

    /** 打开页面：非Activity的context加NEW_TASK，找不到页面时只打日志 */
    protected static void startActivitySafely(Context ctx, Intent intent) {
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // Only a missing target is caught and logged; other runtime exceptions still reach the
            // caller.
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            UserApp.LogE(TAG, "startActivity失败:" + e.getMessage());
        }
    }

    /** 状态栏字体颜色：1为深色字体，其余为浅色（Android M及以上） */
    protected static void setStatusBarFontColor(Activity act, int statusBarColor) {
        // Below Android M the light status bar flag does not exist, so the call returns without
        // touching the window.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = act.getWindow().getDecorView();
        // Starts from the current visibility bits so only the light status bar bit changes: with
        // color 1 it is OR-ed in, with 0 or 2 it is masked out, and bits such as the
        // navigation-hiding ones stay as they were.
        int flags = decor.getSystemUiVisibility();
        if (statusBarColor == 1) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** 读取assets中的图片，不存在时返回null */
    protected static Drawable getAssetImage(Context ctx, String name) {
        // try-with-resources closes the asset stream whether decoding succeeds or throws.
        try (InputStream in = ctx.getAssets().open(name)) {
            return Drawable.createFromStream(in, name);
        } catch (Exception e) {
            // A missing asset throws IOException and lands here; the catch is broad, so any
            // failure is logged and turned into null, which callers must handle.
            UserApp.LogE(TAG, "getAssetImage " + name + ":" + e.getMessage());
            return null;
        }
    }

    /** 域名对应的加速（备用）域名，未配置时为"" */
    public static String getBackupUrlStatic(String url) {
        // Two lookups: the URL is first mapped to a business id, and only a non-null id is then
        // asked for its accelerate host.
        String bizId = HostConfigManager.getInstance().getBizIdForUrl(url);
        return bizId == null ? "" : HostConfigManager.getInstance().getBizAccelerateHost(bizId);
    }

    /** 去应用市场评价，打开了市场返回true */
    public static boolean showComment(Context ctx) {
        try {
            // The store is chosen from the package name plus the channel tag; true only means
            // launchStore returned without throwing, and any exception gives false.
            StoreLauncher.launchStore(ctx, ctx.getPackageName(), ChannelManager.getInstance().getChannelTag());
            return true;
        } catch (Exception e) {
            UserApp.LogE(TAG, "showComment:" + e.getMessage());
            return false;
        }
    }

    /** 打开设置页 */
    public static void showPreferences(Context ctx) {
        // Goes through startActivitySafely, so a non-activity context works and a missing settings
        // activity is logged instead of thrown.
        startActivitySafely(ctx, new Intent(ctx, SettingActivity.class));
    }
}
