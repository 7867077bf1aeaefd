package adsdk.core;

import com.jh.adapters.BaseBannerAdapter;

import adsdk.core.listener.AdapterListener;

/**
 * 适配器回调给控制器的监听
 */
public class AdCallbacks {
    /**
     * banner 适配器的监听
     */
    public interface AdzConfig extends AdapterListener<BaseBannerAdapter> {
    }
}
