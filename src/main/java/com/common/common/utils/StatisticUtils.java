/*
 * Static facade for analytics: each overload forwards an event to StatisticHelper2,
 * FirebaseManager, UmengHelper or BuglyManager, filling in UserAppHelper.curApp() when no context
 * is given and a single 0 when no lednum or num varargs are supplied. The OnlyOnce variants keep a
 * boolean per event in UserAppHelper preferences, report only while it is false, then set it. Keys
 * differ by family: app_event_ plus the ID (plus _label_ and the label for labelled events) for
 * onEvent, and app_new_event_ plus the ID alone for every onNewEvent variant.
 */
package com.common.common.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.common.common.ConfigHelper;
import com.common.common.UserAppHelper;
import com.common.common.managers.BuglyManager;
import com.common.common.managers.FirebaseManager;
import com.common.common.managers.ManagerClient;
import com.common.common.statistic.StatisticHelper2;
import com.common.common.statistic.UmengHelper;

import java.util.HashMap;

import org.json.JSONObject;

@Keep
public class StatisticUtils {

    public static void onEvent(Context context, String ID){
        StatisticHelper2.reportSimpleEvent(context, ID);
    }

    public static void onEvent(String ID) {
        onEvent(UserAppHelper.curApp(), ID);
    }

    public static void onEventOnlyOnce(String ID) {
        // The flag is set only after the report call returns; if it throws, the flag stays false
        // and the next call tries again.
        if (!UserAppHelper.getSharePrefParamBooleanValue("app_event_" + ID, false)) {
            StatisticUtils.onEvent(ID);
            UserAppHelper.setSharePrefParamBooleanValue("app_event_" + ID, true);
        }
    }

    public static void onNewEventDurationStart(String ID){
    }

    public static void onNewEventDurationEnd(String ID){
    }

    /**
     * lednum is passed through unchanged to reportEventWithPlatforms; calling with no varargs
     * gives an empty array, not {0}.
     */
    public static void onNewEvent(String ID, int... lednum) {
        StatisticHelper2.reportEventWithPlatforms(ID, lednum);
    }

    public static void onNewEventOnlyOnce(String ID, int... lednum) {
        // Shares the app_new_event_ key with the label and map variants, so whichever of them runs
        // first marks the ID as sent for all the others.
        if (!UserAppHelper.getSharePrefParamBooleanValue("app_new_event_" + ID, false)) {
            StatisticUtils.onNewEvent(ID, lednum);
            UserAppHelper.setSharePrefParamBooleanValue("app_new_event_" + ID, true);
        }
    }

    /**
     * Supplies a single 0 as lednum, the same default the other shorthand overloads use.
     */
    public static void onNewEventOnlyOnce(String ID) {
        onNewEventOnlyOnce(ID, 0);
    }

    public static void onNewEvent(String ID) {
        onNewEvent(ID, 0);
    }

    /**
     * A label switches the route to reportJsonEvent instead of reportEventWithPlatforms.
     */
    public static void onNewEvent(String ID, String label, int... lednum) {
        StatisticHelper2.reportJsonEvent(ID, label, lednum);
    }

    public static void onNewEvent(String ID, String label) {
        onNewEvent(ID, label, 0);
    }

    public static void onNewEventOnlyOnce(String ID, String label, int... lednum) {
        if (!UserAppHelper.getSharePrefParamBooleanValue("app_new_event_" + ID, false)) {
            StatisticUtils.onNewEvent(ID, label, lednum);
            UserAppHelper.setSharePrefParamBooleanValue("app_new_event_" + ID, true);
        }
    }

    public static void onNewEventOnlyOnce(String ID, String label) {
        onNewEventOnlyOnce(ID, label, 0);
    }

    public static void onEvent(Context context, String ID, HashMap<String, Object> map){
        StatisticHelper2.reportEventMap(context, ID, map);
    }

    /**
     * Resolves to the varargs map overload with num = {0}.
     */
    public static void onNewEvent(String ID, HashMap<String, Object> map){
        StatisticUtils.onNewEvent(ID, map, 0);
    }

    public static void onNewEvent(String ID, HashMap<String, Object> map, int... num) {
        StatisticHelper2.reportEventWithAttribute(ID, map, num);
    }

    public static void onNewEventOnlyOnce(String ID, HashMap<String, Object> map, int... num) {
        // Key ignores the map contents, so a second call with different attributes is still
        // suppressed.
        if (!UserAppHelper.getSharePrefParamBooleanValue("app_new_event_"+ID, false)) {
            StatisticUtils.onNewEvent(ID, map, num);
            UserAppHelper.setSharePrefParamBooleanValue("app_new_event_" + ID, true);
        }
    }

    public static void onNewEventOnlyOnce(String ID, HashMap<String, Object> map) {
        onNewEventOnlyOnce(ID, map, 0);
    }

    public static void onEvent(String ID, String label) {
        onEvent(UserAppHelper.curApp(), ID, label);
    }

    public static void onEvent(Context context, String ID, String label){
        StatisticHelper2.reportLabelEvent(context, ID, label);
    }

    public static void onEventOnlyOnce(String ID, String label) {
        // The key includes the label, so the same ID with a different label reports again; a null
        // label becomes the text null in the key.
        if (!UserAppHelper.getSharePrefParamBooleanValue("app_event_" + ID + "_label_" + label, false)) {
            StatisticUtils.onEvent(ID, label);
            UserAppHelper.setSharePrefParamBooleanValue("app_event_" + ID + "_label_" + label, true);
        }
    }

    public static void onEvent(String ID, String label, int duration) {
        StatisticUtils.onEvent(UserAppHelper.curApp(), ID, label, duration);
    }

    public static void onEvent(Context context, String ID, String label, int duration){
        StatisticHelper2.reportLabelCountEvent(context, ID, label, duration);
    }

    public static void onEventOnlyOnce(String ID, String label, int data) {
        // Uses the same key as the two-argument labelled variant, so whichever runs first blocks
        // the other, and data plays no part in the key.
        if (!UserAppHelper.getSharePrefParamBooleanValue("app_event_" + ID + "_label_" + label, false)) {
            StatisticUtils.onEvent(ID, label, data);
            UserAppHelper.setSharePrefParamBooleanValue("app_event_" + ID + "_label_" + label, true);
        }
    }

    public static void onEvent(String ID, int duration) {
        onEvent(UserAppHelper.curApp(), ID, duration);
    }

    public static void onEvent(Context context, String ID, int duration){
        StatisticHelper2.reportCountEvent(context, ID, duration);
    }

    /**
     * Fixes the value argument at 1 before passing label and duration on.
     */
    public static void onEventDuration(String ID, String label, int duration) {
        StatisticUtils.onEventDuration(UserAppHelper.curApp(), ID, label, 1, duration);
    }

    public static void onEventDuration(final Context context, final String ID, final String label, final int value, final int duration) {
        StatisticHelper2.reportDuration(context, ID, label, value, duration);
    }

    public static void onEventDuration(String ID, int duration) {
        StatisticUtils.onEventDuration(UserAppHelper.curApp(), ID, duration);
    }

    public static void onEventDuration(final Context context, final String ID, final int duration){
        StatisticHelper2.reportDurationMs(context, ID, duration);
    }

    public static void onEventNextDayStart(Context context) {
        StatisticHelper2.reportRetention(context);
    }

    public static void reportError(Context context, String errorDetail){
    }

    public static void onPageStart(String pageName) {
        StatisticHelper2.reportPageStart(pageName);
    }

    public static void onPageEnd(String pageName) {
        StatisticHelper2.reportPageEnd(pageName);
    }

    /**
     * The only method here that calls UmengHelper directly.
     */
    public static void onKillProcess(Context context){
        UmengHelper.onProcessKill(context);
    }

    public static void onLevelStart(String level){
        StatisticHelper2.reportLevelStart(level);
    }

    public static void onLevelFinish(String level){
        StatisticHelper2.reportLevelComplete(level);
    }

    public static void onLevelFail(String level){
        StatisticHelper2.reportLevelFail(level);
    }

    public static void onEventOrder(String order, String item){
        StatisticHelper2.reportSequenceEvent(order, item);
    }

    public static void onBuyItem(String kind, int value, double realPrice){
        StatisticHelper2.reportPropPurchase(kind, value, realPrice);
    }

    /**
     * Bugly is initialized only when BUGLY_ID is configured and non-empty; otherwise BuglyManager
     * is never fetched.
     */
    public static void initBuglyStatic(Context context){
        String buglyId = ConfigHelper.getString("BUGLY_ID", "");
        if(!TextUtils.isEmpty(buglyId)){
            ManagerClient.getManager(BuglyManager.class).initBugly(context, buglyId);
        }
    }

    /**
     * Passes the caller's executor straight to StatisticHelper2.initApplication.
     */
    public static void initStatistics(Context context, java.util.concurrent.ExecutorService executor){
        StatisticHelper2.initApplication(context, executor);
    }

    /**
     * Each Firebase helper fills a Bundle with the standard parameter names for its event and
     * sends it under the standard event name through FirebaseManager.
     */
    public static void onEventFirebaseSelectContent(String type, String id){
        Bundle bundle = new Bundle();
        bundle.putString("content_type", type);
        bundle.putString("item_id", id);
        ManagerClient.getManager(FirebaseManager.class).onEventBundle("select_content", bundle);
    }

    public static void onEventFirebaseShare(String type, String id){
        Bundle bundle = new Bundle();
        bundle.putString("content_type", type);
        bundle.putString("item_id", id);
        ManagerClient.getManager(FirebaseManager.class).onEventBundle("share", bundle);
    }

    public static void onEventFirebasePostScore(String character, String level, String score){
        Bundle bundle = new Bundle();
        bundle.putString("character", character);
        bundle.putString("level", level);
        bundle.putString("score", score);
        ManagerClient.getManager(FirebaseManager.class).onEventBundle("post_score", bundle);
    }

    /**
     * value goes in with putInt, while the other helpers put only strings.
     */
    public static void onEventFirebaseEarnVirtualCurrency(String name, int value){
        Bundle bundle = new Bundle();
        bundle.putString("virtual_currency_name", name);
        bundle.putInt("value", value);
        ManagerClient.getManager(FirebaseManager.class).onEventBundle("earn_virtual_currency", bundle);
    }

    public static void onEventFirebaseSpendVirtualCurrency(String name, int value){
        Bundle bundle = new Bundle();
        bundle.putString("virtual_currency_name", name);
        bundle.putInt("value", value);
        ManagerClient.getManager(FirebaseManager.class).onEventBundle("spend_virtual_currency", bundle);
    }

    public static void onEventFirebaseUnlockAchievement(String id){
        Bundle bundle = new Bundle();
        bundle.putString("achievement_id", id);
        ManagerClient.getManager(FirebaseManager.class).onEventBundle("unlock_achievement", bundle);
    }

    /**
     * Sends the event with an empty Bundle.
     */
    public static void onEventFirebaseTutorialBegin(String id){
        Bundle bundle = new Bundle();
        ManagerClient.getManager(FirebaseManager.class).onEventBundle("tutorial_begin", bundle);
    }

    public static void onEventFirebaseTutorialComplete(String id){
        Bundle bundle = new Bundle();
        ManagerClient.getManager(FirebaseManager.class).onEventBundle("tutorial_complete", bundle);
    }

    /**
     * Builds a JSON string with mac (only when reading it succeeds) and device_id, choosing the
     * device ID in order: TelephonyManager.getDeviceId, then the Wi-Fi MAC, then
     * Settings.Secure.ANDROID_ID, each step taken only while the previous result is empty. Each
     * source has its own try, so a SecurityException or a null service just skips it; null is
     * returned only if building the JSON itself fails.
     */
    public static String getUMDeviceInfo(Context context) {
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = "";
            try {
                deviceId = tm.getDeviceId();
            } catch (Exception e) {

            }

            WifiManager wifi = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);

            String mac = "";

            try {
                mac = wifi.getConnectionInfo().getMacAddress();
                json.put("mac", mac);
            } catch (Exception e) {

            }


            // TextUtils.isEmpty treats null as empty, so a null from getDeviceId also falls
            // through to the MAC.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = mac;
            }

            if (TextUtils.isEmpty(deviceId)) {
                try {
                    deviceId = Settings.Secure.getString(
                            context.getContentResolver(),
                            android.provider.Settings.Secure.ANDROID_ID);
                } catch (Exception e) {

                }
            }

            // If every source came back null, JSONObject.put with a null value removes the key
            // instead of storing it, so device_id can be absent from the output.
            json.put("device_id", deviceId);

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
