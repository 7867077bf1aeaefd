package com.common.common.managers;

import androidx.annotation.Keep;

@Keep
public interface EnterGameManager {

    void onEnterGame(String gameName);
}
