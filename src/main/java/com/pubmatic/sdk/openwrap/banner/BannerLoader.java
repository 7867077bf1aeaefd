/*
 * Keeps the banner sizes given at construction and one listener, and turns each bid response given
 * to FHCY into one onSuccess or onError call. Responses that arrive with no listener set, or after
 * LIoN has cleared it, are dropped silently.
 */
package com.pubmatic.sdk.openwrap.banner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.openwrap.core.JeY;

import java.util.Arrays;
import java.util.List;

/**
 * Banner loader holding its supported ad sizes and notifying a {@link BannerListener}
 * with the bid response outcome.
 */
public class BannerLoader extends BaseBannerLoader {

    @Nullable
    private com.pubmatic.sdk.common.LIoN[] adSizes;

    @Nullable
    private BannerListener listener;

    public BannerLoader(@NonNull com.pubmatic.sdk.common.LIoN... sizes) {
        adSizes = sizes;
    }

    @Override
    public void FHCY(@Nullable JeY bidResponse) {
        if (null != listener) {
            // Only a non-null response whose TIGT() equals 1 succeeds; anything else reports an
            // error.
            if (null != bidResponse && bidResponse.TIGT() == 1) {
                listener.onSuccess(bidResponse.getId());
            } else {
                String errorMessage = null;
                if (null != bidResponse) {
                    List<JeY.FHCY> errors = bidResponse.VMNT();
                    if (null != errors && 0 < errors.size()) {
                        JeY.FHCY error = errors.get(0);
                        if (null != error) {
                            errorMessage = "OpenWrap error code " + error.HFCRr() + " - "
                                    + error.JeY();
                        }
                    }
                }
                // The generic message covers a null response, a null or empty error list, or a
                // null first entry; the error code is always 1002.
                if (null == errorMessage) {
                    errorMessage = "No Ads available for this request";
                }
                listener.onError(new com.pubmatic.sdk.common.FHCY(1002, errorMessage));
            }
        }
    }

    @Override
    public void setListener(@NonNull BannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void LIoN() {
        listener = null;
    }

    @Override
    @Nullable
    public com.pubmatic.sdk.common.LIoN[] getAdSizes() {
        if (adSizes != null) {
            // Hands back a copy, so callers editing the returned array leave the stored sizes
            // unchanged.
            return Arrays.copyOf(adSizes, adSizes.length);
        }
        return null;
    }
}
