// Stand-in for the PubMatic SDK (the rest of it is not served): only the members the com/pubmatic files call.
package com.pubmatic.sdk.common;

/** An ad size (used only as a type by the banner loaders). */
public class LIoN {
}
