/*
 * Fetches share texts and links from a server, caches them in the COMMON_SHARE_SPCONFIG
 * preferences file, and serves them back with caller fallbacks. initConfig builds a request URL
 * from the app key, both channels and a language tag, then queues it on Volley. A response whose
 * code is "0" writes four fields to that file. Each getter reads its key from the same file and
 * returns the caller's value when the key is missing. Until a successful response has been stored,
 * callers therefore get their own defaults. One lazily created instance is shared.
 */
package com.common.share;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleySingleton;
import com.android.volley.toolbox.StringRequest;
import com.common.common.UserApp;
import com.common.common.UserAppHelper;
import com.common.common.net.HostConfigManager;
import com.common.common.utils.LocaleUtils;
import com.common.common.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 分享配置信息，单例
 */
public class ShareConfigImpl implements ShareConfig {
    /**
     * The field is volatile so that a thread passing the unlocked null check in getInstance never
     * sees a partly constructed object.
     */
    private static volatile ShareConfigImpl instance;

    private ShareConfigImpl() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from each creating one.
     */
    public static ShareConfigImpl getInstance() {
        if (instance == null) {
            synchronized (ShareConfigImpl.class) {
                if (instance == null) {
                    instance = new ShareConfigImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public String getFriendRoomUrl(String mFriendRoomUrl) {
        // getString returns the argument only when the key is absent, so a value cached by
        // initConfig always wins over the caller's default.
        SharedPreferences sp = UserApp.curApp().getSharedPreferences("COMMON_SHARE_SPCONFIG", Activity.MODE_PRIVATE);
        mFriendRoomUrl = sp.getString("friendRoomUrl", mFriendRoomUrl);
        return mFriendRoomUrl;
    }

    @Override
    public String getGameDesc(String mGameDesc) {
        SharedPreferences sp = UserApp.curApp().getSharedPreferences("COMMON_SHARE_SPCONFIG", Activity.MODE_PRIVATE);
        mGameDesc = sp.getString("gameDesc", mGameDesc);
        return mGameDesc;
    }

    @Override
    public String getFriendRoomDesc(String mFriendRoomDesc) {
        SharedPreferences sp = UserApp.curApp().getSharedPreferences("COMMON_SHARE_SPCONFIG", Activity.MODE_PRIVATE);
        mFriendRoomDesc = sp.getString("friendRoomDesc", mFriendRoomDesc);
        return mFriendRoomDesc;
    }

    @Override
    public String getShareUrl(String mShareUrl) {
        SharedPreferences sp = UserApp.curApp().getSharedPreferences("COMMON_SHARE_SPCONFIG", Activity.MODE_PRIVATE);
        mShareUrl = sp.getString("shareUrl", mShareUrl);
        return mShareUrl;
    }

    @Override
    public void initConfig() {
        final String TAG = "COM-COMShareConfigImp";
        LogUtil.logDebug(TAG, "dai-responseMessage initConfig");
        //1. 获取信息
        String dbtId = UserApp.curApp().getUmengAppKey();
        String chnl = UserApp.curApp().getAppChannel();
        String oriChnl = UserApp.curApp().getUmengChannel();
        String lang = getLanguage();

        //2.拼接地址
        String url = HostConfigManager.getInstance().getBizHost("share-v2");
        // The query is appended to the share-v2 host with a fixed shareVer of 1.0, giving, for
        // example, host +
        // "/ShareServ/getShare.do?dbtId=K&chnl=C&oriChnl=O&lang=zh-TW&shareVer=1.0". The values
        // are inserted as they are.
        url += "/ShareServ/getShare.do?" +
                "dbtId=" + dbtId + "&chnl=" + chnl + "&oriChnl=" + oriChnl + "&lang=" + lang +
                "&shareVer=" + "1.0";

        //3. 完成request请求
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                final String TAG = "COM-COMShareConfigImp";
                LogUtil.logDebug(TAG, "dai-responseContent" + response);
                // The TypeToken keeps the generic type at runtime, so Gson parses the JSON object
                // into a String-to-String map.
                Type type = new TypeToken<HashMap<String, String>>() {
                }.getType();
                HashMap<String,String> responseMap = new Gson().fromJson(response, type);
                // Only a code of "0" counts as success. A null map, which Gson returns for an
                // empty body, or any other code leaves the cached values untouched.
                if (responseMap != null && "0".equals(responseMap.get("code"))) {
                   String shareUrl = responseMap.get("shareUrl");
                   String gameDesc = responseMap.get("gameDesc");
                   String friendRoomUrl = responseMap.get("friendRoomUrl");
                   String friendRoomDesc = responseMap.get("friendRoomDesc");
                   //保存信息
                    SharedPreferences sp = UserApp.curApp().getSharedPreferences("COMMON_SHARE_SPCONFIG", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    // Per the SharedPreferences contract, putString with a null value removes the
                    // key. A field missing from the response therefore clears its cache entry, and
                    // the getter falls back to the caller's default.
                    editor.putString("shareUrl", shareUrl);
                    editor.putString("gameDesc", gameDesc);
                    editor.putString("friendRoomUrl", friendRoomUrl);
                    editor.putString("friendRoomDesc", friendRoomDesc);
                    // apply updates the in-memory preferences at once and writes them to disk in
                    // the background.
                    editor.apply();
                }
            }
        }, new Response.ErrorListener() {
            // Failed requests are ignored, so values cached by an earlier successful response keep
            // being served.
            @Override
            public void onErrorResponse(VolleyError error) {
            }

        }) {

            protected boolean useFrameworkEncryption() {
                return true;
            }

        };
        // The request runs asynchronously. initConfig returns before any response arrives, and
        // getters called in the meantime see only what was cached earlier.
        VolleySingleton.getInstance(UserAppHelper.curApp()).getRequestQueue().add(stringRequest);
    }

    /**
     * TargetApi only silences lint; it adds no runtime version check.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private static String getLanguage() {
        final String TAG = "COM-COMShareConfigImp";

        LogUtil.logDebug(TAG, "getLanguage");
        String language = LocaleUtils.getInstance().getLanguage(UserApp.curApp());
        int languageCode = LocaleUtils.getInstance().getLanguageCode(UserApp.curApp());
        String result = language;

        LogUtil.logDebug(TAG, "language:" + language + ",languageCode:" + languageCode);

        // Only codes 2 and 22 override the result. Any other code sends the language string
        // exactly as LocaleUtils returns it.
        if (2 == languageCode) {//繁体
            result = "zh-TW";
        } else if (22 == languageCode) { //印尼语
            result = "id";
        }

        LogUtil.logDebug(TAG, "getLanguage---result:" + result);
        return result;
    }

}
