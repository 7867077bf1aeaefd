/*
 * Contract for crash reporting: initialise with a context and id, attach key/message extras, post
 * caught throwables, and ask whether an exception happened.
 */
package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * BuglyManager 接口；未注册实现类时 ManagerClient 使用 BuglyManagerTest
 */
@Keep
public interface BuglyManager {

    void setExceptionExtrasFromGameStatic(String key, String msg);

    boolean isHappenException();

    void initBugly(Context context, String id);

    void postCatchedException(Throwable e);
}
