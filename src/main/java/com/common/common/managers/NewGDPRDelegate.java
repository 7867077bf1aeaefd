/*
 * Callback that gives an sdk switch value, a request code and a response message.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

/**
 * GDPR弹窗结果回调
 */
@Keep
public interface NewGDPRDelegate {

    void onComplete(int sdkSwitch, int requestCode, String responseMSG);
}
