/*
 * Ends the launch flow on the welcome activity. It optionally hides the welcome background, marks
 * the activity's initialisation as done and finishes the launch. Both the run condition and run()
 * require a welcome activity; without one, nothing happens.
 */
package com.common.tasks;

import android.view.View;
import android.widget.RelativeLayout;

import com.common.common.UserAppHelper;
import com.common.common.act.WelcomeAct;
import com.common.common.act.v2.ActManager;
import com.common.common.launch.LaunchFinisher;
import com.common.common.utils.LogUtil;
import com.common.common.utils.WelcomeBgHelper;
import com.common.pay.R;
import com.common.tasker.Task;

public class EnterGameTask extends Task {
    private static final String TAG = "Launch-EnterGameTask";

    private void tryRemoveWelcomeBg(WelcomeAct welcomeAct) {
        // WelcomeBgHelper decides this; when it returns false, the background stays visible.
        if (!WelcomeBgHelper.shouldRemoveBg()) {
            return;
        }

        // The cast assumes the R.id.welcome view is a RelativeLayout; when that view is not found,
        // nothing is hidden.
        RelativeLayout bgParent = (RelativeLayout) welcomeAct.getAct().findViewById(R.id.welcome);
        if (bgParent != null) {
            bgParent.setVisibility(View.GONE);
        }
    }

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
        LogUtil.d(TAG, "AppType = " + UserAppHelper.getInstance().isGameApp() + ",theAct = " + theAct);
        if (theAct != null) {
            // The background is hidden before initSuccess() and finishLaunch(), so the steps after
            // it see it already gone.
            tryRemoveWelcomeBg(theAct);
            theAct.initSuccess();
            LaunchFinisher.finishLaunch();
        }
    }
}
