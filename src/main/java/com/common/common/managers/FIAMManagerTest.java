/*
 * Test double of FIAMManager: setup, the open-state toggle, listener registration and event
 * triggers are each only logged.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

/**
 * function: FirebaseInAppMessaging Manager 测试类
 */
@Keep
public class FIAMManagerTest implements FIAMManager {
    @Override
    public void initInAppMsg() {
        LogUtil.log("COM-FIAMManager", "Test initInAppMsg");
    }
    /**
     * Logs the requested state without storing it.
     */
    @Override
    public void setInAppMsgOpenState(boolean isOpen) {
        LogUtil.log("COM-FIAMManager", "Test setInAppMsgOpenState="+isOpen);
    }

    @Override
    public void registerFIAMListener() {
        LogUtil.log("COM-FIAMManager", "Test registerFIAMListener");
    }



    /**
     * The event name is logged and no message is shown.
     */
    @Override
    public void triggerEvent(String eventName) {
        LogUtil.log("COM-FIAMManager", "Test triggerEvent=="+eventName);
    }
}
