/*
 * Sets up Umeng push when StartupTaskLoader provides a context. It registers UmengPushManager to
 * its implementation class name, then initialises the push SDK with that context. With a null
 * context nothing happens.
 */
package com.common.tasks;

import android.content.Context;

import com.common.common.managers.ManagerClient;
import com.common.common.managers.UmengPushManager;
import com.common.common.utils.StartupTaskLoader;
import com.common.tasker.SimpleTask;

/**
 * 友盟SDK任务
 */
public class UmengPushSDKTask extends SimpleTask {
    @Override
    public void run() {
        Context context = StartupTaskLoader.getContext();
        if (context != null) {
            ManagerClient.registerManager(UmengPushManager.class, "com.common.third.manager.UmengPushManagerImp");
            ManagerClient.getManager(UmengPushManager.class).initPushSdk(context);
        }
    }
}
