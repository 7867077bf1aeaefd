package com.common.common.managers;

import androidx.annotation.Keep;

@Keep
public interface FIAMManager {

    void initInAppMsg();

    void setInAppMsgOpenState(boolean isOpen);

    void registerFIAMListener();

    void triggerEvent(String eventName);
}
