/*
 * Starts the Mintegral SDK once through the BaseInitManager queue. FIRSTID holds the whole
 * comma-separated id string, and its first two parts are used as the app id and the app key.
 */
package com.jh.adapters;

import android.content.Context;

import com.mbridge.msdk.MBridgeSDK;

/**
 * Mintegral SDK 初始化；initSDK 传入整个 adIdVals（appId,appKey,unitId）
 */
public class MintegralInitManager extends BaseInitManager {
    private static MintegralInitManager instance;

    public static synchronized MintegralInitManager getInstance() {
        if (instance == null) {
            instance = new MintegralInitManager();
        }
        return instance;
    }

    private MintegralInitManager() {
        TAG = "MintegralInitManager ";
    }

    @Override
    public void initPlatforSDK(Context context) {
        // "a,b,c" starts the SDK with "a" and "b". "a" alone or a null FIRSTID has fewer than two
        // parts and fails at once.
        String[] ids = FIRSTID == null ? new String[0] : FIRSTID.split(",");
        if (ids.length < 2) {
            initErrorMsg = "appId or appKey missing";
            OnInitFaile(initErrorMsg);
            return;
        }
        MBridgeSDK.init(context, ids[0], ids[1], new MBridgeSDK.InitListener() {
            @Override
            public void onInitSuccess() {
                OnInitSuccess("");
            }

            @Override
            public void onInitFail(String error) {
                // The SDK's message is kept in initErrorMsg and also passed to the queued
                // listeners.
                initErrorMsg = error;
                OnInitFaile(error);
            }
        });
    }
}
