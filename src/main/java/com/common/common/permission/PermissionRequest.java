package com.common.common.permission;

/**
 * Callback used by PermissionRequestManager2. getDeniedPermissions supplies the candidates it
 * filters.
 */
public interface PermissionRequest {
    /**
     * 获取当前请求的权限列表
     *
     * @return 权限列表
     */
    String[] getPermissions();

    /**
     * 获取需要检查并申请的权限列表
     */
    String[] getDeniedPermissions();

    /**
     * 权限申请处理完成，包含同意和拒绝的都在里面
     *
     * @param deniedPermissions 被拒绝的权限列表
     */
    void onPermissionsDone(String[] deniedPermissions);


}
