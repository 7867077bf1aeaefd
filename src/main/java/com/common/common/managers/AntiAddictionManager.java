/*
 * Contract with a single call that starts the under-age check.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

/**
 * AntiAddictionManager 接口；未注册实现类时 ManagerClient 使用 AntiAddictionManagerTest
 */
@Keep
public interface AntiAddictionManager {

    void startUnderAgeCheck();
}
