/*
 * Runs a launch step that, when a welcome screen exists, starts the splash flow through
 * WelcomeActRoute and holds task completion until that flow reports back. run sets canDelayTask
 * before registering the callback, so waitForNotifyFinish then reports true. Either callback ends
 * in executeNext, which calls LaunchHelper.onWelcomeFinish and then notifyWaitFinish.
 */
package com.common.tasks;

import com.common.common.UserApp;
import com.common.common.act.WelcomeAct;
import com.common.common.act.v2.ActManager;
import com.common.common.launch.LaunchHelper;
import com.common.common.utils.LogUtil;
import com.common.route.WelcomeActRoute;
import com.common.tasker.BaseTask;

public class WelcomeHelperTask extends BaseTask {
    public static final String TAG = "Launch-WelcomeHelperTask";
    /**
     * Stays false when run finds no welcome screen, so waitForNotifyFinish then reports no need to
     * wait.
     */
    private boolean canDelayTask = false; //是否需要延迟

    public WelcomeHelperTask() {
    }

    @Override
    protected boolean getCanRunCondition() {
        //存在欢迎页时才执行
        return ActManager.getInstance().getWelcomeAct() != null;
    }

    @Override
    protected void notifyNotRunConditionMakeEffect() {
        LogUtil.d("TaskerDispatcher", "Meet condition of skip task，【" + mName + "】.");
    }

    @Override
    public void run() {
        WelcomeAct welcomeAct = (WelcomeAct) ActManager.getInstance().getWelcomeAct();
        if (welcomeAct != null) {
            //等待欢迎页流程结束后再通知任务完成
            canDelayTask = true;
            // Registered before startSplashTask is called; success and failure lead to the same
            // finishing steps and differ only in the log line.
            WelcomeActRoute.getInstance().setSplashCallback(new WelcomeActRoute.WelcomeActCompleteInterface() {
                @Override
                public void onSuccess() {
                    executeNext(true);
                }

                @Override
                public void onFail() {
                    executeNext(false);
                }
            });
            WelcomeActRoute.getInstance().startSplashTask();
        }
    }

    private void executeNext(boolean isSuccess) {
        UserApp.LogD(TAG, isSuccess ? "onSuccess" : "fail");
        LaunchHelper.onWelcomeFinish();
        notifyWaitFinish();
    }

    @Override
    protected boolean waitForNotifyFinish() {
        return canDelayTask;
    }
}
