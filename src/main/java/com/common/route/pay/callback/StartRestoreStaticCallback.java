/*
 * Callback that receives restore data as a list of string-keyed maps.
 */
package com.common.route.pay.callback;

import java.util.List;
import java.util.Map;

/**
 * 支付模块回调
 */
public interface StartRestoreStaticCallback {

    void onStartRestoreStatic(List<Map<String, String>> objects);
}
