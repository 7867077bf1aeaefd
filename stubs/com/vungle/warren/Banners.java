// Stand-in for the Vungle 6 SDK (not served): only the members the adapters call. An ad is playable once the bid has given its markup; a play calls the start, rewarded and end callbacks; a banner is a plain placeholder view that reports viewed when attached.
package com.vungle.warren;

public class Banners {
    /**
     * The size is ignored here, whereas Vungle checks it against the placement.
     */
    public static boolean canPlayAd(String placementId, String markup, AdConfig.AdSize size) {
        return Vungle.canPlayAd(placementId, markup);
    }

    public static VungleBanner getBanner(String placementId, String markup, BannerAdConfig config, PlayAdCallback callback) {
        if (!Vungle.canPlayAd(placementId, markup)) {
            return null;
        }
        return new VungleBanner(Vungle.appContext, placementId, callback);
    }
}
