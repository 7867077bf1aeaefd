package com.jh.biddingkit.bksbean;

/**
 * bks 视频（Gson 按字段名序列化）
 */
public class BksVideoBean {
    private int h;
    private int w;
    private int linearity;
    private BksVideoExtBean ext = new BksVideoExtBean();

    public void setH(int h) {
        this.h = h;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setLinearity(int linearity) {
        this.linearity = linearity;
    }

    public BksVideoExtBean getExt() {
        return ext;
    }
}
