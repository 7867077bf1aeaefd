/*
 * Fixed set of application kinds, each carrying a lowercase string label beside its constant name.
 */
package com.common.common;

/**
 * 应用类型：UserApp.getAppType()返回该枚举，name为其字符串形式（如线程池名称）
 */
public enum AppType {
    SDK("sdk"),
    APP("app"),
    COCOS_GAME_APP("cocos_game_app"),
    UNITY3D_GAME_APP("unity3d_game_app");

    public final String name;

    AppType(String name) {
        this.name = name;
    }
}
