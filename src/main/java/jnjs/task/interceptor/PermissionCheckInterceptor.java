/*
 * Asks the PermissionRequestManager to check and request permissions for the host game activity.
 * The task chain advances only when the permission callback fires.
 */
package jnjs.task.interceptor;

import com.common.common.act.v2.ActManager;
import com.common.common.managers.ManagerClient;
import com.common.common.managers.PermissionRequestManager;
import com.common.common.permission.PermissionCallback;
import com.common.common.utils.LogUtil;
import com.common.game.MainGameAct;
import jnjs.task.step.Task;

/**
 * 描述 游戏任务链中的权限检测拦截器。
 */

public class PermissionCheckInterceptor implements Task {
    @Override
    public void execute(final TaskCallback callback) {
        MainGameAct gameAct = (MainGameAct) ActManager.getInstance().getHostContext();
        // A missing context or activity skips the request entirely; whether the activity is
        // finishing is not checked here.
        if (gameAct == null || gameAct.getAct() == null) {
            LogUtil.logDebug("GameTask-PermissionCheckInterceptor", "权限检测前置条件不满足，任务结果直接回调");
            callback.onDone();
            return;
        }

        final PermissionRequestManager permissionRequestManager = ManagerClient.getManager(PermissionRequestManager.class);

        permissionRequestManager.checkRequestPermission(gameAct.getAct(), new PermissionCallback() {
            @Override
            public void onPermissionResult() {
                LogUtil.logDebug("GameTask-PermissionCheckInterceptor", "权限检测任务结果回调");
                // The callback carries no outcome, so the chain advances the same way in every
                // case.
                callback.onDone();
            }
        });
    }
}
