/*
 * Loads the native library for the current application, makes one jniCall, sets the public
 * UserApp.isLoadSo flag, then logs the channel, game channel ID and ad channel ID.
 */
package com.common.tasks;

import com.common.common.UserApp;
import com.common.common.UserAppEnv;
import com.common.common.utils.ChannelManager;
import com.common.common.utils.LogUtil;
import com.common.tasker.BaseTask;

/**
 * 加载底层so
 */
public class JniLoadTask extends BaseTask {
    private static final String TAG = "JniLoadTask";

    @Override
    public void run() {
        UserAppEnv.initStaticLibrary(UserApp.curApp());
        UserAppEnv.getAppEnv().jniCall("1","1");
        // The flag is set only after both native calls return, so an exception from either leaves
        // it unset.
        UserApp.isLoadSo = true;
        LogUtil.d(TAG,"渠道：" + ChannelManager.getInstance().getChannel()
                + ",游戏渠道ID:" + ChannelManager.getInstance().getChannelId()
                + ",广告渠道ID:" +  ChannelManager.getInstance().getAdChannelId());
    }
}
