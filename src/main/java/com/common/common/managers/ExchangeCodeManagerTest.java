/*
 * Test double of ExchangeCodeManager that logs each code it gets.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

/**
 * title:激活码Manager实现类测试替身
 */
@Keep
public class ExchangeCodeManagerTest implements ExchangeCodeManager {
    private void log(String msg) {
        LogUtil.log("COM-ExchangeCodeManager", "Test " + msg);
    }

    /**
     * The callback is never invoked, here or in exchangeCodeConfirm, so a caller waiting on it
     * gets no result.
     */
    @Override
    public void exchangeCodeVerify(String exchangeCode, ExchangeCodeCallback callback) {
        log("exchangeCodeVerify---code:" + exchangeCode);
    }

    @Override
    public void exchangeCodeConfirm(String exchangeCode, ExchangeCodeCallback callback) {
        log("exchangeCodeConfirm---code:" + exchangeCode);
    }



}
