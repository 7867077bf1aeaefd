// Stand-in for the PubMatic SDK (the rest of it is not served): only the members the com/pubmatic files call.
package com.pubmatic.sdk.common;

/** The error handed to BannerListener / BidResponseListener: a code and a message. */
public class FHCY {
    private final int errorCode;
    private final String errorMessage;

    public FHCY(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
