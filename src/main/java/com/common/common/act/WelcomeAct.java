/*
 * A splash page whose onCreate registers it with ActManager and then starts the launch task chain
 * through StartupTaskLoader. Its resume and pause are forwarded to the ads helper's splash hooks.
 * Destroy lets the ads helper clean up before the activity is torn down. Subclasses get
 * initSuccess and initFail as empty hooks to fill in.
 */
package com.common.common.act;

import android.os.Bundle;

import com.common.common.act.v2.ActManager;
import com.common.common.helper.AdsManagerHelper;
import com.common.common.utils.StartupTaskLoader;

/**
 * 欢迎页：创建时执行启动页任务（布局、隐私、GDPR、开屏等待、进入游戏），
 * 任务结束时回调initSuccess()或initFail()
 */
public class WelcomeAct extends BaseAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes first, so the page is already known to ActManager before any launch
        // task runs.
        ActManager.getInstance().register(this);
        StartupTaskLoader.runLaunchTasks(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdsManagerHelper.getInstance().StarActResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdsManagerHelper.getInstance().StarActPause();
    }

    @Override
    protected void onDestroy() {
        // The ads cleanup runs before super.onDestroy, while the activity has not yet finished its
        // own teardown.
        AdsManagerHelper.getInstance().onDestroySplash(this);
        super.onDestroy();
    }

    /** 启动流程完成，子类在此进入游戏 */
    public void initSuccess() {
    }

    /** 启动流程失败 */
    public void initFail() {
    }
}
