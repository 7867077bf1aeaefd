/*
 * Contract for push messages that arrive as Intents: test an Intent, receive from it, or receive
 * from a remote message object.
 */
package com.common.common.managers;

import android.content.Intent;

import androidx.annotation.Keep;

/**
 * HWCMManager 接口；未注册实现类时 ManagerClient 使用 HWCMManagerTest
 */
@Keep
public interface HWCMManager {

    boolean isValidHWCMIntent(Intent intent);

    void receiveMessageFromIntent(Intent intent);

    void receiveMessageFromRemoteMessage(Object remoteMessage);
}
