package com.jh.biddingkit.bksbean;

/**
 * bks app 扩展信息（Gson 按字段名序列化）
 */
public class BksAppExtBean {
    private int instanceId;
    private String sdk_key;
    private String placement_name;
    private String token;
    private String applicationKey;

    public void setInstanceId(int instanceId) {
        this.instanceId = instanceId;
    }

    public void setSdk_key(String sdk_key) {
        this.sdk_key = sdk_key;
    }

    public void setPlacement_name(String placement_name) {
        this.placement_name = placement_name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setApplicationKey(String applicationKey) {
        this.applicationKey = applicationKey;
    }
}
