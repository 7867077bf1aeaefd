/*
 * Test double of HWAnalyticManager that logs method names and records no analytics.
 */
package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

import java.util.Map;

@Keep
public class HWAnalyticManagerTest implements HWAnalyticManager {
    @Override
    public void initSDK(Context context) {
        LogUtil.log("COM-HWAnalyticManager", "Test initSDK");
    }

    /**
     * Neither the event name nor its values reach the log; only "Test onEvent" is written.
     */
    @Override
    public void onEvent(Context context, String eventName, Map<String, Object> values) {
        LogUtil.log("COM-HWAnalyticManager", "Test onEvent");
    }

    /**
     * The user id is ignored; only the call is logged, as in setUserProfile.
     */
    @Override
    public void setUserId(Context context, String userId) {
        LogUtil.log("COM-HWAnalyticManager", "Test setUserId");
    }

    @Override
    public void setUserProfile(Context context, String key, String value) {
        LogUtil.log("COM-HWAnalyticManager", "Test setUserProfile");
    }

    @Override
    public void setLogDebug(boolean open) {
        LogUtil.log("COM-HWAnalyticManager", "Test setLogDebug");
    }

}
