// Stand-in for the Meta Audience Network SDK (not served): only the members the adapters call. A load calls back on the main thread; a show calls the shown and closed callbacks.
package com.facebook.ads;

/**
 * Declares onError, onAdLoaded, onAdClicked and onLoggingImpression itself, while the SDK's
 * listener inherits them from AdListener.
 */
public interface InterstitialAdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
