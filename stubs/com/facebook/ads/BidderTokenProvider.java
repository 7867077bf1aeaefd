// Stand-in for the Meta Audience Network SDK (not served): only the members the adapters call. A load calls back on the main thread; a show calls the shown and closed callbacks.
package com.facebook.ads;

import android.content.Context;

public class BidderTokenProvider {
    /** A fixed bidder token for the bid request. */
    public static String getBidderToken(Context context) {
        // A fixed string for every call; the SDK builds a token for each device.
        return "fb-bidder-token";
    }
}
