// Stand-in for the Mintegral (MBridge) SDK (not served): only the members the adapters call. A load calls back on the main thread; a show calls the shown and closed (and, for rewarded video, completed) callbacks.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MBNativeHandler {
    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener listener;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> map = new HashMap<>();
        map.put("unit_id", unitId);
        return map;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    /** Loads one campaign; an empty unit id fails. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty((String) properties.get("unit_id"))) {
                listener.onAdLoadError("empty unit id");
            } else {
                listener.onAdLoaded(Collections.singletonList(new Campaign()), 0);
            }
        });
    }

    /** Reports the impression once the view is attached. */
    public void registerView(View view, Campaign campaign) {
        // This stub reports the impression at once, unlike Mintegral, which logs it when the
        // registered view is actually seen.
        if (listener != null) {
            listener.onLoggingImpression(0);
        }
    }

    public void release() {
    }
}
