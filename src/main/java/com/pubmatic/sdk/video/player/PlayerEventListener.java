package com.pubmatic.sdk.video.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.AdInfo;
import com.pubmatic.sdk.video.vastmodels.POBVastAd;
import com.pubmatic.sdk.video.vastmodels.POBVastCreative;

/**
 * A listener class to listen the VideoPlayer's callbacks.
 */
public interface PlayerEventListener {

    /**
     * Notifies when player's video is ready for playback.
     */
    void onVideoReady();

    /**
     * Notifies when player's video playback is completed.
     */
    void onVideoComplete();

    /**
     * Notifies player's error while rendering/playing ad.
     *
     * @param adInfo contains information related to error.
     */
    void onErrorOccurred(@NonNull AdInfo adInfo);

    /**
     * Notifies when player track clickthrough event.
     *
     * @param clickthroughUrl current clickthrough url.
     */
    void onClickThrough(@Nullable String clickthroughUrl);

    /**
     * Notifies that player is closed.
     */
    void onClose();

    /**
     * Notifies when player's video playback is started.
     *
     * @param duration video duration.
     * @param adVolume current player's ad volume value.
     */
    void onVideoStarted(float duration, float adVolume);

    /**
     * Notifies when player dispatched the video events.
     *
     * @param eventType Enum of event type.
     */
    void onTrackingEvent(@NonNull POBVastCreative.POBEventTypes eventType);

    /**
     * Notifies when player's video gets clicked.
     *
     * @param clickUrl click through url.
     */
    void onVideoClicked(@Nullable String clickUrl);

    /**
     * Notifies when player renders the end-card.
     *
     * @param resolvedEndCard {@link POBVastAd} contains selected end-card.
     * @param duration        end-card duration.
     */
    void onEndCardShown(@Nullable POBVastAd resolvedEndCard, float duration);

    /**
     * Notifies video playback progress.
     *
     * @param timeMills video played time.
     */
    void onProgressUpdate(float timeMills);

    /**
     * Notifies video player is skipped.
     */
    void onSkip();
}
