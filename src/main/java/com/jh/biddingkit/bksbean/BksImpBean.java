/*
 * One impression slot in a bidding request: banner and video objects are created up front, while
 * the native part starts null and is set only when needed. A caller fills the slot through the
 * setters and the nested getters, and any of the three parts can be replaced wholesale through its
 * setter.
 */
package com.jh.biddingkit.bksbean;

import com.google.gson.annotations.SerializedName;

/**
 * BKS 请求的一个广告位（imp）：banner、video 或 native
 */
public class BksImpBean {
    private String id;
    private String displaymanager;
    private String tagid;
    private int instl;
    private Banner banner = new Banner();
    private Video video = new Video();
    /**
     * Java cannot name a field native, so the field is nativeBean and this annotation makes Gson
     * write it under the key "native". Because it starts null, Gson leaves the key out unless
     * setNativeBean supplies a value.
     */
    @SerializedName("native")
    private BksNativeBean nativeBean;

    public void setId(String id) {
        this.id = id;
    }

    public void setDisplaymanager(String displaymanager) {
        this.displaymanager = displaymanager;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public void setInstl(int instl) {
        this.instl = instl;
    }

    public Banner getBanner() {
        return banner;
    }

    /**
     * Passing null drops the banner object, which Gson then leaves out; the default instance is
     * written even when its values are all 0.
     */
    public void setBanner(Banner banner) {
        this.banner = banner;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public void setNativeBean(BksNativeBean nativeBean) {
        this.nativeBean = nativeBean;
    }

    public static class Banner {
        private int w;
        private int h;

        public void setW(int w) {
            this.w = w;
        }

        public void setH(int h) {
            this.h = h;
        }
    }

    public static class Video {
        private int w;
        private int h;
        private int linearity;
        private Ext ext = new Ext();

        public void setW(int w) {
            this.w = w;
        }

        public void setH(int h) {
            this.h = h;
        }

        public void setLinearity(int linearity) {
            this.linearity = linearity;
        }

        public Ext getExt() {
            return ext;
        }

        public static class Ext {
            private int rewarded;
            /**
             * The field keeps the snake_case spelling that Gson writes as the JSON key, while its
             * setter uses the camelCase name setIsSkippable.
             */
            private int is_skippable;
            private String videotype;

            public void setRewarded(int rewarded) {
                this.rewarded = rewarded;
            }

            public void setIsSkippable(int isSkippable) {
                this.is_skippable = isSkippable;
            }

            public void setVideotype(String videotype) {
                this.videotype = videotype;
            }
        }
    }
}
