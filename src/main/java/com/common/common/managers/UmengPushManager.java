package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

@Keep
public interface UmengPushManager {

    void initPushSdk(Context context);
}
