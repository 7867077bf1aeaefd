/*
 * Runs the force-update check on the host game activity and advances the task chain only once the
 * upgrade helper calls back.
 */
package jnjs.task.interceptor;

import com.common.common.act.v2.ActManager;
import com.common.common.helper.ForceUpdateHelper;
import com.common.common.utils.LogUtil;
import com.common.game.MainGameAct;
import com.common.route.upgrade.IUpgradeCallBack;
import jnjs.task.step.Task;

/**
 * 描述 游戏流程链条里面的强制升级的检测任务。
 */

public class ForceUpdateInterceptor implements Task {
    @Override
    public void execute(TaskCallback callback) {
        MainGameAct gameAct = (MainGameAct) ActManager.getInstance().getHostContext();
        // Only a missing context or activity skips the check; a finishing activity still goes on
        // to it.
        if (gameAct == null || gameAct.getAct() == null) {
            LogUtil.logDebug("GameTask-ForceUpdateCheckInterceptor", "强制升级检测前置条件不满足，任务结果直接回调");
            callback.onDone();
            return;
        }

        ForceUpdateHelper.startForceUpdateCheck(gameAct.getAct(), new IUpgradeCallBack() {
            @Override
            public void showDialogCallback(int i) {
                // The int argument is ignored, so any callback value moves the chain on.
                callback.onDone();
            }
        });

    }
}
