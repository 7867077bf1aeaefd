package com.common.common.managers;

import androidx.annotation.Keep;

@Keep
public interface LogcatManager {

    void gameCheckTestMode(LogcatManagerCallback logcatManagerCallback);

    void initPing();

    boolean getPingResult();

    void hideLogcatView();

    void showLogcatView();
}
