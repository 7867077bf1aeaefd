package com.pubmatic.sdk.common.ad;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.AdInfo;
import com.pubmatic.sdk.common.base.AdRequest;

/**
 * BannerAdListener to emit different callbacks when ongoing ad lifecycle changes.
 */
@MainThread
public interface BannerAdListener {

    /**
     * Called when ad is loaded.
     *
     * @param adRequest is instance of {@link AdRequest}
     */
    void onAdLoaded(@Nullable AdRequest adRequest);

    /**
     * Called when user has dismissed the displayed ad.
     */
    void onAdClosed();

    /**
     * Called when the ad is received and returns {@link AdInfo}.
     *
     * @param adInfo The {@link AdInfo} representing information about loaded ad.
     */
    void onAdReceived(@NonNull AdInfo adInfo);

    /**
     * Called when user performs a click on an ad.
     */
    void onAdClicked();

    /**
     * Called when the ad has expired.
     */
    void onAdExpired();

    /**
     * Called when the ad impression is recorded.
     */
    void onAdImpression();

    /**
     * Called when ad is shown successfully on the screen.
     */
    void onAdShown();

    /**
     * Called when a reward associated with an ad is granted.
     *
     * @param reward the granted {@link Reward}; may be null.
     */
    void onRewardEarned(@Nullable Reward reward);

}
