/*
 * Contract for in-app messages: initialise, switch display on or off, register a listener and fire
 * named trigger events.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

/**
 * FIAMManager 接口；未注册实现类时 ManagerClient 使用 FIAMManagerTest
 */
@Keep
public interface FIAMManager {

    void initInAppMsg();

    void setInAppMsgOpenState(boolean isOpen);

    void registerFIAMListener();

    void triggerEvent(String eventName);
}
