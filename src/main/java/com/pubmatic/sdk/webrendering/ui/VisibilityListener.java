package com.pubmatic.sdk.webrendering.ui;

/**
 * Listener interface to receive visibility changes.
 */
public interface VisibilityListener {

    /**
     * Receives true when visibility is gained and false when it is lost.
     */
    void onStateChanged(boolean isVisible);
}
