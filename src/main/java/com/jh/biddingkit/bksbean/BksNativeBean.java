package com.jh.biddingkit.bksbean;

/**
 * bks 原生（Gson 按字段名序列化）
 */
public class BksNativeBean {
    private int h;
    private int w;
    private int linearity;

    public void setH(int h) {
        this.h = h;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setLinearity(int linearity) {
        this.linearity = linearity;
    }
}
