package com.common.common.managers;

import androidx.annotation.Keep;

@Keep
public interface PrivacyRecallManager {

    boolean showPrivacyRecall();

    void openPrivacyRecallAct();
}
