/*
 * Fallback analytics hooks for application init and for activity resume and pause; each only logs
 * a fixed line and ignores its argument.
 */
package com.common.common.managers;

import android.app.Activity;
import android.app.Application;

import com.common.common.utils.LogUtil;

public class WifiAnalyticManagerTest implements WifiAnalyticManager{

    @Override
    public void onResume(Activity activity) {
        LogUtil.log("COM-WifiAnalyticManager","Test onResume");
    }

    @Override
    public void onPause(Activity activity) {
        LogUtil.log("COM-WifiAnalyticManager","Test onPause");
    }

    @Override
    public void init(Application application) {
        LogUtil.log("COM-WifiAnalyticManager","Test init");
    }
}
