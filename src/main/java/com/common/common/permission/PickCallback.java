/*
 * Single-method interface, so a lambda can implement it.
 */
package com.common.common.permission;

/**
 * 选图/拍照结果回调，imagePath为空串表示没有取到图片
 */
public interface PickCallback {
    void onResult(String imagePath);
}
