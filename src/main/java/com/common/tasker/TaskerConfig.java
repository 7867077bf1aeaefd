/*
 * Global static debug switch that lanes read before logging task steps; it is off by default.
 */
package com.common.tasker;

/**
 * 调度器配置
 */
public class TaskerConfig {
    private static boolean sDebug = false;

    /** 打开后输出每个任务的开始、跳过和结束日志 */
    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }
}
