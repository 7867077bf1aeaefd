package com.common.common;

/**
 * 当前应用信息
 */
public class AppInfo {
    /** 手动开启的调试模式 */
    public static boolean debugMode = false;

    /** 当前应用 */
    public static final AppInfo current = new AppInfo();

    /** 应用名（用于APP_TOOLS调试标识文件名），为空时取包名 */
    public String name = "";
}
