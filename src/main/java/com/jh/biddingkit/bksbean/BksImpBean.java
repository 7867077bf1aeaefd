package com.jh.biddingkit.bksbean;

/**
 * bks 广告位请求（Gson 按字段名序列化）
 */
public class BksImpBean {
    private String id;
    private String displaymanager;
    private String tagid;
    private int instl;
    private BksBannerBean banner = new BksBannerBean();
    private BksVideoBean video = new BksVideoBean();
    private BksNativeBean nativeBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDisplaymanager(String displaymanager) {
        this.displaymanager = displaymanager;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public int getInstl() {
        return instl;
    }

    public void setInstl(int instl) {
        this.instl = instl;
    }

    public BksBannerBean getBanner() {
        return banner;
    }

    public void setBanner(BksBannerBean banner) {
        this.banner = banner;
    }

    public BksVideoBean getVideo() {
        return video;
    }

    public void setVideo(BksVideoBean video) {
        this.video = video;
    }

    public void setNativeBean(BksNativeBean nativeBean) {
        this.nativeBean = nativeBean;
    }
}
