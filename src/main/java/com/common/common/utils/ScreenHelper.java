/*
 * Classifies the screen as elongated from the context's display metrics. The check runs once in
 * the constructor, and every getInstance call builds a new object.
 */
package com.common.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕形态
 */
public class ScreenHelper {
    /** 全面屏：长边与短边之比不小于1.86（18:9左右及更长） */
    public final boolean fullScreenEnabled;

    private ScreenHelper(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);
        // Clamped to at least 1 so a zero dimension cannot cause a division by zero.
        int shortSide = Math.max(1, Math.min(dm.widthPixels, dm.heightPixels));
        // The result does not depend on orientation: 2340x1080 gives 2.17, which is true;
        // 1920x1080 gives 1.78, which is false.
        fullScreenEnabled = longSide * 1.0f / shortSide >= 1.86f;
    }

    public static ScreenHelper getInstance(Context context) {
        return new ScreenHelper(context);
    }
}
