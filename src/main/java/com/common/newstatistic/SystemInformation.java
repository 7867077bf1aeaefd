/*
 * Collects fixed device facts once and reports the current connection type on demand. The
 * constructor reads the manufacturer, brand, OS release, model and carrier name into a map kept
 * for the process. getNetworkType queries ConnectivityManager on every call and maps the active
 * network to WIFI, 2G, 3G, 4G, 5G or the string NULL, which DataSender and UploadManager check
 * against the config's allowed networks.
 */
package com.common.newstatistic;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备信息：厂商、品牌、系统版本、运营商、机型，以及当前网络类型
 */
public class SystemInformation {
    /**
     * Process-wide singleton; the first context passed in is the one kept.
     */
    private static SystemInformation instance;

    private final Context context;
    private final Map<String, Object> info = new HashMap<>();

    private SystemInformation(Context context) {
        this.context = context.getApplicationContext();
        info.put("_mfr", Build.MANUFACTURER);
        info.put("_brand", Build.BRAND);
        info.put("_os_ver", Build.VERSION.RELEASE);
        info.put("_dev_model", Build.MODEL);
        String carrier = null;
        try {
            TelephonyManager tm = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                carrier = tm.getNetworkOperatorName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The carrier is stored as an empty string, never null, when telephony is missing or the
        // lookup throws.
        info.put("_carrier", carrier == null ? "" : carrier);
    }

    public static SystemInformation getInstance(Context context) {
        synchronized (SystemInformation.class) {
            if (instance == null) {
                instance = new SystemInformation(context);
            }
            return instance;
        }
    }

    /**
     * Returns the live map rather than a copy, so a caller's changes are seen by every later
     * caller.
     */
    public Map<String, Object> getInfo() {
        return info;
    }

    /**
     * WIFI、2G、3G、4G、5G；无网络或未知时为NULL
     */
    public String getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // No manager, no active network, or a network that is not yet connected all give NULL.
            NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                return "NULL";
            }
            // Wi-Fi is decided by network type before any subtype is read.
            if (network.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            }
            switch (network.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
                // Any other subtype, such as an unknown one, gives NULL.
                default:
                    return "NULL";
            }
        } catch (Exception e) {
            // Errors such as a missing network-state permission also give NULL instead of
            // throwing.
            return "NULL";
        }
    }
}
