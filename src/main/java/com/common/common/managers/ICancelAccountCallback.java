/*
 * Callback in which both success and failure carry a code and a message.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

/**
 * 注销账号结果回调
 */
@Keep
public interface ICancelAccountCallback {

    void onFail(String code, String msg);

    void onSuccess(String code, String msg);
}
