/*
 * Base for cold-start splash adapters. It keeps the container view and shows the ad as soon as a
 * load succeeds, instead of waiting for the controller.
 */
package com.jh.adapters;

import android.content.Context;
import android.view.ViewGroup;

import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.SplashConfig;
import adsdk.core.listener.SplashListener;

/**
 * 冷启动开屏适配器基类
 * 控制器通过反射构造；handle 开始请求，notify* 上报并回调给控制器。
 */
public abstract class BaseSplashAdapter extends ListenerAdapterBase<BaseSplashAdapter, SplashListener> {
    public BaseSplashAdapter(ViewGroup rootView, Context context, SplashConfig adzConfig, AdPlatConfig adPlatConfig, SplashListener listener) {
        super(context, adzConfig, adPlatConfig, listener);
        this.rootView = rootView;
    }

    @Override
    public void notifyRequestAdSuccess() {
        // Checked here as well as in the parent, because the parent's early return would not stop
        // startShowAd below from showing a late ad.
        if (isTimeOut) {
            return;
        }
        super.notifyRequestAdSuccess();
        //冷启动开屏加载好即展示
        startShowAd();
    }

    /**
     * Assigned after the super constructor runs, so it is still null during that constructor.
     */
    protected ViewGroup rootView;
}
