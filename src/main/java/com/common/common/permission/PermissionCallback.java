/*
 * The default methods chain onGranted to onPermissionResult(true) to onPermissionResult(), so
 * overriding any level catches every call above it. A callback with no overrides does nothing.
 */
package com.common.common.permission;

/**
 * 权限检查回调。调用方按需重写：只关心检查结束的重写 onPermissionResult()，
 * 关心结果的重写 onPermissionResult(boolean)；onGranted() 即授权成功。
 */
public interface PermissionCallback {
    default void onPermissionResult() {
    }

    default void onPermissionResult(boolean granted) {
        onPermissionResult();
    }

    default void onGranted() {
        onPermissionResult(true);
    }
}
