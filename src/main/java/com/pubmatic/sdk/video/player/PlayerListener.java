package com.pubmatic.sdk.video.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.video.VideoAd;

/**
 * Package-private, so only types in this package can implement or receive these player callbacks.
 */
interface PlayerListener {

    // Video Player related callbacks.
    void onAdLoaded(@NonNull VideoAd videoAd);

    /**
     * Triggered when the ad is ready to display.
     */
    void onAdStarted();

    /**
     * Triggered when the ad is skipped.
     */
    void onSkip();

    /**
     * The url may be null, so handlers must cope with a click that has no target.
     */
    void onLearnMoreClick(@Nullable String url, boolean shouldNavigateToFallback);

    /**
     * Triggered when the ad play pauses.
     */
    void onAdPaused();

    /**
     * Triggered when the ad play resumes.
     */
    void onAdResumed();

    /**
     * Triggered when the ad play completes.
     */
    void onAdCompleted();

    /**
     * Triggered when the ad is closed.
     */
    void onClose();
}
