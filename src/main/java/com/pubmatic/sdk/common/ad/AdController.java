package com.pubmatic.sdk.common.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.base.AdError2;
import com.pubmatic.sdk.common.base.AdRequest;

/**
 * To perform basic operations in Ad Controller
 *
 */

public interface AdController {

    /**
     * Initiates an ad load request with the provided {@link AdRequest}.
     *
     * @param adRequest {@link AdRequest} for which ad needs to be fetched
     */
    void load(@NonNull AdRequest adRequest);

    /**
     * Called when ad load is failed
     * @param adError  Error that needs to be assigned
     */
    void onLoadFailed(@Nullable AdError2 adError);

    /**
     * To render the current ad.
     */
    void render();

    /**
     * To destroy the current ad
     */
    void destroy();

}
