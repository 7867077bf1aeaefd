/*
 * Contract with two calls, exchangeCodeVerify and exchangeCodeConfirm, that each take the code and
 * report through ExchangeCodeCallback.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

/**
 * ExchangeCodeManager 接口；未注册实现类时 ManagerClient 使用 ExchangeCodeManagerTest
 */
@Keep
public interface ExchangeCodeManager {

    void exchangeCodeVerify(String exchangeCode, ExchangeCodeCallback callback);

    void exchangeCodeConfirm(String exchangeCode, ExchangeCodeCallback callback);
}
