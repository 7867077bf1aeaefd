/*
 * Classifies the current device as special by comparing Build fields with fixed manufacturer,
 * device and model strings and by querying a posture sensor system feature. isSpecialDevice is the
 * public entry and returns true as soon as any of its three checks matches; the checks are static
 * and keep no state.
 */
package com.common.common.utils;

import android.content.Context;
import android.os.Build;

public class FolderScreenHelper {

    public static boolean isHuaweiSpecialDevice() {
        String manufacturer = android.os.Build.MANUFACTURER; //手机品牌
        String device = android.os.Build.DEVICE; //驱动名
        if ("HUAWEI".equalsIgnoreCase(manufacturer)) {
            // Needs both the manufacturer and one of the seven listed device codes to match, each
            // compared case-insensitively.
            if ("HWTAH".equalsIgnoreCase(device) || "HWTAH-C".equalsIgnoreCase(device) ||
                    "unknownRLI".equalsIgnoreCase(device) || "unknownANL".equalsIgnoreCase(device) ||
                    "unknownRHA".equalsIgnoreCase(device) || "unknownTXL".equalsIgnoreCase(device)
                    || "HWTET".equalsIgnoreCase(device)

                    ) {
                return true;
            }
        }
        return false;
    }

    private static boolean isAndroidEmulator() {
        String brand = android.os.Build.BRAND;
        String model = Build.MODEL;
        // Brand and model must both match; any other emulator image returns false.
        if ("Android".equalsIgnoreCase(brand) && "AOSP on ARM arm64 Emulator".equalsIgnoreCase(model)) {
            return true;
        }
        return false;
    }

    public static boolean isSpecialDevice(Context context) {
        if (isHuaweiPostureDevice(context)
                || isHuaweiSpecialDevice()
                || isAndroidEmulator()) {
            return true;
        }
        return false;
    }

    /**
     * The system feature query runs only after the manufacturer check passes.
     */
    private static boolean isHuaweiPostureDevice(Context context) {
        String manufacturer = android.os.Build.MANUFACTURER; //手机品牌
        if ("HUAWEI".equalsIgnoreCase(manufacturer)) {
            //是否支持华为姿态事件
            final boolean hasPostureFeature = context.getPackageManager().hasSystemFeature("com.huawei.hardware.sensor.posture");
            if (hasPostureFeature) {
                return true;
            }
        }
        return false;
    }

}
