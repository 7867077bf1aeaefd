/*
 * Contract for analytics: init with a context, log events with either a Bundle or a Map of
 * parameters, and set user properties.
 */
package com.common.common.managers;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import java.util.Map;

/**
 * FirebaseManager 接口；未注册实现类时 ManagerClient 使用 FirebaseManagerTest
 */
@Keep
public interface FirebaseManager {

    void init(Context ctx);

    void onEventBundle(String eventId, Bundle params);

    void onEventMap(String eventId, Map<String, Object> params);

    void setUserProperty(String key, String value);
}
