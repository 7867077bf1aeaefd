/*
 * Native slot settings: three int fields that default to 0 and have setters only.
 */
package com.jh.biddingkit.bksbean;

/**
 * BKS 请求的原生广告尺寸
 */
public class BksNativeBean {
    private int w;
    private int h;
    private int linearity;

    public void setW(int w) {
        this.w = w;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setLinearity(int linearity) {
        this.linearity = linearity;
    }
}
