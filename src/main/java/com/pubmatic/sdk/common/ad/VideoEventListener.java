package com.pubmatic.sdk.common.ad;

import androidx.annotation.MainThread;

import com.pubmatic.sdk.common.POBDataType;

/**
 * VideoEventListener to emit callbacks during the video ad lifecycle.
 */
@MainThread
public interface VideoEventListener {

    /**
     * Called when a video event occurred.
     *
     * @param eventType {@link POBDataType.POBVideoAdEventType} event that occurred.
     */
    void onVideoEvent(POBDataType.POBVideoAdEventType eventType);
}
