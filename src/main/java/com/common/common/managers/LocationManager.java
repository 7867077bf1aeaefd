/*
 * Contract for location: request it for an Activity with a LocationCallback, and pass on
 * permission results by request code and grant array.
 */
package com.common.common.managers;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

/**
 * LocationManager 接口；未注册实现类时 ManagerClient 使用 LocationManagerTest
 */
@Keep
public interface LocationManager {

    void onRequestPermissionsResult(Context context, int requestCode, int[] grantResults);

    void getLocation(Activity activity, LocationCallback locationCallback);
}
