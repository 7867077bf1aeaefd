/*
 * Contract for checking and requesting runtime permissions from an Activity, with results fed back
 * through onRequestPermissionsResult.
 */
package com.common.common.managers;

import android.app.Activity;

import androidx.annotation.Keep;

import com.common.common.permission.PermissionCallback;
import com.common.common.permission.PermissionRequest;

@Keep
public interface PermissionRequestManager {

    /**
     * Log tag shared by implementations, which inherit it as an interface constant.
     */
    String TAG = "COM-PermissionRequestManager";

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] result);

    void checkRequestPermission(Activity activity, PermissionCallback callback);

    void requestPermission(PermissionRequest request);

    /**
     * A separate entry point taking the same request type; how the frequency limit applies is left
     * to the implementation.
     */
    void requestPermissionWithFrequencyLimit(PermissionRequest request);
}
