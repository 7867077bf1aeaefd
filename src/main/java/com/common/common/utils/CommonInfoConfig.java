/*
 * Reads the useAppCommonInfoPage flag from ConfigHelper, false when unset.
 */
package com.common.common.utils;

import com.common.common.ConfigHelper;

public class CommonInfoConfig {
    public static boolean isUseAppCommonInfoPage() {
        return ConfigHelper.getBoolean("useAppCommonInfoPage", false);
    }
}
