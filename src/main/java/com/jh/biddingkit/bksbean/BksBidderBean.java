/*
 * Request for one bidder: scalar settings set once, plus app, device, regs, ext, user and an imp
 * list that are all created up front and reached only through getters. Callers populate the nested
 * objects in place, which keeps every section present when the request is serialized.
 */
package com.jh.biddingkit.bksbean;

import java.util.ArrayList;
import java.util.List;

/**
 * BKS 单个竞价方的请求（OpenRTB 形式）
 */
public class BksBidderBean {
    private String id;
    private int test;
    private int at;
    private int tmax;
    private String adzTag;
    private BksAppBean app = new BksAppBean();
    private BksDeviceBean device = new BksDeviceBean();
    private Regs regs = new Regs();
    private Ext ext = new Ext();
    private User user = new User();
    /**
     * Starts empty, and impressions are appended through getImp; an empty list is still serialized
     * as an empty array.
     */
    private List<BksImpBean> imp = new ArrayList<>();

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

    public Regs getRegs() {
        return regs;
    }

    public Ext getExt() {
        return ext;
    }

    public User getUser() {
        return user;
    }

    public List<BksImpBean> getImp() {
        return imp;
    }

    /**
     * Regs, Ext and User each wrap a single field; an unset coppa is written as 0, while an unset
     * platformid or buyeruid stays null.
     */
    public static class Regs {
        private int coppa;

        public void setCoppa(int coppa) {
            this.coppa = coppa;
        }
    }

    public static class Ext {
        private String platformid;

        public void setPlatformid(String platformid) {
            this.platformid = platformid;
        }
    }

    public static class User {
        private String buyeruid;

        public void setBuyeruid(String buyeruid) {
            this.buyeruid = buyeruid;
        }
    }
}
