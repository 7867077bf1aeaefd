/*
 * Keeps update-config state in one private SharedPreferences file: the config bean as Gson JSON,
 * the app version last saved, the number of alert displays today, and the time of the last
 * display. The daily count is reset lazily when it is read, not by a timer. When the version
 * differs from the saved one, checkAndResetOnVersionChange wipes everything. saveOldConfigName
 * must run again afterwards for the next change to be detected. Every write uses apply(), so the
 * disk write happens asynchronously.
 */
package com.common.appconfig.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.Nullable;

import com.common.appconfig.data.ConfigBaseBean;
import com.common.appconfig.data.ConfigBean;
import com.common.common.utils.LogUtil;
import com.common.common.utils.VersionHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 控制配置信息的存储
 *
 */
public class DoConfigStore {

    private static final String KEY_OLD_CONFIG = "old_config_name";
    private static final String KEY_DO_CONFIG_NAME = "do_config_bean";
    private static final String KEY_ALERT_COUNT = "alert_display_count";
    private static final String KEY_LAST_DISPLAY_TIME = "alert_last_display_time";

    /**
     * 获取单日弹出次数
     */
    public static int getAlertDisplayCount(Context context) {
        // DateUtils.isToday(0) is false, so a count that has never been shown or was just reset
        // also reads as 0. Example: shown 3 times yesterday gives 0 returned and 0 stored.
        if (!DateUtils.isToday(getLastDisplayTime(context))) {
            saveAlertDisplayCount(context, 0);
            return 0;
        }
        return getPrefs(context).getInt(KEY_ALERT_COUNT, 0);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("com_do_config.xml", Context.MODE_PRIVATE);
    }

    /**
     * 返回更新配置
     * */
    @Nullable
    public static ConfigBaseBean getConfigBean(Context context) {
        // A missing or empty value returns null. A bean saved as any ConfigBaseBean is always read
        // back as a ConfigBean.
        String json = getPrefs(context).getString(KEY_DO_CONFIG_NAME, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<ConfigBean>() {
        }.getType());
    }
    /**
     * 检查并处理版本变更逻辑
     * 返回版本是否与上次保存的版本不同
     */
    public static boolean checkAndResetOnVersionChange(Context context) {
        boolean isNewVersion;
        String lastSavedVersion = getPrefs(context.getApplicationContext()).getString(KEY_OLD_CONFIG, "");
        String currentVersion = VersionHelper.getInstance().getNormalizedVersion(context);
        // An empty saved version means first run or a state just cleared, and counts as not new.
        // Example: saved "1.2" and current "1.3" gives true, reports the install, and clears the
        // saved version too. Later calls return false until saveOldConfigName stores it again.
        isNewVersion = !TextUtils.isEmpty( lastSavedVersion ) && !lastSavedVersion.equals(currentVersion);
        if (isNewVersion) {
            LogUtil.logDebug("DoConfig", "load new Config.newVersionName>" + currentVersion);
            UpdateStatistics.reportInstallPackageSuccess();
            clearConfig(context);
        }
        return isNewVersion;
    }

    /**
     * 判断弹窗是否达到展示上限
     *
     * @param context 上下文
     * @param maxCount 最大展示次数
     * @return true表示已达到上限
     */
    public static boolean isAlertCountReached(Context context, int maxCount) {
        int currentCount = getAlertDisplayCount(context);
        // maxCount of 0 or less means no limit. Example: maxCount 2 with 2 displays today gives
        // true.
        return maxCount > 0 && maxCount <= currentCount;
    }

    /**
     * 记录一次弹窗展示
     *
     * @param context 上下文
     * @param maxCount 最大展示次数
     */
    public static void recordAlertDisplay(Context context, int maxCount) {
        // Negative maxCount records nothing. Zero is still recorded, although isAlertCountReached
        // treats zero as unlimited.
        if (maxCount >= 0) {
            int currentCount = getAlertDisplayCount(context);
            // The count is read through getAlertDisplayCount, so the first display on a new day
            // stores 1, not yesterday's total plus one.
            saveAlertDisplayCount(context, currentCount + 1);
            saveLastDisplayTime(context);
        }
    }

    /**
     * 保存弹窗展示次数
     *
     * @param context 上下文
     * @param count 展示次数
     */
    public static void saveAlertDisplayCount(Context context, int count) {
        LogUtil.logInfo("DoConfig", "保存弹窗展示次数：" + count);
        getPrefs(context).edit().putInt(KEY_ALERT_COUNT, count).apply();
    }

    /**
     * 保存上次弹窗展示时间
     *
     * @param context 上下文
     */
    private static void saveLastDisplayTime(Context context) {
        LogUtil.logInfo("DoConfig", "保存当前弹出时间");
        getPrefs(context).edit().putLong(KEY_LAST_DISPLAY_TIME, System.currentTimeMillis()).apply();
    }

    public static void saveConfigBean(Context context, ConfigBaseBean configBean) {
        // A null bean is ignored and leaves any stored config in place.
        if (configBean != null) {
            Gson gson = new Gson();
            getPrefs(context).edit().putString(KEY_DO_CONFIG_NAME, gson.toJson(configBean)).apply();
        }
    }
    /**
     * 保存旧产品版本号
     * */
    public static void saveOldConfigName(Context context ) {
        SharedPreferences.Editor editor = getPrefs(context.getApplicationContext()).edit();
        String versionName = VersionHelper.getInstance().getNormalizedVersion(context);
        editor.putString(KEY_OLD_CONFIG, versionName);
        editor.apply();
    }

    /**
     * 重置配置相关的偏好设置
     *
     * @param context 上下文
     */
    public static void clearConfig(Context context) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        // Putting null removes the key, so getConfigBean returns null and the version check sees
        // an empty saved version.
        editor.putString(KEY_DO_CONFIG_NAME, null);
        editor.putInt(KEY_ALERT_COUNT, 0);
        editor.putLong(KEY_LAST_DISPLAY_TIME, 0);
        editor.putString(KEY_OLD_CONFIG, null);
        editor.apply();
    }
    /**
     * 重置弹窗相关的偏好设置
     *
     * @param context 上下文
     */
    public static void resetAlertRecord(Context context) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(KEY_ALERT_COUNT, 0);
        editor.putLong(KEY_LAST_DISPLAY_TIME, 0);
        editor.apply();
    }


    /**
     * 获取上次弹出时间
     */
    public static long getLastDisplayTime(Context context) {
        return getPrefs(context).getLong(KEY_LAST_DISPLAY_TIME, 0);
    }

    /**
     * 检查自上次弹窗后是否在指定的分钟内
     */
    public static boolean wasDisplayedWithin(Context context, int minutes) {
        if (minutes > 0) {
            long currentTime = System.currentTimeMillis();
            long lastDisplayTime = getLastDisplayTime(context);
            // 0 means never shown and always gives false. Minutes are truncated by integer
            // division: with minutes 10, 9 min 59 s elapsed gives 9 < 10, true, and exactly 10 min
            // gives false.
            return lastDisplayTime != 0 &&
                    (currentTime - lastDisplayTime) / 1000 / 60 < minutes;
        }
        return false;
    }
}
