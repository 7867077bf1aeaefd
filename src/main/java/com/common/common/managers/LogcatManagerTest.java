/*
 * Fallback logcat helper that shows nothing and reports the check as failed and the ping as false,
 * logging each call.
 */
package com.common.common.managers;

import com.common.common.utils.LogUtil;

public class LogcatManagerTest implements LogcatManager {

    @Override
    public void gameCheckTestMode(LogcatManagerCallback logcatManagerCallback) {
        LogUtil.log("COM-LogcatManager", "gameCheckTestMode");
        // There is no null check here, so a null callback throws NullPointerException.
        logcatManagerCallback.onCheckFail();
    }

    @Override
    public void initPing() {
        LogUtil.log("COM-LogcatManager", "initPing");
    }

    @Override
    public boolean getPingResult() {
        LogUtil.log("COM-LogcatManager", "getPingResult");
        return false;
    }

    @Override
    public void hideLogcatView() {
        LogUtil.log("COM-LogcatManager", "hideLogcatView");
    }

    @Override
    public void showLogcatView() {
        LogUtil.log("COM-LogcatManager", "showLogcatView");
    }
}
