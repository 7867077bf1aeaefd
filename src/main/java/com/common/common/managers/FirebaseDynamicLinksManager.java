/*
 * Contract for dynamic links: share one from an Activity with a message, check whether the
 * Activity was opened by one, and read the current link.
 */
package com.common.common.managers;

import android.app.Activity;

import androidx.annotation.Keep;

/**
 * FirebaseDynamicLinksManager 接口；未注册实现类时 ManagerClient 使用 FirebaseDynamicLinksManagerTest
 */
@Keep
public interface FirebaseDynamicLinksManager {

    void shareDynamicLinks(Activity activity, String message);

    void checkLoadedByDynamicLinks(Activity activity);

    String getCurDynamicLinks();
}
