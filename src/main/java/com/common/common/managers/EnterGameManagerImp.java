/*
 * Real EnterGameManager: it logs the game name and then passes it to AdsManagerHelper's
 * onEnterGame.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

import com.common.common.helper.AdsManagerHelper;
import com.common.common.utils.LogUtil;

/**
 * 进入游戏管理器具体实现类
 */
@Keep
public class EnterGameManagerImp implements EnterGameManager {

    @Override
    public void onEnterGame(String gameName) {
        LogUtil.log("COM-EnterGameManager", "COMEnterGameManagerImp---onEnterGame---gameName:" + gameName);
        AdsManagerHelper.getInstance().onEnterGame(gameName);
    }
}
