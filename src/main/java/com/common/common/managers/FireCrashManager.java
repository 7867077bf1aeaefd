/*
 * Contract for crash logging: initialise with a context, then log throwables.
 */
package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * FireCrashManager 接口；未注册实现类时 ManagerClient 使用 FireCrashManagerTest
 */
@Keep
public interface FireCrashManager {

    void init(Context context);

    void logException(Throwable ex);
}
