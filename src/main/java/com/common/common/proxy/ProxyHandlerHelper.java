/*
 * Static helper with no state; init can be called any number of times with the same result.
 */
package com.common.common.proxy;

import com.common.common.utils.LogUtil;

/**
 * 代理Handler模块入口。本应用未集成代理Handler模块，初始化只记录日志。
 */
public class ProxyHandlerHelper {
    public static void init() {
        LogUtil.d("Launch-ProxyHandlerHelper", "no proxy handler module in this app");
    }
}
