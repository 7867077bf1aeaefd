/*
 * Supplies the app's version code and name from PackageManager and a normalized form of the name
 * used to record the last used version. The name and its normalized form are cached in singleton
 * fields after the first computation, so later calls ignore the context and return the cached
 * strings. saveLastUseVersion stores the normalized form under LAST_USE_VERSION through
 * SharedPreferencesUtil.
 */
package com.common.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.common.common.UserAppHelper;

public class VersionHelper {
    private static VersionHelper instance;
    private String versionName = "";
    private String normalizedVersion = "";

    private VersionHelper() {
    }

    public static VersionHelper getInstance() {
        if (instance == null) {
            instance = new VersionHelper();
        }
        return instance;
    }

    /**
     * Returns -1 when the app's own package cannot be found; the value is not cached.
     */
    public int getVersionCode(Context context) {
        int versionCode = -1;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public String getVersionName(Context context) {
        // Caching holds only for a non-empty name; if the lookup gives an empty or null name, the
        // lookup repeats on every call.
        if (TextUtils.isEmpty(versionName)) {
            if (context == null) {
                context = UserAppHelper.curApp();
            }
            String versionName = "";
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                versionName = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            this.versionName = versionName;
        }
        return versionName;
    }

    public void saveLastUseVersion(Context context) {
        String version = getNormalizedVersion(context);
        SharedPreferencesUtil.getInstance().setString(context, "LAST_USE_VERSION", version);
    }

    public String getNormalizedVersion(Context context) {
        String oriVersion = getVersionName(context);
        // Computed once; getVersionName is still called first every time, but its result is used
        // only while the cache is empty.
        if (TextUtils.isEmpty(normalizedVersion)) {
            java.util.regex.Pattern pattern;
            java.util.regex.Matcher matcher;

            // Exactly three numeric parts pad the second and third to two digits and drop their
            // dots: 1.2.3 becomes 1.0203 and 2.10.5 becomes 2.1005, while the first group keeps
            // its trailing dot and parts of three or more digits stay as they are.
            pattern = java.util.regex.Pattern.compile("^([0-9]+\\.)([0-9]+)\\.([0-9]+)$");
            matcher = pattern.matcher(oriVersion);
            if (matcher.find()) {
                String g1 = matcher.group(1);
                String g2 = matcher.group(2);
                g2 = (g2.length() == 1) ? ("0" + g2) : g2;
                String g3 = matcher.group(3);
                g3 = (g3.length() == 1) ? ("0" + g3) : g3;
                normalizedVersion = g1 + g2 + g3;
            } else {
                pattern = java.util.regex.Pattern.compile("^[0-9]+\\.[0-9]+(\\.[0-9]+){2,}$");
                matcher = pattern.matcher(oriVersion);
                if (matcher.find()) {
                    CrashReporter.getInstance().showShortToastCurrentApp("版本号最多只能有两个点，请检查一下清单文件版本号是否正确！！！");
                    LogUtil.logDevError("版本号最多只能有两个点，请检查一下清单文件版本号是否正确！！！");
                }
                normalizedVersion = oriVersion;
            }
        }
        return normalizedVersion;
    }
}
