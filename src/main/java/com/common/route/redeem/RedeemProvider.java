package com.common.route.redeem;

import route.registry.provider.ProviderVersionSource;

/**
 * All four calls return void. Outcomes are delivered only through RedeemCallback.
 */
public interface RedeemProvider extends ProviderVersionSource {
    String TAG = "RedeemProvider";

    /**
     * 验证兑换码
     * @param code
     * @param redeemCallback
     */
    void redeemVerifyCode(String code, RedeemCallback redeemCallback);

    /**
     * 获取兑换码信息
     * @param code
     * @param redeemCallback
     */
    void redeemGetCode(String code, RedeemCallback redeemCallback);

    /**
     * 使用兑换码
     * @param code
     * @param jsonList
     * @param redeemCallback
     */
    void redeemOffCode(String code, String jsonList, RedeemCallback redeemCallback);

    /**
     * 获取当前所有兑换码信息
     * @param redeemCallback
     */
    void redeemGetAllInfo(RedeemCallback redeemCallback);

    /**
     * Declared here as well, so this type alone exposes the version.
     */
    String getProviderVersion();
}
