package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

@Keep
public interface BuglyManager {

    void setExceptionExtrasFromGameStatic(String key, String msg);

    boolean isHappenException();

    void initBugly(Context context, String id);

    void postCatchedException(Throwable e);
}
