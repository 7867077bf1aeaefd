/*
 * Reports whether the device has a usable network through one lazily created shared instance. On
 * API 23 and above, both checks read the NetworkCapabilities of the active network. Below 23 they
 * fall back to the active NetworkInfo, so there "connected" and "validated" are the same test. Any
 * exception during the lookup leaves the result false instead of propagating to the caller.
 */
package com.common.common.net;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkStateProvider {

    private static volatile NetworkStateProvider instance;
    private static Object lock = new Object();

    /**
     * Double-checked locking: the volatile field lets callers skip the synchronized block once the
     * instance exists, and the second null check inside the lock stops two racing threads from
     * each creating one.
     */
    public static NetworkStateProvider getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new NetworkStateProvider();
                }
            }
        }
        return instance;
    }

    @TargetApi(23)
    public boolean isConnected(Context context) {
        boolean result = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= 23) {
                final NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
                // True only when there is an active network and it carries at least one of these
                // four transports. A null capabilities object, meaning no active network, gives
                // false, and so does a network with only some other transport.
                result = nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
            } else {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                // Both conditions are required, so a network that is present but still connecting
                // or disconnecting counts as not connected.
                result = networkInfo != null && networkInfo.isConnected()
                        && (networkInfo.getState() == NetworkInfo.State.CONNECTED);
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 判断当前网络是否可用
     *
     * @param context context
     * @return 是否可用
     */
    public boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    @TargetApi(23)
    public boolean isNetworkValidated(Context context) {
        boolean result = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= 23) {
                final NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
                // Validation is detected by searching the text form of the capabilities for
                // VALIDATED, so it can be true only when the active network's capabilities are
                // non-null.
                result = nc != null && nc.toString().contains("VALIDATED");
            } else {
                // Below API 23 there is no validation state, so this uses the same connected check
                // as isConnected.
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                result = networkInfo != null && networkInfo.isConnected()
                        && (networkInfo.getState() == NetworkInfo.State.CONNECTED);
            }
        } catch (Exception e) {
        }
        return result;
    }
}
