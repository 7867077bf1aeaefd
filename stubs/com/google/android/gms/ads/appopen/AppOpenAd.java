// Stand-in for the Google Mobile Ads SDK (not served): only the members the AdMob splash and init call. A load calls back on the main thread; a show calls the shown and dismissed callbacks.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;

public class AppOpenAd {
    private AppOpenAd() {
    }

    /** Loads on the main thread; an empty ad unit id fails. */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        // Always fills unless the id is empty; on failure the SDK's callback gets a LoadAdError
        // rather than a string.
        post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad("empty ad unit id");
            } else {
                callback.onAdLoaded(new AppOpenAd());
            }
        });
    }

    /** Shows: shown, impression, then dismissed. */
    public void show(Activity activity, FullScreenContentCallback callback) {
        // Shows nothing and reports no impression; the SDK's show takes only the activity, and its
        // callback is set through setFullScreenContentCallback.
        post(() -> {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public interface AppOpenAdLoadCallback {
        void onAdLoaded(AppOpenAd ad);

        void onAdFailedToLoad(String error);
    }

    public interface FullScreenContentCallback {
        void onAdShowedFullScreenContent();

        void onAdClicked();

        void onAdDismissedFullScreenContent();
    }
}
