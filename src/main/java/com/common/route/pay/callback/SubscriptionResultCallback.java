/*
 * Callback giving a product's subscription status code and its expiry date string.
 */
package com.common.route.pay.callback;

/**
 * 支付模块回调
 */
public interface SubscriptionResultCallback {

    void onSubscriptionResult(String productId, int status, String expiresDate);
}
