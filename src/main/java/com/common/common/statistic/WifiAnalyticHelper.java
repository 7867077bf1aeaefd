/*
 * Static wrappers that fetch WifiAnalyticManager from ManagerClient on every call. They pass it
 * the Application on init, or an Activity on resume and pause. They keep no state, so any ordering
 * between init and the lifecycle calls is left to the manager.
 */
package com.common.common.statistic;

import android.app.Activity;
import android.app.Application;

import com.common.common.managers.ManagerClient;
import com.common.common.managers.WifiAnalyticManager;

public class WifiAnalyticHelper {

    public static void initWifiAnalytic(Application application) {
        WifiAnalyticManager wifiAnalyticManager = ManagerClient.getManager(WifiAnalyticManager.class);
        wifiAnalyticManager.init(application);
    }

    public static void onActivityResume(Activity activity) {
        WifiAnalyticManager wifiAnalyticManager = ManagerClient.getManager(WifiAnalyticManager.class);
        wifiAnalyticManager.onResume(activity);
    }

    public static void onActivityPause(Activity activity) {
        WifiAnalyticManager wifiAnalyticManager = ManagerClient.getManager(WifiAnalyticManager.class);
        wifiAnalyticManager.onPause(activity);
    }

}
