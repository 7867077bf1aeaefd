/*
 * Extends AdController with loading from a nullable AdConfig, a nullable PlayerCallback listener,
 * muting and a redeclared destroy.
 */
package com.pubmatic.sdk.video.player2;

import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.ad.AdController;

public interface VideoPlayer extends AdController {
    void load(@Nullable AdConfig adConfig);

    void setListener(@Nullable PlayerCallback listener);

    @Override
    void destroy();

    void setMuted(boolean muted);

}
