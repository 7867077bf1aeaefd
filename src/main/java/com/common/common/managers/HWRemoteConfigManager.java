/*
 * Contract for remote config: fetch with a failure callback, apply now or later, set defaults from
 * XML or a Map, and read typed values or the merged map.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

import java.util.Map;

/**
 * HWRemoteConfigManager 接口；未注册实现类时 ManagerClient 使用 HWRemoteConfigManagerTest
 */
@Keep
public interface HWRemoteConfigManager {

    void fetchConfig(HWConfigCallBack callBack);

    void fetchConfigApplyImmediately(HWConfigCallBack callBack);

    void applyLastConfig();

    /**
     * These getters return boxed types, so a result can be null and must be checked before
     * unboxing.
     */
    Boolean getValueAsBoolConfigForKey(String key);

    Double getValueAsDoubleConfigForKey(String key);

    Long getValueAsLongConfigForKey(String key);

    String getValueAsStringConfigForKey(String key);

    void setFetchTime(int fetchTime);

    void setDefaultValueFromXML(int xmlResID);

    void setDefaultMapValue(Map<String, Object> map);

    Map<String, Object> getMergedConfigMap();
}
