/*
 * Turns an ad network's display name into a platform id through a fixed lowercase table, then
 * searches the ad configs held by AdsFacade for the VirIds entry with that id. Only configs whose
 * adzId equals the argument are searched, and within them only the waterfall and bid entries whose
 * platform equals c2sPlatId; the first match wins, with waterfall entries checked before bid
 * entries.
 */
package com.jh.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.AdzConfig;
import ads.mediation.AdsFacade;
import dau.ads.config.BidPlatformConfig;
import gson.config.bean.local.VirIds;

/**
 * 聚合平台（MAX、Helium）填充的三方网络对应的虚拟 id：按网络名找到其平台，
 * 在广告位 adzId 下聚合平台 c2sPlatId 的虚拟 id 列表里取该平台的一项
 */
public class VirIdsManager {
    /**
     * Created on first call to the synchronized getInstance; the object keeps no state of its own.
     */
    private static VirIdsManager instance;
    //网络名（小写）-> 平台 id
    private static final Map<String, Integer> NETWORK_PLAT_IDS = new HashMap<>();

    static {
        // Keys must be lowercase because lookups lowercase the name; several names map to one id,
        // so either spelling finds the same entry.
        NETWORK_PLAT_IDS.put("google admob", 108);
        NETWORK_PLAT_IDS.put("admob", 108);
        NETWORK_PLAT_IDS.put("facebook", 664);
        NETWORK_PLAT_IDS.put("meta audience network", 664);
        NETWORK_PLAT_IDS.put("inmobi", 850);
        NETWORK_PLAT_IDS.put("mintegral", 661);
        NETWORK_PLAT_IDS.put("pangle", 681);
        NETWORK_PLAT_IDS.put("tapjoy", 698);
        NETWORK_PLAT_IDS.put("vungle", 790);
        NETWORK_PLAT_IDS.put("liftoff monetize", 790);
    }

    public static synchronized VirIdsManager getInstance() {
        if (instance == null) {
            instance = new VirIdsManager();
        }
        return instance;
    }

    /**
     * 没有匹配时返回 null
     */
    public VirIds getVirIdsByName(String networkName, String adzId, int c2sPlatId) {
        if (TextUtils.isEmpty(networkName)) {
            return null;
        }
        // Lowercasing makes the match ignore case; an empty or unknown name returns null before
        // any config is read.
        Integer platId = NETWORK_PLAT_IDS.get(networkName.toLowerCase());
        if (platId == null) {
            return null;
        }
        // Every config is walked and matched on its adzId field, not looked up by map key.
        for (AdzConfig config : AdsFacade.getInstance().adzConfigs.values()) {
            if (!TextUtils.equals(config.adzId, adzId)) {
                continue;
            }
            if (config.adPlatDistribConfigs != null) {
                for (AdPlatConfig platConfig : config.adPlatDistribConfigs) {
                    VirIds virIds = platConfig.platId == c2sPlatId ? findByPlat(platConfig.admobPlatVirIds, platId) : null;
                    if (virIds != null) {
                        return virIds;
                    }
                }
            }
            if (config.bidPlatVirIds != null) {
                for (BidPlatformConfig bidConfig : config.bidPlatVirIds) {
                    VirIds virIds = bidConfig.platformId == c2sPlatId ? findByPlat(bidConfig.platVirIds, platId) : null;
                    if (virIds != null) {
                        return virIds;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first entry whose platform id matches; a null list or no match gives null.
     */
    private VirIds findByPlat(List<VirIds> virIdsList, int platId) {
        if (virIdsList == null) {
            return null;
        }
        for (VirIds virIds : virIdsList) {
            if (virIds.getPlatformId() == platId) {
                return virIds;
            }
        }
        return null;
    }
}
