// Stand-in for the Vungle 6 SDK (not served): only the members the adapters call. An ad is playable once the bid has given its markup; a play calls the start, rewarded and end callbacks; a banner is a plain placeholder view that reports viewed when attached.
package com.vungle.warren;

public class AdConfig {
    private boolean muted;

    /**
     * The value is stored but never read, and nothing here plays sound.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public enum AdSize {
        BANNER
    }
}
