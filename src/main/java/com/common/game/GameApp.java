/*
 * Application subclass that installs the mini-game Installer before the base context attaches,
 * then flags itself as the main process on create.
 */
package com.common.game;

import android.content.Context;

import com.common.common.UserApp;
import com.common.game.MiniGameSdk.Installer;

import java.util.ArrayList;

public class GameApp extends UserApp {

    public GameApp() {
        new ArrayList<>();
    }

    @Override
    protected void attachBaseContext(Context base) {
        Installer.getInstance().install();
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isMainProcess = true;
    }


}
