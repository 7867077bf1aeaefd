/*
 * Refreshes the app's online configuration. When RegionUtil reports an overseas build,
 * FirebaseManager is initialised first, so Firebase init always comes before updateOnlineConfig.
 */
package com.common.tasks;

import com.common.common.BaseActivityHelper;
import com.common.common.UserApp;
import com.common.common.managers.FirebaseManager;
import com.common.common.managers.ManagerClient;
import com.common.common.utils.RegionUtil;
import com.common.tasker.SimpleTask;

/**
 * online config任务
 */
public class OnlineConfigTask extends SimpleTask {
    private String TAG = "Launch-OnlineConfigTask";

    @Override
    public void run() {
        // Non-overseas builds skip Firebase and go straight to the online config update.
        if (RegionUtil.isOverseas()) {
            ManagerClient.getManager(FirebaseManager.class).init(UserApp.curApp());
        }
        BaseActivityHelper.updateOnlineConfig(UserApp.curApp());
    }
}
