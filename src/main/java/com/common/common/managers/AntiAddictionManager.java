package com.common.common.managers;

import androidx.annotation.Keep;

@Keep
public interface AntiAddictionManager {

    void startUnderAgeCheck();
}
