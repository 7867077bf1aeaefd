// Stand-in for the maker's API-ads SDK (house ads; not part of this repository): only the members the API adapters call. A load calls back on the main thread; a banner is a plain placeholder view; an interstitial show calls the shown and closed callbacks.
package adsdk.api.ads.manager;

import android.content.Context;

public class ApiSdkManager {
    private static final ApiSdkManager INSTANCE = new ApiSdkManager();
    public static ApiSdkManager getInstance() {
        return INSTANCE;
    }

    public void initSDK(Context context) {
        // the house-ads SDK needs no set-up here
    }
}
