/*
 * Only writes a debug log marking the end of the launch flow.
 */
package com.common.common.launch;

import com.common.common.UserApp;

/**
 * 启动流程结束（进入游戏）
 */
public class LaunchFinisher {
    public static void finishLaunch() {
        UserApp.LogD("Launch-LaunchFinisher", "launch finish");
    }
}
