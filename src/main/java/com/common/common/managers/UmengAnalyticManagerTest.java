/*
 * Fallback analytics client that records no events, sessions, pages or levels; each method writes
 * one fixed line under the COM-UmengAnalyticManager tag. Arguments are never logged, so the
 * overloads of onEvent, onEventDuration and initSDK produce identical lines and cannot be told
 * apart in the output. Only locationInEeaOrUnknown and checkAndFilterBoolValue return values.
 */
package com.common.common.managers;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

@Keep
public class UmengAnalyticManagerTest implements UmengAnalyticManager {

    /**
     * Neither the app key nor the channel is checked or stored.
     */
    @Override
    public void initSDK(Context context, String umengAppKey, String channel) {
        LogUtil.log("COM-UmengAnalyticManager", "Test initSDK");
    }

    @Override
    public void onResume(Activity activity) {
        LogUtil.log("COM-UmengAnalyticManager", "Test onResume");
    }

    @Override
    public void onPause(Activity activity) {
        LogUtil.log("COM-UmengAnalyticManager", "Test onPause");
    }

    @Override
    public void onAppEnterForeground(Context context) {
        LogUtil.log("COM-UmengAnalyticManager", "Test onAppEnterForeground");
    }

    @Override
    public void onAppEnterBackground(Context context) {
        LogUtil.log("COM-UmengAnalyticManager", "Test onAppEnterBackground");
    }

    public void logD(String TAG) {
        LogUtil.log("COM-UmengAnalyticManager", "Test logD");
    }

    @Override
    public void onKillProcess(Context context) {
        LogUtil.log("COM-UmengAnalyticManager", "Test onKillProcess");
    }

    @Override
    public void setDebugMode(boolean debug) {
        LogUtil.log("COM-UmengAnalyticManager", "Test setDebugMode");
    }

    public boolean locationInEeaOrUnknown() {
        LogUtil.log("COM-UmengAnalyticManager", "Test locationInEeaOrUnknown");
        return false;
    }

    @Override
    public HashMap<String, Object> checkAndFilterBoolValue(HashMap<String, Object> param) {
        LogUtil.log("COM-UmengAnalyticManager", "Test checkAndFilterBoolValue");
        // Returns null instead of the input map, so a caller that passes the result on as event
        // parameters must guard against null.
        return null;
    }

    /**
     * Writes the same log line as every other onEvent overload.
     */
    @Override
    public void onEvent(Context context, String eventId, String tag) {
        LogUtil.log("COM-UmengAnalyticManager", "Test onEvent");
    }


    @Override
    public void onEventDuration(Context context, String eventId, String tag, int duration) {
        LogUtil.log("COM-UmengAnalyticManager", "Test onEventDuration");
    }

    /**
     * The parameter map is not read or filtered.
     */
    @Override
    public void onEvent(Context context, String eventId, HashMap<String, Object> param) {
        LogUtil.log("COM-UmengAnalyticManager", "Test onEvent");
    }

    /**
     * The map and the numeric value are both dropped.
     */
    @Override
    public void onEventValue(Context context, String eventId, HashMap<String, String> map, int value) {
        LogUtil.log("COM-UmengAnalyticManager", "Test onEventValue");
    }

    /**
     * Level start, finish and fail each log only the call's name; pointName is ignored.
     */
    @Override
    public void onLevelStart(String pointName) {
        LogUtil.log("COM-UmengAnalyticManager", "Test onLevelStart");
    }

    @Override
    public void onPageStart(String pageName) {
        LogUtil.log("COM-UmengAnalyticManager", "Test onPageStart");
    }

    @Override
    public void onPageEnd(String pageName) {
        LogUtil.log("COM-UmengAnalyticManager", "Test onPageEnd");
    }

    @Override
    public void onLevelFinish(String pointName) {
        LogUtil.log("COM-UmengAnalyticManager", "Test onLevelFinish");
    }

    @Override
    public void onBuyItem(String pointName, int price, double num) {
        LogUtil.log("COM-UmengAnalyticManager", "Test onBuyItem");
    }

    /**
     * The session length is not stored.
     */
    @Override
    public void setSessionContinueMillis(long timeMillis) {
        LogUtil.log("COM-UmengAnalyticManager", "Test setSessionContinueMillis");
    }

    @Override
    public void onLevelFail(String pointName) {
        LogUtil.log("COM-UmengAnalyticManager", "Test onLevelFail");
    }

    /**
     * The error text is neither forwarded nor logged.
     */
    @Override
    public void reportError(Context context, String error) {
        LogUtil.log("COM-UmengAnalyticManager", "Test reportError");
    }

    @Override
    public void onEventDuration(Context context, String eventId, int duration) {
        LogUtil.log("COM-UmengAnalyticManager", "Test onEventDuration");
    }

    @Override
    public void onEvent(Context context, String eventId) {
        LogUtil.log("COM-UmengAnalyticManager", "Test onEvent");
    }

    @Override
    public void onEvent(Context context, String eventId, int number) {
        LogUtil.log("COM-UmengAnalyticManager", "Test onEvent");
    }

    @Override
    public void onEvent(Context context, String eventId, String tag, int number) {
        LogUtil.log("COM-UmengAnalyticManager", "Test onEvent");
    }

    /**
     * The executor is unused; nothing is submitted to it.
     */
    @Override
    public void initSDK(Context context, ExecutorService executor) {
        LogUtil.log("COM-UmengAnalyticManager", "Test initSDK");
    }

    /**
     * Initialisation from the game Activity does nothing beyond logging.
     */
    @Override
    public void initSDKInGameAct(Activity activity) {
        LogUtil.log("COM-UmengAnalyticManager", "Test initSDKInGameAct");
    }

}
