/*
 * Static network helpers: connectivity checks go through the NetworkStateProvider singleton,
 * sending goes through the app environment's client, and URL decoding and the active-network label
 * are handled here. getNetworkType reads ConnectivityManager directly and returns an empty string
 * rather than null.
 */
package com.common.common.net;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.common.common.UserAppEnv;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * 辅助类,封装某些网络的访问方式
 */
public class NetworkHelper {

    static {
        new ArrayList<>();
        new ArrayList<>();
    }

    @Deprecated
    @TargetApi(23)
    public static boolean isNetworkAvailable(Context context) {
        // The result comes entirely from the shared provider instance.
        return NetworkStateProvider.getInstance().isNetworkAvailable(context);
    }

    /**
     * Whether some network can be connected
     * @param context
     * @return
     */
    @Deprecated
    public static boolean isConnected(Context context) {
        return NetworkStateProvider.getInstance().isConnected(context);
    }

    /**
     * Sends data through the app environment's client.
     */
    public static boolean sendData(String host, String port, String data, int protocol) {
        return UserAppEnv.getAppEnv().sendDataByClient(host, port, data, protocol);
    }

    public static String decodeUrl(String url) {
        // UTF-8 is always supported by Java, so the fallback in urlDecode is not reached through
        // this path.
        return urlDecode(url, "UTF-8");
    }

    public static String getNetworkType(Context context){
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A missing service and having no active network both yield "".
        if (conn == null) {
            return "";
        }
        NetworkInfo networkInfo = conn.getActiveNetworkInfo();
        String text = "";
        if (networkInfo == null) {
            return text;
        }

        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            // For mobile networks, the label is the network's extra info in lowercase; null extra
            // info becomes "" below.
            text = networkInfo.getExtraInfo();
            if (text != null) {
                text = text.toLowerCase();
            }
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            // Any network type other than mobile or Wi-Fi keeps the initial "".
            text = "wifi";
        }
        if (text == null) {
            text = "";
        }
        return text;
    }

    public static String urlDecode(String enc, String charset) {
        try {
            return URLDecoder.decode(enc, charset);
        } catch (UnsupportedEncodingException e) {
            // If the charset is unsupported, the input is returned unchanged instead of being
            // decoded.
            return enc;
        }
    }
}
