/*
 * Asks for GDPR consent during launch when the location is in the EEA or unknown, and signals
 * completion once the consent callback arrives. The task runs only when ActManager has a top
 * activity; otherwise it logs a skip. run sets canDelayTask before showing the request, and
 * waitForNotifyFinish returns that flag. As a result, the task waits for notifyWaitFinish only
 * when a request was actually shown.
 */
package com.common.tasks;

import com.common.common.UserApp;
import com.common.common.act.v2.ActManager;
import com.common.common.act.v2.wrapper.ActWrapper;
import com.common.common.privacy.EeaLocationHelper;
import com.common.common.managers.NewGDPRDelegate;
import com.common.common.utils.LogUtil;
import com.common.tasker.BaseTask;

/**
 * GDPRTask
 * 欧盟地区请求GDPR授权，完成后通知任务结束
 */
public class GDPRTask extends BaseTask {
    private static final String TAG = "Launch--GDPRTask";

    private boolean canDelayTask = false;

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
        // Any top activity can host the request; a null top activity
        // is skipped by the check below.
        ActWrapper act = ActManager.getInstance().getTopAct();
        if(act != null && EeaLocationHelper.locationInEeaOrUnknown()) {
            canDelayTask = true;
            //欧盟用户请求GDPR授权
            EeaLocationHelper.showGdprInLauncher(act.getAct(), new NewGDPRDelegate() {
                @Override
                public void onComplete(int sdkSwitch, int requestCode, String responseMSG) {
                    // Codes 2/12 (agreed), 3/13 (refused) and 4 (closed) set showGDPRSuccess.
                    // Codes 0 (failure) and 1 (not EEA) only log. Any other code skips this chain
                    // and goes straight to the steps below.
                    if(requestCode == 0) {
                        UserApp.LogD(TAG, "初始GDPR失败:" + responseMSG);
                    } else if(requestCode == 1){
                        UserApp.LogD(TAG, "GDPR请求成功，不是欧盟用户");
                    } else if(requestCode == 2 || requestCode == 12){
                        UserApp.LogD(TAG, "GDPR请求成功，欧盟用户,用户选择同意协议内容");
                        UserApp.curApp().setShowGDPRSuccess(true);
                    } else if(requestCode == 3 || requestCode == 13) {
                        UserApp.LogD(TAG, "GDPR请求成功，欧盟用户,用户选择拒绝协议内容");
                        UserApp.curApp().setShowGDPRSuccess(true);
                    } else if(requestCode == 4) {
                        UserApp.LogD(TAG, "GDPR请求成功，欧盟用户,用户关闭了协议.开屏界面没有关闭，如果出现此回调，说明有bug");
                        UserApp.curApp().setShowGDPRSuccess(true);
                    }
                    // The location is checked again here rather than reusing the result from run.
                    // Limitation setup runs whenever the location is still EEA or unknown,
                    // whatever the code, and notifyWaitFinish follows in every case.
                    if(EeaLocationHelper.locationInEeaOrUnknown()) {
                        UserApp.curApp().initLimitationAfterGDPR();
                    }
                    notifyWaitFinish();
                }
            });

        }
    }

    @Override
    protected boolean waitForNotifyFinish() {
        return canDelayTask;
    }
}
