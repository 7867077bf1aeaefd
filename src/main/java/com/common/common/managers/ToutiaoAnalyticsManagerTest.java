/*
 * Fallback analytics client for session, online-time, purchase and registration events. It sends
 * nothing and logs one fixed message per call, so the event arguments never appear in the log.
 */
package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

@Keep
public class ToutiaoAnalyticsManagerTest implements ToutiaoAnalyticsManager {

    @Override
    public void initSDK(Context ctx, boolean debug) {
        LogUtil.log("COM-ToutiaoAnalyticsManager", "Test initSDK");
    }

    @Override
    public void onResume(Context ctx) {
        LogUtil.log("COM-ToutiaoAnalyticsManager", "Test onResume");
    }

    @Override
    public void onPause(Context ctx) {
        LogUtil.log("COM-ToutiaoAnalyticsManager", "Test onPause");
    }

    @Override
    public void onEventOnLineTime(Long duration, int maxEid) {
        LogUtil.log("COM-ToutiaoAnalyticsManager", "Test onEventOnLineTime");
    }

    @Override
    public void onEventPurchase(String category, String content_name, String content_id, int quantity, String currency, String content_type, boolean success, int price) {
        // The purchase fields, success flag and price are dropped; only a fixed text is logged.
        LogUtil.log("COM-ToutiaoAnalyticsManager", "Test inionEventPurchasetSDK");
    }

    @Override
    public void setRegister(String userID, boolean success) {
        // Neither the user ID nor the success flag is logged.
        LogUtil.log("COM-ToutiaoAnalyticsManager", "Test setRegister");
    }
}
