/*
 * Starts the Vungle SDK once through the BaseInitManager queue, using the application context. It
 * also keeps one bidding token per placement, fetched on demand and removed after a show so the
 * next bid fetches a new one.
 */
package com.jh.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.common.common.UserAppHelper;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.HashMap;
import java.util.Map;

/**
 * Vungle SDK 初始化，以及各广告位的 bidding token：展示后移除，下次竞价重新取
 */
public class VungleSdkManager extends BaseInitManager {
    private static VungleSdkManager instance;
    private final Map<String, String> tokens = new HashMap<>();

    public static synchronized VungleSdkManager getInstance() {
        if (instance == null) {
            instance = new VungleSdkManager();
        }
        return instance;
    }

    private VungleSdkManager() {
        TAG = "VungleSdkManager ";
    }

    @Override
    public void initPlatforSDK(Context context) {
        Vungle.init(FIRSTID, context.getApplicationContext(), new InitCallback() {
            @Override
            public void onSuccess() {
                OnInitSuccess("");
            }

            @Override
            public void onError(VungleException exception) {
                // The message goes to initErrorMsg, while the listeners receive the exception
                // object itself.
                initErrorMsg = exception.getLocalizedMessage();
                OnInitFaile(exception);
            }
        });
    }

    /**
     * 该广告位是否已有 token；没有时向 SDK 取一次
     */
    public synchronized boolean isTokenReady(String placementId) {
        // A missing or empty token is fetched again; an empty result is stored but fetched again
        // on the next call. Both methods lock the same instance, so a check and its fetch happen
        // together.
        if (TextUtils.isEmpty(tokens.get(placementId))) {
            tokens.put(placementId, Vungle.getAvailableBidTokens(UserAppHelper.curApp(), placementId, 0));
        }
        return !TextUtils.isEmpty(tokens.get(placementId));
    }

    public synchronized void removeToken(String placementId) {
        // Forces isTokenReady to fetch a new token the next time it runs for this placement.
        tokens.remove(placementId);
    }
}
