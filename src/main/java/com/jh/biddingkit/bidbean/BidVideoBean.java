package com.jh.biddingkit.bidbean;

/**
 * S2S 视频（Gson 按字段名序列化）
 */
public class BidVideoBean {
    private int height;
    private int weight;
    private int minDuration;
    private int maxDuration;
    private int boxingAllowed;
    private int pos;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setBoxingAllowed(int boxingAllowed) {
        this.boxingAllowed = boxingAllowed;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
