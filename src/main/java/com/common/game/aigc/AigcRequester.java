/*
 * Builds and sends a signed POST to the AIGC SaaS service through the shared Volley queue and
 * reports the outcome through a Callback. requestAigc composes the URL from the biz host and the
 * path template. It attaches a body-derived MD5 signature plus the caller's key id and secret as
 * headers. The reply is decoded as text using the response charset and passed to onSuccess; any
 * Volley error goes to onFail in its string form. The signing secret is held encrypted in a static
 * field and decrypted each time the headers are built.
 */
package com.common.game.aigc;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleySingleton;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.common.common.UserAppHelper;
import com.common.common.net.HostConfigManager;
import com.common.common.utils.CryptoUtil;
import com.common.common.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class AigcRequester {


    private static String zeroValue = "0";
    private static String defaultType = "text";
    /**
     * Stored encrypted; getHeaders decrypts it with CryptoUtil on every request before appending
     * it to the body for signing.
     */
    private static String signKey = "EF05T66fRVbdzk5clFt5QNErbUAV1FcNt2X709NM8dZ=";

    public static String LOG_TAG = "COM-AIGCHelper";
    /**
     * Placeholders in order are model, the optional embeddings segment, then prefix; e.g. model
     * "gpt-3.5", type "1", prefix "text" gives /AIGCChatOpenServ/saas/gpt-3.5/embeddings/text.
     */
    private static String PATH_FORMAT = "/AIGCChatOpenServ/saas/%1$s%2$s/%3$s";

    private static String DEFAULT_MODEL = "gpt-3.5";

    /**
     * callback must be non-null because both listeners call it unconditionally. A null or empty
     * model or prefix falls back to the defaults. For type, only two cases matter: empty or "0",
     * and anything else.
     */
    public static void requestAigc(String accessKeyId, String accessKeySecret, String type, String model, String prefix,
                                   final String requestBody, final Callback callback) {
        String host = HostConfigManager.getInstance().getBizHost("aigc-saas");


        String body = "";
        if (!TextUtils.isEmpty(type) && !TextUtils.equals(type, zeroValue)) {
            body = "/embeddings";
        }

        if (TextUtils.isEmpty(model)) {
            model = DEFAULT_MODEL;
        }

        if (TextUtils.isEmpty(prefix)) {
            prefix = defaultType;
        }

        String url = host + String.format(PATH_FORMAT, model, body, prefix);
        LogUtil.logDebug(LOG_TAG, "url："+url);
        JsonRequest<String> aigcRequest = new JsonRequest<String>(Request.Method.POST, url, requestBody, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtil.logDebug(LOG_TAG, "response" + response);
                callback.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFail(error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                final Map<String, String> headers = new HashMap<>(super.getHeaders());
                // The signature is the lowercase hex MD5 of requestBody concatenated with the
                // decrypted key, so the server can check the body against it. If hashing fails,
                // md5Hex yields an empty string and the header is still sent.
                headers.put("X-Request-req-sdk-sign", md5Hex(requestBody + CryptoUtil.decrypt(getSignKey(), "YOUR_AES_KEY_16B", null)));
                headers.put("X-Request-req-accessKeyId", accessKeyId);
                headers.put("X-Request-req-accessKeySecret", accessKeySecret);
                return headers;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String jsonString = null;
                try {
                    jsonString = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
                return Response.success(jsonString,
                        HttpHeaderParser.parseCacheHeaders(response));
            }

            protected boolean useFrameworkEncryption() {
                return true; //加密框架 这些请求自动加密
            }
        };
        // One attempt with a 120-second timeout: zero retries and zero backoff, so a slow reply is
        // never resent.
        aigcRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 0));
        VolleySingleton.getInstance(UserAppHelper.curApp()).getRequestQueue().add(aigcRequest);
    }

    public interface Callback {
        void onSuccess(String response);

        void onFail(String error);
    }

    static String getSignKey() {
        return signKey;
    }

    private static String md5Hex(String str) {
        try {
            LogUtil.logDebug(LOG_TAG, "getMD5 input");
            // 1 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance("MD5");

            // 2 将消息摘要转为 byte 数组
            byte[] bytes = md.digest(str.getBytes());

            // 3 循环 bytes，byte 转 hex
            StringBuilder sb = new StringBuilder();
            // %02x on a byte gives two lowercase digits even for negative bytes (e.g. -1 becomes
            // ff), so the 16-byte digest always yields 32 characters.
            for (byte b : bytes) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logDebug(LOG_TAG, "aigc 加密异常：");
        }
        return "";
    }
}
