/*
 * Lowercase string constants, one per store channel, kept as fixed names for shared use.
 */
package com.common.common;

/**
 * 商店渠道名称（与渠道配置UMENG_CHANNEL中的写法一致）
 */
public class Channel {
    public static final String GOOGLE = "google";
    public static final String SAMSUNG = "samsung";
    public static final String AMAZON = "amazon";
    public static final String OPPO = "oppo";
}
