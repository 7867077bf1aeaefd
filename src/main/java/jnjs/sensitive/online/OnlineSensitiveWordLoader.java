/*
 * Fetches sensitive-word data from a remote service over Volley and returns the decrypted body
 * through a ResultCallback. postCheck posts to the host that HostConfigManager gives for the
 * sensitivewordserv key, plus the given path. Volley pulls the form fields through getParams,
 * which wraps them in an encrypted envelope. A successful body is read as UTF-8, decrypted and
 * handed to the callback, and an error yields an empty JSON object instead.
 */
package jnjs.sensitive.online;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleySingleton;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.common.common.UserAppEnv;
import com.common.common.UserAppHelper;
import com.common.common.net.HostConfigManager;
import com.common.common.utils.ConfigValueParser;
import com.common.common.utils.CryptoUtil;
import com.common.common.utils.LogUtil;
import com.common.common.utils.ResultCallback;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import sensitive.api.SensitiveApi;

/**
 * 描述 在线敏感词获取。
 */

public class OnlineSensitiveWordLoader implements SensitiveApi {


    public OnlineSensitiveWordLoader() {
    }

    /**
     * Queried on every call rather than cached, so each URL reflects whatever HostConfigManager
     * returns at that moment.
     */
    private String getBaseUrl() {
        String baseUrl = HostConfigManager.getInstance().getBizHost("sensitivewordserv");
        log(" getBaseUrl:" + baseUrl);
        return baseUrl;
    }

    /**
     * The whole map becomes one JSON string, which jniCall transforms and ConfigValueParser
     * encodes. The server therefore sees only apiVer and ENCODE_DATA, never the caller's own keys.
     */
    private HashMap<String, String> encryptParams(Map<String, String> params){
        Gson gson = new Gson();
        String jsonData = gson.toJson(params);
        log("加密前：" + jsonData);
        HashMap<String, String> encryptParams = new HashMap<>();
        encryptParams.put("apiVer", "2.2");
        encryptParams.put("ENCODE_DATA", ConfigValueParser.encode(UserAppEnv.getAppEnv().jniCall("3", jsonData)));
        log("加密：" + ConfigValueParser.encode(UserAppEnv.getAppEnv().jniCall("3", jsonData)));
        return encryptParams;
    }

    /**
     * Empty or null input comes back as is. If decryption throws, the raw text is returned, so the
     * callback gets undecrypted text rather than an error.
     */
    private String decrypt(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                return CryptoUtil.decrypt(data, "AES_KEY_16_BYTES", "0000000000000000");
            } catch (Exception e) {
                e.printStackTrace();
                return data;
            }
        }
        return data;
    }

    private void log(String msg) {
        LogUtil.logInfo("Sensitive-online", msg);
    }

    @Override
    public void postCheck(@NonNull String url, @NonNull final Map<String, String> params,
                             @NonNull final ResultCallback<String> callback) {
        log("getSensitiveWordByUrl：" + getBaseUrl() + url);
        RequestQueue requestQueue = VolleySingleton.getInstance(UserAppHelper.curApp()).getRequestQueue();
        Request<String> request = new StringRequest(Request.Method.POST, getBaseUrl() + url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                log("通过接口获取敏感词：" + decrypt(response));
                callback.onResult(decrypt(response));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                log("获取敏感词接口失败...>" + error);
                // The callback fires with "{}" only when Volley supplies a non-null error, so the
                // caller parses an empty JSON object instead of waiting.
                if (error != null) {
                    error.printStackTrace();
                    //在异常的时候也调用一下回调。使得调用处逻辑正确。
                    callback.onResult("{}");
                }
            }
        }) {

            // Volley calls this while building the POST body, so encryption runs per request and
            // the caller's map is never sent as is.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return encryptParams(params);
            }

            // Decodes the raw bytes as UTF-8 whatever the response headers say, while the cache
            // entry is still derived from those headers.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String str = null;
                try {
                    str = new String(response.data, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return Response.success(str, HttpHeaderParser.parseCacheHeaders(response));
            }

            protected boolean useFrameworkEncryption() {
                return true;
            }
        };
        // The tag groups the request so that the queue's cancelAll with the same tag can cancel
        // it.
        request.setTag("SensitiverWordThread");
        requestQueue.add(request);
    }

}
