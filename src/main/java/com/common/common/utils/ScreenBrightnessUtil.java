/*
 * Reads and sets the brightness of one activity's window on a 1 to 100 scale, leaving the system
 * setting untouched. setBrightness clamps the percentage and scales it to the 0.0-1.0 window
 * value; getBrightness reads that value back, falling back to the system setting divided by the
 * platform maximum when the window has no override.
 */
package com.common.common.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

/**
 * 调节亮度
 */
public class ScreenBrightnessUtil {
    /**
     * 系统亮度最大值，读取不到时返回 255
     */
    private static int getMaxBrightnessLevel() {
        try {
            Resources res = Resources.getSystem();
            // getIdentifier returns 0 for an unknown resource name, which leads to the 255
            // fallback.
            int resId = res.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android");
            if (resId != 0) {
                return res.getInteger(resId);
            }
        } catch (Exception e) {
        }

        return 0xFF;
    }

    public static void setBrightness(Activity activity, int brightness) {
        if (brightness < 1) {
            brightness = 1;
        }
        if (brightness > 100) {
            brightness = 100;
        }
        // Float division: 50 becomes 0.5f, and the 1 to 100 clamp above means at least 0.01f
        // reaches the window.
        applyBrightness(activity, brightness / 100f);
    }

    private static void applyBrightness(Activity activity, float brightness) {
        //取值范围是 0.0-1.0
        Log.d("COMBrightnessUtil", "changeBrightness:" + brightness);
        if (brightness < 0.01f) {
            brightness = 0.01f;
        } else if (brightness > 1f) {
            brightness = 1f;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
    }

    public static int getBrightness(Activity activity) {
        float b = activity.getWindow().getAttributes().screenBrightness;
        // -1 is WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, meaning the window follows
        // the system brightness.
        if (b == -1f) {
            //窗口未设置亮度时读取系统亮度
            try {
                int br = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                final int maxLevel = getMaxBrightnessLevel();
                // A system value above the maximum is ignored and leaves b at -1, which then
                // becomes 0.5; e.g. 128 with a maximum of 255 gives about 0.502, reported as 50.
                if (br <= maxLevel) {
                    b = br * 1.0f / maxLevel;
                }
            } catch (Exception e) {
            }
        }
        //取不到有效值时默认 0.5
        if (b == -1f || b <= 0f) {
            b = 0.5f;
        }
        // The cast truncates, so 0.509 yields 50.
        return (int) (b * 100);
    }
}
