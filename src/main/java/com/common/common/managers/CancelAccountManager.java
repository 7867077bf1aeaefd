package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

@Keep
public interface CancelAccountManager {

    void getAccountStatus(String userId, ICancelAccountCallback callback);

    void cancelAccount(String userId, int status, ICancelAccountCallback callback);

    void jumpToAppSetting(Context context);
}
