// Stand-in for the Vungle 6 SDK (not served): only the members the adapters call. An ad is playable once the bid has given its markup; a play calls the start, rewarded and end callbacks; a banner is a plain placeholder view that reports viewed when attached.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vungle.warren.error.VungleException;

public class Vungle {
    private static boolean initialized;
    /** The application context once initialised; banners are built on it. */
    static Context appContext;

    /** Initialises on the main thread; an empty app id fails. */
    public static void init(String appId, Context context, InitCallback callback) {
        post(() -> {
            if (TextUtils.isEmpty(appId)) {
                callback.onError(new VungleException("empty app id"));
            } else {
                initialized = true;
                appContext = context.getApplicationContext();
                callback.onSuccess();
            }
        });
    }

    /** A bid token for the placement once initialised, else empty. */
    public static String getAvailableBidTokens(Context context, String placementId, int size) {
        // This is a fixed string built from the placement id, not Vungle's encoded bid token.
        return initialized && !TextUtils.isEmpty(placementId) ? "vungle-token-" + placementId : "";
    }

    /** Playable when the placement is known and the bid gave an ad markup. */
    public static boolean canPlayAd(String placementId, String markup) {
        return initialized && !TextUtils.isEmpty(placementId) && !TextUtils.isEmpty(markup);
    }

    public static void playAd(String placementId, String markup, AdConfig config, PlayAdCallback callback) {
        post(() -> {
            if (!canPlayAd(placementId, markup)) {
                callback.onError(placementId, new VungleException("not playable"));
                return;
            }
            callback.onAdStart(placementId);
            callback.onAdViewed(placementId);
            // A reward is reported on every play, including for placements Vungle would not
            // reward.
            callback.onAdRewarded(placementId);
            callback.onAdEnd(placementId, true, false);
            callback.onAdEnd(placementId);
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
