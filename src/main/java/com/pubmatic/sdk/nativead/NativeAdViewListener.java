/*
 * Callbacks reporting a POBNativeAdView's close, impression and asset clicks, each receiving that
 * view.
 */
package com.pubmatic.sdk.nativead;

import androidx.annotation.NonNull;

public interface NativeAdViewListener {

    void onAdClosed(@NonNull POBNativeAdView view);

    void onAdImpression(@NonNull POBNativeAdView view);

    void onAssetClicked(@NonNull POBNativeAdView view, int assetId);
}
