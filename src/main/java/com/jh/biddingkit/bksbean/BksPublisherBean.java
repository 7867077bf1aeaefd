package com.jh.biddingkit.bksbean;

/**
 * bks 发布者（Gson 按字段名序列化）
 */
public class BksPublisherBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
