// Stand-in for the AppLovin MAX SDK (not served): only the members the adapters call. A load calls back on the main thread; a show calls the shown and closed callbacks.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
