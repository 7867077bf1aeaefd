/*
 * Eager singleton that reads the app's requested permissions from PackageManager on every call;
 * nothing is cached.
 */
package com.common.common.permission;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.common.common.UserApp;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 应用申请的权限列表（取自AndroidManifest的uses-permission）
 */
public class ReplaceManagerTemplate {
    private static final ReplaceManagerTemplate instance = new ReplaceManagerTemplate();

    public static ReplaceManagerTemplate getInstance() {
        return instance;
    }

    public Set<String> getPermissions() {
        // LinkedHashSet keeps manifest order and drops duplicate names. A fresh set per call means
        // callers may change it freely.
        Set<String> permissions = new LinkedHashSet<>();
        try {
            // Needs UserApp.curApp() to be non-null, since it supplies both the package manager
            // and the package name.
            PackageInfo info = UserApp.curApp().getPackageManager().getPackageInfo(UserApp.curApp().getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                permissions.addAll(Arrays.asList(info.requestedPermissions));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the stack trace is printed and an empty set
            // is returned.
            e.printStackTrace();
        }
        return permissions;
    }
}
