/*
 * Callback handing over orders to fix as a list of string-keyed maps.
 */
package com.common.route.pay.callback;

import java.util.List;
import java.util.Map;

/**
 * 支付模块回调
 */
public interface GetFixOrdersByPlatCallback {

    void onFixOrdersByPlat(List<Map<String, String>> sortedOrderList);
}
