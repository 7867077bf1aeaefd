/*
 * Result callback: failure carries a code and message, and success carries data.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

/**
 * 激活码校验/兑换结果回调
 */
@Keep
public interface ExchangeCodeCallback {

    void onFail(String code, String msg);

    void onSuccess(String data);
}
