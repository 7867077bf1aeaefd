/*
 * Finds the interface named wlan0, in any letter case, and formats its hardware address as
 * colon-separated uppercase hex pairs: bytes 0x0A, 0xFF become "0A:FF". Any exception during the
 * scan gives "".
 */
package com.common.common.utils;

import java.net.NetworkInterface;
import java.util.Collections;
import android.content.Context;

/**
 * 读取wlan0的MAC地址，读不到时返回""
 */
public class MacAddressUtils {
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) {
                    // The search stops at the first wlan0 even when it has no hardware address;
                    // later interfaces are not tried.
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // The separator is added before every pair except the first.
                    if (sb.length() > 0) sb.append(':');
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
