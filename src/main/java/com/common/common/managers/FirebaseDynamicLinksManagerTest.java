/*
 * Test double of FirebaseDynamicLinksManager that logs sharing and link checks and creates no
 * links.
 */
package com.common.common.managers;

import android.app.Activity;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.common.common.utils.LogUtil;

@Keep
public class FirebaseDynamicLinksManagerTest implements FirebaseDynamicLinksManager {



    @Override
    public void shareDynamicLinks(Activity activity, String message) {
        LogUtil.log("COM-FirebaseDynamicLinksManager", "Test shareDynamicLink");
    }

    @Override
    public void checkLoadedByDynamicLinks(Activity activity) {
        LogUtil.log("COM-FirebaseDynamicLinksManager", "Test checkLoadedByDynamicLinks");
    }

    /**
     * Always returns null, so callers must handle a missing link.
     */
    @Nullable
    @Override
    public String getCurDynamicLinks() {
        LogUtil.log("COM-FirebaseDynamicLinksManager", "Test getCurDynamicLinks");
        return null;
    }

}
