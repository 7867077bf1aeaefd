/*
 * Declares the privacy-consent contract an implementation supplies: a consent check, confirm pages
 * driven by a PrivacyDelegate that can be shown, reopened, entered and closed, a teardown call,
 * and three calls that control how often permission alerts may appear.
 */
package com.common.route.privacy;

import android.content.Context;

import com.common.common.managers.PrivacyDelegate;

import route.registry.provider.ProviderVersionSource;

public interface PrivacyProvider extends ProviderVersionSource {

    /**
     * 是否已同意隐私
     */
    boolean isAgreePrivacy();

    /**
     * 展示隐私协议页
     *
     * @param activity
     * @param delegate
     */
    void showPrivacy(Context activity, PrivacyDelegate delegate);

    /**
     * 再次进入到隐私协议
     */
    void reopenConfirmPage();

    void enterConfirmPage(Context activity, PrivacyDelegate delegate);

    void closeConfirmPage();

    void onDestroy();

    String getProviderVersion();
    /**
     * 权限弹框过频控制
     */
    void resetPermissionFrequencyControlStartTime();

    void enablePermissionAlert();

    void emptyPermissionFrequencyControl();
}
