package com.pubmatic.sdk.video.player;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.video.vastmodels.POBVastCreative;

import java.util.List;
import java.util.Map;

/**
 * Queued events will be dispatched to callback.
 */
public interface EventsCallback {
    /**
     * Called once per dispatched offset with every event type and URL queued at that offset.
     */
    void onEventsDispatched(@NonNull Map<POBVastCreative.POBEventTypes, List<String>> events);
}
