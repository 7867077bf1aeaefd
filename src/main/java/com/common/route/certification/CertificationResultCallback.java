/*
 * Single-method callback saying whether certification succeeded and whether it was skipped.
 */
package com.common.route.certification;

/**
 * 实名认证结果回调
 */
public interface CertificationResultCallback {

    void onResult(boolean isSuccess, boolean isSkipped);
}
