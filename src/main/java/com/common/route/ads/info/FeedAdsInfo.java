package com.common.route.ads.info;

/**
 * 原生广告信息
 */
public class FeedAdsInfo {

    /**
     * 原生广告上报事件类型
     */
    public enum TrackType {
    }
}
