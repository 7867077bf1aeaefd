// Stand-in for the Pangle (PAG) ad SDK (not served): only the members the adapters call. A load calls back on the main thread; the banner is a plain placeholder view that reports shown when attached.
package com.bytedance.sdk.openadsdk.api.banner;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import java.util.HashMap;
import java.util.Map;

/** Fills with a bid price of 1.2 USD eCPM (media extra "price"). */
public class PAGBannerAd {
    public static final double PRICE = 1.2;
    private View bannerView;
    private PAGBannerAdInteractionListener interactionListener;

    private PAGBannerAd() {
    }

    /**
     * The request, and the banner size in it, is ignored, unlike the Pangle SDK, which loads a
     * banner of the requested size.
     */
    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(placementId) || PAGSdk.context == null) {
                listener.onError(-1, "empty placement id or sdk not initialised");
                return;
            }
            PAGBannerAd ad = new PAGBannerAd();
            ad.bannerView = new View(PAGSdk.context);
            ad.bannerView.setBackgroundColor(Color.LTGRAY);
            ad.bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (ad.interactionListener != null) {
                        ad.interactionListener.onAdShowed();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            listener.onAdLoaded(ad);
        });
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        // The price is the same for every fill, whereas the Pangle SDK reports each ad's own bid.
        info.put("price", PRICE);
        return info;
    }

    public void destroy() {
        interactionListener = null;
    }
}
