/*
 * Copies the permission names held by ReplaceManagerTemplate's singleton into a new array sized to
 * the set, in the set's iteration order.
 */
package com.common.common.permission;

import java.util.Set;

public class PermissionListHelper {
    /**
     * 获取权限列表
     */
    public static String[] getPermissionArray() {
        Set<String> permissionSet = ReplaceManagerTemplate.getInstance().getPermissions();
        String[] permission = new String[permissionSet.size()];
        permissionSet.toArray(permission);
        return permission;
    }
}
