// Stand-in for the PubMatic SDK (the rest of it is not served): only the members the com/pubmatic files call.
package com.pubmatic.sdk.video.vastmodels;

/** The result of parsing a VAST document (used only as a type). */
public class VastResponse {
}
