package com.jh.biddingkit.bidbean;

import java.util.HashMap;
import java.util.Map;

/**
 * S2S app 信息（各平台 appId）（Gson 按字段名序列化）
 */
public class BidAppBean {
    private Map<Integer, String> appId = new HashMap<>();
    private String bundle;
    private String name;
    private String ver;
    private int orientation;
    private int privacypolicy;

    public Map<Integer, String> getAppId() {
        return appId;
    }

    public void setAppId(Map<Integer, String> appId) {
        this.appId = appId;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setPrivacypolicy(int privacypolicy) {
        this.privacypolicy = privacypolicy;
    }
}
