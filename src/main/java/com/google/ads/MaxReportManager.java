/*
 * Process-wide holder that keeps one price string per pid. A repeated pid overwrites the earlier
 * value, and every report is echoed to the debug log. Access is synchronized on the instance.
 */
package com.google.ads;

import com.jh.utils.AdsTestUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * MAX 中三方网络（非 AppLovin 自有）的展示收益：按 pid 记录最近一次价格（百万分之一美元）
 */
public class MaxReportManager {
    private static MaxReportManager instance;
    private final Map<String, String> prices = new HashMap<>();

    public static synchronized MaxReportManager getInstance() {
        if (instance == null) {
            instance = new MaxReportManager();
        }
        return instance;
    }

    public synchronized void reportPrice(String pid, String price) {
        prices.put(pid, price);
        AdsTestUtil.LogDByDebug("MaxReportManager reportPrice pid : " + pid + " price : " + price);
    }
}
