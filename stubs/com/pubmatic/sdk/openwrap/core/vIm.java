// Stand-in for the PubMatic SDK (the rest of it is not served): only the members the com/pubmatic files call.
package com.pubmatic.sdk.openwrap.core;

/** Request information of a bid loader (used only as a type). */
public class vIm {
}
