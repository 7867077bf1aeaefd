/*
 * Implements every AppsFlyerManager method by writing one line under the COM-AppsFlyerManager tag
 * through LogUtil.log. It keeps no state and makes no network call. Calls may therefore come in
 * any order, any number of times, with any arguments, and nothing is ever read back.
 */
package com.common.common.managers;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

import java.util.Map;

/**
 * Default AppsFlyerManager, used when AppsFlyerManagerImp is not registered; every call only logs
 * and no event is sent.
 */
@Keep
public class AppsFlyerManagerTest implements AppsFlyerManager {

    /**
     * Neither the Application nor the isFocusMainProcess flag is used; only the call itself is
     * logged.
     */
    @Override
    public void initSDK(Application application, boolean isFocusMainProcess) {
        LogUtil.log("COM-AppsFlyerManager", "Test initSDK");
    }

    /**
     * Only the event name is logged; the eventValue map is neither read nor copied, so a null map
     * causes no error here.
     */
    @Override
    public void onEvent(Context context, String eventName, Map<String, Object> eventValue) {
        LogUtil.log("COM-AppsFlyerManager", "Test onEvent:" + eventName);
    }

    /**
     * The context is not used; the call is logged by name only.
     */
    @Override
    public void onEventNextDayStart(Context context) {
        LogUtil.log("COM-AppsFlyerManager", "Test onEventNextDayStart");
    }

    /**
     * Logs the call without starting any session.
     */
    @Override
    public void manualStartLogSession() {
        LogUtil.log("COM-AppsFlyerManager", "Test manualStartLogSession");
    }

    /**
     * The two-argument overload writes the same text as the map overload, so the log does not show
     * which one was called.
     */
    @Override
    public void onEvent(Context context, String eventName) {
        LogUtil.log("COM-AppsFlyerManager", "Test onEvent:" + eventName);
    }

    /**
     * None of the revenue arguments appear in the log, so the amount, id, type and currency cannot
     * be checked from it.
     */
    @Override
    public void onEventRevenue(Context context, Float revenueAmount, String revenueId, String revenueType, String currency) {
        LogUtil.log("COM-AppsFlyerManager", "Test onEventRevenue");
    }

    /**
     * seconds is never unboxed, so a null value passes without error.
     */
    @Override
    public void onEventOnLineTime(Long seconds, int timerIndex) {
        LogUtil.log("COM-AppsFlyerManager", "Test onEventOnLineTime");
    }

    /**
     * The count is not written to the log; only the method name is.
     */
    @Override
    public void onEventOnLineTimeNum(int onLineTimeNum) {
        LogUtil.log("COM-AppsFlyerManager", "Test onEventOnLineTimeNum");
    }
}
