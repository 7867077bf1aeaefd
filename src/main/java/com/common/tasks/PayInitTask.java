/*
 * Does the application-level payment setup by passing the current app to
 * PayManagerTemplate.initInApplication; unlike PayAgreeTask it needs no activity.
 */
package com.common.tasks;

import com.common.ad.PayManagerTemplate;
import com.common.common.UserApp;
import com.common.tasker.BaseTask;

/**
 * 支付相关task
 */
public class PayInitTask extends BaseTask {
    private String TAG = "Launch-PayInitTask";

    @Override
    public void run() {
        PayManagerTemplate.getInstance().initInApplication(UserApp.curApp());
    }
}
