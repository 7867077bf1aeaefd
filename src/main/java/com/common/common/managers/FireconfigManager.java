/*
 * Contract for remote config: init, then read a value as a String by key.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

/**
 * FireconfigManager 接口；未注册实现类时 ManagerClient 使用 FireconfigManagerTest
 */
@Keep
public interface FireconfigManager {

    void init();

    String getFireConfigValue(String key);
}
