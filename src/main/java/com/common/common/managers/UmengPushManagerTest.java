/*
 * Fallback push setup that registers nothing and logs under a tag without the COM- prefix used by
 * the other managers.
 */
package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

@Keep
public class UmengPushManagerTest implements UmengPushManager {

    @Override
    public void initPushSdk(Context context) {
        LogUtil.log("UmengPushManager", "Test initPushSdk");
    }
}
