/*
 * Fallback privacy-recall handler that logs calls, opens no screen and reports that no recall was
 * shown.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

@Keep
public class PrivacyRecallManagerTest implements PrivacyRecallManager {

    @Override
    public boolean showPrivacyRecall() {
        LogUtil.log("COM-PrivacyRecallManager", "Test showPrivacyRecall");

        // False tells callers that nothing was displayed.
        return false;
    }

    @Override
    public void openPrivacyRecallAct() {
        LogUtil.log("COM-PrivacyRecallManager", "Test openPrivacyRecallAct");
    }
}
