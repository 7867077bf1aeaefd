/*
 * Declares how one batch of statistics JSON is posted to a server root and how its reply comes
 * back. Failures surface as IOException, JSONException or the nested ServiceUnavailableException.
 */
package com.common.newstatistic.utils;

import java.io.IOException;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;

/**
 * 把一批统计数据发送到服务器，成功返回服务器应答；失败时抛出异常，数据留待下次发送
 */
public interface RemoteService {

    String send(String root, String json, boolean retryOnFailure, SSLSocketFactory sslSocketFactory)
            throws IOException, JSONException, ServiceUnavailableException;

    /**
     * 服务器不可用或应答无效
     */
    class ServiceUnavailableException extends Exception {
        public ServiceUnavailableException(String message) {
            super(message);
        }
    }
}
