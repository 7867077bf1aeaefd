package com.common.common.managers;

import androidx.annotation.Keep;

@Keep
public interface ExchangeCodeManager {

    void exchangeCodeVerify(String exchangeCode, ExchangeCodeCallback callback);

    void exchangeCodeConfirm(String exchangeCode, ExchangeCodeCallback callback);
}
