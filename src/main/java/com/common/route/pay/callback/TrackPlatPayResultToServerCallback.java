/*
 * Callback giving the product, the order, whether it was paid, and a message.
 */
package com.common.route.pay.callback;

/**
 * 平台支付结果回调
 */
public interface TrackPlatPayResultToServerCallback {

    void onPayResult(String productId, String orderId, boolean isPaid, String msg);
}
