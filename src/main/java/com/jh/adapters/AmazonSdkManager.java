/*
 * Starts the Amazon APS SDK once through the BaseInitManager queue, using the app key stored in
 * FIRSTID, and reports success immediately after registration. It also turns an Amazon price point
 * string into a dollar eCPM.
 */
package com.jh.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.amazon.device.ads.AdRegistration;

/**
 * Amazon APS SDK 初始化，以及价格点换算
 */
public class AmazonSdkManager extends BaseInitManager {
    private static AmazonSdkManager instance;

    public static synchronized AmazonSdkManager getInstance() {
        if (instance == null) {
            instance = new AmazonSdkManager();
        }
        return instance;
    }

    private AmazonSdkManager() {
        TAG = "AmazonSdkManager ";
    }

    @Override
    public void initPlatforSDK(Context context) {
        // Without an app key, initialisation fails at once, and the queued listeners get the
        // failure synchronously.
        if (TextUtils.isEmpty(FIRSTID)) {
            initErrorMsg = "appKey is empty";
            OnInitFaile(initErrorMsg);
            return;
        }
        AdRegistration.getInstance(FIRSTID, context);
        OnInitSuccess("");
    }

    /**
     * 价格点换算为 ecpm（美元）：价格点中的数字为千分之一美元，如 "p2000" 为 2.0；无法解析为 0
     */
    public static double getPrice(String pricePoint) {
        if (TextUtils.isEmpty(pricePoint)) {
            return 0;
        }
        // All digits are joined wherever they appear, so "a1b5" becomes "15", which gives 0.015.
        String digits = pricePoint.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        // Long.parseLong throws NumberFormatException when the digits exceed the long range, for
        // example a string of 20 nines.
        return Long.parseLong(digits) / 1000.0;
    }
}
