/*
 * Contract for account cancellation: query a user's status and request cancellation, both
 * answering through ICancelAccountCallback, plus opening the app's settings screen.
 */
package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * CancelAccountManager 接口；未注册实现类时 ManagerClient 使用 CancelAccountManagerTest
 */
@Keep
public interface CancelAccountManager {

    void getAccountStatus(String userId, ICancelAccountCallback callback);

    void cancelAccount(String userId, int status, ICancelAccountCallback callback);

    void jumpToAppSetting(Context context);
}
