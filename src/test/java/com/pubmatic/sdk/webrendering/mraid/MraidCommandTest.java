/*
 * Tests that MRAID command objects hand their call to an MraidCommandHandler. The anonymous
 * handler records each call's arguments in calls. execute is expected to return null on success,
 * and a non-null result without reaching the handler when a required part of the JSON is missing.
 */
package com.pubmatic.sdk.webrendering.mraid;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class MraidCommandTest {
    /**
     * Shared by the handler and the asserts; JUnit makes a new test instance for each method, so
     * each test starts with an empty list.
     */
    private final List<Object> calls = new ArrayList<>();

    private final MraidCommandHandler handler = new MraidCommandHandler() {
        @Override
        public void close() {
            calls.add("close");
        }

        @Override
        public void createCalendarEvent(JSONObject params, boolean isAsyncEnabled) {
            calls.add(params);
            calls.add(isAsyncEnabled);
        }
    };

    @Test
    public void closeReachesHandler() throws Exception {
        MraidCommand command = new CloseCommand();

        assertNull(command.execute(new JSONObject("{\"command\":\"close\"}"), handler, false));
        assertEquals("close", command.getName());
        assertEquals(1, calls.size());
        assertEquals("close", calls.get(0));
    }

    @Test
    public void createCalendarEventReachesHandlerWithItsParams() throws Exception {
        JSONObject json = new JSONObject("{\"command\":\"createCalendarEvent\",\"params\":{\"description\":\"Sale\",\"start\":\"2026-12-24T10:00:00\"}}");
        MraidCommand command = new CreateCalendarEventCommand();

        assertNull(command.execute(json, handler, true));
        // assertSame: the handler must get the very params object held inside json, not an equal
        // copy.
        assertSame(json.getJSONObject("params"), calls.get(0));
        assertEquals(true, calls.get(1));
    }

    @Test
    public void createCalendarEventWithoutParamsIsAnError() throws Exception {
        // With no params key, execute answers non-null and the handler is never called, so calls
        // stays empty.
        assertNotNull(new CreateCalendarEventCommand().execute(new JSONObject("{\"command\":\"createCalendarEvent\"}"), handler, true));
        assertEquals(0, calls.size());
    }
}
