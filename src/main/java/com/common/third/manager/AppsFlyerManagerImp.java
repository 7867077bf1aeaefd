package com.common.third.manager;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.common.common.managers.AppsFlyerManager;

import java.util.Map;

@Keep
public class AppsFlyerManagerImp implements AppsFlyerManager {
    /**
     * isFocusMainProcess is forwarded as is; any process filtering happens in AppsFlyerHelper.
     */
    @Override
    public void initSDK(Application application, boolean isFocusMainProcess) {
        AppsFlyerHelper.getInstance().initSDK(application,isFocusMainProcess);
    }

    @Override
    public void onEvent(Context context, String eventName, Map<String, Object> eventValue) {
        AppsFlyerHelper.getInstance().onEvent(context,eventName,eventValue);
    }

    @Override
    public void onEventNextDayStart(Context context) {
        AppsFlyerHelper.getInstance().onEventNextDayStart(context);

    }

    @Override
    public void manualStartLogSession() {
        AppsFlyerHelper.getInstance().manualStartLogSession();
    }

    @Override
    public void onEvent(Context context, String eventName) {
        AppsFlyerHelper.getInstance().onEvent(context,eventName);
    }

    @Override
    public void onEventRevenue(Context context, Float revenueAmount, String revenueId, String revenueType, String currency) {
        AppsFlyerHelper.getInstance().onEventRevenue(context,revenueAmount,revenueId,revenueType,currency);

    }

    /**
     * seconds is a boxed Long, so a null passes straight through to the helper.
     */
    @Override
    public void onEventOnLineTime(Long seconds, int timerIndex) {
       AppsFlyerHelper.getInstance().onEventOnLineTime(seconds,timerIndex);
    }

    @Override
    public void onEventOnLineTimeNum(int onLineTimeNum) {
        AppsFlyerHelper.getInstance().onEventOnLineTimeNum(onLineTimeNum);
    }


}
