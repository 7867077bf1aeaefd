package com.jh.utils;

/**
 * 广告展示收益上报：交给 AdsRevenueReport 累计后上报（Firebase / AppsFlyer / LTV 档位事件）
 */
public class AppPurchaseReporter {
    private static volatile AppPurchaseReporter instance;
    private AdsRevenueReport revenueReport;

    public static AppPurchaseReporter getInstance() {
        if (instance == null) {
            synchronized (AppPurchaseReporter.class) {
                if (instance == null) {
                    instance = new AppPurchaseReporter();
                }
            }
        }
        return instance;
    }

    private synchronized AdsRevenueReport getRevenueReport() {
        if (revenueReport == null) {
            revenueReport = new AdsRevenueReport();
            revenueReport.init();
        }
        return revenueReport;
    }

    /**
     * 自有聚合：value 为 ecpm（千次展示收益），单次收益 = ecpm / 1000 * rate（rate 未配置按 1）
     */
    public void reportAdvAppPurchase(PurchaseInfo info) {
        double rate = info.rate > 0 ? info.rate : 1;
        report(info, info.value / 1000 * rate);
    }

    /**
     * MAX：value 为单次展示收益
     */
    public void reportMaxAppPurchase(PurchaseInfo info) {
        report(info, info.value);
    }

    private void report(PurchaseInfo info, double revenue) {
        AdsTestUtil.LogDByDebug("AppPurchaseReporter platId : " + info.platId + " revenue : " + revenue);
        getRevenueReport().reportAdsReveue((float) revenue, info.platId, info.adzCode, info.source, info.precisionType);
    }

    /**
     * 一次展示的收益信息
     */
    public static class PurchaseInfo {
        final double value;
        final int platId;
        final String adzCode;
        final String source;
        int precisionType;
        double rate;

        public PurchaseInfo(double value, int platId, String adzCode, String source) {
            this.value = value;
            this.platId = platId;
            this.adzCode = adzCode;
            this.source = source;
        }

        public void setPrecisionType(int precisionType) {
            this.precisionType = precisionType;
        }

        /**
         * MAX 的准确度：exact 3，publisher_defined 2，estimated 1，其它 0
         */
        public void setPrecisionTypeStr(String precision) {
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
