/*
 * Test double of FacebookLoginManager that logs each call and performs no login.
 */
package com.common.common.managers;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

/**
 * title:Facebook第三方登陆
 */
@Keep
public class FacebookLoginManagerTest implements FacebookLoginManager {
    /**
     * Fails at once through the callback with a RuntimeException saying there is no instance. A
     * null callback is skipped.
     */
    @Override
    public void init(Context act, FacebookLoginCallback callback) {
        LogUtil.log("COM-FacebookLoginManager", "Test init");
        if (callback != null){
            callback.onError(new RuntimeException("没有实例"));
        }

    }

    @Override
    public void doLogin(Context act) {
        LogUtil.log("COM-FacebookLoginManager", "Test doLogin");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.log("COM-FacebookLoginManager", "Test onActivityResult");
    }
}
