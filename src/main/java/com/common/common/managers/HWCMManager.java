package com.common.common.managers;

import android.content.Intent;

import androidx.annotation.Keep;

@Keep
public interface HWCMManager {

    boolean isValidHWCMIntent(Intent intent);

    void receiveMessageFromIntent(Intent intent);

    void receiveMessageFromRemoteMessage(Object remoteMessage);
}
