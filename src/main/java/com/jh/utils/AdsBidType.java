/*
 * Constants only; no ordering or behavior is attached to them.
 */
package com.jh.utils;

/**
 * 广告竞价类型：WTF 瀑布流，S2S 服务端竞价，C2S 客户端竞价，BKS 服务端(BiddingKit)竞价
 */
public enum AdsBidType {
    WTF, S2S, C2S, BKS
}
