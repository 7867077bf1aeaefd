/*
 * Shows the upgrade dialog through UpdateEntryChecker and advances the task chain when it answers.
 * It re-queues itself when the upgrade configuration was not yet available.
 */
package jnjs.task.interceptor;

import com.common.common.helper.UpdateEntryChecker;
import com.common.common.utils.LogUtil;
import com.common.route.upgrade.IUpgradeCallBack;
import jnjs.task.chain.TaskChain;
import jnjs.task.step.Task;

/**
 * 描述 业务流程链条里面的升级弹窗的检测处理。
 */

public class UpgradeShowInterceptor implements Task {
    private String tag = "GameTask-UpgradeShowInterceptor";
    /** 升级配置未获取到时最多重新检测的次数 */
    private static final int MAX_RETRY = 3;
    /**
     * Position of this instance in the retry sequence; the first instance is 0.
     */
    private int retry = 0;

    @Override
    public void execute(final TaskCallback callback) {
        UpdateEntryChecker.showUpgradeDialog(new IUpgradeCallBack() {
            @Override
            public void showDialogCallback(int i) {
                LogUtil.logDebug(tag, "升级弹窗任务结果回调");
                // 1：升级配置未获取到，重新加入链路再检测一次
                if (i == 1) {
                    LogUtil.logDebug(tag, "升级配置结果未获取到");
                    // Appending before onDone lets the chain see the new task. Retries 0, 1 and 2
                    // each append one more, so the check runs at most four times, and outside a
                    // TaskChain nothing is re-queued.
                    if (callback instanceof TaskChain && retry < MAX_RETRY) {
                        UpgradeShowInterceptor next = new UpgradeShowInterceptor();
                        next.retry = retry + 1;
                        ((TaskChain) callback).addTask(next);
                    }
                }
                callback.onDone();
            }
        });
    }
}
