/*
 * Static facade that forwards analytics events, revenue, retention and online-time reports to the
 * AppsFlyerManager looked up through ManagerClient. init has to run first: it starts the manager's
 * SDK and then sets a static flag. Every report method checks that flag and, while it is false,
 * only logs and returns. The event and revenue methods take the Application from
 * UserAppHelper.curApp() rather than from the caller. All logging goes through logAppsFlyer under
 * one debug tag.
 */
package com.common.common.statistic;

import android.app.Application;
import android.content.Context;

import com.common.common.UserAppHelper;
import com.common.common.managers.AppsFlyerManager;
import com.common.common.managers.ManagerClient;
import com.common.common.utils.LogUtil;

import java.util.Map;

public class AppsFlyerHelper {
    
    /**
     * Set only by init and never cleared, so once one init call completes, every report method
     * below stays enabled for the rest of the process.
     */
    private static boolean initialized = false;

    /**
     * The flag is set only after initSDK returns, so if initSDK throws, reports stay disabled.
     */
    public static void init(Application application, boolean rebuild) {
        logAppsFlyer("initSDK");
        AppsFlyerManager amm = ManagerClient
                .getManager(AppsFlyerManager.class);
        amm.initSDK(application, rebuild);
        initialized = true;
    }

    /**
     * The event is sent with the current Application, not with a caller-supplied context.
     */
    public static void trackEvent(String eventName) {
        if (!isInitialized()) {
            logAppsFlyer("Appsflyer 未初始化，不入库事件");
            return;
        }
        logAppsFlyer("onEvent事件统计:" + eventName);
        Application mCon = UserAppHelper.curApp();
        AppsFlyerManager afm = ManagerClient
                .getManager(AppsFlyerManager.class);
        afm.onEvent(mCon, eventName);
    }
    
    public static void trackEventWithParams(String eventName,Map<String,Object> map){
        if (!isInitialized()) {
            logAppsFlyer("Appsflyer 未初始化，不入库事件");
            return;
        }
        // map.toString() runs before the manager call, so a null map throws here instead of being
        // passed on to the manager.
        logAppsFlyer("onEvent事件统计:" + eventName + " map:" + map.toString());
        Application mCon = UserAppHelper.curApp();
        AppsFlyerManager afm = ManagerClient
                .getManager(AppsFlyerManager.class);
        afm.onEvent(mCon, eventName, map);
    }

    private static boolean isInitialized() {
        return initialized;
    }

    public static void reportNextDayStart(Context context) {
        if (!isInitialized()) {
            logAppsFlyer("Appsflyer 未初始化，不入库事件");
            return;
        }
        logAppsFlyer("上报留存");
        ManagerClient.getManager(AppsFlyerManager.class).onEventNextDayStart(context);
    }

    /**
     * The event name gets the level as a suffix, e.g. "ad_click" with pLevel 3 becomes
     * "ad_click_3". It is then sent through trackEvent, which checks the flag again.
     */
    public static void reportAdClickCount(Context context, String string, int pLevel) {
        if (!isInitialized()) {
            logAppsFlyer("Appsflyer 未初始化，不入库事件");
            return;
        }
        logAppsFlyer("上报广告点击次数事件集 eventName:" + string + " pLevel:" + pLevel);
        trackEvent(string + "_" + pLevel);
    }

    public static void reportOnlineTimeLevel(int level) {
        if (!isInitialized()) {
            logAppsFlyer("Appsflyer 未初始化，不入库事件");
            return;
        }
        logAppsFlyer("上报在线时长等级 level:" + level);
        ManagerClient.getManager(AppsFlyerManager.class).onEventOnLineTimeNum(level);
    }

    /**
     * amount is passed through boxed and unchanged, and the current Application is used as the
     * context.
     */
    public static void trackRevenue(Float amount,
            String paymentType, String orderType, String currency){
        if (!isInitialized()) {
            logAppsFlyer("Appsflyer 未初始化，不入库事件");
            return;
        }
        logAppsFlyer("上报订单信息 amount:" + amount + " contentType:" + paymentType +
                " contentId:" + orderType + " currency:" + currency);
        Application mCon = UserAppHelper.curApp();
        ManagerClient.getManager(AppsFlyerManager.class).onEventRevenue(mCon, amount, paymentType,orderType,currency);
    }

    protected static void logAppsFlyer(String msg) {
        LogUtil.logDebug("COM-AppsFlyerManager", msg);
    }

    public static void reportOnlineTime(Long liveTims, int dtime) {
        if (!isInitialized()) {
            logAppsFlyer("Appsflyer 未初始化，不入库事件");
            return;
        }
        logAppsFlyer("获取在线时长 liveTims:" + liveTims + " DTIME:" + dtime);
        ManagerClient.getManager(AppsFlyerManager.class).onEventOnLineTime(liveTims,dtime);
    }

}
