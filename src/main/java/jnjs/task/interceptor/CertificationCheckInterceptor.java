/*
 * Starts the real-name certification check on the host game activity and then advances the task
 * chain. It skips straight to onDone when the activity is missing or finishing.
 */
package jnjs.task.interceptor;

import com.common.common.act.v2.ActManager;
import com.common.common.helper.CertificationHelper;
import com.common.common.utils.LogUtil;
import com.common.game.MainGameAct;
import jnjs.task.step.Task;

/**
 * 描述 游戏流程链条里面的实名认证检测任务。
 */

public class CertificationCheckInterceptor implements Task {
    @Override
    public void execute(TaskCallback callback) {
        MainGameAct gameAct = (MainGameAct) ActManager.getInstance().getHostContext();
        if (gameAct == null || gameAct.getAct() == null || gameAct.getAct().isFinishing()) {
            LogUtil.logDebug("GameTask-CertificationCheckInterceptor", "实名认证前置条件不满足，任务结果直接回调");
            callback.onDone();
            return;
        }

        CertificationHelper.startCheck(gameAct.getAct());

        LogUtil.logDebug("GameTask-CertificationCheckInterceptor", "开始检测实名认证结果回调");

        // Called right after starting the check, so the chain does not wait for the check's
        // outcome.
        callback.onDone();
    }
}
