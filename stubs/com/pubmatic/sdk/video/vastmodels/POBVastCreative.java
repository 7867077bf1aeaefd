// Stand-in for the PubMatic SDK (the rest of it is not served): only the members the com/pubmatic files call.
package com.pubmatic.sdk.video.vastmodels;

public class POBVastCreative {
    /** VAST tracking event types; the constants are the VAST quartile events. */
    public enum POBEventTypes {
        START,
        FIRST_QUARTILE,
        MIDPOINT,
        THIRD_QUARTILE,
        COMPLETE
    }
}
