/*
 * Anti-addiction test double: an under-age check request is logged and nothing is checked.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

/**
 * Description:
 * 测试使用的反沉迷实现类
 */
@Keep
public class AntiAddictionManagerTest implements AntiAddictionManager {


    @Override
    public void startUnderAgeCheck() {
        LogUtil.log("COM-AntiAddictionManager", "Test startUnderAgeCheck");
    }
}
