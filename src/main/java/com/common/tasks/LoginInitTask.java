/*
 * Passes the current application to AccountLoginHelper.init; this is the task's only step.
 */
package com.common.tasks;

import com.common.common.UserApp;
import com.common.common.helper.AccountLoginHelper;
import com.common.tasker.BaseTask;

/**
 * 登录相关任务
 */
public class LoginInitTask extends BaseTask {
    private String TAG = "Launch-LoginInitTask";

    @Override
    public void run() {
        AccountLoginHelper.init(UserApp.curApp());
    }
}
