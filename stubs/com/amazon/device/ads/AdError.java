// Stand-in for the Amazon Publisher Services (APS) SDK (not served): only the members the adapters call. A bid or load calls back on the main thread; a show calls the shown and closed callbacks.
package com.amazon.device.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
