/*
 * Reads remote configuration values as strings, either from the sdk online parameters or from the
 * Firebase config. It never throws: each exception is printed and the empty string is returned
 * instead. getConfigIfSameVersion returns a value only when the online c_appVer matches the app's
 * normalized version.
 */
package com.common.common.remoteconfig;

import android.content.Context;
import android.text.TextUtils;

import com.common.common.managers.FireconfigManager;
import com.common.common.managers.ManagerClient;
import com.common.common.onlineconfig.OnlineParams;
import com.common.common.utils.LogUtil;
import com.common.common.utils.VersionHelper;

/**
 * @Des:在线参数获取帮助类
 */
public class RemoteConfigHelper {

    /**
     * 获取在线配置参数
     *
     * @param key 参数key
     * @param p   参数来源，0表示来自sdk在线参数
     */
    public static String getOnlineParam(String key, int p) {
        String defaultValue = "";
        try {
            // p == 0 reads the sdk online parameters, p == 1 the Firebase config. Any other p
            // returns the empty default.
            if (p == 0) {
                defaultValue = getSdkConfig(key);
            } else if (p == 1) {
                defaultValue = getFireConfig(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each lookup through getOnlineParam is logged with its source, key and resulting value.
        LogUtil.logDebug("COM-RemoteConfigHelper", "\u83b7\u53d6\u5728\u7ebf\u53c2\u6570platform:" + p + ", " + key + ":" + defaultValue);
        return defaultValue;
    }

    /**
     * 获取sdk配置
     */
    public static String getSdkConfig(String key) {
        String result = "";
        try {
            result = OnlineParams.getConfigValue(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取firebase配置
     *
     * @param key 参数key
     */
    public static String getFireConfig(String key) {
        String result = "";
        try {
            // An exception from the manager lookup or from the read leaves the result empty.
            result = ManagerClient.getManager(FireconfigManager.class).getFireConfigValue(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Shorthand that reads from the sdk online parameters.
     */
    public static String getConfigValue(String key) {
        return getSdkConfig(key);
    }

    /**
     * 仅当在线参数c_appVer与本地版本一致时返回对应参数
     */
    public static String getConfigIfSameVersion(Context context, String key) {
        String result = "";
        try {
            String appVer = OnlineParams.getConfigValue("c_appVer");
            String localV = VersionHelper.getInstance().getNormalizedVersion(context);
            // Both versions must be non-empty and equal; if c_appVer is missing, the result is ""
            // and the key is never read.
            if (!TextUtils.isEmpty(appVer) && !TextUtils.isEmpty(localV)) {
                if (localV.equals(appVer)) {
                    result = OnlineParams.getConfigValue(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
