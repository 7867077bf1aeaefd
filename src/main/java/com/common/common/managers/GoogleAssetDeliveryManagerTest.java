/*
 * Test double of GoogleAssetDeliveryManager that logs requests and delivers no assets.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

@Keep
public class GoogleAssetDeliveryManagerTest implements GoogleAssetDeliveryManager {
    private void log(String msg) {
        LogUtil.log("COM-GoogleAssetDeliveryManager", "Test "+msg);
    }

    /**
     * Returns an empty path for every name, and the log line doesn't include the requested name.
     */
    @Override
    public String getGoogleAssetPath(String assetsName) {
        log("getGoogleAssetPath---moduleName");
        return "";
    }

    @Override
    public void downloadGoogleAsset(String assetName) {
        log("downloadGoogleAsset---moduleName:"+assetName);
    }
}
