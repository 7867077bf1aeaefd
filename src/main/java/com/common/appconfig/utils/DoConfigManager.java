/*
 * Implements HttpManager on top of Volley. asyncGet appends params to the url as a query string
 * and sends a StringRequest. asyncPost sends params as a JSON object body and passes the reply
 * JSON back as text. Both methods send Volley failures to callback.onError as
 * VolleyError.toString(). Each call builds a fresh request queue from UserApp.curApp(), so no
 * queue is shared between calls.
 */
package com.common.appconfig.utils;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.common.appconfig.listener.HttpManager;
import com.common.common.UserApp;

import java.util.Map;

import org.json.JSONObject;

public class DoConfigManager implements HttpManager {
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull HttpCallback callback) {
        StringBuffer sb = new StringBuffer(url);
        // Keys and values are added verbatim, in the map's iteration order. Params {k=v, m=n} on
        // "/cfg" give "/cfg?k=v&m=n". The last append leaves a trailing '&', which deleteCharAt
        // removes. Empty params leave the url unchanged, with no '?'.
        if (!params.isEmpty()) {
            sb.append("?");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            sb.deleteCharAt(sb.length() - 1);
        }
        RequestQueue requestQueue = Volley.newRequestQueue(UserApp.curApp());
        StringRequest stringRequest = new StringRequest(sb.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        callback.onResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(error.toString());
            }
        }) {
            protected boolean useFrameworkEncryption() {
                return true;
            }
        };
        requestQueue.add(stringRequest);

    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull HttpCallback callback) {
        // Each map entry becomes a JSON string property of the request body. The response object
        // is turned back into text at onResponse, so callers always receive strings.
        JSONObject jo = new JSONObject(params);
        Request<JSONObject> rq = new JsonObjectRequest(Request.Method.POST, url, jo, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onResponse(response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(error.toString());
            }
        });
        rq.setTag("Post");
        Volley.newRequestQueue(UserApp.curApp()).add(rq);
    }
}
