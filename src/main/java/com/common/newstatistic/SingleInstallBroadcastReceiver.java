/*
 * Reads the "referrer" string extra from an incoming broadcast and, when it is present, passes it
 * to the TimeCalibrator singleton as the user id; a null intent or a missing extra changes
 * nothing.
 */
package com.common.newstatistic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.net.log.Logger2;

@Deprecated
public class SingleInstallBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent actIntent) {
        if (actIntent != null) {
            String referrer = null;

            try {
                referrer = actIntent.getStringExtra("referrer");
            } catch (Throwable e) {
                // A failure here leaves referrer null, so nothing is passed on.
                Logger2.error("NDStatistic.SingleInstallBroadcastReceiver", "SingleInstallBroadcastReceiver 获取链接失败");
            }

            if (referrer != null) {
                TimeCalibrator.getInstance().setUserId(referrer);
            }

        }
    }
}
