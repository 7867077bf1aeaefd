package com.common.tasks;

import com.common.common.utils.LogUtil;
import com.common.tasker.BaseTask;

import game.scene.loader.SceneLoader;
import game.scene.loader.steps.AudioStep;
import game.scene.loader.steps.ConfigStep;
import game.scene.loader.steps.PreloadStep;
import game.scene.loader.steps.ShaderStep;
import game.scene.loader.steps.TextureStep;

/**
 * 游戏第一帧页面初始化任务
 */
public class GameFirstSceneTask extends BaseTask {
    private String TAG = "GameTask-GameFirstSceneTask";

    @Override
    public void run() {
        LogUtil.d(TAG, "游戏第一帧任务执行");
        // Steps run in the order they are added: preload, config, shader, audio, texture.
        // Reordering them changes what each step can rely on.
        SceneLoader.Builder sceneLoaderBuilder = new SceneLoader.Builder();
        sceneLoaderBuilder.add(new PreloadStep());
        sceneLoaderBuilder.add(new ConfigStep());
        sceneLoaderBuilder.add(new ShaderStep());
        sceneLoaderBuilder.add(new AudioStep());
        sceneLoaderBuilder.add(new TextureStep());
        SceneLoader sceneLoader = sceneLoaderBuilder.build();
        sceneLoader.start();
    }
}
