package com.pubmatic.sdk.common.ad;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.common.base.AdRequest;

/**
 * FullScreenAd interface
 *
 */
public interface FullScreenAd {

    /**
     * Function to make an Ad request.
     *
     * @param adRequest {@link AdRequest} for which ad needs to be fetched
     */
    void load(@NonNull AdRequest adRequest);

    /**
     * Function to destroy the ad.
     */
    void destroy();

    /**
     * Function to show the ad.
     */
    void show();

    /**
     * To set the listener through which events during ad loading and loaded ad
     * lifecycle are delivered to the user.
     *
     * @param listener Implementation of {@link BannerAdListener} that listens to ad
     *                 lifecycle specific events.
     */
    void setListener(@NonNull BannerAdListener listener);

}
