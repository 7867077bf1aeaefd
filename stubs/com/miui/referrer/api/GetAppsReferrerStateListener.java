// Stand-in for Xiaomi GetApps install-referrer (com.miui.referrer:homereferrer, not served): the listener the AppsFlyer SDK implements.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
