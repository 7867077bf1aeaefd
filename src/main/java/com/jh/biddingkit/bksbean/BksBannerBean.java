package com.jh.biddingkit.bksbean;

/**
 * bks banner 尺寸（Gson 按字段名序列化）
 */
public class BksBannerBean {
    private int h;
    private int w;

    public void setH(int h) {
        this.h = h;
    }

    public void setW(int w) {
        this.w = w;
    }
}
