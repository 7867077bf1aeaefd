// Stand-in for the AppLovin MAX SDK (not served): only the members the adapters call. A load calls back on the main thread; a show calls the shown and closed callbacks.
package com.applovin.mediation;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat();

    /** Adaptive banner size for the activity's width: always 50 dp high here. */
    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        // Fixed at 360 by 50 dp; the real SDK computes the size from the screen width.
        return new AppLovinSdkUtils.Size(360, 50);
    }

    public AppLovinSdkUtils.Size getAdaptiveSize(int widthDp, Context context) {
        return new AppLovinSdkUtils.Size(widthDp, 50);
    }
}
