// Stand-in for the PubMatic SDK (the rest of it is not served): only the members the com/pubmatic files call.
package com.pubmatic.sdk.common.base;

/** Configuration of one demand partner. */
public interface POBPartnerConfig {
}
