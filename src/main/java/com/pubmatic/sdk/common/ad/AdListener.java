package com.pubmatic.sdk.common.ad;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.pubmatic.sdk.common.AdInfo;
import com.pubmatic.sdk.common.base.AdRequest;

/**
 * Ad Listener which provides callbacks for the different ad events during the ad lifecycle.
 */
@MainThread
public interface AdListener {

    /**
     * Called when the ad is received and returns {@link AdInfo} object.
     *
     * @param adInfo the info of the ad received.
     */
    void onAdReceived(@NonNull AdInfo adInfo);

    /**
     * Called when ad request is failed.
     *
     * @param adRequest the {@link AdRequest} of the failed ad.
     */
    void onAdFailed(AdRequest adRequest);

    /**
     * Called when the ad is ready to be shown onto the screen.
     */
    void onAdRendered();

    /**
     * Called when ad is shown successfully on the screen.
     */
    void onAdShown();

    /**
     * Called if user performs a click on an ad.
     */
    void onAdClicked();

    /**
     * Called when the user has dismissed the displayed ad.
     */
    void onAdClosed();

    /**
     * Called when the ad has expired.
     */
    void onAdExpired();

    /**
     * Called when the ad impression is recorded.
     */
    void onAdImpression();
}
