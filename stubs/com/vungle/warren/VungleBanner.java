// Stand-in for the Vungle 6 SDK (not served): only the members the adapters call. An ad is playable once the bid has given its markup; a play calls the start, rewarded and end callbacks; a banner is a plain placeholder view that reports viewed when attached.
package com.vungle.warren;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class VungleBanner extends FrameLayout {
    private PlayAdCallback callback;

    VungleBanner(Context context, String placementId, PlayAdCallback callback) {
        super(context);
        this.callback = callback;
        // A grey placeholder stands in for the ad that Vungle would render.
        setBackgroundColor(Color.LTGRAY);
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(android.view.View v) {
                if (VungleBanner.this.callback != null) {
                    VungleBanner.this.callback.onAdStart(placementId);
                    VungleBanner.this.callback.onAdViewed(placementId);
                }
            }

            @Override
            public void onViewDetachedFromWindow(android.view.View v) {
            }
        });
    }

    /**
     * Only the callback is dropped, and nothing else is released.
     */
    public void destroyAd() {
        callback = null;
    }
}
