/*
 * Callbacks for when something is shown and when it is closed.
 */
package com.pubmatic.sdk.webrendering.ui;

public interface LifecycleListener {
    void onShow();

    void onClose();
}
