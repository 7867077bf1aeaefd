package adsdk.core;

import com.jh.adapters.BaseBannerAdapter;

/**
 * 适配器回调给控制器的监听
 */
public class AdCallbacks {

    /**
     * banner 适配器的监听
     */
    public interface AdzConfig {
        void onBidPrice(BaseBannerAdapter adapter);

        void onClickAd(BaseBannerAdapter adapter);

        void onCloseAd(BaseBannerAdapter adapter);

        void onReceiveAdFailed(BaseBannerAdapter adapter, String msg);

        void onReceiveAdSuccess(BaseBannerAdapter adapter);

        void onShowAd(BaseBannerAdapter adapter);
    }
}
