/*
 * Fetches the ad config over HTTP and keeps polling it. ReqRotaConfig builds a URL from the
 * facade's appId and cfgVer and queues a Volley request; success and failure both schedule the
 * next attempt on a main-looper handler. A valid response that differs from the stored text
 * replaces it in the store AdsConfigManager reads and fires the listener. Every scheduling path
 * removes reqRunnable first, so at most one timed request is pending.
 */
package com.jh.configmanager;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.common.common.net.HostConfigManager;
import com.jh.utils.AdsTestUtil;

import org.json.JSONObject;

import ads.mediation.AdsFacade;

/**
 * 从广告服务器（host 配置 "adsup"）同步广告配置。配置有变化时保存并通知 ConfigChangeListener，
 * 之后按 AdsFacade.getConfigRateSpaceTime() 的间隔再次请求。
 */
public class NetConfigManager {
    static final String CONFIG_PATH = "/ads/config";

    public interface ConfigChangeListener {
        void onConfigChange();
    }

    private final Context mContext;
    private final RequestQueue mQueue;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ConfigChangeListener mListener;

    private final Runnable reqRunnable = new Runnable() {
        @Override
        public void run() {
            ReqRotaConfig();
        }
    };

    public NetConfigManager(Context context, RequestQueue queue) {
        mContext = context;
        mQueue = queue;
    }

    public void setConfigChangeListener(ConfigChangeListener listener) {
        mListener = listener;
    }

    private String getConfigUrl() {
        String host = "";
        try {
            host = HostConfigManager.getInstance().getBizHost("adsup");
        } catch (Exception e) {
            AdsTestUtil.LogE("NetConfigManager 获取 host 失败 : " + e.getMessage());
        }
        // Without a host, ReqRotaConfig returns before queueing anything, so no retry is scheduled
        // and polling stops until ReqRotaConfig or resetSpaceTime is called again.
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        if (!host.startsWith("http")) {
            host = "http://" + host;
        }
        return Uri.parse(host + CONFIG_PATH).buildUpon()
                .appendQueryParameter("appId", AdsFacade.getInstance().appId)
                .appendQueryParameter("pkg", mContext.getPackageName())
                .appendQueryParameter("cfgVer", AdsFacade.getInstance().cfgVer)
                .build().toString();
    }

    public void ReqRotaConfig() {
        mHandler.removeCallbacks(reqRunnable);
        String url = getConfigUrl();
        AdsTestUtil.LogDForConfig("ReqRotaConfig url : " + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mQueue.add(new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onConfigBack(response);
                scheduleNext();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AdsTestUtil.LogE("ReqRotaConfig 请求失败 : " + error);
                scheduleNext();
            }
        }));
    }

    private void onConfigBack(String response) {
        try {
            // Only a JSON object with an adzConfigs array counts as valid; anything else is
            // dropped and the stored config is kept.
            if (TextUtils.isEmpty(response) || new JSONObject(response).optJSONArray("adzConfigs") == null) {
                AdsTestUtil.LogDForConfig("ReqRotaConfig 配置无效 : " + response);
                return;
            }
        } catch (Exception e) {
            AdsTestUtil.LogDForConfig("ReqRotaConfig 配置无效 : " + e.getMessage());
            return;
        }
        String saved = AdsConfigManager.getPrefs(mContext).getString(AdsConfigManager.KEY_NET_CONFIG, "");
        // Plain text comparison, so any textual difference, even in whitespace or key order,
        // counts as a change.
        if (response.equals(saved)) {
            AdsTestUtil.LogDForConfig("ReqRotaConfig 配置没有变化");
            return;
        }
        AdsConfigManager.getPrefs(mContext).edit().putString(AdsConfigManager.KEY_NET_CONFIG, response).apply();
        if (mListener != null) {
            mListener.onConfigChange();
        }
    }

    private void scheduleNext() {
        mHandler.removeCallbacks(reqRunnable);
        // The interval is taken as seconds, e.g. 600 posts the next request 600000 ms later;
        // multiplying by 1000L does the product in long arithmetic.
        mHandler.postDelayed(reqRunnable, AdsFacade.getInstance().getConfigRateSpaceTime() * 1000L);
    }

    /**
     * 配置变化后按新的间隔重新计时
     */
    public void resetSpaceTime() {
        scheduleNext();
    }

    /**
     * A request already in the Volley queue can still complete after this, and its callbacks then
     * schedule a new run.
     */
    public void onDestroy() {
        mHandler.removeCallbacks(reqRunnable);
        mListener = null;
    }
}
