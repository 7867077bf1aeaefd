package com.jh.biddingkit.bidbean;

/**
 * S2S 广告位请求（Gson 按字段名序列化）
 */
public class BidImpBean {
    private String adzTag;
    private String tagId;
    private String token;
    private BidVideoBean video = new BidVideoBean();
    private BidBannerBean banner = new BidBannerBean();

    public void setAdzTag(String adzTag) {
        this.adzTag = adzTag;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public BidVideoBean getVideo() {
        return video;
    }

    public void setVideo(BidVideoBean video) {
        this.video = video;
    }

    public BidBannerBean getBanner() {
        return banner;
    }

    public void setBanner(BidBannerBean banner) {
        this.banner = banner;
    }
}
