/*
 * Declares an identity-check contract. A check can be started plainly, from a payment limit, or
 * with a chosen dialog setting whose outcome comes back through a CertificationResultCallback.
 * Underage limits can also be set by hand, and a payment-limit dialog can be shown.
 */
package com.common.route.certification;

import android.content.Context;

import androidx.annotation.Keep;

import route.registry.provider.ProviderVersionSource;

/**
 * Keep from androidx tells the code shrinker to retain this interface and its members.
 */
@Keep
public interface CertificationProvider extends ProviderVersionSource {
    /**
     * As an interface field, TAG is implicitly public static final.
     */
    String TAG = "COM-CertificationManager";

    /**
     * 获取版本
     * @return
     */
    String getProviderVersion();

    /**
     * 开始验证
     */
    void startCheck(Context context);

    /**
     * 开始验证
     */
    void startCheckFromPayLimit(Context context);
    /**
     * 根据参数决定弹不弹框
     * @param activity
     * @param showDialog
     * @param callback
     */
    void startCheckForResult(Context activity, boolean showDialog, CertificationResultCallback callback);

    /**
     * Takes the adult and limit flags together with an int userId, so all three must be supplied
     * in one call.
     */
    void setManualUnderageLimitInfo(boolean isAdult, boolean isLimited, int userId);
    /**
     * 显示限制消费弹框
     */
    void showLimitPayDialog(Context activity);
}
