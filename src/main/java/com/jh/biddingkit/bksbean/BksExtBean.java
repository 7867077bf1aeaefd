package com.jh.biddingkit.bksbean;

/**
 * bks 扩展信息（Gson 按字段名序列化）
 */
public class BksExtBean {
    private String platformid;

    public void setPlatformid(String platformid) {
        this.platformid = platformid;
    }
}
