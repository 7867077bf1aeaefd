package com.common.common.managers;

import androidx.annotation.Keep;

@Keep
public interface HWIAMManager {

    void setFetchNMessageEnable(Boolean enable);

    void setDisplayEnable(Boolean enable);

    void initSDK();
}
