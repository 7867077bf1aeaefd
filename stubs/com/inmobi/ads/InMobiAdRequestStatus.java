// Stand-in for the InMobi SDK (not served): only the members the adapters call. A preload bids and a load fills on the main thread; a show calls the shown and closed callbacks.
package com.inmobi.ads;

/**
 * Carries only a message here; the SDK's status also gives a status code through getStatusCode.
 */
public class InMobiAdRequestStatus {
    private final String message;

    InMobiAdRequestStatus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
