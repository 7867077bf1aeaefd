/*
 * Single-method callback interface that VideoPlayer implementations accept through setListener.
 */
package com.pubmatic.sdk.video.player2;

public interface PlayerCallback {
    void onFinished();
}
