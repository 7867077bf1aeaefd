/*
 * Fallback notification handler that posts and cancels nothing; it logs the passed string and
 * reports notifications as off.
 */
package com.common.common.managers;

import com.common.common.utils.LogUtil;

public class NotificationManagerTest implements NotificationManager{

    @Override
    public void showDelayNotify(String s) {
        LogUtil.log("COM-COMNotificationManager","Test showDelayNotify..>"+s);
    }

    @Override
    public void cancelCurNotify(String s) {
        LogUtil.log("COM-COMNotificationManager","Test cancelCurNotify..>"+s);
    }

    @Override
    public boolean getNotifyOpenState() {
        LogUtil.log("COM-COMNotificationManager","Test getNotifyOpenState..>");
        // Reports notifications as disabled.
        return false;
    }
}
