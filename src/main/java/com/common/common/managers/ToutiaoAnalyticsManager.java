/*
 * Contract for analytics: init with a debug flag, follow resume and pause, and log online time,
 * purchases and registration.
 */
package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * ToutiaoAnalyticsManager 接口；未注册实现类时 ManagerClient 使用 ToutiaoAnalyticsManagerTest
 */
@Keep
public interface ToutiaoAnalyticsManager {

    void initSDK(Context ctx, boolean debug);

    void onResume(Context ctx);

    void onPause(Context ctx);

    void onEventOnLineTime(Long duration, int maxEid);

    /**
     * quantity and price are both int, so swapping them still compiles.
     */
    void onEventPurchase(String category, String content_name, String content_id, int quantity, String currency, String content_type, boolean success, int price);

    void setRegister(String userID, boolean success);
}
