/*
 * Static helper with no state, so each repeated init call just logs again.
 */
package com.common.common.proxy;

import com.common.common.utils.LogUtil;

/**
 * 代理IAM（应用内消息）模块入口。本应用未集成代理IAM模块，初始化只记录日志。
 */
public class ProxyIAMHelper {
    public static void init() {
        LogUtil.d("Launch-ProxyIAMHelper", "no proxy IAM module in this app");
    }
}
