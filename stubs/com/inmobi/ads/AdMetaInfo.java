// Stand-in for the InMobi SDK (not served): only the members the adapters call. A preload bids and a load fills on the main thread; a show calls the shown and closed callbacks.
package com.inmobi.ads;

/**
 * Holds only the bid here; the SDK's AdMetaInfo also gives a creative id and bid info.
 */
public class AdMetaInfo {
    private final double bid;

    AdMetaInfo(double bid) {
        this.bid = bid;
    }

    public double getBid() {
        return bid;
    }
}
