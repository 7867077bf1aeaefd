/*
 * Simple pair of a bidder name and its request; both start null and change only through the
 * setters.
 */
package com.jh.biddingkit.bksbean;

/**
 * 竞价方名称（如 "tapjoy"、"facebook_737"）和它的请求
 */
public class BksBidderNameBean {
    private String platName;
    private BksBidderBean bksBidderBean;

    public String getPlatName() {
        return platName;
    }

    public void setPlatName(String platName) {
        this.platName = platName;
    }

    public BksBidderBean getBksBidderBean() {
        return bksBidderBean;
    }

    public void setBksBidderBean(BksBidderBean bksBidderBean) {
        this.bksBidderBean = bksBidderBean;
    }
}
