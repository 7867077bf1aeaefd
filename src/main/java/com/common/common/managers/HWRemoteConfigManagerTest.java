/*
 * Default remote-config implementation that never fetches or stores anything; it logs each call
 * under one tag and answers as if no config exists. ManagerClient.getManager builds it by
 * appending "Test" to the interface name when no implementation has been registered, so the class
 * name and its public no-arg constructor must stay as they are.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

import java.util.Map;

@Keep
public class HWRemoteConfigManagerTest implements HWRemoteConfigManager {

    @Override
    public void fetchConfig(HWConfigCallBack callBack) {
        LogUtil.log("COM-HWRemoteConfigManager", "Test fetchConfig");
        // The fetch fails at once, on the caller's thread, before the method returns; a null
        // callback is skipped.
        if (callBack != null) {
            callBack.onFail();
        }
    }

    @Override
    public void fetchConfigApplyImmediately(HWConfigCallBack callBack) {
        LogUtil.log("COM-HWRemoteConfigManager", "Test fetchConfigApplyImmediately");
        if (callBack != null) {
            callBack.onFail();
        }
    }

    @Override
    public void applyLastConfig() {
        LogUtil.log("COM-HWRemoteConfigManager", "Test applyLastConfig");
    }

    @Override
    public Boolean getValueAsBoolConfigForKey(String key) {
        LogUtil.log("COM-HWRemoteConfigManager", "Test getValueAsBoolConfigForKey");
        // The getters return null boxed values, so a caller that unboxes into a primitive boolean,
        // double or long gets a NullPointerException.
        return null;
    }

    @Override
    public Double getValueAsDoubleConfigForKey(String key) {
        LogUtil.log("COM-HWRemoteConfigManager", "Test getValueAsDoubleConfigForKey");
        return null;
    }

    @Override
    public Long getValueAsLongConfigForKey(String key) {
        LogUtil.log("COM-HWRemoteConfigManager", "Test getValueAsLongConfigForKey");
        return null;
    }

    @Override
    public String getValueAsStringConfigForKey(String key) {
        LogUtil.log("COM-HWRemoteConfigManager", "Test getValueAsStringConfigForKey");
        return null;
    }

    @Override
    public void setFetchTime(int fetchTime) {
        LogUtil.log("COM-HWRemoteConfigManager", "Test setFetchTime=" + fetchTime);
    }

    @Override
    public void setDefaultValueFromXML(int xmlResID) {
        LogUtil.log("COM-HWRemoteConfigManager", "Test setDefaultValueFromXML");
    }

    @Override
    public void setDefaultMapValue(Map<String, Object> map) {
        LogUtil.log("COM-HWRemoteConfigManager", "Test setDefaultMapValue");
    }

    @Override
    public Map<String, Object> getMergedConfigMap() {
        LogUtil.log("COM-HWRemoteConfigManager", "Test getMergedConfigMap");

        // Null, not an empty map, so callers must null-check before iterating.
        return null;
    }
}
