/*
 * Counts app launches in the AppLaunchPref preferences and derives per-launch flags from what the
 * previous launch stored. init runs once per Application object: it reads the stored count, last
 * time and last version, computes the first-ever, first-of-day and first-of-version flags into
 * fields, and then writes the new values back. The instance getters only return those fields, so
 * they read zero or false until init has run. The launch-day helpers read the first-launch time
 * straight from preferences instead.
 */
package com.common.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.common.UserApp;

import java.util.Calendar;

/**
 * 应用启动统计：每次应用启动（每个Application实例）记一次，保存启动次数、首次与上次启动时间、上次启动的版本
 */
public class AppLaunchStats {
    private static final String SP_NAME = "AppLaunchPref";
    private static final String KEY_COUNT = "launch_count";
    private static final String KEY_FIRST_TIME = "first_launch_time";
    private static final String KEY_LAST_TIME = "last_launch_time";
    private static final String KEY_LAST_VERSION = "last_launch_version";
    private static final long DAY_MS = 24L * 3600 * 1000;

    private static final AppLaunchStats instance = new AppLaunchStats();

    /**
     * The application context that was last counted; init compares against it so that a second
     * call in the same process does nothing.
     */
    private Context launchedApp;
    private int launchCount;
    private long lastLaunchTime;
    private boolean lifeFirst;
    private boolean dayFirst;
    private boolean versionFirst;

    public static AppLaunchStats getInstance() {
        return instance;
    }

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 记录本次启动。同一个Application只记一次（应用启动时与统计初始化任务都会调用）
     */
    public synchronized void init(Context context) {
        // This is an identity comparison: a new process has a new Application object, so it counts
        // as a new launch.
        if (launchedApp == context.getApplicationContext()) {
            return;
        }
        launchedApp = context.getApplicationContext();
        SharedPreferences sp = sp(context);
        long now = System.currentTimeMillis();
        launchCount = sp.getInt(KEY_COUNT, 0) + 1;
        // Read before the write below, so it holds the previous launch's time rather than now.
        lastLaunchTime = sp.getLong(KEY_LAST_TIME, 0);
        String version = VersionHelper.getInstance().getVersionName(context);
        lifeFirst = launchCount == 1;
        // Days are compared by calendar date, not elapsed time: a last launch at 23:50 and a
        // launch now at 00:10 the next day give dayFirst true after only 20 minutes.
        dayFirst = lastLaunchTime == 0 || !isSameDay(lastLaunchTime, now);
        // When no version has been stored, getString returns null, and equals(null) is false, so
        // the first launch is also a version-first launch.
        versionFirst = !version.equals(sp.getString(KEY_LAST_VERSION, null));
        SharedPreferences.Editor editor = sp.edit()
                .putInt(KEY_COUNT, launchCount)
                .putLong(KEY_LAST_TIME, now)
                .putString(KEY_LAST_VERSION, version);
        // The first-launch time is written only when absent, so later launches never move it.
        if (!sp.contains(KEY_FIRST_TIME)) {
            editor.putLong(KEY_FIRST_TIME, now);
        }
        // apply saves in the background; the fields above already hold this launch's values for
        // the current process.
        editor.apply();
    }

    private static boolean isSameDay(long t1, long t2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(t1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(t2);
        // Compares dates in the default time zone; checking YEAR as well keeps day 5 of one year
        // from matching day 5 of another.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /** 累计启动次数（含本次） */
    public int getLaunchCount() {
        return launchCount;
    }

    /** 是否安装后第一次启动 */
    public boolean isLifeFirst() {
        return lifeFirst;
    }

    /** 是否当天第一次启动 */
    public boolean isDayFirst() {
        return dayFirst;
    }

    /** 是否当前版本第一次启动 */
    public boolean isFirstStartOfVersion() {
        return versionFirst;
    }

    /** 上次启动的时间（毫秒），首次启动为0 */
    public long getLastLaunchTime() {
        return lastLaunchTime;
    }

    /** 首次启动的时间（毫秒），未启动过为0 */
    public static long getFirstLaunchTime(Context context) {
        return sp(context).getLong(KEY_FIRST_TIME, 0);
    }

    /** 首次启动到现在的天数（首次启动当天为0），未启动过为-1 */
    public int getLaunchDays(Context context) {
        long first = getFirstLaunchTime(context);
        if (first == 0) {
            return -1;
        }
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(first);
        // Truncating to local midnight makes the count calendar-based: first launch at 23:00 on
        // one day and now 01:00 the next day gives 25h from midnight, which is 1 day, not 0.
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return (int) ((System.currentTimeMillis() - start.getTimeInMillis()) / DAY_MS);
    }

    /** 有首次启动记录时才有用户天数信息 */
    public boolean hasUserInfo(int launchDays) {
        return launchDays >= 0;
    }

    /** 用户第几天（首日为第1天） */
    public int getUserDay(int launchDays) {
        // Example: launchDays 0, meaning the first launch was today, gives day 1.
        return launchDays + 1;
    }

    /** 首次启动后经过的整24小时数 */
    public int getUser24h(int launchDays) {
        long first = getFirstLaunchTime(UserApp.curApp());
        // Counts from the exact first-launch instant, not from midnight: first launch at 23:00 and
        // now 01:00 the next day is 2h, which gives 0.
        return first == 0 ? 0 : (int) ((System.currentTimeMillis() - first) / DAY_MS);
    }
}
