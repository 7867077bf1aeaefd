package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

@Keep
public interface SentryManager {

    void init(Context context, String sentryDsn);
}
