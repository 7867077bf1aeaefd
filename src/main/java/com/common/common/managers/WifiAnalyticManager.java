package com.common.common.managers;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.Keep;

@Keep
public interface WifiAnalyticManager {

    void onResume(Activity activity);

    void onPause(Activity activity);

    void init(Application application);
}
