package com.jh.biddingkit.bidbean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * S2S 竞价请求（Gson 按字段名序列化）
 */
public class BidRequestBean {
    private int adzType;
    private String zkey;
    private Map<Integer, List<BidImpBean>> impList = new HashMap<>();
    private BidExtBean ext = new BidExtBean();
    private BidAppBean app = new BidAppBean();
    private BidDeviceBean device = new BidDeviceBean();
    private int bidType;
    private double apiVer;
    private int coppa;

    public int getAdzType() {
        return adzType;
    }

    public void setAdzType(int adzType) {
        this.adzType = adzType;
    }

    public void setZkey(String zkey) {
        this.zkey = zkey;
    }

    public Map<Integer, List<BidImpBean>> getImpList() {
        return impList;
    }

    public BidExtBean getExt() {
        return ext;
    }

    public BidAppBean getApp() {
        return app;
    }

    public BidDeviceBean getDevice() {
        return device;
    }

    public int getBidType() {
        return bidType;
    }

    public void setBidType(int bidType) {
        this.bidType = bidType;
    }

    public double getApiVer() {
        return apiVer;
    }

    public void setApiVer(double apiVer) {
        this.apiVer = apiVer;
    }

    public void setCoppa(int coppa) {
        this.coppa = coppa;
    }
}
