/*
 * Feeds OffsetEventQueue playback positions and records each batch it passes to the callback.
 * queue() registers events out of order: one at offset 10, then three at offset 5, two of them of
 * the same type. The tests show that batches go out in ascending offset order, that lists of one
 * type at one offset are merged in call order, and that each dispatch call releases at most one
 * offset.
 */
package com.pubmatic.sdk.video.player;

import com.pubmatic.sdk.video.vastmodels.POBVastCreative.POBEventTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OffsetEventQueueTest {
    /**
     * Each element is one batch the queue passed to onEventsDispatched.
     */
    private final List<Map<POBEventTypes, List<String>>> fired = new ArrayList<>();

    private OffsetEventQueue queue() {
        OffsetEventQueue queue = new OffsetEventQueue(new EventsCallback() {
            @Override
            public void onEventsDispatched(Map<POBEventTypes, List<String>> events) {
                fired.add(events);
            }
        });
        queue.queueEvents(10, POBEventTypes.MIDPOINT, new ArrayList<>(Arrays.asList("mid")));
        // This entry and the next one share type and offset; they come out as one list, [q1, q1b],
        // in the order they were queued.
        queue.queueEvents(5, POBEventTypes.FIRST_QUARTILE, new ArrayList<>(Arrays.asList("q1")));
        queue.queueEvents(5, POBEventTypes.FIRST_QUARTILE, new ArrayList<>(Arrays.asList("q1b")));
        queue.queueEvents(5, POBEventTypes.START, new ArrayList<>(Arrays.asList("s")));
        return queue;
    }

    @Test
    public void firesEventsAtTheirOffsets() {
        OffsetEventQueue queue = queue();

        // playback progress, second by second
        for (int second = 0; second <= 12; second++) {
            queue.dispatchEventsUpTo(second);
            // Nothing is due before second 5; by second 9 only the offset-5 batch has fired, and
            // offset 10 comes later.
            if (second == 4) {
                assertEquals(0, fired.size());
            }
            if (second == 9) {
                assertEquals(1, fired.size());
            }
        }

        assertEquals(2, fired.size());
        assertEquals(Arrays.asList("q1", "q1b"), fired.get(0).get(POBEventTypes.FIRST_QUARTILE));
        assertEquals(Arrays.asList("s"), fired.get(0).get(POBEventTypes.START));
        assertEquals(Arrays.asList("mid"), fired.get(1).get(POBEventTypes.MIDPOINT));
    }

    @Test
    public void seekPastSeveralOffsetsFiresOneOffsetPerCall() {
        OffsetEventQueue queue = queue();

        // One seek to 30 releases only offset 5; the next call releases offset 10, and the third
        // finds nothing left, so the count stays at 2.
        queue.dispatchEventsUpTo(30);
        assertEquals(1, fired.size());
        queue.dispatchEventsUpTo(30);
        queue.dispatchEventsUpTo(30);
        assertEquals(2, fired.size());
        assertEquals(Arrays.asList("mid"), fired.get(1).get(POBEventTypes.MIDPOINT));
    }
}
