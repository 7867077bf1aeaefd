/*
 * Callbacks an adapter sends to its controller, typed by adapter class A; only onBidPrice is
 * optional and does nothing by default.
 */
package adsdk.core.listener;

/**
 * 各类适配器回调给控制器的共同监听，A 为适配器基类
 */
public interface AdapterListener<A> {
    /**
     * 冷启动开屏不竞价，不回调出价
     */
    default void onBidPrice(A adapter) {
    }

    void onClickAd(A adapter);

    void onCloseAd(A adapter);

    void onReceiveAdFailed(A adapter, String msg);

    void onReceiveAdSuccess(A adapter);

    void onShowAd(A adapter);
}
