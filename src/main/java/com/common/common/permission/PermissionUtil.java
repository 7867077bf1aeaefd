/*
 * Static helpers that reduce a permission list to the ones still missing and request only those
 * from an Activity. The system reports the answer through that Activity's own permission-result
 * callback.
 */
package com.common.common.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限工具：检查、过滤未授权的权限、发起请求
 */
public class PermissionUtil {

    public static boolean hasPermission(Context context, String permission) {
        // A null context counts as not granted, so filterDeniedPermissions treats every permission
        // as denied when it is given a null Activity.
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 返回其中还没有授权的权限
     */
    public static String[] filterDeniedPermissions(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (!hasPermission(activity, permission)) {
                    denied.add(permission);
                }
            }
        }
        // Keeps input order and duplicates. For example, {CAMERA, CAMERA} with camera denied
        // returns both entries, and a null or fully granted input gives an empty array.
        return denied.toArray(new String[0]);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // A null or empty array skips the system request, so no permission result ever arrives for
        // that requestCode.
        if (permissions != null && permissions.length > 0) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
