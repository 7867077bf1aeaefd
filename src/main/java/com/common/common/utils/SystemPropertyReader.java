/*
 * Reads an integer Android system property by loading android.os.SystemProperties through
 * reflection on first use and calling its getInt, falling back to the caller's default on any
 * failure.
 */
package com.common.common.utils;

import java.lang.reflect.Method;

public class SystemPropertyReader {

    private static Class<?> systemPropertiesClass;
    private static Method getIntMethod;

    private static void init() {
        try {
            if (systemPropertiesClass == null) {
                systemPropertiesClass = Class.forName("android.os.SystemProperties");
                systemPropertiesClass.getDeclaredMethod("get", String.class);
                getIntMethod = systemPropertiesClass.getDeclaredMethod("getInt", String.class, int.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getInt(String key, int def) {
        init();
        int result = def;
        try {
            // getInt is static, so the receiver argument is ignored; if init failed, getIntMethod
            // is null and the caught exception leaves def as the result.
            result = (Integer) getIntMethod.invoke(systemPropertiesClass, key, def);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
