package com.common.common.managers;

import androidx.annotation.Keep;

/**
 * 年龄框回调
 */
@Keep
public interface ShowAgeCallBack {
}
