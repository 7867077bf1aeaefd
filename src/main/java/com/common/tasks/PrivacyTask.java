/*
 * Shows the privacy-policy dialog on the top activity and acts on the answer. The task runs only
 * when ActManager has a top activity, and logs a skip otherwise. waitForNotifyFinish always
 * returns true. A result code of 0 finishes the welcome activity and exits the app. Any other code
 * calls initAfterPrivacy and then notifyWaitFinish.
 */
package com.common.tasks;

import com.common.common.UserApp;
import com.common.common.act.BaseAct;
import com.common.common.act.WelcomeAct;
import com.common.common.act.v2.ActManager;
import com.common.common.privacy.DevicePermissionHelper;
import com.common.common.managers.PrivacyDelegate;
import com.common.common.utils.LogUtil;
import com.common.tasker.BaseTask;

/**
 * 隐私政策弹框任务，用户不同意时退出App
 */
public class PrivacyTask extends BaseTask {
    private String TAG = "Launch-PrivacyTask";

    @Override
    protected boolean getCanRunCondition() {
        return ActManager.getInstance().getTopAct() != null;
    }

    @Override
    protected void notifyNotRunConditionMakeEffect() {
        LogUtil.d("TaskerDispatcher", "Meet condition of skip task，【" + mName + "】.");
    }

    @Override
    public void run() {
        //弹出隐私政策
        BaseAct baseAct = (WelcomeAct) ActManager.getInstance().getTopAct();
        if (baseAct != null) {
            DevicePermissionHelper.showPrivacy(baseAct.getAct(), new PrivacyDelegate() {
                @Override
                public void onComplete(int requestCode, String responseMSG) {
                    UserApp.LogD(TAG, "隐私政策协议弹框完成,code:" + requestCode + ",msg:" + responseMSG);
                    // Code 0 is treated as refusal; notifyWaitFinish is not called on this path.
                    if(requestCode == 0) {
                        exitApp();
                    } else {
                        // initAfterPrivacy runs before notifyWaitFinish, so the app's post-consent
                        // setup has started before the task signals completion.
                        UserApp.curApp().initAfterPrivacy();
                        notifyWaitFinish();
                    }
                }
            });
        }
    }

    @Override
    protected boolean waitForNotifyFinish() {
        return true;
    }

    /**
     * Finishes the top activity if one is still present, then asks the application to exit; the
     * null check lets doAppExit run even when no top activity remains.
     */
    private void exitApp() {
        UserApp.LogD(TAG, "隐私政策协议弹框，用户选择不同意，并且平台要求退出App");
        if(ActManager.getInstance().getTopAct() != null) {
            WelcomeAct baseAct = (WelcomeAct)ActManager.getInstance().getTopAct();
            baseAct.finishAct();
        }
        UserApp.curApp().doAppExit();
    }
}
