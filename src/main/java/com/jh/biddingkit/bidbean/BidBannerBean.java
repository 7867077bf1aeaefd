package com.jh.biddingkit.bidbean;

/**
 * S2S banner（Gson 按字段名序列化）
 */
public class BidBannerBean {
    private int weight;
    private int height;

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
