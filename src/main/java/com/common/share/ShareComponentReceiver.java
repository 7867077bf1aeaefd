/*
 * Receives the broadcast sent after the user picks a target in the system share sheet. It reads
 * the chosen component's package name from the intent, logs it, and reports a "share" event whose
 * extras mark it as a system share and name that package.
 */
package com.common.share;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.common.common.BaseActivityHelper;
import com.common.common.UserApp;

import java.util.HashMap;

/**
 * 系统分享组件广播接收器
 *
 */
class ShareComponentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // One receiver, registered on the application context at the first share, handles the
        // broadcast of every share.
        String cmpName;
        ComponentName cmp = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        // The chosen-component extra can be absent, so a fixed message is logged and reported in
        // place of a package name.
        if (cmp == null) {
            cmpName = "Android13，获取不到分享目标包名";
        } else {
            cmpName = cmp.getPackageName();
        }
        UserApp.LogD("COM-ShareHelper", "share component:" + cmpName);
        HashMap<String, Object> extrasMap = new HashMap<>();
        extrasMap.put("type", "system");
        extrasMap.put("component", cmpName);
        BaseActivityHelper.onNewEvent("share", extrasMap);
    }
}
