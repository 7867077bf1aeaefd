package com.pubmatic.sdk.openwrap.banner;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Listener for {@link BannerLoader}, notified once the bid response is received.
 */
@MainThread
public interface BannerListener {

    /**
     * Method invoked when the bid response is successful.
     *
     * @param bidId Bid id for which response is received
     */
    void onSuccess(@Nullable String bidId);

    /**
     * Method invoked when the bid response failed or contained no ad.
     *
     * @param error an Entity that contains information about error occurred.
     */
    void onError(@NonNull com.pubmatic.sdk.common.FHCY error);
}
