// Stand-in for the PubMatic SDK (the rest of it is not served): only the members the com/pubmatic files call.
package com.pubmatic.sdk.openwrap.core;

/** Base of the bid and banner loaders: receives the bid response and is released. */
public abstract class HFCRr {
    public abstract void FHCY(JeY bidResponse);

    public abstract void LIoN();
}
