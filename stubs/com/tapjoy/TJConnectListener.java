// Stand-in for the Tapjoy SDK (not served): only the members the adapters call. A content request calls back on the main thread; a show calls the shown, video and dismissed callbacks.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
