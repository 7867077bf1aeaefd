/*
 * Performs one blocking HTTP call per invocation through HttpURLConnection. post and get both
 * delegate to request, which sends an optional form body, reads the whole response into memory and
 * returns it with the status code. Any exception along the way becomes a null return, so callers
 * must treat null as failure.
 */
package com.jh.biddingkit.http.util;

import com.jh.biddingkit.http.client.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 竞价的同步 HTTP 请求（在调用线程上执行，调用方放在线程池里）
 */
public class HttpUtil {

    /**
     * POST 表单数据（"ENCODE_DATA=..."），超时时间 timeOutMs 毫秒；失败返回 null
     */
    public static HttpResponse post(String url, int timeOutMs, String body) {
        return request("POST", url, timeOutMs, body);
    }

    /**
     * GET（竞价胜出/失败通知），超时时间 timeOutMs 毫秒；失败返回 null
     */
    public static HttpResponse get(String url, int timeOutMs) {
        return request("GET", url, timeOutMs, null);
    }

    private static HttpResponse request(String method, String url, int timeOutMs, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            // The same value bounds the connect and each individual read, so a slow response can
            // take longer than timeOutMs in total.
            connection.setConnectTimeout(timeOutMs);
            connection.setReadTimeout(timeOutMs);
            // Only post passes a body. setDoOutput must come before getOutputStream, and the body
            // is fully written and the stream closed before the response code is requested.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // For codes 400 and up, getInputStream throws, so the error stream is read instead; it
            // can be null, which gives an empty body rather than null.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream input = in) {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = input.read(buffer)) != -1) {
                        bytes.write(buffer, 0, n);
                    }
                }
            }
            return new HttpResponse(code, bytes.toByteArray());
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
