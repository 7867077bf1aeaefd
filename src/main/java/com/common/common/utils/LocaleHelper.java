/*
 * Deprecated shortcut that looks up a locale value through LocaleUtils using the current app
 * context.
 */
package com.common.common.utils;

import com.common.common.UserAppHelper;

/**
 * 获取国别语言版本
 */
public class LocaleHelper {
    @Deprecated
    public static int getLocaleValue(String local) {
        return LocaleUtils.getInstance().getLocaleValue(UserAppHelper.curApp(),local);
    }

}
