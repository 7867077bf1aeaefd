/*
 * Test double of BuglyManager that logs each call with its arguments and reports nothing anywhere.
 */
package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

/**
 * Description:
 * BuglyManager 测试替身
 */
@Keep
public class BuglyManagerTest implements BuglyManager {

    @Override
    public void setExceptionExtrasFromGameStatic(String key, String msg) {
        LogUtil.log("COM-BuglyManager", "Test setExceptionExtrasFromGameStatic key:" + key + ", msg:" + msg);
    }

    /**
     * Always returns false, so callers see no recorded exception.
     */
    @Override
    public boolean isHappenException() {
        LogUtil.log("COM-BuglyManager", "Test isHappenException return : false ");
        return false;
    }

    @Override
    public void initBugly(Context context, String id) {
        LogUtil.log("COM-BuglyManager", "Test initBugly buglyId:" + id);
    }


    /**
     * Logs only the exception's localized message; the stack trace is not kept.
     */
    @Override
    public void postCatchedException(Throwable e) {
        LogUtil.log("COM-BuglyManager", "Test postCatchedException e:" + e.getLocalizedMessage());
    }
}
