/*
 * Exception for network failures that can carry a NetworkResponse2 and a network time value. The
 * time value can only be set from within this package.
 */
package com.common.net;

/**
 * 功能介绍 <p/>
 * 描述 异常<br>
 */

public class VolleyError extends Exception {
    public NetworkResponse2 networkResponse;
    private long networkTimeMs;

    public VolleyError(){
        super();
    }

    public long getNetworkTimeMs() {
        return networkTimeMs;
    }

    /* package */ void setNetworkTimeMs(long networkTimeMs) {
        this.networkTimeMs = networkTimeMs;
    }

    /**
     * Leaves the message and cause null and keeps only the response.
     */
    public VolleyError(NetworkResponse2 response){
        networkResponse = response;

    }

    public VolleyError(String exceptionMessage) {
        super(exceptionMessage);
    }

    public VolleyError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
