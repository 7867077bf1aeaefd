// Stand-in for the PubMatic OpenWrap SDK (not served): only the members the rewarded-video adapter calls. A load calls back on the main thread; a show calls the opened, rewarded and closed callbacks.
package com.pubmatic.sdk.common;

public class POBError {
    private final int errorCode;
    private final String errorMessage;

    public POBError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
