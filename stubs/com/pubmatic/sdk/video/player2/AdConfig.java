// Stand-in for the PubMatic SDK (the rest of it is not served): only the members the com/pubmatic files call.
package com.pubmatic.sdk.video.player2;

/** Configuration of a video to play (used only as a type by VideoPlayer). */
public class AdConfig {
}
