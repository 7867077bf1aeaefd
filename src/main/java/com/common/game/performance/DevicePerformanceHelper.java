/*
 * Reads the device's CPU count and total memory and turns them into a score from 0 to 100, or into
 * a JSON summary that also holds the raw values, SDK level and model.
 */
package com.common.game.performance;

import android.content.Context;
import android.os.Build;

import com.common.common.utils.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备性能：CPU核数和内存大小，以及由二者得出的0-100分
 */
public class DevicePerformanceHelper {
    private static final long GB = 1024 * 1024 * 1024L;

    /**
     * 性能分：CPU核数（8核封顶）与内存（8G封顶）各占50分
     */
    public static int getPerformanceScore(Context context) {
        // Each half scales linearly up to its cap, and memory is read as bytes: 4 cores and 3 GB
        // give 25 + 18.75 = 43.75, rounded to 44, while 8 cores and 12 GB give 100.
        int cpuCount = Math.min(DeviceUtils.getCpuCount(), 8);
        double memGb = Math.min(DeviceUtils.getTotalMemory(context) / (double) GB, 8);
        return (int) Math.round(cpuCount * 50 / 8.0 + memGb * 50 / 8.0);
    }

    public static String getPerformanceJson(Context context) {
        JSONObject json = new JSONObject();
        try {
            // The JSON holds the raw, uncapped values; if a put throws, the keys added so far are
            // still returned.
            json.put("cpuCount", DeviceUtils.getCpuCount());
            json.put("totalMemory", DeviceUtils.getTotalMemory(context));
            json.put("sdkInt", Build.VERSION.SDK_INT);
            json.put("model", Build.MODEL);
            json.put("score", getPerformanceScore(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
