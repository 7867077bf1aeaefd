package com.common.common.managers;

/**
 * GDPR授权结果回调：code 0 失败，1 非欧盟用户，2/12 同意，3/13 拒绝，4 关闭
 */
public interface NewGDPRDelegate {
    void onComplete(int sdkSwitch, int code, String msg);
}
