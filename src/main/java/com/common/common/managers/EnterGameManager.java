/*
 * Contract with one hook, called with a game name on entering a game.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

/**
 * EnterGameManager 接口；未注册实现类时 ManagerClient 使用 EnterGameManagerTest
 */
@Keep
public interface EnterGameManager {

    void onEnterGame(String gameName);
}
