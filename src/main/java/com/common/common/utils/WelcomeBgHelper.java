/*
 * Decides from the app type whether the welcome background is removed before entering; only
 * non-game apps remove it.
 */
package com.common.common.utils;

import com.common.common.UserAppHelper;

/**
 * 进入游戏前是否移除欢迎页背景：游戏应用的游戏页自己盖着同样的欢迎图直到第一个场景加载完，
 * 所以保留背景避免闪白；其他应用在进入前移除。
 */
public class WelcomeBgHelper {
    public static boolean shouldRemoveBg() {
        return !UserAppHelper.getInstance().isGameApp();
    }
}
