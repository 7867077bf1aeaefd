/*
 * Asks the server for the region of the device's IP address. getByIp builds a GET URL on the host
 * configured for the "dads" business key and queues a Volley string request on the app's shared
 * request queue. It then hands the raw response body or the error text to the caller's callback.
 * The method returns at once, and the callback fires later from Volley.
 */
package com.common.game.location;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleySingleton;
import com.android.volley.toolbox.StringRequest;
import com.common.common.UserAppHelper;
import com.common.common.net.HostConfigManager;
import com.common.common.utils.LogUtil;

/**
 * 按IP定位：向"dads"业务域名的地区接口请求本机IP所在地区，返回接口的原始JSON
 */
public class LocationManagerGlobalHelper {
    private static final String TAG = "COM-LocationByIp";
    private static final LocationManagerGlobalHelper instance = new LocationManagerGlobalHelper();

    public interface LocationByIpCallback {
        void onFail(String msg);

        void onSuccess(String location);
    }

    public static LocationManagerGlobalHelper getInstance() {
        return instance;
    }

    public void getByIp(final LocationByIpCallback callback) {
        String url = HostConfigManager.getInstance().getBizHost("dads") + "/dbt/getMyArea.do?format=json";
        LogUtil.d(TAG, "getByIp url = " + url);
        // Method 0 is Volley's GET; the response text is passed on unparsed.
        StringRequest request = new StringRequest(0, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // String.valueOf turns the Volley error into its text form for the callback.
                callback.onFail(String.valueOf(error));
            }
        });
        VolleySingleton.getInstance(UserAppHelper.curApp()).getRequestQueue().add(request);
    }
}
