package adsdk.core.listener;

import com.jh.adapters.BaseSplashAdapter;

/**
 * 适配器回调给控制器的监听
 */
public interface SplashListener extends AdapterListener<BaseSplashAdapter> {
}
