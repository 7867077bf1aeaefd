/*
 * Contract for analytics: init with a context, log events with a Map of values, set user id and
 * profile fields, and toggle debug logging.
 */
package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

import java.util.Map;

/**
 * HWAnalyticManager 接口；未注册实现类时 ManagerClient 使用 HWAnalyticManagerTest
 */
@Keep
public interface HWAnalyticManager {

    void initSDK(Context context);

    void onEvent(Context context, String eventName, Map<String, Object> values);

    void setUserId(Context context, String userId);

    void setUserProfile(Context context, String key, String value);

    void setLogDebug(boolean open);
}
