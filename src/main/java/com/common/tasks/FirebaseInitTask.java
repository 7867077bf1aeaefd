/*
 * Initialises the FireconfigManager bound in ManagerClient on the main thread.
 */
package com.common.tasks;

import com.common.common.managers.FireconfigManager;
import com.common.common.managers.ManagerClient;
import com.common.tasker.MainThreadTask;

public class FirebaseInitTask extends MainThreadTask {
    @Override
    public void run() {
        ManagerClient.getManager(FireconfigManager.class).init();
    }
}
