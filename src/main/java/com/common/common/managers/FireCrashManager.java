package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

@Keep
public interface FireCrashManager {

    void init(Context context);

    void logException(Throwable ex);
}
