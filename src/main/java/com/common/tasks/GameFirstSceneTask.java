package com.common.tasks;

import com.common.common.utils.LogUtil;
import com.common.tasker.BaseTask;

import jnjs.task.chain.TaskChain;
import jnjs.task.interceptor.CertificationCheckInterceptor;
import jnjs.task.interceptor.ForceUpdateInterceptor;
import jnjs.task.interceptor.PayFirstSceneInterceptor;
import jnjs.task.interceptor.PermissionCheckInterceptor;
import jnjs.task.interceptor.UpgradeShowInterceptor;

/**
 * 游戏第一帧页面初始化任务
 */
public class GameFirstSceneTask extends BaseTask {
    private String TAG = "GameTask-GameFirstSceneTask";

    @Override
    public void run() {
        LogUtil.d(TAG, "游戏第一帧任务执行");
        // Steps run in the order they are added: pay, certification, permission, force update,
        // upgrade dialog. Each step calls onDone() to start the next one.
        TaskChain.TaskChainBuilder sceneLoaderBuilder = new TaskChain.TaskChainBuilder();
        sceneLoaderBuilder.addTask(new PayFirstSceneInterceptor());
        sceneLoaderBuilder.addTask(new CertificationCheckInterceptor());
        sceneLoaderBuilder.addTask(new PermissionCheckInterceptor());
        sceneLoaderBuilder.addTask(new ForceUpdateInterceptor());
        sceneLoaderBuilder.addTask(new UpgradeShowInterceptor());
        TaskChain sceneLoader = sceneLoaderBuilder.build();
        sceneLoader.onDone();
    }
}
