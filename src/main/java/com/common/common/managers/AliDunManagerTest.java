/*
 * Test double of AliDunManager that only logs each call with a "test-" prefix and does no work.
 */
package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

@Keep
public class AliDunManagerTest implements AliDunManager {

    private void log(String msg) {
        LogUtil.log("COM-AliDunManager", "test-" + msg);
    }

    @Override
    public void init(Context context) {
        log("init");
    }

    @Override
    public void initApplication(Context context) {
        log("initApplication");
    }

    /**
     * Returns an empty string, so callers get an empty session rather than null.
     */
    @Override
    public String getSecuritySession() {
        log("getSecuritySession");
        return "";
    }
}
