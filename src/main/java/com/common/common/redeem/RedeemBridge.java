/*
 * Each of the four methods looks up the provider afresh on every call and caches nothing. The
 * callback is handed to the provider unchanged. When no provider is registered, the callback is
 * never called, so callers get no response at all rather than an error.
 */
package com.common.common.redeem;

import com.common.route.redeem.RedeemCallback;
import com.common.route.redeem.RedeemProvider;

import route.registry.RouteRegistry;

/**
 * Thin static entry points for redeem codes. Each call looks up RedeemProvider through
 * RouteRegistry and does nothing when none is registered.
 */
public class RedeemBridge {

    /**
     * 获取激励码接口
     *
     * @param platformId 平台id
     */
    public static void getCode(String platformId, RedeemCallback callback) {
        // Because the lookup happens per call, a provider registered after startup is used by the
        // next call.
        RedeemProvider redeemProvider = RouteRegistry.getInstance().getSingleProvider(RedeemProvider.class);
        // A missing provider drops the request and its callback silently; the other three methods
        // behave the same way.
        if (null != redeemProvider) {
            redeemProvider.redeemGetCode(platformId, callback);
        }
    }

    /**
     * 领取激励码验证接口
     *
     * @param code 激励码
     */
    public static void verifyCode(String code, RedeemCallback callback) {
        RedeemProvider redeemProvider = RouteRegistry.getInstance().getSingleProvider(RedeemProvider.class);
        if (null != redeemProvider) {
            redeemProvider.redeemVerifyCode(code, callback);
        }
    }

    /**
     * 获取所有领取信息接口
     */
    public static void getAllInfo(RedeemCallback callback) {
        RedeemProvider redeemProvider = RouteRegistry.getInstance().getSingleProvider(RedeemProvider.class);
        if (null != redeemProvider) {
            redeemProvider.redeemGetAllInfo(callback);
        }
    }

    /**
     * 注销接口
     */
    public static void offCode(String platformId, String code, RedeemCallback callback) {
        RedeemProvider redeemProvider = RouteRegistry.getInstance().getSingleProvider(RedeemProvider.class);
        if (null != redeemProvider) {
            redeemProvider.redeemOffCode(platformId, code, callback);
        }
    }
}
