/*
 * Starts the Google Mobile Ads SDK once through the BaseInitManager queue. The stored FIRSTID is
 * not used.
 */
package com.jh.adapters;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * AdMob SDK 初始化（平台 108、807、881、144）
 */
public class SdkInitManager extends BaseInitManager {
    private static SdkInitManager instance;

    public static synchronized SdkInitManager getInstance() {
        if (instance == null) {
            instance = new SdkInitManager();
        }
        return instance;
    }

    private SdkInitManager() {
        TAG = "AdmobInitManager ";
    }

    @Override
    public void initPlatforSDK(Context context) {
        // Success is reported only from the completion callback, and no path calls OnInitFaile.
        MobileAds.initialize(context, () -> OnInitSuccess(""));
    }
}
