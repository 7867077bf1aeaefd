/*
 * Declares a sensitive-word contract: an init call, and a nickname check whose result comes back
 * later through a ResultCallback of String.
 */
package com.common.route.sensitiveword;

import com.common.common.utils.ResultCallback;

import route.registry.provider.ProviderVersionSource;

public interface SensitiveWordProvider extends ProviderVersionSource {

    /**
     * 初始化
     */
    void init();

    /**
     * 检查昵称是否有敏感词，异步返回
     */
    void checkThirdSensitiveInfo(int limit, String tpUId, String tptpName, ResultCallback<String> cb);

    String getProviderVersion();
}
