// Stand-in for the PubMatic SDK (the rest of it is not served): only the members the com/pubmatic files call.
package com.pubmatic.sdk.common.base;

/** An ad load error (used only as a type by AdController). */
public class AdError2 {
}
