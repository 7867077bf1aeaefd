package com.common.common.managers;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

@Keep
public interface LocationManager {

    void onRequestPermissionsResult(Context context, int requestCode, int[] grantResults);

    void getLocation(Activity activity, LocationCallback locationCallback);
}
