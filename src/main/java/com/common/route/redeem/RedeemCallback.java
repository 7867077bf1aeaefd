/*
 * Callback ending a redeem request with either a failure code and message or success data.
 */
package com.common.route.redeem;

/**
 * 激励码请求结果回调
 */
public interface RedeemCallback {

    void onFail(String code, String msg);

    void onSuccess(String data);
}
