/*
 * Base for hot-start splash adapters. It keeps the container view, and unlike the cold-start base,
 * it does not show the ad when a load succeeds.
 */
package com.jh.adapters;

import android.content.Context;
import android.view.ViewGroup;

import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.SplashConfig;
import adsdk.core.listener.HotSplashListener;

/**
 * 热启动开屏适配器基类
 * 控制器通过反射构造；handle 开始请求，notify* 上报并回调给控制器。
 */
public abstract class SplashAdapterBase extends ListenerAdapterBase<SplashAdapterBase, HotSplashListener> {
    public SplashAdapterBase(ViewGroup rootView, Context context, SplashConfig adzConfig, AdPlatConfig adPlatConfig, HotSplashListener listener) {
        super(context, adzConfig, adPlatConfig, listener);
        this.rootView = rootView;
    }

    /**
     * Assigned after the super constructor runs, so it is still null during that constructor.
     */
    protected ViewGroup rootView;
}
