// Stand-in for the PubMatic OpenWrap SDK (not served): only the members the rewarded-video adapter calls. A load calls back on the main thread; a show calls the opened, rewarded and closed callbacks.
package com.pubmatic.sdk.openwrap.core;

public class POBReward {
}
