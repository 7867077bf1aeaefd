/*
 * Contract that initialises identifiers with the application context and then returns the OAID
 * string.
 */
package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * MiitManager 接口；未注册实现类时 ManagerClient 使用 MiitManagerTest
 */
@Keep
public interface MiitManager {

    void initIds(Context applicationContext);

    String getOAID();
}
