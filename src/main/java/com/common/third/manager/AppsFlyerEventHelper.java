/*
 * Decides whether the one-time tt_register event may be sent for a given trigger, and sends it.
 * Each report method passes its own trigger number to shouldReport, which compares it with
 * triggerType. The first call that passes sends the event through AppsFlyerManager2 and stores
 * AF_TT_REGISTER as 1, which blocks every later call.
 */
package com.common.third.manager;

import android.content.Context;

import com.common.common.BaseActivityHelper;
import com.common.common.UserAppHelper;
import com.common.common.utils.SharedPreferencesUtil;

/**
 * 按触发时机上报AppsFlyer的tt_register事件，只上报一次
 */
public class AppsFlyerEventHelper {

    //当前App要求的上报时机，0表示不上报
    public static int triggerType = 0;

    public static void log(String str) {
        AppsFlyerManager2.log(str);
    }


    //上报次留事件
    public static void reportDay2Retention(Context context) {
        if (shouldReport(5)) {
            log("次日留存day2_start完成上报事件");
            reportTtRegister(context);
        }
    }

    //上报次留事件
    public static void reportDay3Retention(Context context) {
        if (shouldReport(6)) {
            log("次日留存day3_start完成上报事件");
            reportTtRegister(context);
        }
    }

    //是否上报
    public static boolean shouldReport(int openType) {
        // Checks run in this order: only installs counted as new pass, a stored flag of 1 stops
        // any repeat, and trigger 0 or any trigger other than triggerType is refused. Example:
        // with triggerType 5, reportDay2Retention passes 5 and sends the event, while
        // reportPlayTime10Min passes 1 and is refused.
        if (!BaseActivityHelper.isInstallVersion(UserAppHelper.curApp())) {
            log("老用户不上报 tt_register 事件");
            return false;
        }
        if (SharedPreferencesUtil.getInstance().getInt("AF_TT_REGISTER", 0) == 1) {
            log("已经上报过 tt_register 事件，不再上报");
            return false;
        }
        if (openType == 0) {
            log("该APP不需要上报 tt_register 事件");
            return false;
        }
        if (openType != triggerType) {
            log("触发时机不符合要求不需要上报 tt_register 事件");
            return false;
        }

        log("没有上报过 tt_register 事件,继续上报");
        return true;
    }

    public static void reportPlayTime10Min(Context context) {
        if (shouldReport(1)) {
            log("游戏时长到10分钟上报事件");
            reportTtRegister(context);
        }
    }

    public static void reportInitComplete(Context context) {
        if (shouldReport(7)) {
            log("初始化完成上报事件");
            reportTtRegister(context);
        }
    }

    public static void reportTtRegister(Context context) {
        AppsFlyerManager2.getInstance().trackEvent(context, "tt_register", null);
        log("AF上报tt_register事件成功");
        // Written after trackEvent returns, so shouldReport refuses every later trigger.
        SharedPreferencesUtil.getInstance().setInt("AF_TT_REGISTER",1);
    }

    public static void reportPlayTime40Min(Context context) {
        if (shouldReport(2)) {
            log("游戏时长到40分钟上报事件");
            reportTtRegister(context);
        }
    }
}
