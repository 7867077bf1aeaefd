package adsdk.core.listener;

import com.jh.adapters.BaseInterstitialAdapter;

/**
 * 适配器回调给控制器的监听
 */
public interface AdRequestListener {
    void onBidPrice(BaseInterstitialAdapter adapter);

    void onClickAd(BaseInterstitialAdapter adapter);

    void onCloseAd(BaseInterstitialAdapter adapter);

    void onReceiveAdFailed(BaseInterstitialAdapter adapter, String msg);

    void onReceiveAdSuccess(BaseInterstitialAdapter adapter);

    void onShowAd(BaseInterstitialAdapter adapter);
}
