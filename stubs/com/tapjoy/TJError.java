// Stand-in for the Tapjoy SDK (not served): only the members the adapters call. A content request calls back on the main thread; a show calls the shown, video and dismissed callbacks.
package com.tapjoy;

public class TJError {
    public final int code;
    public final String message;

    public TJError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
