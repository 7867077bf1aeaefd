/*
 * Plain data holder for one bidding platform of an ad slot. Virtual id lookups search its
 * platVirIds by platform, and toString prints only the platform id and ad ids.
 */
package dau.ads.config;

import java.util.List;

import gson.config.bean.local.VirIds;

/**
 * 广告位的 bidding 平台配置
 */
public class BidPlatformConfig {
    public int platformId;
    public String rate;
    public String adIdVals;
    public List<VirIds> platVirIds;
    public String floorPrice;

    @Override
    public String toString() {
        return "BidPlatformConfig{platformId=" + platformId + ", adIdVals=" + adIdVals + "}";
    }
}
