/*
 * Fallback channel lookup that logs through a helper with a "test-" prefix and reports no channel.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

@Keep
public class WangZhuanChannelManagerTest implements WangZhuanChannelManager {
    private void log(String msg) {
        LogUtil.log("COM-WangZhuanChannelManager", "test-" + msg);
    }


    @Override
    public String getWZChannel() {
        log("getWZChannel");
        // An empty string rather than null, so callers can compare the result without a null
        // check.
        return "";
    }
}
