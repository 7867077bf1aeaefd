package com.pubmatic.sdk.video.player;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.base.AdRequest;
import com.pubmatic.sdk.webrendering.ui.VisibilityListener;

/**
 * Contract for a video ad player exposed as a FrameLayout through getView(). The ad config, player
 * listener and skip-option listener are all nullable, so implementations must accept null for
 * each, while the Learn More title must not be null.
 */
public interface VideoPlayerView {

    /**
     * Applies the given ad configuration to the player views.
     *
     * @param adRequest ad configuration, may be null.
     */
    void setAdConfig(@Nullable AdRequest adRequest);

    /**
     * Set VideoPlayerListener
     *
     * @param videoPlayerListener listener to receive player callbacks.
     */
    void setListener(@Nullable PlayerListener videoPlayerListener);

    /**
     * Returns view instance for this player.
     *
     * @return the player view.
     */
    FrameLayout getView();

    /**
     * Sets the title for the Learn More CTA
     *
     * @param title Value will be used for the CTA text.
     */
    void setLearnMoreTitle(@NonNull String title);

    /**
     * Sets the time after which the skip option will be available
     * @param skipAfter delay before the skip option is shown.
     */
    void setSkipAfter(int skipAfter);

    /**
     * To set skip option appearance listener.
     * @param visibilityListener {@link VisibilityListener}
     */
    void setOnSkipOptionUpdateListener(@Nullable VisibilityListener visibilityListener);
}
