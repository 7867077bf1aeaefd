/*
 * Device section of a bidding request in which every field has a setter and none has a getter;
 * unset strings stay null, while unset lmt and dnt read as 0.
 */
package com.jh.biddingkit.bksbean;

/**
 * BKS 请求的 device 部分
 */
public class BksDeviceBean {
    private int lmt;
    private int dnt;
    private String ua;
    private String ifa;
    private String make;
    private String model;
    private String os;
    private String osv;

    public void setLmt(int lmt) {
        this.lmt = lmt;
    }

    public void setDnt(int dnt) {
        this.dnt = dnt;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setIfa(String ifa) {
        this.ifa = ifa;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsv(String osv) {
        this.osv = osv;
    }
}
