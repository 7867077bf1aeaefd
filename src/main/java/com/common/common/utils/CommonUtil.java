/*
 * Static helpers used across the app: display unit conversion and screen size from the context's
 * DisplayMetrics, build time from manifest meta-data, date formatting, IMEI and IPv4 checks, and
 * intents for system settings. The only shared state is one Random instance. Methods without a
 * Context argument use UserApp.curApp().
 */
package com.common.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.common.common.UserApp;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * 公共工具方法
 */
public class CommonUtil {
    /**
     * Shared by every getRandom call instead of being created per call.
     */
    private static final Random random = new Random();

    /**
     * 应用标识（APP_TOOLS调试标识文件名）：应用名为空时取包名
     */
    public static String getAppKey(String name, Context ctx) {
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return ctx.getPackageName();
    }

    /** 应用显示名称 */
    public static String getAppName(Context ctx) {
        ApplicationInfo info = ctx.getApplicationInfo();
        return String.valueOf(ctx.getPackageManager().getApplicationLabel(info));
    }

    /** [min, max]区间内的随机整数（含两端） */
    public static int getRandom(int min, int max) {
        // The bound is max - min + 1 so that max is included: (3, 5) gives bound 3 and results
        // 3..5. max must be >= min, because nextInt throws when its bound is not positive.
        return min + random.nextInt(max - min + 1);
    }

    public static int dip2px(Context ctx, float dp) {
        float density = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest: 10dp at density 2.75
        // is 27.5, plus 0.5, which gives 28px.
        return (int) (dp * density + 0.5f);
    }

    public static int px2sp(Context ctx, float px) {
        float scaledDensity = ctx.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font scale, and the result rounds the same way: 42px
        // at 3.0 gives 14sp.
        return (int) (px / scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** 打包时间（秒），取meta-data BUILD_TIME，未配置为0 */
    public static long getBuildTime(Context ctx) {
        // Missing or non-numeric meta-data gives 0 through ConfigValueParser.parseLong, which also
        // accepts numeric text such as "1.7E9".
        return ConfigValueParser.parseLong(UserApp.getAndroidValueStatic("BUILD_TIME"), 0);
    }

    /** 两个时间（毫秒）之间相隔的整天数 */
    public static int getIntervalDay(long startMs, long endMs) {
        // Integer division truncates toward zero: 47 hours gives 1 day, and an end before the
        // start gives a negative count.
        return (int) ((endMs - startMs) / (24L * 3600 * 1000));
    }

    /** 按时区格式化时间（毫秒） */
    public static String date2TimeStamp(long timeMs, String format, TimeZone timeZone) {
        // A new SimpleDateFormat is built per call because instances are not meant to be shared
        // across threads. Locale.ENGLISH keeps month and day names independent of the device
        // language.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
        sdf.setTimeZone(timeZone);
        return sdf.format(new Date(timeMs));
    }

    public static String getReverseString(String src) {
        return new StringBuilder(src).reverse().toString();
    }

    /** IMEI是否有效：15位数字且不全为0 */
    public static boolean checkIMEI(String imei) {
        // null is rejected before matching. The second pattern rejects an all-zero number such as
        // fifteen zeros.
        return imei != null && imei.matches("[0-9]{15}") && !imei.matches("0+");
    }

    /** 本机IPv4地址，没有时返回"" */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Returns the first non-loopback IPv4 address in interface enumeration order
                    // and skips IPv6 addresses. Any exception ends the search, and the method
                    // returns "".
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** 打开本应用的系统设置详情页 */
    public static void jumpToAppSetting() {
        Context ctx = UserApp.curApp();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + ctx.getPackageName()));
        // NEW_TASK is needed because the application context, not an Activity, starts this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /** 加载游戏so库 */
    public static void loadArmV7Library(Context ctx, String libName) {
        System.loadLibrary(libName);
    }
}
