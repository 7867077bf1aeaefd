/*
 * Turns the revenue of a single ad impression into a dollar figure and passes it to one shared
 * AdsRevenueReport, together with the platform, ad slot code, source and precision type. Callers
 * build a PurchaseInfo, may set its precision and rate, and then call one of the two report
 * methods. Both methods end in report.
 */
package com.jh.utils;

/**
 * 广告展示收益上报：自有（DBT）展示和 MAX 展示的单次收益，按精度类型汇总到 AdsRevenueReport
 */
public class AppPurchaseReporter {
    /**
     * Created lazily under the class lock in getInstance, so the report's init runs once, in the
     * constructor.
     */
    private static AppPurchaseReporter instance;
    private final AdsRevenueReport revenueReport = new AdsRevenueReport();

    public static synchronized AppPurchaseReporter getInstance() {
        if (instance == null) {
            instance = new AppPurchaseReporter();
        }
        return instance;
    }

    private AppPurchaseReporter() {
        revenueReport.init();
    }

    /**
     * 自有展示：价格按配置的汇率（大于 0 时）换算为美元
     */
    public void reportAdvAppPurchase(PurchaseInfo info) {
        // A rate of zero or below means no conversion. For example, revenue 2.0 with rate 4.0
        // gives 0.5, and with rate 0 it stays 2.0.
        double revenue = info.rate > 0 ? info.revenue / info.rate : info.revenue;
        report(info, revenue);
    }

    /**
     * MAX 展示：收益已是美元
     */
    public void reportMaxAppPurchase(PurchaseInfo info) {
        report(info, info.revenue);
    }

    private void report(PurchaseInfo info, double revenue) {
        AdsTestUtil.LogDByDebug("AppPurchaseReporter platId : " + info.platId + " revenue : " + revenue + " source : " + info.source);
        // The revenue is narrowed to float here, so very small or very precise values lose digits.
        revenueReport.reportAdsReveue((float) revenue, info.platId, info.adzCode, info.source, info.precisionType);
    }

    /**
     * 单次展示收益（美元）、平台、广告位代码、来源；精度类型 0 未知，1 估算，2 开发者配置，3 精确
     */
    public static class PurchaseInfo {
        private final double revenue;
        private final int platId;
        private final String adzCode;
        private final String source;
        /**
         * Stays 0 (unknown) if neither setter is called. The rate also defaults to 0, which means
         * no conversion.
         */
        private int precisionType;
        private double rate;

        public PurchaseInfo(double revenue, int platId, String adzCode, String source) {
            this.revenue = revenue;
            this.platId = platId;
            this.adzCode = adzCode;
            this.source = source;
        }

        public void setPrecisionType(int precisionType) {
            this.precisionType = precisionType;
        }

        /**
         * MAX 的精度类型名：exact 3，publisher_defined 2，estimated 1，其他 0
         */
        public void setPrecisionTypeStr(String precision) {
            // Matching is exact and case-sensitive, and a null name falls through to 0.
            if ("exact".equals(precision)) {
                precisionType = 3;
            } else if ("publisher_defined".equals(precision)) {
                precisionType = 2;
            } else if ("estimated".equals(precision)) {
                precisionType = 1;
            } else {
                precisionType = 0;
            }
        }

        public void setRate(double rate) {
            this.rate = rate;
        }
    }
}
