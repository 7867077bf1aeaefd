package com.jh.biddingkit.bksbean;

/**
 * bks 法规信息（Gson 按字段名序列化）
 */
public class BksRegsBean {
    private int coppa;

    public void setCoppa(int coppa) {
        this.coppa = coppa;
    }
}
