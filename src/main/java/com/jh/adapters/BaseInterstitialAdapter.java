/*
 * Base for interstitial adapters. All request and report flow comes from ListenerAdapterBase, with
 * AdRequestListener as the controller callback.
 */
package com.jh.adapters;

import android.content.Context;

import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.InterstitialConfig;
import adsdk.core.listener.AdRequestListener;

/**
 * 插屏适配器基类
 * 控制器通过反射构造；handle 开始请求，notify* 上报并回调给控制器。
 */
public abstract class BaseInterstitialAdapter extends ListenerAdapterBase<BaseInterstitialAdapter, AdRequestListener> {
    public BaseInterstitialAdapter(Context context, InterstitialConfig adzConfig, AdPlatConfig adPlatConfig, AdRequestListener listener) {
        super(context, adzConfig, adPlatConfig, listener);
    }

    /**
     * 横竖屏变化后是否需要重新加载
     */
    public boolean reLoadByConfigChang() {
        // Returns false by default, so no reload happens after a rotation unless a subclass
        // overrides this.
        return false;
    }
}
