/*
 * Starts the Pangle SDK once through the BaseInitManager queue, using FIRSTID as the app id.
 */
package com.jh.adapters;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

/**
 * Pangle SDK 初始化（可传 Application 或 Activity）
 */
public class PangleSdkManager extends BaseInitManager {
    private static PangleSdkManager instance;

    public static synchronized PangleSdkManager getInstance() {
        if (instance == null) {
            instance = new PangleSdkManager();
        }
        return instance;
    }

    private PangleSdkManager() {
        TAG = "PangleSdkManager ";
    }

    @Override
    public void initPlatforSDK(Context context) {
        PAGSdk.init(context, FIRSTID, new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {
                OnInitSuccess("");
            }

            @Override
            public void fail(int code, String message) {
                // The code and message are joined with a space, so code 1 with "err" becomes "1
                // err". This string is both logged and passed to the listeners.
                initErrorMsg = code + " " + message;
                OnInitFaile(initErrorMsg);
            }
        });
    }
}
