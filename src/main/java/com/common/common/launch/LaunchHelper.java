/*
 * Only writes a debug log marking the end of the welcome step.
 */
package com.common.common.launch;

import com.common.common.UserApp;

/**
 * 启动流程节点
 */
public class LaunchHelper {
    /** 欢迎页（开屏）流程结束 */
    public static void onWelcomeFinish() {
        UserApp.LogD("Launch-LaunchHelper", "welcome finish");
    }
}
