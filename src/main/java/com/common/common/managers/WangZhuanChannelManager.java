/*
 * Contract with one call that returns a channel string from getWZChannel.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

/**
 * WangZhuanChannelManager 接口；未注册实现类时 ManagerClient 使用 WangZhuanChannelManagerTest
 */
@Keep
public interface WangZhuanChannelManager {

    String getWZChannel();
}
