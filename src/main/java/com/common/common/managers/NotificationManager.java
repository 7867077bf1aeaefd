package com.common.common.managers;

import androidx.annotation.Keep;

@Keep
public interface NotificationManager {

    void showDelayNotify(String s);

    void cancelCurNotify(String s);

    boolean getNotifyOpenState();
}
