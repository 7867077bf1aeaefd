/*
 * Static entry points that hand analytics events and user properties to the FirebaseManager
 * fetched from ManagerClient on each call. Every event ends in either onEventBundle or onEventMap
 * on that manager, and reportAdRevenue and reportEvent first build a Bundle and go through
 * reportEventBundle.
 */
package com.common.common.statistic;

import android.os.Bundle;

import com.common.common.managers.FirebaseManager;
import com.common.common.managers.ManagerClient;

import java.util.Map;

public class FirebaseReporter {


    /**
     * Packs one ad revenue record. The float value widens to a double, adPlatform is stored as its
     * decimal text (2 becomes "2"), and the currency is always USD.
     */
    public static void reportAdRevenue(float value, int adPlatform, String adFormat, String adSource, int precisionType) {
        Bundle params = new Bundle();
        params.putDouble("value", value);
        params.putString("ad_platform", String.valueOf(adPlatform));
        params.putString("ad_source", adSource);
        params.putString("ad_format", adFormat);
        params.putInt("precision_type", precisionType);
        params.putString("currency", "USD");
        FirebaseReporter.reportEventBundle("ad_revenue", params);
    }

    public static void reportEventMap(String eventName, Map<String, Object> properties) {
        ManagerClient.getManager(FirebaseManager.class).onEventMap(eventName, properties);
    }

    public static void setUserProperty(String name, String value) {
        ManagerClient.getManager(FirebaseManager.class).setUserProperty(name, value);
    }


    public static void reportEvent(String eventName) {
        FirebaseReporter.reportEventBundle(eventName, new Bundle());
    }

    public static void reportEventBundle(String eventName, Bundle bundle) {
        ManagerClient.getManager(FirebaseManager.class).onEventBundle(eventName, bundle);
    }
}
