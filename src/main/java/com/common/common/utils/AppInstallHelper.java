/*
 * Answers install-related questions about the running app: install and update timestamps from
 * PackageManager, the version recorded on first use, whether another package is present, and
 * whether this is the first launch. The instance is a lazily created singleton, but the
 * first-launch answer lives in a static Boolean, so it is read from preferences once per process
 * and then served from memory. isVersionUnchanged builds on getInstallVersion, which also writes
 * the install version the first time it finds none. Installing from an APK file is handed to the
 * SetupManager obtained from ManagerClient.
 */
package com.common.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.common.common.AppType;
import com.common.common.UserAppHelper;
import com.common.common.managers.ManagerClient;
import com.common.common.managers.SetupManager;

import java.io.File;

public class AppInstallHelper {
    // 是否首次启动（缓存）
    private static Boolean firstLaunch;
    private static AppInstallHelper instance;

    private static String prefsName = "AppLaunchPref";
    private static String firstLaunchKey = "FirstLaunch";

    private AppInstallHelper() {

    }

    /**
     * Lazy creation with no locking; the class has no instance fields, so which instance a racing
     * caller gets does not change any result.
     */
    public static AppInstallHelper getInstance() {
        if (instance == null) {
            instance = new AppInstallHelper();
        }
        return instance;
    }

    /**
     * Returns the millisecond timestamp from PackageInfo, or 0 if the lookup throws.
     */
    public long getFirstInstallTime(Context context) {
        long installTime = 0L;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            installTime = pi.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return installTime;
    }

    /**
     * Same lookup as getFirstInstallTime, reading lastUpdateTime instead, with 0 on any exception.
     */
    public long getLastUpdateTime(Context context) {
        long updatetime = 0L;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            updatetime = pi.lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updatetime;
    }

    /**
     * For COCOS_GAME_APP apps the value comes from Cocos2dxPrefsFile: while user_firstPlayTime is
     * still 0 the current version name is returned, otherwise the stored user_installVersion
     * (empty if absent), and nothing is written. Other apps read user_installVersion from
     * UserAppHelper's preferences and store the current version name when it is empty, so the
     * first call fixes the install version. A null context yields an empty string.
     */
    public String getInstallVersion(Context context) {
        String vs = "";
        if (context != null) {
            if (AppType.COCOS_GAME_APP.equals(UserAppHelper.getAppType())) {
                SharedPreferences prefs = context
                        .getSharedPreferences("Cocos2dxPrefsFile", 0);
                int v_uft = prefs.getInt("user_firstPlayTime", 0);
                String cocos_user_installVersion = "user_installVersion";
                if (v_uft == 0) {
                    vs = UserAppHelper.getVersionName(context);
                } else {
                    vs = prefs.getString(cocos_user_installVersion, "");
                }
                return vs;
            }
            String vName = UserAppHelper.getVersionName(context);
            vs = UserAppHelper.getSharePrefParamValue("user_installVersion", "");
            if (TextUtils.isEmpty(vs)) {
                vs = vName;
                UserAppHelper.setSharePrefParamValue("user_installVersion", vs);
            }
        }
        return vs;
    }

    /**
     * True only when a non-empty install version equals the current version name; e.g. install
     * 1.2.0 with current 1.2.0 gives true, while a null context leaves both null and gives false.
     */
    public boolean isVersionUnchanged(Context context) {
        String installVersion = null;
        String vName = null;
        if (context != null) {
            installVersion = getInstallVersion(context);
            vName = UserAppHelper.getVersionName(context);
        }
        return (installVersion != null && installVersion.length() > 0 && installVersion.equals(vName));
    }

    /**
     * Presence is judged by whether getPackageInfo throws NameNotFoundException; other exceptions
     * propagate to the caller.
     */
    public boolean isPackageInstalled(Context context, final String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The first call in a process reads FirstLaunch (default true) and writes false straight away,
     * so a fresh install answers true for every call in that first process and false in later
     * processes.
     */
    public boolean isFirstLaunch(Context context) {
        if (firstLaunch == null) {
            SharedPreferences prefs = context
                    .getSharedPreferences(prefsName, 0);
            firstLaunch = prefs.getBoolean(firstLaunchKey, true);
            // 更新为不是第一次启动
            if (firstLaunch) {
                // apply() writes asynchronously; the static cache keeps the answer consistent
                // within this process regardless of when the write lands.
                prefs.edit().putBoolean(firstLaunchKey, false).apply();
            }
        }
        return !!firstLaunch;
    }

    /**
     * Returns whatever setupFile returns; its meaning is defined by SetupManager.
     */
    public int installFromFile(Context context, File apkFile) {
        SetupManager apkSetupK = ManagerClient.getManager(SetupManager.class);
        return apkSetupK.setupFile(context, apkFile);
    }

}
