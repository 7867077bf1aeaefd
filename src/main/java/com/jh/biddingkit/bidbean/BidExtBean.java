package com.jh.biddingkit.bidbean;

import java.util.HashMap;
import java.util.Map;

/**
 * S2S 扩展信息（各平台 buyerId）（Gson 按字段名序列化）
 */
public class BidExtBean {
    private Map<Integer, String> buyerId = new HashMap<>();
    private String adspace;
    private String pub;

    public Map<Integer, String> getBuyerId() {
        return buyerId;
    }

    public void setAdspace(String adspace) {
        this.adspace = adspace;
    }

    public void setPub(String pub) {
        this.pub = pub;
    }
}
