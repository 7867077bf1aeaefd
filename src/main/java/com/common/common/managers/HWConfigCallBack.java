/*
 * Callback with only a failure hook, onFail, which carries no details.
 */
package com.common.common.managers;

import androidx.annotation.Keep;

/**
 * 华为远程配置拉取回调
 */
@Keep
public interface HWConfigCallBack {

    void onFail();
}
