package com.jh.biddingkit.bksbean;

/**
 * bks 视频扩展信息（Gson 按字段名序列化）
 */
public class BksVideoExtBean {
    private int rewarded;
    private int isSkippable;
    private String videotype;

    public void setRewarded(int rewarded) {
        this.rewarded = rewarded;
    }

    public void setIsSkippable(int isSkippable) {
        this.isSkippable = isSkippable;
    }

    public void setVideotype(String videotype) {
        this.videotype = videotype;
    }
}
