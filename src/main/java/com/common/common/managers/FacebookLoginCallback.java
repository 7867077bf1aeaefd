/*
 * Callback with one method, receiving an Exception for a login error.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

/**
 * Facebook登录回调
 */
@Keep
public interface FacebookLoginCallback {

    void onError(Exception e);
}
