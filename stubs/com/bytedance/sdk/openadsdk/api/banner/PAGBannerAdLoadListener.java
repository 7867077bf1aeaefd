// Stand-in for the Pangle (PAG) ad SDK (not served): only the members the adapters call. A load calls back on the main thread; the banner is a plain placeholder view that reports shown when attached.
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdLoadListener {
    void onError(int code, String message);

    void onAdLoaded(PAGBannerAd ad);
}
