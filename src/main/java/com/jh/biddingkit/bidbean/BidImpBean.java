/*
 * Holds one ad slot of a server-side bid request. It stores the slot tag, tag id and token, plus
 * video and banner size objects. Those two objects are filled in through the objects returned by
 * getVideo and getBanner.
 */
package com.jh.biddingkit.bidbean;

/**
 * S2S 竞价请求里的一个广告位（imp）
 */
public class BidImpBean {
    private String adzTag;
    private String tagId;
    private String token;
    /**
     * Both format objects exist from construction, so getVideo and getBanner never return null,
     * even when only one format is filled in.
     */
    private Video video = new Video();
    private Banner banner = new Banner();

    public void setAdzTag(String adzTag) {
        this.adzTag = adzTag;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Video getVideo() {
        return video;
    }

    public Banner getBanner() {
        return banner;
    }

    public static class Video {
        /**
         * All int fields stay 0 until their setter is called.
         */
        private int height;
        private int weight;
        private int minDuration;
        private int maxDuration;
        private int boxingAllowed;
        private int pos;

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void setMinDuration(int minDuration) {
            this.minDuration = minDuration;
        }

        public void setMaxDuration(int maxDuration) {
            this.maxDuration = maxDuration;
        }

        public void setBoxingAllowed(int boxingAllowed) {
            this.boxingAllowed = boxingAllowed;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }
    }

    public static class Banner {
        private int height;
        private int weight;

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }
}
