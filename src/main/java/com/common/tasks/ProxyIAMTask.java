/*
 * Runs ProxyIAMHelper.init and nothing else; only run is overridden.
 */
package com.common.tasks;

import com.common.common.proxy.ProxyIAMHelper;
import com.common.tasker.BaseTask;

/**
 * 代理IAM Task
 */
public class ProxyIAMTask extends BaseTask {
    @Override
    public void run() {
        ProxyIAMHelper.init();
    }
}
