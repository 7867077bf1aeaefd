// Stand-in for the maker's API-ads SDK (house ads; not part of this repository): only the members the API adapters call. A load calls back on the main thread; a banner is a plain placeholder view; an interstitial show calls the shown and closed callbacks.
package adsdk.api.ads.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.ixnovio.api.utils.ApiAdListener;

public class ApiBannerView extends RelativeLayout {
    private final String locationId;
    private ApiAdListener listener;

    public ApiBannerView(Context context, int apiId, String appId, String locationId, ApiAdListener listener) {
        super(context);
        this.locationId = locationId;
        this.listener = listener;
        setBackgroundColor(Color.LTGRAY);
    }

    public void setRotate(boolean rotate) {
    }

    public void showClose(boolean show) {
    }

    /** Loads on the main thread; an empty location id fails. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(locationId)) {
                listener.onRecieveFailed(this, "empty location id");
            } else {
                listener.onRecieveSuccess(this);
            }
        });
    }

    public void onDestroy() {
        listener = null;
    }
}
