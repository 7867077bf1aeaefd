/*
 * Callback that gives either a failure type, or place names plus latitude and longitude.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

/**
 * 定位结果回调
 */
@Keep
public interface LocationCallback {

    void onFailLocation(int type);

    void onGetLocation(String country, String state, String city, String subLocality, double latitude, double longitude);
}
