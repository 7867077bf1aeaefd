// Stand-in for the maker's API-ads SDK (house ads; not part of this repository): only the members the API adapters call. A load calls back on the main thread; a banner is a plain placeholder view; an interstitial show calls the shown and closed callbacks.
package adlib.api.ads.interstitial;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixnovio.api.utils.ApiAdListener;

/** A full-screen placeholder the adapter adds to the activity before show. */
public class ApiInterstitialView extends RelativeLayout {
    private final String locationId;
    private final ApiAdListener listener;
    private boolean loaded;

    public ApiInterstitialView(Context context, int apiId, String appId, String locationId, ApiAdListener listener) {
        super(context);
        this.locationId = locationId;
        this.listener = listener;
        setBackgroundColor(Color.DKGRAY);
    }

    public void setRotate(boolean rotate) {
    }

    public void setClsBtn(int position, int sizePx) {
    }

    public boolean isLoadAds() {
        return loaded;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Loads on the main thread; an empty location id fails. */
    public void load() {
        postMain(() -> {
            if (TextUtils.isEmpty(locationId)) {
                listener.onRecieveFailed(this, "empty location id");
            } else {
                loaded = true;
                listener.onRecieveSuccess(this);
            }
        });
    }

    /** Shown, then closed: removes itself from its parent. */
    public void show() {
        postMain(() -> {
            listener.onDisplayed(this);
            loaded = false;
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            listener.onClosedAd(this);
        });
    }

    private static void postMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
