package com.common.game;

import com.common.common.act.WelcomeAct;

/**
 * 游戏的欢迎页，由游戏包中的StartAct继承
 */
public class WelcomeGameAct extends WelcomeAct {
}
