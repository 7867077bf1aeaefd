package com.pubmatic.sdk.openwrap.bidding;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.ZvSdB.SZeSG;
import com.pubmatic.sdk.openwrap.core.HFCRr;
import com.pubmatic.sdk.openwrap.core.vIm;

/**
 * Subclasses must supply setListener; release, lookupAdapter and getRequestInfo do nothing or
 * return null unless overridden.
 */
public abstract class BaseBidLoader extends HFCRr {

    /**
     * Registers the listener that is notified with the bid response outcome.
     * @param listener  {@code BidResponseListener} instance
     */
    public abstract void setListener(@NonNull BidResponseListener listener);

    /**
     * Releases resources used by the loader. Does nothing by default.
     */
    @MainThread
    public void release() {
    }

    /**
     * Looks up a custom adapter for the given key.
     *
     * @return {@code null} by default
     */
    @Nullable
    public SZeSG lookupAdapter(@Nullable String bidAdapter) {
        // Callers must handle null, meaning no custom adapter for this key.
        return null;
    }

    /**
     * Returns request information.
     *
     * @return {@code null} by default
     */
    @Nullable
    public vIm getRequestInfo() {
        return null;
    }
}
