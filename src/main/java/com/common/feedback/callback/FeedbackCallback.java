package com.common.feedback.callback;

/**
 * 反馈回调
 */
public interface FeedbackCallback {

    /**
     * 提交回调
     * @param commitData
     */
    void submit(String commitData);
}
