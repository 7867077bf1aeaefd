/*
 * Drives OnlineTimeAgent with Robolectric's system clock. init starts tracking, inBackground ends
 * a foreground stretch and reports it to the callback, and inReFront starts a new stretch. Each
 * update carries the running total and the stretch just ended, in seconds, and time spent in the
 * background counts toward neither.
 */
package com.common.common.onlinetime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;

/**
 * The tracker as the app drives it: AppStartTask starts it, ActivityStack tells it when the app
 * goes to background and comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineTimeAgentTest {

    /**
     * Each entry is a {total, time} pair in the order the updates arrived.
     */
    private final List<long[]> updates = new CopyOnWriteArrayList<>();

    private OnlineTimeAgent startTracker() {
        OnlineTimeAgent.init(RuntimeEnvironment.getApplication());
        // The callback passes the total first and the latest stretch second.
        OnlineTimeAgent.instance().addTimeCallbck((total, time) -> updates.add(new long[]{total, time}));
        return OnlineTimeAgent.instance();
    }

    @Test
    public void listenerGetsTheTimeSpentWhenTheAppGoesToBackground() {
        OnlineTimeAgent agent = startTracker();
        // The clock moves 30 seconds, so the stretch is 30, the total is 30, and getLiveTimeSp
        // stores "30".
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        agent.inBackground();

        assertEquals(1, updates.size());
        assertEquals(30, updates.get(0)[1]);
        assertEquals(30, updates.get(0)[0]);
        assertEquals("30", agent.getLiveTimeSp());
    }

    @Test
    public void timeInBackgroundIsNotCounted() {
        OnlineTimeAgent agent = startTracker();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        agent.inBackground();
        // These 600 seconds pass in the background and are not counted.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(600));
        agent.inReFront();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        agent.inBackground();

        assertEquals(2, updates.size());
        // The second stretch is the 10 foreground seconds, and the total is 30 plus 10, which is
        // 40.
        assertEquals(10, updates.get(1)[1]);
        assertEquals(40, updates.get(1)[0]);
    }
}
