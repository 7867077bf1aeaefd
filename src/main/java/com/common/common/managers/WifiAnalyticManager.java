/*
 * Contract for analytics that is initialised with the Application and told of each Activity's
 * resume and pause.
 */
package com.common.common.managers;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.Keep;

/**
 * WifiAnalyticManager 接口；未注册实现类时 ManagerClient 使用 WifiAnalyticManagerTest
 */
@Keep
public interface WifiAnalyticManager {

    void onResume(Activity activity);

    void onPause(Activity activity);

    void init(Application application);
}
