/*
 * Tells PayManagerTemplate that the game's first scene has finished loading, then advances the
 * task chain. With no usable activity, it skips the notification.
 */
package jnjs.task.interceptor;

import com.common.ad.PayManagerTemplate;
import com.common.common.act.v2.ActManager;
import com.common.common.utils.LogUtil;
import com.common.game.MainGameAct;
import jnjs.task.step.Task;

/**
 * 描述 游戏流程链条里面的支付合规的第一帧通知。
 */

public class PayFirstSceneInterceptor implements Task {
    @Override
    public void execute(TaskCallback callback) {
        MainGameAct gameAct = (MainGameAct) ActManager.getInstance().getHostContext();
        if (gameAct == null || gameAct.getAct() == null || gameAct.getAct().isFinishing()) {
            LogUtil.logDebug("GameTask-PayGameFirstSceneInterceptor", "支付第一帧前置条件不满足,结果直接回调");
            callback.onDone();
            return;
        }

        PayManagerTemplate.getInstance().initInGameFirstSceneLoadEnd(gameAct.getAct());

        LogUtil.logDebug("GameTask-PayGameFirstSceneInterceptor", "游戏第一帧调用，通知支付");

        // Called synchronously after the notification, so the chain continues within this same
        // execute call.
        callback.onDone();
    }
}
