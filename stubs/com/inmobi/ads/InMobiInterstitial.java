// Stand-in for the InMobi SDK (not served): only the members the adapters call. A preload bids and a load fills on the main thread; a show calls the shown and closed callbacks.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

/** Bids 1.5 USD eCPM; placement id 0 fails. */
public class InMobiInterstitial {
    public static final double BID = 1.5;
    private final long placementId;
    private final InterstitialAdEventListener listener;
    private final AdMetaInfo info = new AdMetaInfo(BID);
    private boolean fetched;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public PreloadManager getPreloadManager() {
        return new PreloadManager();
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        // No ad appears: displayed and dismissed fire back to back, with no click.
        post(() -> {
            listener.onAdDisplayed(this, info);
            listener.onAdDismissed(this);
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public class PreloadManager {
        /** Fetches the bid. */
        public void preload() {
            post(() -> {
                // Always bids BID with no network request, and only placement id 0 fails.
                if (placementId == 0) {
                    listener.onAdFetchFailed(InMobiInterstitial.this, new InMobiAdRequestStatus("no placement"));
                } else {
                    fetched = true;
                    listener.onAdFetchSuccessful(InMobiInterstitial.this, info);
                }
            });
        }

        /** Loads the fetched ad. */
        public void load() {
            post(() -> {
                if (fetched) {
                    ready = true;
                    listener.onAdLoadSucceeded(InMobiInterstitial.this, info);
                } else {
                    listener.onAdLoadFailed(InMobiInterstitial.this, new InMobiAdRequestStatus("nothing fetched"));
                }
            });
        }
    }
}
