/*
 * Callback that delivers a single boolean result.
 */
package com.pubmatic.sdk.webrendering.ui;

public interface ResultCallback {
    void onResult(boolean result);
}
