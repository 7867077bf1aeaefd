/*
 * Contract for an analytics service. It is set up with an app key and channel, or with an
 * executor. It follows activity resume and pause, as well as app foreground, background and
 * process kill. It logs events, durations, levels, pages and purchases.
 */
package com.common.common.managers;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

/**
 * UmengAnalyticManager 接口；未注册实现类时 ManagerClient 使用 UmengAnalyticManagerTest
 */
@Keep
public interface UmengAnalyticManager {

    void initSDK(Context context, String umengAppKey, String channel);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onAppEnterForeground(Context context);

    void onAppEnterBackground(Context context);

    void onKillProcess(Context context);

    void setDebugMode(boolean debug);

    HashMap<String, Object> checkAndFilterBoolValue(HashMap<String, Object> param);

    void onEvent(Context context, String eventId, String tag);

    void onEventDuration(Context context, String eventId, String tag, int duration);

    /**
     * Passing a bare null as the third argument of onEvent does not compile, because this overload
     * and the String overload both match; cast the null to pick one.
     */
    void onEvent(Context context, String eventId, HashMap<String, Object> param);

    void onEventValue(Context context, String eventId, HashMap<String, String> map, int value);

    void onLevelStart(String pointName);

    void onPageStart(String pageName);

    void onPageEnd(String pageName);

    void onLevelFinish(String pointName);

    void onBuyItem(String pointName, int price, double num);

    void setSessionContinueMillis(long timeMillis);

    void onLevelFail(String pointName);

    void reportError(Context context, String error);

    void onEventDuration(Context context, String eventId, int duration);

    void onEvent(Context context, String eventId);

    void onEvent(Context context, String eventId, int number);

    void onEvent(Context context, String eventId, String tag, int number);

    /**
     * Overload of initSDK that takes an ExecutorService in place of the key and channel.
     */
    void initSDK(Context context, ExecutorService executor);

    void initSDKInGameAct(Activity activity);
}
