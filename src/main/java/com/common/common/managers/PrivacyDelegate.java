/*
 * Callback with a request code and a message; PrivacyManager sends 1 when the user agrees and 0
 * when the user refuses.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

/**
 * 隐私弹窗结果回调
 */
@Keep
public interface PrivacyDelegate {

    void onComplete(int requestCode, String responseMSG);
}
