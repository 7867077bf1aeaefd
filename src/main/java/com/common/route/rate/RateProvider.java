/*
 * Declares the rating contract: showing a rate dialog for a given context, dismissing it, and
 * reporting the provider version.
 */
package com.common.route.rate;

import android.content.Context;

import route.registry.provider.ProviderVersionSource;

/**
 * 评分（业务契约）。
 */
public interface RateProvider extends ProviderVersionSource {

    /**
     * 在当前页面弹出 RateDialog。
     */
    void showRateDialog(Context context);

    /**
     * 关闭 RateDialog。
     */
    void dismissRateDialog();

    String getProviderVersion();
}
