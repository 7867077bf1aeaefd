/*
 * Binds BuglyManager to its implementation on the main thread, then starts Bugly statistics. The
 * binding is needed by AnrMonitorTask, which asks this manager whether an exception has already
 * occurred.
 */
package com.common.tasks;

import com.common.common.UserApp;
import com.common.common.managers.BuglyManager;
import com.common.common.managers.ManagerClient;
import com.common.common.utils.StatisticUtils;
import com.common.tasker.MainThreadTask;

/**
 * 初始化Bugly 服务
 */
public class BuglySDKTask extends MainThreadTask {

    private String TAG = "Launch-BuglySDKTask";
    private String BUGLY_MANAGE_NAME = "com.common.third.manager.BuglyManagerImp";

    @Override
    public void run() {
        // The manager is registered before statistics start, so the manager is already bound when
        // statistics initialise.
        ManagerClient.registerManager(BuglyManager.class, BUGLY_MANAGE_NAME);
        //初始化Bugly统计
        StatisticUtils.initBuglyStatic(UserApp.curApp());
    }
}
