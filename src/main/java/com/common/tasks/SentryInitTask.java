/*
 * Reads the SentryDsn value from ConfigHelper, with null as the fallback, and passes it with the
 * application to SentryManager.init.
 */
package com.common.tasks;

import com.common.common.ConfigHelper;
import com.common.common.UserApp;
import com.common.common.managers.ManagerClient;
import com.common.common.managers.SentryManager;
import com.common.tasker.BaseTask;

/**
 * SentryInitTask初始化
 */
public class SentryInitTask extends BaseTask {
    @Override
    public void run() {
        String dsn = ConfigHelper.getString("SentryDsn", null);
        ManagerClient.getManager(SentryManager.class).init(UserApp.curApp(), dsn);
    }
}
