package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

@Keep
public interface AliDunManager {

    void init(Context context);

    void initApplication(Context context);

    String getSecuritySession();
}
