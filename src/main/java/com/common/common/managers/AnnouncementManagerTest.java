/*
 * Test double of AnnouncementManager. Its one callback only logs that the first game scene
 * finished loading.
 */
package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

@Keep
public class AnnouncementManagerTest implements AnnouncementManager {

    private void log(String msg) {
        LogUtil.log("COM-AnnouncementManager", "test-" + msg);
    }

    @Override
    public void initInGameFirstSceneLoadEnd(Context context) {
        log("initInGameFirstSceneLoadEnd");
    }

}
