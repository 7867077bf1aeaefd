/*
 * Keeps per-day usage counters in memory and checks them against comma-separated limits. initUtil
 * loads saved counters, setNumCount increments one key, and the two can... methods build a key
 * prefix and test the four slots against their limits. Each of these first calls checkDay, which
 * clears all counters once the date changes; pause writes the map back to preferences.
 */
package com.jh.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.AdzConfig;

/**
 * 广告 请求,返回,展示,点击 次数的每日计数与上限控制。
 * 计数 key：adzType_platId_N、adzType_adzId_all_N（N：0 请求 1 返回 2 展示 3 点击）、adzType_521_show。
 * 上限来自配置 timesLimit "请求,返回,展示,点击"，0 表示不限。计数按天清零，退到后台时保存。
 */
public class AdLimitManager {
    private static final String SP_NAME = "DAU_AD_LIMIT";
    private static final String KEY_DAY = "limit_day";

    private static volatile AdLimitManager instance;
    private final Map<String, Integer> counts = new HashMap<>();
    private SharedPreferences prefs;
    private String day = "";

    public static AdLimitManager getInstance() {
        if (instance == null) {
            synchronized (AdLimitManager.class) {
                if (instance == null) {
                    instance = new AdLimitManager();
                }
            }
        }
        return instance;
    }

    public synchronized void initUtil(Application application) {
        prefs = application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        counts.clear();
        day = prefs.getString(KEY_DAY, "");
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // Only Integer entries are counters; the limit_day string is skipped here because it
            // is read separately above.
            if (entry.getValue() instanceof Integer) {
                counts.put(entry.getKey(), (Integer) entry.getValue());
            }
        }
        checkDay();
    }

    private static String today() {
        // Local calendar date as yyyyMMdd, so counters reset at local midnight; Locale.US keeps
        // the digits ASCII.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private void checkDay() {
        String now = today();
        if (!now.equals(day)) {
            day = now;
            counts.clear();
        }
    }

    public synchronized void setNumCount(String key) {
        checkDay();
        Integer num = counts.get(key);
        // A new key starts at 1, and the change stays in memory until pause saves it.
        counts.put(key, num == null ? 1 : num + 1);
        AdsTestUtil.LogDByDebug("AdLimitManager setNumCount " + key + " : " + counts.get(key));
    }

    private int getNum(String key) {
        Integer num = counts.get(key);
        return num == null ? 0 : num;
    }

    /**
     * prefix 对应的 请求,返回,展示,点击 计数是否都在 timesLimit 之内
     */
    private synchronized boolean underLimit(String timesLimit, String prefix) {
        // Empty or all-zero limits allow without parsing; a non-numeric slot is skipped and slots
        // past the fourth are ignored. Example: "10,0,5,0" with prefix "1_7_" refuses once 1_7_0
        // reaches 10 or 1_7_2 reaches 5.
        if (TextUtils.isEmpty(timesLimit) || TextUtils.equals(timesLimit, "0,0,0,0")) {
            return true;
        }
        checkDay();
        String[] limits = timesLimit.split(",");
        for (int i = 0; i < limits.length && i < 4; i++) {
            int limit;
            try {
                limit = Integer.parseInt(limits[i].trim());
            } catch (NumberFormatException e) {
                continue;
            }
            if (limit > 0 && getNum(prefix + i) >= limit) {
                AdsTestUtil.LogDByDebug("AdLimitManager 超过上限 " + prefix + i + " limit : " + limit);
                return false;
            }
        }
        return true;
    }

    /**
     * 广告位整体是否还能请求
     */
    public boolean canBaseConfigReqMaxNum(AdzConfig config) {
        return underLimit(config.timesLimit, config.adzType + "_" + config.adzId + "_all_");
    }

    /**
     * 广告位下的单个平台是否还能请求
     */
    public boolean canReqMaxNum(AdPlatConfig platConfig, int adzType) {
        return underLimit(platConfig.timesLimit, adzType + "_" + platConfig.platId + "_");
    }

    public synchronized void clear() {
        counts.clear();
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
    }

    /**
     * 退到后台时保存计数
     */
    public synchronized void pause() {
        // Before initUtil runs, prefs is null, so pause and clear skip the disk and counters live
        // only in memory.
        if (prefs == null) {
            return;
        }
        // Clearing first removes keys dropped by a day reset, and saving the day with the counters
        // lets initUtil tell whether they are stale.
        SharedPreferences.Editor editor = prefs.edit().clear().putString(KEY_DAY, day);
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            editor.putInt(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    /**
     * 回到前台时跨天则清零
     */
    public synchronized void resume() {
        checkDay();
    }
}
