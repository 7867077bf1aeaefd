package com.common.common.permission;

/**
 * Callback used by PermissionHelper. The request code ties the system result back to this
 * listener.
 */
public interface PermissionListener {
    /**
     * 获取当前请求的code
     *
     * @return 唯一code
     */
    int getRequestCode();

    /**
     * 当前权限组被有一个失败时候回调
     */
    void onPermissionDenied();

    /**
     * 获取当前请求的权限列表
     *
     * @return 权限列表
     */
    String[] getRequestPermissions();

    /**
     * 当前权限组被全部同意回调
     */
    void onPermissionGranted();
}
