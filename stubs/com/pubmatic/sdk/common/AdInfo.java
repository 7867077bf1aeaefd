// Stand-in for the PubMatic SDK (the rest of it is not served): only the members the com/pubmatic files call.
package com.pubmatic.sdk.common;

/** An error code and its message. */
public class AdInfo {
    private final int errorCode;
    private final String errorMessage;

    public AdInfo(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
