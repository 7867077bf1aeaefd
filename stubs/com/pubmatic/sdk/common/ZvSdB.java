// Stand-in for the PubMatic SDK (the rest of it is not served): only the members the com/pubmatic files call.
package com.pubmatic.sdk.common;

/** Holder of the renderer and bid-adapter types (used only as types by the loaders). */
public class ZvSdB {
    public interface SZeSG {
    }

    public interface LIoN {
    }
}
