/*
 * Implements LogcatManager by driving LogcatUtil on the activity at the top of ActivityStack.
 * Showing and hiding the log view are posted to that activity's UI thread. The test-mode check and
 * ping result are requested from LogcatUtil on the calling thread, and initPing only writes a log
 * line.
 */
package com.common.third.manager;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.common.common.UserAppHelper;
import com.common.common.managers.LogcatManager;
import com.common.common.managers.LogcatManagerCallback;
import com.common.common.utils.ActivityStack;
import com.common.common.utils.LogUtil;
import com.common.common.utils.logcat.LogcatUtil;

@Keep
public class LogcatManagerImp implements LogcatManager {
    private void log(String str) {
        LogUtil.d("COM-LogcatManager", str);
    }

    @Override
    public void initPing() {
        log("initPing");
    }

    @Override
    // 打开Logcat界面
    public void showLogcatView() {
        log("showLogcatView");
        Activity activity = ActivityStack.getInstance(UserAppHelper.curApp()).getTopActivity();
        // The activity is held in a final local so the Runnable, which runs later on the UI
        // thread, can use it as the context.
        final Context activityContext = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogcatUtil.getInstance(activityContext).init();
            }
        });
    }

    @Override
    // 关闭Logcat界面
    public void hideLogcatView() {
        Activity activity = ActivityStack.getInstance(UserAppHelper.curApp()).getTopActivity();
        final Context activityContext = activity;
        // Hiding looks up the top activity again, so the context passed here may differ from the
        // one used by showLogcatView if the stack has changed.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogcatUtil.getInstance(activityContext).finish();
            }
        });
    }

    @Override
    public void gameCheckTestMode(LogcatManagerCallback logcatManagerCallback) {
        log("gameCheckTestMode");
        LogcatUtil.getInstance(ActivityStack.getInstance(UserAppHelper.curApp()).getTopActivity()).gameCheckTestMode(logcatManagerCallback);
    }

    @Override
    public boolean getPingResult() {
        log("getPingResult");
        boolean result = LogcatUtil.getInstance(ActivityStack.getInstance(
                UserAppHelper.curApp()).getTopActivity()).getPingResult();
        log("getPingResult---result:" + result);
        return result;
    }
}
