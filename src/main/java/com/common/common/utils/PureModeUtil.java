/*
 * Reads the PureMode flag through ConfigHelper, passing false as the default.
 */
package com.common.common.utils;

import com.common.common.ConfigHelper;

/**
 * 纯净模式（配置PureMode）：欢迎页不显示版号等信息，背景用PureBgColor配置的纯色
 */
public class PureModeUtil {
    public static boolean isPureMode() {
        return ConfigHelper.getBoolean("PureMode", false);
    }
}
