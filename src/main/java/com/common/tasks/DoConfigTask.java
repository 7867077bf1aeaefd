/*
 * Runs the update entry check, with log lines before and after it to mark when the check starts
 * and ends.
 */
package com.common.tasks;

import com.common.common.helper.UpdateEntryChecker;
import com.common.common.utils.LogUtil;
import com.common.tasker.Task;

public class DoConfigTask extends Task {
    public static final String TAG = "Launch-DoConfigTask";

    @Override
    public void run() {
        LogUtil.d(TAG, "开始检查更新");
        UpdateEntryChecker.check();
        LogUtil.d(TAG, "结束检查更新");
    }
}
