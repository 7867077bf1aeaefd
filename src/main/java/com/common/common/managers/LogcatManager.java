/*
 * Contract for test-mode checks, a ping started by initPing and read by getPingResult, and showing
 * or hiding a log view.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

/**
 * LogcatManager 接口；未注册实现类时 ManagerClient 使用 LogcatManagerTest
 */
@Keep
public interface LogcatManager {

    void gameCheckTestMode(LogcatManagerCallback logcatManagerCallback);

    void initPing();

    boolean getPingResult();

    void hideLogcatView();

    void showLogcatView();
}
