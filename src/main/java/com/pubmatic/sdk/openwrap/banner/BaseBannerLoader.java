package com.pubmatic.sdk.openwrap.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.openwrap.core.HFCRr;

/**
 * Base class for loaders that provide banner ads.
 */
public abstract class BaseBannerLoader extends HFCRr {

    /**
     * Get view associated with banner ad.
     *
     * @return {@code null} by default
     */
    @Nullable
    public View getAdView() {
        // Null unless a subclass overrides this, so callers must check before using the view.
        return null;
    }

    /**
     * Get ad size of loaded banner ad.
     *
     * @return {@code null} by default
     */
    @Nullable
    public com.pubmatic.sdk.common.LIoN getAdSize() {
        // Null by default; subclasses that keep a loaded ad override this.
        return null;
    }

    /**
     * Get banner's supported ad sizes.
     *
     * @return An array of ad sizes.
     */
    @Nullable
    public abstract com.pubmatic.sdk.common.LIoN[] getAdSizes();

    /**
     * Looks up a custom renderer for the given key.
     *
     * @return {@code null} by default
     */
    @Nullable
    public com.pubmatic.sdk.common.ZvSdB.LIoN lookupRenderer(@Nullable String bidResponse) {
        // Null means no custom renderer; the key is not looked at here.
        return null;
    }

    /**
     * @return {@code null} by default
     */
    @Nullable
    public com.pubmatic.sdk.openwrap.core.wMIrn getBidRequest() {
        // Null unless a subclass overrides it.
        return null;
    }

    /**
     * Registers the listener that is notified with the bid response outcome.
     */
    public abstract void setListener(@NonNull BannerListener listener);
}
