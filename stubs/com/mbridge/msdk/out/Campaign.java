// Stand-in for the Mintegral (MBridge) SDK (not served): only the members the adapters call. A load calls back on the main thread; a show calls the shown and closed (and, for rewarded video, completed) callbacks.
package com.mbridge.msdk.out;

/** A native ad's texts and its image URL (on this machine, so nothing leaves it). */
public class Campaign {
    /**
     * These texts are fixed in this stub, where Mintegral returns the served ad's own.
     */
    public String getAppName() {
        return "Stand-in App";
    }

    public String getAppDesc() {
        return "A placeholder native ad";
    }

    public String getAdCall() {
        return "Install";
    }

    public String getImageUrl() {
        return "http://127.0.0.1/ad.png";
    }
}
