package com.common.common.managers;

import androidx.annotation.Keep;

@Keep
public interface FireconfigManager {

    void init();

    String getFireConfigValue(String key);
}
