// Stand-in for the PubMatic SDK (the rest of it is not served): only the members the com/pubmatic files call.
package com.pubmatic.sdk.webrendering.mraid;

import org.json.JSONObject;

/** Carries out the MRAID commands the creative asks for. */
public interface MraidCommandHandler {
    void close();

    void createCalendarEvent(JSONObject params, boolean isAsyncEnabled);
}
