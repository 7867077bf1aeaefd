/*
 * Base for rewarded video adapters. It adds video started, completed and rewarded events to the
 * shared flow and forwards each one to the VideoAdRequestListener.
 */
package com.jh.adapters;

import android.content.Context;

import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.VideoConfig;
import adsdk.core.listener.VideoAdRequestListener;

/**
 * 视频适配器基类
 * 控制器通过反射构造；handle 开始请求，notify* 上报并回调给控制器。
 */
public abstract class BaseVideoAdapter extends ListenerAdapterBase<BaseVideoAdapter, VideoAdRequestListener> {
    public BaseVideoAdapter(Context context, VideoConfig adzConfig, AdPlatConfig adPlatConfig, VideoAdRequestListener listener) {
        super(context, adzConfig, adPlatConfig, listener);
    }

    public void notifyVideoStarted() {
        if (listener != null) {
            listener.onVideoStarted(this);
        }
    }

    public void notifyVideoCompleted() {
        // Only completion is reported; start and reward events are passed to the listener without
        // a report.
        reportVideoCompletedAd();
        if (listener != null) {
            listener.onVideoCompleted(this);
        }
    }

    public void notifyVideoRewarded(String rewardName) {
        if (listener != null) {
            listener.onVideoRewarded(this, rewardName);
        }
    }

    public void notifyCloseVideoAd() {
        // The close goes through the shared notifyCloseAd, which calls the listener without
        // reporting.
        notifyCloseAd();
    }
}
