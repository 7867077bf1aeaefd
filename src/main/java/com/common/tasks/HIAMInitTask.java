/*
 * Gets the HWIAMManager instance from ManagerClient and initialises its SDK; this is the task's
 * only step.
 */
package com.common.tasks;

import com.common.common.managers.HWIAMManager;
import com.common.common.managers.ManagerClient;
import com.common.tasker.BaseTask;

/**
 * 华为IAM初始化Task
 */
public class HIAMInitTask extends BaseTask {
    @Override
    public void run() {
        ManagerClient.getManager(HWIAMManager.class).initSDK();
    }
}
