/*
 * Video slot events passed out to the caller: click, close, load outcome, playback start and
 * finish, and the reward name.
 */
package ads.mediation.callback;

/**
 * 视频广告回调，由 AdsFacade 经平台管理器交给视频控制器
 */
public interface VideoListener {
    void onVideoAdClicked();

    void onVideoAdClosed();

    void onVideoAdFailedToLoad(String error);

    void onVideoAdLoaded();

    void onVideoStarted();

    void onVideoCompleted();

    void onVideoRewarded(String rewardName);
}
