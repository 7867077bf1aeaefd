/*
 * Reports a request's outcome: onSuccess with the parsed value, or onFailed with a string code and
 * message.
 */
package com.common.common.announcement.net;

/**
 * 公告网络请求回调
 */
public interface NetCallback<T> {
    void onSuccess(T result);

    void onFailed(String code, String errorMsg);
}
