// Stand-in for the AppLovin MAX SDK (not served): only the members the adapters call. A load calls back on the main thread; a show calls the shown and closed callbacks.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    private String userIdentifier;

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    /** Initialises at once and calls back on the main thread. */
    public void initializeSdk(SdkInitializationListener listener) {
        if (listener != null) {
            // The callback gets no configuration, unlike the AppLovin SDK, whose listener receives
            // an AppLovinSdkConfiguration.
            new Handler(Looper.getMainLooper()).post(listener::onSdkInitialized);
        }
    }

    public interface SdkInitializationListener {
        void onSdkInitialized();
    }
}
