package com.common.common.managers;

/**
 * 隐私协议弹框结果回调：code 0 不同意，1 同意
 */
public interface PrivacyDelegate {
    void onComplete(int code, String msg);
}
