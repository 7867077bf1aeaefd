/*
 * Collects small device facts for ad reporting: total memory, the weekday and whether the app was
 * installed today. Each method reads the current app context or calendar afresh and returns a zero
 * result instead of throwing.
 */
package com.jh.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.common.common.UserApp;

import java.util.Calendar;

/**
 * 广告上报用的设备信息：内存大小、星期几、是否新用户
 */
public class DeviceInfoUtil {

    /**
     * 设备总内存（GB，保留一位小数）
     */
    public static String getDevMemory() {
        Context ctx = UserApp.curApp();
        if (ctx == null) {
            return "0";
        }
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return "0";
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Bytes are divided by 1024 three times. Locale.US keeps the decimal point a dot, so
        // 4294967296 bytes gives "4.0".
        return String.format(java.util.Locale.US, "%.1f", info.totalMem / 1024.0 / 1024.0 / 1024.0);
    }

    /**
     * 星期几，1 周一 ... 7 周日
     */
    public static int getDayOfWeek() {
        // Calendar counts Sunday as 1, so subtracting 1 gives Monday 1 and Sunday 0, and Sunday is
        // then mapped to 7.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        return day == 0 ? 7 : day;
    }

    /**
     * 安装当天为新用户：1 是，0 否
     */
    public static int isNewUser() {
        Context ctx = UserApp.curApp();
        if (ctx == null) {
            return 0;
        }
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            Calendar install = Calendar.getInstance();
            install.setTimeInMillis(pi.firstInstallTime);
            Calendar now = Calendar.getInstance();
            // Year and day-of-year must both match in the device's default time zone, so an
            // install at 23:59 stops being new one minute later.
            return install.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && install.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) ? 1 : 0;
        } catch (Exception e) {
            // Any failure in the package lookup counts as not new.
            return 0;
        }
    }
}
