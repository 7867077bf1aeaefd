/*
 * Fallback device-identifier provider that logs calls, skips initialisation and has no OAID to
 * give.
 */
package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

@Keep
public class MiitManagerTest implements MiitManager {
    @Override
    public void initIds(Context applicationContext) {
        LogUtil.log("COM-MiitManager", "Test initIds");
    }

    @Override
    public String getOAID() {
        LogUtil.log("COM-MiitManager", "Test getOAID");
        // Null, so callers must handle a missing identifier.
        return null;
    }
}
