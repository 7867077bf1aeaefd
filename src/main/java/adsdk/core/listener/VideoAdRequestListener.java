package adsdk.core.listener;

import com.jh.adapters.BaseVideoAdapter;

/**
 * 适配器回调给控制器的监听
 */
public interface VideoAdRequestListener {
    void onBidPrice(BaseVideoAdapter adapter);

    void onClickAd(BaseVideoAdapter adapter);

    void onCloseAd(BaseVideoAdapter adapter);

    void onReceiveAdFailed(BaseVideoAdapter adapter, String msg);

    void onReceiveAdSuccess(BaseVideoAdapter adapter);

    void onShowAd(BaseVideoAdapter adapter);

    void onVideoStarted(BaseVideoAdapter adapter);

    void onVideoCompleted(BaseVideoAdapter adapter);

    void onVideoRewarded(BaseVideoAdapter adapter, String rewardName);
}
