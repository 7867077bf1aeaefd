/*
 * Contract for in-app messages: init, and switch fetching and display on or off.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

/**
 * HWIAMManager 接口；未注册实现类时 ManagerClient 使用 HWIAMManagerTest
 */
@Keep
public interface HWIAMManager {

    void setFetchNMessageEnable(Boolean enable);

    void setDisplayEnable(Boolean enable);

    void initSDK();
}
