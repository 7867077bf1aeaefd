/*
 * Contract to ask whether a privacy recall should show, and to open its screen.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

/**
 * PrivacyRecallManager 接口；未注册实现类时 ManagerClient 使用 PrivacyRecallManagerTest
 */
@Keep
public interface PrivacyRecallManager {

    boolean showPrivacyRecall();

    void openPrivacyRecallAct();
}
