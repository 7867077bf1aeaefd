// Stand-in for the Google Mobile Ads SDK (not served): only the members the AdMob splash and init call. A load calls back on the main thread; a show calls the shown and dismissed callbacks.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        /**
         * Carries no keywords or extras here, unlike the SDK's builder.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
