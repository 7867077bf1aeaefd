// Stand-in for the maker's API-ads SDK (house ads; not part of this repository): only the members the API adapters call. A load calls back on the main thread; a banner is a plain placeholder view; an interstitial show calls the shown and closed callbacks.
package com.ixnovio.api.utils;

import android.util.Log;

/** Logs the API-ads adapter events (the SDK sends them to its own server). */
public class EventReporter {
    public static final String api_ad_adapter_success = "api_ad_adapter_success";
    public static final String api_ad_adapter_show = "api_ad_adapter_show";
    public static final String api_ad_adapter_start_show = "api_ad_adapter_start_show";
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void reportEvent(String key, String adType, int apiId, String locationId) {
        Log.d("EventReporter", key + " " + adType + " apiId=" + apiId + " loc=" + locationId);
    }
}
