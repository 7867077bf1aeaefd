/*
 * Builds the revenue-report pid for a MAX ad as type_network_unit, so type 1, network "Net" and
 * unit "u1" give "1_Net_u1".
 */
package com.jh.adapters;

import com.applovin.mediation.MaxAd;

/**
 * MAX 三方网络收益上报用的 pid：广告类型（0 banner，1 插屏，3 开屏，4 视频）_网络名_广告位
 */
public class MaxReportHelper {
    public static String getReportPid(MaxAd ad, int adType) {
        return adType + "_" + ad.getNetworkName() + "_" + ad.getAdUnitId();
    }
}
