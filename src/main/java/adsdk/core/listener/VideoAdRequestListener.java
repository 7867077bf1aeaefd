/*
 * Video adapters report the shared ad events plus playback start, completion and reward, all typed
 * to BaseVideoAdapter.
 */
package adsdk.core.listener;

import com.jh.adapters.BaseVideoAdapter;

/**
 * 适配器回调给控制器的监听
 */
public interface VideoAdRequestListener extends AdapterListener<BaseVideoAdapter> {
    void onVideoStarted(BaseVideoAdapter adapter);

    void onVideoCompleted(BaseVideoAdapter adapter);

    void onVideoRewarded(BaseVideoAdapter adapter, String rewardName);
}
