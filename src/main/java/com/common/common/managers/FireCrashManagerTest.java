/*
 * Test double of FireCrashManager that writes the init call and exception messages to the local
 * log.
 */
package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

@Keep
public class FireCrashManagerTest implements FireCrashManager {

    @Override
    public void init(Context context){
        LogUtil.log("COM-FireCrashManager", "Test init");
    }

    /**
     * A null exception is logged as " null" instead of being dereferenced.
     */
    @Override
    public void logException(Throwable ex){
        String msg;
        if (ex != null) {
            msg = ex.getMessage();
        } else {
            msg = " null";
        }
        LogUtil.log("COM-FireCrashManager", "Test logException e:" + msg);
    }
}
