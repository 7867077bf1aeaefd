package com.pubmatic.sdk.common.ad;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Handles the lifecycle of an {@link android.app.Activity}.
 */
public interface ActivityHandler {
    /**
     * Attaches the given {@link android.app.Activity Activity}.
     *
     * @param activity An instance of activity to be attached.
     */
    void attach(@NonNull Activity activity);

    /**
     * Called when {@link android.app.Activity#onDestroy()} callback is invoked for the
     * {@link android.app.Activity}.
     *
     * Remove any reference to instance of that activity here.
     */
    void onDestroy();
}
