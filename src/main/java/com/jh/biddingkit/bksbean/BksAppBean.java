package com.jh.biddingkit.bksbean;

/**
 * bks app 信息（Gson 按字段名序列化）
 */
public class BksAppBean {
    private String bundle;
    private BksPublisherBean publisher = new BksPublisherBean();
    private BksAppExtBean ext = new BksAppExtBean();

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public BksPublisherBean getPublisher() {
        return publisher;
    }

    public BksAppExtBean getExt() {
        return ext;
    }
}
