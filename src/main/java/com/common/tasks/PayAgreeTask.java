/*
 * Runs payment setup after privacy consent. It calls initAfterPrivacy on the PayManagerTemplate
 * singleton with the application. If the top activity and its wrapped Activity both exist, it also
 * calls initInStartAct with that Activity.
 */
package com.common.tasks;

import com.common.ad.PayManagerTemplate;
import com.common.common.UserApp;
import com.common.common.act.BaseAct;
import com.common.common.act.WelcomeAct;
import com.common.common.act.v2.ActManager;
import com.common.tasker.BaseTask;

/**
 * 支付相关task
 */
public class PayAgreeTask extends BaseTask {
    private String TAG = "Launch-PayAgreeTask";

    @Override
    public void run() {
        PayManagerTemplate.getInstance().initAfterPrivacy(UserApp.curApp());
        BaseAct baseAct = (WelcomeAct) ActManager.getInstance().getTopAct();
        // Both checks are needed: getTopAct can return null, and the wrapper can hold no Activity.
        if (baseAct != null && baseAct.getAct() != null) {
            PayManagerTemplate.getInstance().initInStartAct(baseAct.getAct());
        }
    }
}
