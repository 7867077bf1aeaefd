/*
 * Contract for asset packs: look up an asset's path by name, or start its download.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

/**
 * GoogleAssetDeliveryManager 接口；未注册实现类时 ManagerClient 使用 GoogleAssetDeliveryManagerTest
 */
@Keep
public interface GoogleAssetDeliveryManager {

    String getGoogleAssetPath(String assetsName);

    void downloadGoogleAsset(String assetName);
}
