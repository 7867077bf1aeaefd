package adsdk.core.listener;

import com.jh.adapters.BaseSplashAdapter;

/**
 * 适配器回调给控制器的监听
 */
public interface SplashListener {

    void onClickAd(BaseSplashAdapter adapter);

    void onCloseAd(BaseSplashAdapter adapter);

    void onReceiveAdFailed(BaseSplashAdapter adapter, String msg);

    void onReceiveAdSuccess(BaseSplashAdapter adapter);

    void onShowAd(BaseSplashAdapter adapter);
}
