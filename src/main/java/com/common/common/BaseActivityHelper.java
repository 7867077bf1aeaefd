package com.common.common;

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
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.common.common.utils.AppInstallHelper;
import com.common.common.utils.AppLaunchStats;

import java.io.File;
import java.io.InputStream;

/**
 * 页面帮助类：页面创建时由ActivityHandler实例化并init；静态方法供游戏桥（GameActHelper继承本类并重新声明同名静态方法）
 * 与各模块调用：屏幕、分享、调试标识等
 */
public class BaseActivityHelper {
    protected static final String TAG = "COM-BaseActivityHelper";

    /** 当前页面 */
    protected static Context theAct;
    private static int appDebug = 0;
    private static boolean appLoadingComplate = false;
    private static String globeIntent = "";

    public BaseActivityHelper() {
    }

    public void init(Activity act) {
        theAct = act;
    }

    /** 游戏页初始化：记为当前页面 */
    public static void initGameStatic(Activity act) {
        theAct = act;
    }

    /** 页面回到前台：记为当前页面 */
    public static void onResume(Activity act) {
        theAct = act;
    }

    /** 页面进入后台 */
    public static void onPause(Activity act) {
        UserApp.LogD(TAG, "onPause " + act);
    }

    public static int getAppDebugStatic() {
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
        appLoadingComplate = true;
    }

    public static String getGlobeIntent() {
        return globeIntent;
    }

    public static void setGlobeIntent(String value) {
        globeIntent = value == null ? "" : value;
    }

    /** 取启动Intent携带的数据 */
    public static void setGlobeIntent(Intent intent) {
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
        return ConfigHelper.getBoolean("AdsABTest", false);
    }

    // 启动统计（AppLaunchStats）
    public static int getUserLauncherCount() {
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
        return AppLaunchStats.getFirstLaunchTime(ctx);
    }

    public static boolean isPortrait(Context ctx) {
        return ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static int getScreenWidth(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Context ctx) {
        int resId = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? ctx.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** 退出全屏（显示状态栏），用于刘海屏竖屏 */
    public static void quitFullScreen(Activity act) {
        act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** 隐藏虚拟导航栏（沉浸式） */
    public static void hideVirtualNavigation(Activity act) {
        act.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /** 刘海屏显示模式（Android P及以上） */
    public static void setDisplayCutoutMode(Activity act, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = act.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = mode;
            act.getWindow().setAttributes(lp);
        }
    }

    public static void copyMsgToClipboard(Context ctx, String msg) {
        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("msg", msg));
    }

    public static void shareAppBySys(Context ctx, String title, String subject, String extra) {
        shareAppBySys(ctx, title, subject, extra, null);
    }

    /** 系统分享文本，pendingIntent不为空时分享结果回调给它 */
    public static void shareAppBySys(Context ctx, String title, String subject, String extra, PendingIntent pendingIntent) {
        Intent intent = new Intent(Intent.ACTION_SEND);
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
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startShare(ctx, intent, title, pendingIntent);
    }

    private static void startShare(Context ctx, Intent intent, String title, PendingIntent pendingIntent) {
        Intent chooser = pendingIntent == null ? Intent.createChooser(intent, title)
                : Intent.createChooser(intent, title, pendingIntent.getIntentSender());
        if (!(ctx instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(chooser);
    }

    /** 打开页面：非Activity的context加NEW_TASK，找不到页面时只打日志 */
    protected static void startActivitySafely(Context ctx, Intent intent) {
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            UserApp.LogE(TAG, "startActivity失败:" + e.getMessage());
        }
    }

    /** 状态栏字体颜色：1为深色字体，其余为浅色（Android M及以上） */
    protected static void setStatusBarFontColor(Activity act, int statusBarColor) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = act.getWindow().getDecorView();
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
        try (InputStream in = ctx.getAssets().open(name)) {
            return Drawable.createFromStream(in, name);
        } catch (Exception e) {
            UserApp.LogE(TAG, "getAssetImage " + name + ":" + e.getMessage());
            return null;
        }
    }
}
