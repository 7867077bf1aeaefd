/*
 * Singleton facade that forwards third-party login and remove-ads or restore-ads notifications to
 * the PayProvider found in RouteRegistry on each call. Nothing is stored here. When no provider is
 * registered, every call does nothing.
 */
package com.common.common.helper;

import com.common.common.login.LoginCallback;
import com.common.route.pay.PayProvider;

import route.registry.RouteRegistry;

/**
 * 支付模块的登录和去广告状态：转发给路由中注册的 PayProvider，未注册时不做处理
 */
public class PayManagerHelper {
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance to
     * every thread.
     */
    private volatile static PayManagerHelper instance;

    private PayManagerHelper() {
    }

    public static PayManagerHelper getInstance() {
        if (instance == null) {
            synchronized (PayManagerHelper.class) {
                if (instance == null) {
                    instance = new PayManagerHelper();
                }
            }
        }
        return instance;
    }

    private PayProvider getProvider() {
        // Looked up on every call instead of cached, so a provider registered after the first call
        // is still used.
        return RouteRegistry.getInstance().getSingleProvider(PayProvider.class);
    }

    public void thirdUserLogin(LoginCallback loginCallback) {
        PayProvider provider = getProvider();
        if (provider != null) {
            // The callback is passed to the provider only when one exists; without a provider it
            // is never called, so callers get no failure notice.
            provider.thirdUserLogin(loginCallback);
        }
    }

    public void onRemoveAdsStatic() {
        PayProvider provider = getProvider();
        if (provider != null) {
            // The four remove or restore calls each go to the provider method of the same name;
            // none of them stores a state here.
            provider.onRemoveAdsStatic();
        }
    }

    public void onRemoveVideoAdsStatic() {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.onRemoveVideoAdsStatic();
        }
    }

    public void onRestoreAdsStatic() {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.onRestoreAdsStatic();
        }
    }

    public void onRestoreVideoAdsStatic() {
        PayProvider provider = getProvider();
        if (provider != null) {
            provider.onRestoreVideoAdsStatic();
        }
    }
}
