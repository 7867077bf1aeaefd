package com.pubmatic.sdk.video.vastparser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.video.VideoAd;
import com.pubmatic.sdk.video.vastmodels.VastResponse;

/**
 * An event listener for VAST parsing results.
 */
public interface VastResponseListener {

    /**
     * Method to get `VastResponse` on successful parsing of VAST.
     *
     * @param vastResponse Parsed `VastResponse`.
     */
    void onSuccess(@NonNull VastResponse vastResponse);

    /**
     * Triggers on failure during parsing
     *
     * @param vastResponse parsed `VastResponse` on error.
     * @param error        `VideoAd` describing the failure.
     */
    void onFailure(@Nullable VastResponse vastResponse, @NonNull VideoAd error);
}
