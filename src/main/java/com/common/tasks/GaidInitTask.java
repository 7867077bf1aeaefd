/*
 * Starts the GAID fetch through the AdvertisingIdHelper singleton; run does nothing else and waits
 * for no result.
 */
package com.common.tasks;

import com.common.common.utils.AdvertisingIdHelper;
import com.common.tasker.SimpleTask;

/**
 * 获取gaid任务
 */
public class GaidInitTask extends SimpleTask {
    @Override
    public void run() {
        AdvertisingIdHelper.getInstance().fetchGaidAsync();
    }
}
