/*
 * Starts the Chartboost Mediation SDK once with an app id and signature, without a listener queue.
 * Callers can only poll isHeliumInit to learn the result.
 */
package com.jh.adapters;

import android.content.Context;

import com.chartboost.heliumsdk.HeliumSdk;
import com.jh.utils.AdsTestUtil;

/**
 * Chartboost Mediation (Helium) SDK 启动：需要 appId 和 appSignature
 */
public class HeliumInitManager {
    private static HeliumInitManager instance;
    private boolean isInit = false;
    private boolean isIniting = false;

    public static synchronized HeliumInitManager getInstance() {
        if (instance == null) {
            instance = new HeliumInitManager();
        }
        return instance;
    }

    public boolean isHeliumInit() {
        return isInit;
    }

    public synchronized void initHeliumSDK(Context context, String appId, String appSignature) {
        // Calls made during a start or after a success return silently, even with different ids.
        if (isInit || isIniting) {
            return;
        }
        isIniting = true;
        HeliumSdk.start(context, appId, appSignature, error -> {
            isIniting = false;
            // A non-null error leaves isInit false and clears isIniting, so the next call starts
            // again.
            isInit = error == null;
            AdsTestUtil.LogDByDebug("HeliumInitManager didInitialize error : " + error);
        });
    }
}
