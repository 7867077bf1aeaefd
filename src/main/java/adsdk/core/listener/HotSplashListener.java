package adsdk.core.listener;

import com.jh.adapters.SplashAdapterBase;

/**
 * 适配器回调给控制器的监听
 */
public interface HotSplashListener extends AdapterListener<SplashAdapterBase> {
}
