package com.common.route.feedback;

import android.content.Context;

import route.registry.provider.ProviderVersionSource;

/**
 * Feedback contract; callers may call isShowFeedback before showFeedback.
 */
public interface FeedBackProvider extends ProviderVersionSource {
    /**
     * 获取版本
     * @return
     */
    String getProviderVersion();


    /**
     * @return 是否显示反馈
     */
    boolean isShowFeedback();


    /**
     * 打开反馈
     *  @param act 页面容器
     */
    void showFeedback(Context act);
}
