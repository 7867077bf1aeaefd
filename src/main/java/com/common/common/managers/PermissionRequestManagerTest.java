/*
 * Fallback permission manager that requests nothing; it logs every call and tells
 * checkRequestPermission callers that the permission is granted.
 */
package com.common.common.managers;

import android.app.Activity;

import com.common.common.permission.PermissionCallback;
import com.common.common.permission.PermissionRequest;
import com.common.common.utils.LogUtil;

public class PermissionRequestManagerTest implements PermissionRequestManager {

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] result) {
        LogUtil.log(TAG, "Test onRequestPermissionsResult");
    }

    @Override
    public void checkRequestPermission(Activity activity, PermissionCallback callback) {
        LogUtil.log(TAG, "Test checkRequestPermission");
        if (callback != null) {
            // Grants synchronously without asking the system, so callers go straight down their
            // granted path; a null callback is skipped.
            callback.onGranted();
        }
    }

    @Override
    public void requestPermission(PermissionRequest request) {
        // Only logs; the request object is never read or acted on.
        LogUtil.log(TAG, "Test requestPermission");
    }

    @Override
    public void requestPermissionWithFrequencyLimit(PermissionRequest request) {
        LogUtil.log(TAG, "Test requestPermissionWithFrequencyLimit");
    }
}
