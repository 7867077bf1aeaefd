package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

@Keep
public interface MiitManager {

    void initIds(Context applicationContext);

    String getOAID();
}
