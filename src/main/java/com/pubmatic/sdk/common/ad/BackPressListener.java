package com.pubmatic.sdk.common.ad;

/**
 * Attached optionally to a ViewRegistry.RegisteredView, where it may remain null.
 */
public interface BackPressListener {
    /**
     * Notifies that back is pressed.
     */
    void onBackPressed();
}
