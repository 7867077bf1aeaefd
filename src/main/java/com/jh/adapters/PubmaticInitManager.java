/*
 * Fits PubMatic into the BaseInitManager queue without any SDK start-up, and checks that a profile
 * id consists only of digits.
 */
package com.jh.adapters;

import android.content.Context;
import android.text.TextUtils;

/**
 * PubMatic OpenWrap：广告按 profileId 直接请求，无需单独启动 SDK
 */
public class PubmaticInitManager extends BaseInitManager {
    private static PubmaticInitManager instance;

    public static synchronized PubmaticInitManager getInstance() {
        if (instance == null) {
            instance = new PubmaticInitManager();
        }
        return instance;
    }

    private PubmaticInitManager() {
        TAG = "PubmaticInitManager ";
    }

    @Override
    public void initPlatforSDK(Context context) {
        // Succeeds at once, so initSDK answers its listener on the calling thread before it
        // returns.
        OnInitSuccess("");
    }

    /**
     * profileId 必须全为数字
     */
    public static boolean isNumeric(String str) {
        // "123" passes; null, "" and "12a" fail.
        return !TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str);
    }
}
