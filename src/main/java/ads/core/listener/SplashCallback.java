/*
 * Splash slot events returned to the caller: click, close, load outcome, show.
 */
package ads.core.listener;

/**
 * 广告回调，由 AdsFacade 经平台管理器交给控制器
 */
public interface SplashCallback {
    void onClickAd();

    void onCloseAd();

    void onReceiveAdFailed(String error);

    void onReceiveAdSuccess();

    void onShowAd();
}
