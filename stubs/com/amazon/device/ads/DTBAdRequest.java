// Stand-in for the Amazon Publisher Services (APS) SDK (not served): only the members the adapters call. A bid or load calls back on the main thread; a show calls the shown and closed callbacks.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** Bids with price point "p2000" (2.0 USD eCPM) for any slot; an empty slot id fails. */
public class DTBAdRequest {
    public static final String PRICE_POINT = "p2000";
    private DTBAdSize[] sizes = new DTBAdSize[0];

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = sizes;
    }

    public void loadAd(DTBAdCallback callback) {
        // Always bids the same price point with no network call; the real SDK asks its servers and
        // can return no fill.
        new Handler(Looper.getMainLooper()).post(() -> {
            String slot = sizes.length > 0 ? sizes[0].slotUUID : null;
            if (TextUtils.isEmpty(slot)) {
                callback.onFailure(new AdError("empty slot id"));
            } else {
                callback.onSuccess(new DTBAdResponse(PRICE_POINT, "bid-" + slot));
            }
        });
    }
}
