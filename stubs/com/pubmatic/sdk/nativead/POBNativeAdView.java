// Stand-in for the PubMatic SDK (the rest of it is not served): only the members the com/pubmatic files call.
package com.pubmatic.sdk.nativead;

/** A native ad view (used only as a type by NativeAdViewListener). */
public class POBNativeAdView {
}
