/*
 * Test double of FireconfigManager that logs calls and holds no remote values.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

@Keep
public class FireconfigManagerTest implements FireconfigManager {

    @Override
    public void init(){
        LogUtil.log("COM-FireconfigManager", "Test init");
    }

    /**
     * Returns an empty string for every key.
     */
    @Override
    public String getFireConfigValue(String key){
        LogUtil.log("COM-FireconfigManager", "Test getFireConfigValue:key=" + key);
        return "";
    }

}
