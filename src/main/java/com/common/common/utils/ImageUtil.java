/*
 * Computes width-to-height ratios with BigDecimal so the half-up rounding at the requested scale
 * is exact.
 */
package com.common.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 图片尺寸计算
 */
public class ImageUtil {
    /** 宽高比（width / height），保留scale位小数；高为0时返回0 */
    public static double calculateRatio(int width, int height, int scale) {
        if (height == 0) {
            return 0;
        }
        // Example: 1920 x 1080 at scale 2 gives 1.777…, which rounds to 1.78.
        return new BigDecimal(width).divide(new BigDecimal(height), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
