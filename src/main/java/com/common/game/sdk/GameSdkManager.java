/*
 * Initializes the mini-game box SDK with the application of the first Activity passed to init;
 * later calls do nothing.
 */
package com.common.game.sdk;

import android.app.Activity;

import com.common.common.UserApp;
import com.common.game.GameBoxManagerTemplate;

/**
 * 游戏页创建时初始化游戏侧的SDK（小游戏盒子）
 */
public class GameSdkManager {
    private static final String TAG = "COM-GameSdkManager";
    private static final GameSdkManager instance = new GameSdkManager();
    private boolean inited = false;

    public static GameSdkManager getInstance() {
        return instance;
    }

    public void init(Activity act) {
        // 只初始化一次，游戏页重建时不再重复
        if (inited) {
            return;
        }
        // The flag is set before initSDK runs, so even if that call throws, later calls still skip
        // it.
        inited = true;
        UserApp.LogD(TAG, "init");
        GameBoxManagerTemplate.getInstance().initSDK(act.getApplication());
    }
}
