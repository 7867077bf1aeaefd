// Stand-in for the Vungle 6 SDK (not served): only the members the adapters call. An ad is playable once the bid has given its markup; a play calls the start, rewarded and end callbacks; a banner is a plain placeholder view that reports viewed when attached.
package com.vungle.warren;

public class BannerAdConfig {
    private AdConfig.AdSize adSize;

    /**
     * The value is stored but never read here.
     */
    public void setAdSize(AdConfig.AdSize adSize) {
        this.adSize = adSize;
    }
}
