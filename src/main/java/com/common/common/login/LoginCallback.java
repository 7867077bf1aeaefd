/*
 * Single-method callback through which a login attempt reports failure with an error code and a
 * message.
 */
package com.common.common.login;

public interface LoginCallback {
    void onLoginFailed(int errCode, String msg);
}
