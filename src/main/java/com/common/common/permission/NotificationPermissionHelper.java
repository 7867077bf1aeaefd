/*
 * Decides how to enable notifications for an activity on Android 13 (API 33) and later, but only
 * while POST_NOTIFICATIONS is missing and no rationale is due. checkNotificationPermission is the
 * entry point. With a target SDK of 33 or more it calls requestNotificationPermission, which
 * repeats the same checks before asking the system. With a lower target SDK it creates a
 * default-importance notification channel instead. On older devices it only logs.
 */
package com.common.common.permission;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.common.common.utils.LogUtil;

public class NotificationPermissionHelper {
    public static String TAG = "NotificationHelper";

    /**
     * Uses the same string as channel id and visible name, with an empty description; creating a
     * channel whose id already exists updates it rather than adding a second one.
     */
    private static void createNotificationChannel2(Activity cur) {
        // 低于8.0的系统不支持通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "NOTICIFICATION_ACTIVATE";
            String description = "";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(name, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = cur.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    // 检查是否满足申请权限的条件
    public static void checkNotificationPermission(Activity cur) {
        boolean version33 = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            version33 = true;
        }
        boolean targetSdk33 = false;
        // The target SDK is read from the application info, so this flag depends on how the app
        // was built, not on the device.
        if (cur.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            targetSdk33 = true;
        }
        if (version33) {
            // Both conditions must hold: the permission is missing and
            // shouldShowRequestPermissionRationale is false. Otherwise nothing is requested and
            // nothing is logged.
            if (ContextCompat.checkSelfPermission(cur, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(cur, Manifest.permission.POST_NOTIFICATIONS)) {
                if (targetSdk33){// 正常权限申请
                    requestNotificationPermission(cur);
                    LogUtil.log(TAG, "当前满足申请权限的条件，使用正常权限申请的方式处理");
                } else { // 通知渠道方式开启
                    createNotificationChannel2(cur);
                    LogUtil.log(TAG, "当前满足申请权限的条件，部署版本较低，使用通知渠道方式开启");
                }
            }
        } else {
            LogUtil.log(TAG, "当前不满足申请权限的条件");
        }
    }

    public static void requestNotificationPermission(Activity cur) {
        // Android 13以上适用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            // 请求通知权限
            if (ContextCompat.checkSelfPermission(cur, Manifest.permission.POST_NOTIFICATIONS)==PackageManager.PERMISSION_DENIED &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(cur, Manifest.permission.POST_NOTIFICATIONS)) {
                // The result is delivered to the activity's permission-result callback under
                // request code 100.
                ActivityCompat.requestPermissions(cur, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 100);
            }
        }
    }

}
