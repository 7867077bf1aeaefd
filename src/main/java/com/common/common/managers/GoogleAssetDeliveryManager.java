package com.common.common.managers;

import androidx.annotation.Keep;

@Keep
public interface GoogleAssetDeliveryManager {

    String getGoogleAssetPath(String assetsName);

    void downloadGoogleAsset(String assetName);
}
