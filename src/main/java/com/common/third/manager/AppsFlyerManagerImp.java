/*
 * Implements AppsFlyerManager by handing every call straight to the AppsFlyerManager2 singleton,
 * with no state of its own. Some calls are renamed on the way. manualStartLogSession ends the
 * delay through endDelayNow, and the online-time calls go to onPlayTimeChanged and
 * reportTimeLevel. The two-argument onEvent sends the event with null values.
 */
package com.common.third.manager;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.common.common.managers.AppsFlyerManager;

import java.util.Map;

@Keep
public class AppsFlyerManagerImp implements AppsFlyerManager {
    /**
     * isFocusMainProcess is forwarded as is; any process filtering happens in AppsFlyerManager2.
     */
    @Override
    public void initSDK(Application application, boolean isFocusMainProcess) {
        AppsFlyerManager2.getInstance().init2(application,isFocusMainProcess);
    }

    @Override
    public void onEvent(Context context, String eventName, Map<String, Object> eventValue) {
        AppsFlyerManager2.getInstance().trackEvent(context,eventName,eventValue);
    }

    @Override
    public void onEventNextDayStart(Context context) {
        AppsFlyerManager2.getInstance().reportNextDayStart(context);

    }

    @Override
    public void manualStartLogSession() {
        AppsFlyerManager2.getInstance().endDelayNow();
    }

    @Override
    public void onEvent(Context context, String eventName) {
        AppsFlyerManager2.getInstance().trackEvent(context,eventName,null);
    }

    @Override
    public void onEventRevenue(Context context, Float revenueAmount, String revenueId, String revenueType, String currency) {
        // All revenue fields, including the boxed Float amount, go to reportRevenue unchanged.
        AppsFlyerManager2.getInstance().reportRevenue(context,revenueAmount,revenueId,revenueType,currency);

    }

    @Override
    public void onEventOnLineTime(Long seconds, int timerIndex) {
       // The boxed Long is passed on as is, so a null reaches onPlayTimeChanged unchanged.
       AppsFlyerManager2.getInstance().onPlayTimeChanged(seconds,timerIndex);
    }

    @Override
    public void onEventOnLineTimeNum(int onLineTimeNum) {
        AppsFlyerManager2.getInstance().reportTimeLevel(onLineTimeNum);
    }


}
