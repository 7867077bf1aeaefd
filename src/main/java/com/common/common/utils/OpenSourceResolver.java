/*
 * Classifies how the app was opened from its launch Intent and returns a map with open_source and,
 * where known, open_uri. Checks run in fixed precedence: Firebase extras, then the pending
 * OneSignal flag, Umeng and local push markers, a widget_open scheme, an https scheme, and any
 * other scheme. If nothing matches, or the intent is null, the result is null.
 */
package com.common.common.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 根据APP的Intent数据，获取打开APP的来源和相关参数
 *
 */
public class OpenSourceResolver {
    /**
     * 打开App的来源：
     *
     * 1.push（firebase、onesignal、友盟、本地push）
     * 2.widget
     * 3.deep link
     * 4.其他协议
     */

    public static boolean pendingOneSignalPush;

    private static boolean isWidgetIntent(Intent i) {
        if (i == null) {
            return false;
        }

        // Only an exact, case-sensitive match on the scheme counts.
        if ("widget_open".equals(i.getScheme())) {
            return true;
        }

        return false;
    }

    private static boolean isHttpsIntent(Intent i) {
        if (i == null) {
            return false;
        }

        if ("https".equals(i.getScheme())) {
            return true;
        }

        return false;
    }

    private static boolean hasScheme(Intent i) {
        if (i == null) {
            return false;
        }

        // A null or empty scheme gives false.
        return !TextUtils.isEmpty(i.getScheme());
    }

    private static boolean isLocalPushBundle(Bundle extras) {
        if (extras == null) {
            return false;
        }

        String s = "";
        if (extras.keySet().contains("CM_TYPE")) {
            // A missing key or a null value leaves an empty string, which does not match.
            s = extras.getString("CM_TYPE", "");
        }

        return s.equals("LOCAL_PUSH");
    }

    private static boolean isFirebasePushBundle(Bundle extras) {
        if (extras == null) {
            return false;
        }

        Set<String> keys = extras.keySet();
        // The presence of the key alone marks a Firebase push, whatever its value.
        return keys.contains("google.message_id");
    }

    private static boolean isUmengPushBundle(Bundle extras) {
        if (extras == null) {
            return false;
        }

        String s = "";
        if (extras.keySet().contains("CM_TYPE")) {
            s = extras.getString("CM_TYPE", "");
        }

        return s.equals("UM_PUSH_REMOTE");
    }

    /**
     * 无法识别来源时返回null
     */
    public static Map<String, String> resolveOpenSource(Intent i) {
        // Empty when created; every branch that returns it adds at least open_source.
        Map<String, String> map = new HashMap<>();
        if (i != null) {

            //先处理Firebase push
            if (isFirebasePushBundle(i.getExtras())) {
                map.put("open_source", "push");
                map.put("open_uri", "firebase_push");
                return map;
            }

            // The flag is checked only for a non-null, non-Firebase intent. It is cleared here, so
            // one OneSignal open is attributed once. Example: with the flag set, an intent with
            // Umeng extras yields onesignal_push, and the same intent afterwards yields
            // umeng_push.
            if (pendingOneSignalPush) {
                map.put("open_source", "push");
                map.put("open_uri", "onesignal_push");
                pendingOneSignalPush = false;
                return map;
            }

            // The push branches use fixed open_uri labels, while the widget, deep-link and scheme
            // branches copy the intent data.
            if (isUmengPushBundle(i.getExtras())) {
                map.put("open_source", "push");
                map.put("open_uri", "umeng_push");
            } else if (isLocalPushBundle(i.getExtras())) {
                map.put("open_source", "push");
                map.put("open_uri", "local_push");
            } else if (isWidgetIntent(i)) {
                // widget
                map.put("open_source", "widget_open");

                Uri uri = i.getData();
                // When the intent has no data, only open_source is set.
                if (uri != null) {
                    map.put("open_uri", uri.toString());
                }
            } else if (isHttpsIntent(i)) {
                // deep link
                map.put("open_source", "deep_link");
                //uri
                Uri uri = i.getData();
                if (uri != null) {
                    map.put("open_uri", uri.toString());
                }
            } else if (hasScheme(i)) {
                // scheme
                map.put("open_source", "other_protocal");
                //uri
                Uri uri = i.getData();
                // Any non-empty scheme other than widget_open and https lands here.
                if (uri != null) {
                    map.put("open_uri", uri.toString());
                }
            } else {
                // other
                return null;
            }
        } else {
            return null;
        }

        // Reached only by the Umeng, local, widget, https and scheme branches.
        return map;
    }
}
