package com.jh.biddingkit.http.client;

import java.nio.charset.StandardCharsets;

/**
 * HTTP 返回内容
 */
public class HttpResponse {
    private final byte[] body;

    public HttpResponse(byte[] body) {
        this.body = body;
    }

    public String getBodyAsString() {
        return body == null ? null : new String(body, StandardCharsets.UTF_8);
    }
}
