package com.pubmatic.sdk.common.ad;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.AdInfo;

/**
 * Used to emit different callbacks while an ad is rendered.
 */

public interface RenderListener {

    /**
     * To notify about the view to be added to the parent view.
     * @param adView     {@link View} which needs to be added in the view hierarchy.
     */
    void onViewReady(@NonNull View adView);

    /**
     * Notifies about the success of ad response handling.
     *
     * @param adInfo {@link AdInfo}
     */
    void onAdLoaded(@NonNull AdInfo adInfo);

    /**
     * To notify about an error while parsing and handling response
     *
     * @param reason reason of the failure
     */
    void onFailure(@Nullable String reason);
}
