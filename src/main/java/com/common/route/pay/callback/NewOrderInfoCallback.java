/*
 * Callback that receives the order id when a new order starts.
 */
package com.common.route.pay.callback;

/**
 * 支付模块回调
 */
public interface NewOrderInfoCallback {

    void onStartNewOrder(String orderId);
}
