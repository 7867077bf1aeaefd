/*
 * Starts the AppLovin SDK once through the BaseInitManager queue. The stored FIRSTID is not used.
 */
package com.jh.adapters;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

/**
 * AppLovin MAX SDK 初始化
 */
public class AppLovinSdkManager extends BaseInitManager {
    private static AppLovinSdkManager instance;

    public static synchronized AppLovinSdkManager getInstance() {
        if (instance == null) {
            instance = new AppLovinSdkManager();
        }
        return instance;
    }

    private AppLovinSdkManager() {
        TAG = "AppLovinSdkManager ";
    }

    @Override
    public void initPlatforSDK(Context context) {
        // Success is reported only from the SDK's completion callback, and no failure path calls
        // OnInitFaile.
        AppLovinSdk.getInstance(context).initializeSdk(() -> OnInitSuccess(""));
    }
}
