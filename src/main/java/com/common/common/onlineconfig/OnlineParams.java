/*
 * Public entry point over OnlineConfigManager. init binds a context and a new Volley queue to the
 * manager once; refresh starts the periodic sync, sync restarts it when idle, and the getters read
 * values, server time and zone from the manager. getConfigValue prefers the synced value and falls
 * back to RemoteConfigHelper.
 */
package com.common.common.onlineconfig;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.common.common.UserAppHelper;
import com.common.common.utils.LogUtil;
import com.common.common.remoteconfig.RemoteConfigHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

//在线配置参数类

public class OnlineParams {

    private static volatile OnlineParams instance;
    private static boolean initialized;
    private static final Object lock = new Object();


    private OnlineParams() {
    }


    /**
     * Returns the first non-empty value: synced config first, then the remote-config helper; if
     * both are empty, the helper's result is returned unchanged.
     */
    public static String getConfigValue(String key) {
        //优先从新配置中取
        String onlineParam = OnlineConfigManager.getOnlineParam(key);
        if (!TextUtils.isEmpty(onlineParam)) {
            UserAppHelper.LogD("COM-OnlineParams", String.format(Locale.ENGLISH, "从【%s配置】获取到配置参数  (%s=%s)", "新", key, onlineParam));
            return onlineParam;
        }

        //然后再从老配置中取
        String firebaseString = RemoteConfigHelper.getFireConfig(key);
        if (!TextUtils.isEmpty(firebaseString)) {
            UserAppHelper.LogD("COM-OnlineParams", String.format(Locale.ENGLISH, "从【%s配置】获取到配置参数  (%s=%s)", "Firebase", key, firebaseString));
            return firebaseString;
        }
        UserAppHelper.LogD("COM-OnlineParams", String.format(Locale.ENGLISH, "未获取到配置参数 (%s)", key));
        return firebaseString;
    }

    /**
     * 用来获取所有在线配置参数！
     * 直接同步返回
     *
     * @return
     */
    public static Map<String, String> getAllParams() {
        // Takes a copy of only the synced map; remote-config helper values are not included.
        HashMap<String, String> params = OnlineConfigManager.getInstance().getAllParams();
        if (LogUtil.isDebug()) {
            // Newlines are escaped so the map prints on one log line.
            LogUtil.logDebug("COM-OnlineParams", "Get merged all online config params = " + params.toString().replace("\n", "\\n"));
        }
        return params;
    }

    /**
     * 初始化
     */
    public static OnlineParams init(Context context) {
        if (initialized) {
            return instance;
        }
        RequestQueue queue = Volley.newRequestQueue(context);
        OnlineConfigManager.of(context, queue);
        initialized = true;
        return OnlineParams.getInstance(context, null);
    }

    /**
     * 获取实例
     *
     * @return
     */
    public static OnlineParams getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new OnlineParams();
                }
            }
        }
        return instance;
    }

    public static long getServerTime() {
        return OnlineConfigManager.getInstance().getServerTime();
    }

    /**
     * 这里添加已经被遗弃的代码
     *
     * @return
     */
    @Deprecated
    public static OnlineParams getInstance(Context context, RequestQueue requestQueue) {
        instance = getInstance();
        return instance;
    }

    /**
     * 时区相关的方法
     */
    public String getTimeZone() {
        return OnlineConfigManager.getInstance().getServerTimeZone();
    }

    /**
     * 默认时区偏移
     */
    @Deprecated
    public String getDefaultTimeZoneOffset() {
        // Fixed value that does not depend on the server zone.
        return "+8";
    }

    /**
     * 判断sp中数据是否已保存
     *
     * @return
     */
    public boolean isSynced() {
        return OnlineConfigManager.getInstance().isSynced();
    }

    public OnlineParams refresh() {
        OnlineConfigManager.getInstance().refresh();
        return instance;
    }

    /**
     * 用来同步sp中的数据 的同步模式
     */
    public boolean sync() {
        // Returns false if a sync attempt is in progress; otherwise restarts the schedule with an
        // immediate attempt.
        return OnlineConfigManager.getInstance().startSync();
    }
}
