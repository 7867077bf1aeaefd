/*
 * Test double of HWIAMManager that logs initialisation and the two enable switches.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

/**
 * function:HWInAppMessaging Manager 测试类
 */

@Keep
public class HWIAMManagerTest implements HWIAMManager {

    /**
     * The Boolean flag is only joined into the log text, so a null prints as "null".
     */
    @Override
    public void setFetchNMessageEnable(Boolean enable) {
        LogUtil.log("COM-HWIAMManager", "Test setFetchNMessageEnable="+enable);
    }

    @Override
    public void setDisplayEnable(Boolean enable) {
        LogUtil.log("COM-HWIAMManager", "Test setDisplayEnable"+enable);
    }

    @Override
    public void initSDK() {
        LogUtil.log("COM-HWIAMManager", "Test initSDK");
    }

}
