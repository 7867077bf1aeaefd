/*
 * Declares an event-logging contract: initApplog sets it up with a Context, then callers report
 * events, purchases, user id, key behaviours, the start of a new day and online time.
 */
package com.common.route.applog;

import android.content.Context;

import java.util.Map;

import route.registry.provider.ProviderVersionSource;

public interface ApplogProvider extends ProviderVersionSource {
    /**
     * 获取版本
     * @return
     */
    String getProviderVersion();

    void onEvent(String eventid, Map<String, Object> map);

    /**
     * Takes both an int payval and a float price, while count is passed as a String.
     */
    void eventPayPurchase(String orderid, String pricecode, String count,
                          int payval, String paytype, boolean success, float price);

    /**
     * Takes no arguments and returns nothing, so nothing is passed in or reported back.
     */
    void testEvents();

    void initApplog(Context context);

    void registerPay(String payType);

    void setUserId(String userId);

    /**
     * 上传用户关键行为
     */
    void keyBehaviors(String placement);

    void onEventNextDayStart(Context context);

    void onEventOnLineTimeNum(int time);
}
