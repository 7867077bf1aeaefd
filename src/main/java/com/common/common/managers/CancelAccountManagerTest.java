/*
 * Test double of CancelAccountManager that logs each request and answers with a failure.
 */
package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

@Keep
public class CancelAccountManagerTest implements CancelAccountManager{
    private void log(String msg) {
        LogUtil.log("COM-CancelAccountManager", "Test "+msg);
    }

    /**
     * The callback is failed at once on the calling thread with code "0" and message "test". It is
     * dereferenced, so it must not be null; the same holds for cancelAccount.
     */
    @Override
    public void getAccountStatus(String userId, ICancelAccountCallback callback) {
        log("getAccountStatus---userId:"+userId);
        callback.onFail("0","test");
    }

    @Override
    public void cancelAccount(String userId, int status, ICancelAccountCallback callback) {
        log("cancelAccount---userId:"+userId+",delStatus:"+status);
        callback.onFail("0","test");
    }

    @Override
    public void jumpToAppSetting(Context context) {
        log("jumpToAppSetting");
    }
}
