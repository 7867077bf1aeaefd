/*
 * Gets MiitManager from ManagerClient and calls initIds with the current application; the class
 * overrides nothing besides run.
 */
package com.common.tasks;

import com.common.common.UserApp;
import com.common.common.managers.ManagerClient;
import com.common.common.managers.MiitManager;
import com.common.tasker.SimpleTask;

/**
 * Miit 匿名设备标识符初始化
 */
public class MiitInitTask extends SimpleTask {
    @Override
    public void run() {
        ManagerClient.getManager(MiitManager.class).initIds(UserApp.curApp());
    }
}
