/*
 * Contract with one call that initialises reporting from a context and a sentryDsn string.
 */
package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * SentryManager 接口；未注册实现类时 ManagerClient 使用 SentryManagerTest
 */
@Keep
public interface SentryManager {

    void init(Context context, String sentryDsn);
}
