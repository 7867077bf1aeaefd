/*
 * Contract with one call that initialises push with a context.
 */
package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * UmengPushManager 接口；未注册实现类时 ManagerClient 使用 UmengPushManagerTest
 */
@Keep
public interface UmengPushManager {

    void initPushSdk(Context context);
}
