/*
 * Test double of FirebaseManager that logs initialisation, events and user properties and sends
 * nothing.
 */
package com.common.common.managers;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.common.common.UserAppHelper;
import com.common.common.utils.LogUtil;

import java.util.Map;

/**
 * Description:
 * FirebaseManager 测试替身
 */
@Keep
public class FirebaseManagerTest implements FirebaseManager {


    @Override
    public void init(Context ctx) {
        LogUtil.log("COM-FirebaseManager", "Test init");
    }

    /**
     * Logs through UserAppHelper.LogD, not LogUtil. Only the event id is written, and the params
     * are ignored; onEventMap does the same.
     */
    @Override
    public void onEventBundle(String eventId, Bundle params) {
        UserAppHelper.LogD("Test onEventBundle:event_id=" + eventId);
    }

    @Override
    public void onEventMap(String eventId, Map<String, Object> params) {
        UserAppHelper.LogD("Test onEventMap:event_id=" + eventId);
    }

    @Override
    public void setUserProperty(String key, String value) {
        UserAppHelper.LogD("Test setUserProperty key=" + key + " value=" + value);
    }


}
