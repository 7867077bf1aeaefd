// Stand-in for the PubMatic SDK (the rest of it is not served): only the members the com/pubmatic files call.
package com.pubmatic.sdk.common.viewability;

/** Listener for friendly-obstruction updates (extended by MraidBridgeListener). */
public interface POBObstructionUpdateListener {
}
