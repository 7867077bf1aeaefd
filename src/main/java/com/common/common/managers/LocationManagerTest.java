package com.common.common.managers;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

@Keep
public class LocationManagerTest implements LocationManager {
    @Override
    public void onRequestPermissionsResult(Context context, int requestCode, int[] grantResults) {
        LogUtil.log("COM-LocationManager", "COMLocationManagerTest onRequestPermissionsResult");
    }

    @Override
    public void getLocation(Activity activity, LocationCallback locationCallback) {
        LogUtil.log("COM-LocationManager", "COMLocationManagerTest getLocation");
        if (locationCallback != null) {
            // Fails synchronously with code -1 before returning; a null callback is skipped.
            locationCallback.onFailLocation(-1);
        }
    }
}
