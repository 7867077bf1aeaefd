package com.jh.biddingkit.bksbean;

/**
 * bks 用户信息（Gson 按字段名序列化）
 */
public class BksUserBean {
    private String buyeruid;

    public void setBuyeruid(String buyeruid) {
        this.buyeruid = buyeruid;
    }
}
