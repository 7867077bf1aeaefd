/*
 * Holds a process-wide install flag: install sets it and logs once, later calls return at once,
 * and isInstalled reports whether install has run.
 */
package com.common.game;

import com.common.common.UserApp;

/**
 * 小游戏SDK入口，Application在attachBaseContext时安装
 */
public class MiniGameSdk {

    public static class Installer {
        private static final Installer INSTANCE = new Installer();
        private boolean installed;

        public static Installer getInstance() {
            return INSTANCE;
        }

        public void install() {
            if (installed) return;
            installed = true;
            UserApp.LogD("MiniGameSdk", "installed");
        }

        public boolean isInstalled() {
            return installed;
        }
    }
}
