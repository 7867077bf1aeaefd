/*
 * Holds a status code and the raw body bytes in final fields; the body is decoded to text only
 * when asked for.
 */
package com.jh.biddingkit.http.client;

import java.nio.charset.StandardCharsets;

/**
 * 竞价 HTTP 请求的返回：状态码和返回内容
 */
public class HttpResponse {
    private final int responseCode;
    private final byte[] body;

    public HttpResponse(int responseCode, byte[] body) {
        this.responseCode = responseCode;
        this.body = body;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * 返回内容按 UTF-8 解析；没有内容时返回 null
     */
    public String getBodyAsString() {
        if (body == null) {
            return null;
        }
        // Decodes again on every call, so a caller that needs the text more than once should keep
        // the result.
        return new String(body, StandardCharsets.UTF_8);
    }
}
