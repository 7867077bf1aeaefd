/*
 * Contract for login: init with a context and error callback, start login, and take activity
 * results by request code, result code and Intent.
 */
package com.common.common.managers;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

/**
 * FacebookLoginManager 接口；未注册实现类时 ManagerClient 使用 FacebookLoginManagerTest
 */
@Keep
public interface FacebookLoginManager {

    void init(Context act, FacebookLoginCallback callback);

    void doLogin(Context act);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
