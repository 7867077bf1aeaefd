/*
 * Callback for the test-mode check, with one hook for failure and one for success.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

/**
 * 测试模式检测回调
 */
@Keep
public interface LogcatManagerCallback {

    void onCheckFail();

    void onCheckSuccess();
}
