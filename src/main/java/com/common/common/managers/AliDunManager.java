/*
 * Security-session contract with an init hook taking a Context, an application-level init hook and
 * a getter for the session string.
 */
package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * AliDunManager 接口；未注册实现类时 ManagerClient 使用 AliDunManagerTest
 */
@Keep
public interface AliDunManager {

    void init(Context context);

    void initApplication(Context context);

    String getSecuritySession();
}
