/*
 * Calls ProxyHandlerHelper.init as the task's only step; the class overrides nothing else.
 */
package com.common.tasks;

import com.common.common.proxy.ProxyHandlerHelper;
import com.common.tasker.BaseTask;

/**
 * 代理Handler初始化Task
 */
public class ProxyHandlerTask extends BaseTask {
    @Override
    public void run() {
        ProxyHandlerHelper.init();
    }
}
