package com.jh.biddingkit.bksbean;

import java.util.ArrayList;
import java.util.List;

/**
 * bks 单个竞价方的请求（Gson 按字段名序列化）
 */
public class BksBidderBean {
    private String id;
    private int test;
    private int at;
    private int tmax;
    private String adzTag;
    private BksAppBean app = new BksAppBean();
    private BksDeviceBean device = new BksDeviceBean();
    private BksRegsBean regs = new BksRegsBean();
    private BksExtBean ext = new BksExtBean();
    private BksUserBean user = new BksUserBean();
    private List<BksImpBean> imp = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTest(int test) {
        this.test = test;
    }

    public void setAt(int at) {
        this.at = at;
    }

    public void setTmax(int tmax) {
        this.tmax = tmax;
    }

    public void setAdzTag(String adzTag) {
        this.adzTag = adzTag;
    }

    public BksAppBean getApp() {
        return app;
    }

    public BksDeviceBean getDevice() {
        return device;
    }

    public BksRegsBean getRegs() {
        return regs;
    }

    public BksExtBean getExt() {
        return ext;
    }

    public BksUserBean getUser() {
        return user;
    }

    public List<BksImpBean> getImp() {
        return imp;
    }
}
