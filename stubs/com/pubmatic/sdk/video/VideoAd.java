// Stand-in for the PubMatic SDK (the rest of it is not served): only the members the com/pubmatic files call.
package com.pubmatic.sdk.video;

/** A loaded video ad, or the description of a failure (used only as a type). */
public class VideoAd {
}
