/*
 * Contract for push messages: test whether a Bundle holds one, then receive it from a Bundle or a
 * remote message object.
 */
package com.common.common.managers;

import android.os.Bundle;

import androidx.annotation.Keep;

/**
 * FCMManager 接口；未注册实现类时 ManagerClient 使用 FCMManagerTest
 */
@Keep
public interface FCMManager {

    boolean isValidFCMBundle(Bundle bundle);

    void receiveMessageFromBundle(Bundle bundle);

    void receiveMessageFromRemoteMessage(Object remoteMessage);
}
