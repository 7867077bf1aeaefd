/*
 * Test double of HWCMManager that logs each call and handles no messages.
 */
package com.common.common.managers;

import android.content.Intent;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

@Keep
public class HWCMManagerTest implements HWCMManager {
    /**
     * Returns false for every intent, so none is treated as a push message.
     */
    @Override
    public boolean isValidHWCMIntent(Intent intent) {
        LogUtil.log("COM-HWCMManager", "Test isValidFCMBundle");
        return false;
    }

    @Override
    public void receiveMessageFromIntent(Intent intent) {
        LogUtil.log("COM-HWCMManager", "Test receiveMessageFromBundle");
    }

    @Override
    public void receiveMessageFromRemoteMessage(Object remoteMessage) {
        LogUtil.log("COM-HWCMManager", "Test receiveMessageFromRemoteMessage");
    }
}
