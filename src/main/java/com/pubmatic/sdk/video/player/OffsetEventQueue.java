package com.pubmatic.sdk.video.player;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.video.vastmodels.POBVastCreative;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Holds tracking URLs keyed by playback offset; the sorted map releases them in ascending offset
 * order.
 */
public class OffsetEventQueue {

    /**
     * Holds events as key-value pair, where key is contains relative offset and value will contain
     * map of event type and corresponding encoded urls.
     */
    @NonNull
    private SortedMap<Integer, Map<POBVastCreative.POBEventTypes, List<String>>> pendingEvents = new TreeMap<>();

    /**
     * Queued events will be dispatched to callback.
     */
    @NonNull
    private EventsCallback callback;

    public OffsetEventQueue(@NonNull EventsCallback eventCallback) {
        this.callback = eventCallback;
    }

    /**
     * Dispatches the events queued at the earliest offset, if that offset is not after the
     * offset provided, and removes them from the queue.
     *
     * @param skipTime Offset up to which events need to be dispatched.
     */
    public void dispatchEventsUpTo(int skipTime) {
        // Only the earliest offset is dispatched per call. Example: with events at 5 and 10,
        // dispatchEventsUpTo(12) sends 5 only; a second call sends 10.
        if (!pendingEvents.isEmpty()) {
            Integer currentFirstKey = pendingEvents.firstKey();
            if (skipTime >= currentFirstKey) {


                Map<POBVastCreative.POBEventTypes, List<String>> toSkip = pendingEvents.get(currentFirstKey);
                if (toSkip != null) {
                    callback.onEventsDispatched(toSkip);
                    pendingEvents.remove(currentFirstKey);
                }
            }
        }
    }

    /**
     * Enqueue the passed events, for the given offset. If already contains offset, it add in existing events.
     */
    public void queueEvents(@NonNull Integer offset, POBVastCreative.POBEventTypes eventType, @NonNull List<String> eventUrls) {
        Map<POBVastCreative.POBEventTypes, List<String>> offsetEvents = pendingEvents.get(offset);
        if (offsetEvents == null) {
            offsetEvents = new HashMap<>();
            // The caller's list is stored as is; later merges for the same offset and type append
            // into that same list.
            offsetEvents.put(eventType, eventUrls);
            pendingEvents.put(offset, offsetEvents);
        } else {
            List<String> events = offsetEvents.get(eventType);
            if (events == null) {
                offsetEvents.put(eventType, eventUrls);
            } else {
                events.addAll(eventUrls);
            }
        }
    }
}
