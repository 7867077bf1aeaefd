/*
 * Shows the privacy confirmation page on the welcome activity, and the task is not marked finished
 * until that page calls back. It is skipped when there is no welcome activity.
 */
package com.common.tasks;

import com.common.common.act.WelcomeAct;
import com.common.common.act.v2.ActManager;
import com.common.common.managers.PrivacyDelegate;
import com.common.common.privacy.DevicePermissionHelper;
import com.common.common.utils.LogUtil;
import com.common.tasker.Task;

public class EnterConfirmPageTask extends Task {
    public static final String TAG = "Launch-EnterConfirmPageTask";
    /**
     * This stays false unless the privacy page was actually shown; it decides whether the
     * dispatcher waits for notifyWaitFinish().
     */
    private boolean canDelayTask = false;

    @Override
    protected boolean getCanRunCondition() {
        return ActManager.getInstance().getWelcomeAct() != null;
    }

    @Override
    protected void notifyNotRunConditionMakeEffect() {
        LogUtil.d("TaskerDispatcher", "Meet condition of skip task，【" + mName + "】.");
    }

    @Override
    public void run() {

        WelcomeAct theAct = (WelcomeAct) ActManager.getInstance().getWelcomeAct();
        if (theAct == null) {
            return;
        }
        // The flag is set before showPrivacy, so it is already true if the callback fires straight
        // away.
        canDelayTask = true;
        DevicePermissionHelper.showPrivacy(theAct.getAct(), new PrivacyDelegate() {
            @Override
            public void onComplete(int code, String s) {
                LogUtil.d(TAG, "enterConfirmPage callback");
                // This completes the task only because waitForNotifyFinish() returned true.
                notifyWaitFinish();
            }
        });
    }

    @Override
    protected boolean waitForNotifyFinish() {
        // When run() returned early because there was no welcome activity, this stays false, so
        // the task finishes without waiting.
        return canDelayTask;
    }
}
