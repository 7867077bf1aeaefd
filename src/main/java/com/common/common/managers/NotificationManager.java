/*
 * Contract to show a delayed notification and cancel one, each keyed by a string, and to read the
 * open state.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

/**
 * NotificationManager 接口；未注册实现类时 ManagerClient 使用 NotificationManagerTest
 */
@Keep
public interface NotificationManager {

    void showDelayNotify(String s);

    void cancelCurNotify(String s);

    boolean getNotifyOpenState();
}
