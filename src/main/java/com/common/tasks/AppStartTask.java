/*
 * Starts ANR initialisation and the online-time agent for the current application, in that order.
 */
package com.common.tasks;

import com.common.common.UserApp;
import com.common.common.anr.AnrInitializer;
import com.common.common.onlinetime.OnlineTimeAgent;
import com.common.tasker.Task;

public class AppStartTask extends Task {

    private String TAG = "Launch-AppStartTask";

    @Override
    public void run() {
        AnrInitializer.init();
        OnlineTimeAgent.init(UserApp.curApp());
    }
}
