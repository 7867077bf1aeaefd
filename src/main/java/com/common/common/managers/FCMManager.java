package com.common.common.managers;

import android.os.Bundle;

import androidx.annotation.Keep;

@Keep
public interface FCMManager {

    boolean isValidFCMBundle(Bundle bundle);

    void receiveMessageFromBundle(Bundle bundle);

    void receiveMessageFromRemoteMessage(Object remoteMessage);
}
