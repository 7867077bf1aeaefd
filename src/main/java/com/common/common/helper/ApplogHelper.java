/*
 * Forwards analytics events (online time, purchase results, next-day start) to an ApplogProvider
 * from the RouteRegistry. The provider is looked up only once, when getInstance first builds the
 * single instance. It is kept in a static field that every method reads. If the lookup gave null
 * then, each call does nothing, and the lookup is never retried.
 */
package com.common.common.helper;

import android.content.Context;

import com.common.route.applog.ApplogProvider;
import route.registry.RouteRegistry;

/**
 * 与applog交互的 类
 *
 */

public class ApplogHelper {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private volatile static ApplogHelper applogInstance;

    private static ApplogProvider applogProvider;

    private ApplogHelper() {
        applogProvider = RouteRegistry.getInstance().getSingleProvider(ApplogProvider.class);
    }

    public static ApplogHelper getInstance() {
        if (applogInstance == null) {
            synchronized (ApplogHelper.class) {
                if (applogInstance == null) {
                    applogInstance = new ApplogHelper();
                }
            }
        }
        return applogInstance;
    }

    public void onEventOnLineTimeNum(int lineTime) {
        if (applogProvider != null) {
            applogProvider.onEventOnLineTimeNum(lineTime);
        }
    }

    public void eventPayPurchase(String contentName, String contentId, String contentType, int quantity, String orderId, boolean success, float price) {
        if (applogProvider != null) {
            applogProvider.eventPayPurchase(contentName, contentId, contentType, quantity, orderId, success, price);
        }
    }

    public void onEventNextDayStart(Context context) {
        if (applogProvider != null) {
            applogProvider.onEventNextDayStart(context);
        }
    }
}
