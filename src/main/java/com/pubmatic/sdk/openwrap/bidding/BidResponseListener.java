package com.pubmatic.sdk.openwrap.bidding;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Listener for {@link BidLoader}, notified once the bid response is received.
 */
@MainThread
public interface BidResponseListener {

    /**
     * Method invoked when bid response is successfull
     *
     * @param bidId Bid id for which response is received
     */
    void onSuccess(@Nullable String bidId);

    /**
     * Method invoked when the bid response failed or contained no ad.
     *
     * @param error An Entity that contains information about error occurred.
     */
    void onError(@NonNull com.pubmatic.sdk.common.FHCY error);
}
