/*
 * Single-method callback that receives the top cutout height in pixels, or 0 when there is none.
 */
package com.common.common.utils;

/**
 * 刘海屏高度获取完成的回调
 */
public interface NotchHeightCallback {
    void onComplete(int notchHeight);
}
