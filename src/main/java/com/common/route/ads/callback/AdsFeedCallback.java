package com.common.route.ads.callback;

/**
 * 原生广告请求回调
 */
public interface AdsFeedCallback {
}
