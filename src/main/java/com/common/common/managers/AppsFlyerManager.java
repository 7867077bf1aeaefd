/*
 * Analytics contract: initSDK sets up the SDK and tells it whether to focus on the main process,
 * and the other methods report named events, event values, next-day starts, revenue and online
 * time. The Test class below implements every method by logging only.
 */
package com.common.common.managers;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import java.util.Map;

/**
 * AppsFlyer管理器接口，实现类 com.common.third.manager.AppsFlyerManagerImp
 */
@Keep
public interface AppsFlyerManager {

    void initSDK(Application application, boolean isFocusMainProcess);

    void onEvent(Context context, String eventName, Map<String, Object> eventValue);

    void onEventNextDayStart(Context context);

    void manualStartLogSession();

    void onEvent(Context context, String eventName);

    /**
     * Amount and type are boxed, so a caller can pass null.
     */
    void onEventRevenue(Context context, Float revenueAmount, String revenueId, String revenueType, String currency);

    /**
     * seconds is a boxed Long and timerIndex selects which timer is being reported.
     */
    void onEventOnLineTime(Long seconds, int timerIndex);

    void onEventOnLineTimeNum(int onLineTimeNum);
}
