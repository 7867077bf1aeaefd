// Stand-in for the Chartboost Mediation (Helium) SDK (not served): only the members the adapters call. A load calls back on the main thread; a show calls the shown, rewarded and closed callbacks.
package com.chartboost.heliumsdk.ad;

import com.chartboost.heliumsdk.domain.ChartboostMediationAdException;

import java.util.Map;

public interface HeliumFullscreenAdListener {
    void onAdCached(String placementName, String loadId, Map<String, String> winningBidInfo, ChartboostMediationAdException error);

    void onAdRewarded(String placementName);

    void onAdClicked(String placementName);

    void onAdClosed(String placementName, ChartboostMediationAdException error);

    void onAdShown(String placementName, ChartboostMediationAdException error);

    void onAdImpressionRecorded(String placementName);
}
