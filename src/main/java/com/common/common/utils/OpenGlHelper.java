/*
 * Reads the OpenGL ES version from ActivityManager's device configuration and returns "" when the
 * context, the service or the configuration is null.
 */
package com.common.common.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 设备支持的OpenGL ES版本，如"3.2"；取不到时返回""
 */
public class OpenGlHelper {
    public static String getGlEsType(Context context) {
        if (context == null) {
            return "";
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getDeviceConfigurationInfo() == null) {
            return "";
        }
        // getGlEsVersion formats the packed version as major.minor.
        return am.getDeviceConfigurationInfo().getGlEsVersion();
    }
}
