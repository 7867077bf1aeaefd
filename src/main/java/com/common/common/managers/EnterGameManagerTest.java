/*
 * Test double of EnterGameManager that only logs the game name it receives.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

/**
 * 进入游戏管理器具体实现类替身
 */
@Keep
public class EnterGameManagerTest implements EnterGameManager {

    @Override
    public void onEnterGame(String gameName) {
        LogUtil.log("COM-EnterGameManager", "COMEnterGameManagerTest---onEnterGame---gameName:" + gameName);
    }
}
