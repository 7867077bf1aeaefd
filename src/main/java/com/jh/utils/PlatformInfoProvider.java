/*
 * Contract for an ad platform SDK to expose its message, its SDK version and its provider version.
 */
package com.jh.utils;

import route.registry.provider.ProviderVersionSource;

/**
 * 平台SDK信息
 */
public interface PlatformInfoProvider extends ProviderVersionSource {

    String getPlatformMessage();

    String getPlatformVersion();

    String getProviderVersion();
}
