package com.pubmatic.sdk.common.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.base.AdRequest;

/**
 *  Initiates loading and rendering of video ad.
 */
public interface VideoAdController {

    /**
     * Initiates an ad load request with the provided {@link AdRequest}.
     *
     * @param adRequest Instance of {@link AdRequest} to request specific ad.
     */
    void load(@NonNull AdRequest adRequest);

    /**
     * To destroy the current ad
     */
    void destroy();

    /**
     * To set {@link AdListener} through which events during ad loading and rendering flow are delivered to the user.
     *
     * @param adListener Implementation of {@link AdListener} that listens to ad specific events.
     */
    void setListener(@Nullable AdListener adListener);

    /**
     * To set position of video ad to be played.
     *
     * @param position Interested position in video to be played.
     */
    void setVideoPosition(int position);

    /**
     * Assigns listener {@link VideoEventListener} to send video events.
     *
     * @param videoEventListener Implementation of {@link VideoEventListener} that is notified about the video events.
     */
    void setEventListener(@Nullable VideoEventListener videoEventListener);
}
