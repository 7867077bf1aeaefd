/*
 * Test double of FCMManager that logs each call and handles no messages.
 */
package com.common.common.managers;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

/**
 * Description:
 * FCM 测试替身
 */
@Keep
public class FCMManagerTest implements FCMManager {
    /**
     * Returns false for every bundle, so no bundle is treated as an FCM message.
     */
    @Override
    public boolean isValidFCMBundle(Bundle bundle) {
        LogUtil.log("COM-FCMManager", "Test isValidFCMBundle");
        return false;
    }

    @Override
    public void receiveMessageFromBundle(Bundle bundle) {
        LogUtil.log("COM-FCMManager", "Test receiveMessageFromBundle");
    }

    @Override
    public void receiveMessageFromRemoteMessage(Object remoteMessage) {
        LogUtil.log("COM-FCMManager", "Test receiveMessageFromRemoteMessage");
    }
}
