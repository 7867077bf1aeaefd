package com.common.appconfig.listener;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Map;

/**
 * Extends Serializable, so any implementation must hold only serializable state. DoConfigManager
 * has no fields.
 */
public interface HttpManager extends Serializable {
    /**
     * 异步get请求
     *
     * @param url      请求地址
     * @param params   请求内容
     * @param callback 回调接口 {@link HttpCallback}
     */
    void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull HttpCallback callback);

    /**
     * 异步post请求
     *
     * @param url      请求地址
     * @param params   请求内容
     * @param callback 回调接口 {@link HttpCallback}
     */
    void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull HttpCallback callback);

    /**
     * 网络请求回调
     */
    interface HttpCallback {

        /**
         * 网络请求成功回复回调接口
         *
         * @param result 返回的字符串
         */
        void onResponse(String result);

        /**
         * 网络请求异常回复回调接口
         *
         * @param errorResult 返回的错误描述
         */
        void onError(String errorResult);
    }
}
