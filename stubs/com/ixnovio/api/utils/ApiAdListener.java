// Stand-in for the maker's API-ads SDK (house ads; not part of this repository): only the members the API adapters call. A load calls back on the main thread; a banner is a plain placeholder view; an interstitial show calls the shown and closed callbacks.
package com.ixnovio.api.utils;

import android.view.View;

public interface ApiAdListener {
    void onRecieveSuccess(View view);

    void onRecieveFailed(View view, String error);

    void onDisplayed(View view);

    void onClicked(View view);

    void onClosedAd(View view);

    void onCompleted(View view);

    void onSpreadPrepareClosed();
}
