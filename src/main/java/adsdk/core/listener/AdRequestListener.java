package adsdk.core.listener;

import com.jh.adapters.BaseInterstitialAdapter;

/**
 * 适配器回调给控制器的监听
 */
public interface AdRequestListener extends AdapterListener<BaseInterstitialAdapter> {
}
