package adsdk.core.listener;

import com.jh.adapters.SplashAdapterBase;

/**
 * 适配器回调给控制器的监听
 */
public interface HotSplashListener {
    void onBidPrice(SplashAdapterBase adapter);

    void onClickAd(SplashAdapterBase adapter);

    void onCloseAd(SplashAdapterBase adapter);

    void onReceiveAdFailed(SplashAdapterBase adapter, String msg);

    void onReceiveAdSuccess(SplashAdapterBase adapter);

    void onShowAd(SplashAdapterBase adapter);
}
