/*
 * Static facade that fans analytics calls out to several reporting helpers, logging each call
 * under the COM-StatisticHelper tag first. Property-map events converge on reportNewEvent:
 * reportEventWithPlatforms, reportJsonEvent and reportEventWithAttribute each build or clean a map
 * and call it. reportNewEvent asks StatisticFilter whether to send, then routes by platform number
 * and the attribute flag. initApplication sets up the agents and helpers the other methods call,
 * and onEnterBackground and onEnterForeground pair up through the app_background timer and
 * StatisticFilter's last event.
 */
package com.common.common.statistic;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleySingleton;
import com.common.common.ConfigHelper;
import com.common.common.UserAppHelper;
import com.common.common.helper.ApplogHelper;
import com.common.common.managers.EnterGameManager;
import com.common.common.managers.ManagerClient;
import com.common.common.statistic2.StatisticsReporter;
import com.common.common.utils.ChannelManager;
import com.common.common.utils.ConfigValueParser;
import com.common.common.utils.EventTimeRecorder;
import com.common.common.utils.LogUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticHelper2 {
    public static void reportPropPurchase(String item, int number, double price) {
        StatisticHelper2.log("统计SDK-购买道具:" + item + ", number:" + number + ", price" + price);
        UmengHelper.reportBuyItem(item, number, price);
    }

    public static void reportAppUsageDuration(Long duration, int type) {
        StatisticHelper2.log("统计SDK-获取App使用时长：" + duration);
        AppsFlyerHelper.reportOnlineTime(duration, type);
        ToutiaoHelper.reportOnlineTime(duration, type);
    }

    /**
     * When LogUtil.isDebug() is false, the revenue goes to AppsFlyerHelper unless the channel name
     * contains "google". When it is true, that call is skipped. ToutiaoHelper receives the
     * purchase in every case.
     */
    public static void reportPurchase(Float price, String contentType, String contentId, String currency) {
        StatisticHelper2.log("\u7edf\u8ba1SDK-\u4e0a\u62a5\u8d2d\u4e70\u4fe1\u606f\uff1a" + price + ",contentType:" + contentType + ",contentId:" + contentId + ",currency:" + currency);
        if (!LogUtil.isDebug()) {
            String channel = ChannelManager.getInstance().getChannel();
            if (!TextUtils.isEmpty(channel) && channel.contains("google")) {
                LogUtil.log("COM-StatisticHelper", "google play not report af event");
            } else {
                AppsFlyerHelper.trackRevenue(price, contentType, contentId, currency);
            }
        }
        ToutiaoHelper.reportPurchase(price, contentType, contentId, currency);
    }

    public static void reportDuration(Context context, String eventId, String label, int value, int durationMs) {
        StatisticHelper2.log("\u7edf\u8ba1SDK-\u65f6\u957f\u7edf\u8ba1\uff1a" + eventId + ",label:" + label + ",ms:" + durationMs);
        StatisticsAgent.onEventDuration(eventId, label, value, durationMs);
    }

    public static void reportLevelFail(String level) {
        StatisticHelper2.log("\u7edf\u8ba1SDK-\u6e38\u620f\u7b49\u7ea7\u5931\u8d25");
        UmengHelper.reportLevelFail(level);
    }

    /**
     * Serialises params to JSON with Gson for StatisticHelper; a null map sends nothing.
     */
    public static void reportEventMap(Context context, String eventId, HashMap<String, Object> params) {
        StatisticHelper2.log("\u7edf\u8ba1SDK-\u4e8b\u4ef6\u7edf\u8ba1\uff1a" + eventId + ",param:" + params);
        Gson gson = new Gson();
        if (null != params) {
            StatisticHelper.reportEvent(eventId, gson.toJson(params));
        }
    }

    /**
     * Besides the per-helper calls, sends app_run_level with the attribute flag set and platforms
     * 1 and 4. It therefore reaches FirebaseReporter and StatisticHelper, but not AppsFlyerHelper,
     * through reportNewEvent.
     */
    public static void reportAppRunLevel(int level) {
        StatisticHelper2.log("\u7edf\u8ba1SDK-App\u4f7f\u7528\u65f6\u957f\u7b49\u7ea7:" + level);
        DailyRetentionHelper.reportDurationLevel(level);
        AppsFlyerHelper.reportOnlineTimeLevel(level);
        ApplogHelper.getInstance().onEventOnLineTimeNum(level);
        HashMap<String, Object> properties = new HashMap<String, Object>();
        properties.put("level", level);
        StatisticHelper2.reportNewEvent("app_run_level", properties, true, 1, 4);
    }

    public static void reportCountEvent(Context context, String eventId, int count) {
        StatisticHelper2.log("\u7edf\u8ba1SDK-\u4e8b\u4ef6\u7edf\u8ba1\uff1a" + eventId + ",n:" + count);
        StatisticsAgent.onEventTimes(eventId, count);
    }

    public static void reportSequenceEvent(String eventId, String label) {
        StatisticHelper2.log("\u7edf\u8ba1SDK-\u987a\u5e8f\u4e8b\u4ef6\uff1a" + eventId + ",label:" + label);
        StatisticsReporter.onEvent(eventId, label);
    }

    public static void initGameActivity(Activity activity) {
        StatisticHelper2.log("\u7edf\u8ba1SDK\u521d\u59cb\u5316(GameAct)");
        UmengHelper.initSDKInGame(activity);
    }

    public static void reportRetention(Context context) {
        StatisticHelper2.log("\u7edf\u8ba1SDK-\u4e0a\u62a5\u7559\u5b58");
        DailyRetentionHelper.reportDailyRetention(context);
        AppsFlyerHelper.reportNextDayStart(context);
        ApplogHelper.getInstance().onEventNextDayStart(context);
    }

    /**
     * Both agents share one Volley request queue and the caller's executor. HwAnalyticHelper debug
     * logging is switched on before initSdk, and the delayReportStatistic flag (false by default)
     * is passed to both AppsFlyerHelper and ToutiaoHelper.
     */
    public static void initApplication(Context context, ExecutorService executorService) {
        StatisticHelper2.log("\u7edf\u8ba1SDK\u521d\u59cb\u5316(Application)");
        StatisticsAgent.init(context, VolleySingleton.getInstance(context).getRequestQueue(), executorService);
        StatisticsReporter.init(context, VolleySingleton.getInstance(context).getRequestQueue(), executorService);
        UmengHelper.initSDKAuto(context, executorService);
        if (UserAppHelper.isShowLog()) {
            HwAnalyticHelper.enableDebugLog();
        }
        HwAnalyticHelper.initSdk();
        boolean delayReport = ConfigHelper.getBoolean("delayReportStatistic", false);
        AppsFlyerHelper.init(UserAppHelper.curApp(), delayReport);
        ToutiaoHelper.initSDK2(UserAppHelper.curApp(), delayReport);
        StatisticHelper.init(UserAppHelper.curApp());
        WifiAnalyticHelper.initWifiAnalytic(UserAppHelper.curApp());
        new OnlineTimeHelper().registerUploadCallback(context);
        AttributionEventReport.getInstance().init();
    }

    /**
     * Removes the att key from the caller's map before reporting, so it only sets the attribute
     * flag and is never sent as a property. If att is missing, the flag is false.
     */
    public static void reportEventWithAttribute(String eventId, HashMap<String, Object> properties, int ... platforms) {
        boolean isAttribute = false;
        if (properties != null && properties.containsKey("att")) {
            isAttribute = ConfigValueParser.parseBoolean(properties.get("att"), false);
            properties.remove("att");
        }
        StatisticHelper2.reportNewEvent(eventId, properties, isAttribute, platforms);
    }

    public static void setDebugMode(boolean debug) {
        StatisticHelper2.log("\u8bbe\u7f6eDebug\u6a21\u5f0f:" + debug);
        UmengHelper.setDebugMode2(debug);
    }

    public static void reportDurationMs(Context context, String eventId, int durationMs) {
        StatisticHelper2.log("\u7edf\u8ba1SDK-\u65f6\u957f\u7edf\u8ba1\uff1a" + eventId + ",ms:" + durationMs);
        StatisticsAgent.onDuration(eventId, durationMs);
    }

    /**
     * Sends an empty map, so the event still passes through StatisticFilter and carries no
     * attribute flag.
     */
    public static void reportEventWithPlatforms(String eventId, int ... platforms) {
        HashMap<String, Object> properties = new HashMap<String, Object>();
        StatisticHelper2.reportEventWithAttribute(eventId, properties, platforms);
    }

    /**
     * A null map is replaced by an empty one through reportEventWithPlatforms, which drops the
     * given isAttribute and reports with false. Otherwise StatisticFilter may stop the event, and
     * handleEvent can add total_count to properties before anything is sent.
     */
    public static void reportNewEvent(String eventId, HashMap<String, Object> properties, boolean isAttribute, int ... platforms) {
        if (null == properties) {
            StatisticHelper2.log("\u7edf\u8ba1SDK-\u65b0\u7edf\u8ba1\u53c2\u6570\u4e3a\u7a7a\uff0c\u6267\u884conNewEvent(eventId, platforms)\u51fd\u6570");
            StatisticHelper2.reportEventWithPlatforms(eventId, platforms);
            return;
        }
        if (!StatisticFilter.getInstance().handleEvent(eventId, properties, platforms)) {
            StatisticHelper2.log("\u7edf\u8ba1SDK-\u65b0\u7edf\u8ba1\uff1a" + eventId + " [SET FILTER], properties:" + properties.toString());
            return;
        }
        StatisticHelper2.log("\u7edf\u8ba1SDK-\u65b0\u7edf\u8ba1\uff1a" + eventId + ", properties:" + properties.toString() + ". isAttribute:" + isAttribute);
        // For start, the game name goes to EnterGameManager. A missing game_name throws
        // JSONException, which is printed, and the event is still reported.
        if ("start".equals(eventId)) {
            try {
                String gameName = new JSONObject(properties).getString("game_name");
                ManagerClient.getManager(EnterGameManager.class).onEnterGame(gameName);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // For example, platforms {1, 4} with isAttribute true go to FirebaseReporter and
        // StatisticHelper. With isAttribute false only the platform 1 targets run, since platforms
        // 3 and 4 need the flag.
        if (isAttribute) {
            if (StatisticHelper2.matchesPlatform(3, platforms)) {
                AppsFlyerHelper.trackEventWithParams(eventId, properties);
            }
            if (StatisticHelper2.matchesPlatform(4, platforms)) {
                FirebaseReporter.reportEventMap(eventId, properties);
            }
        }
        if (StatisticHelper2.matchesPlatform(1, platforms)) {
            StatisticHelper.reportEvent(eventId, new Gson().toJson(properties));
            AttributionEventReport.getInstance().reportEvent(eventId, properties);
        }
    }

    public static void onEnterForeground(Context context) {
        StatisticHelper2.log("\u7edf\u8ba1SDK\u8fdb\u5165\u524d\u53f0");
        // The retention report on foreground runs only when onAppEnterForegroundReportDayStart is
        // set; it is false by default.
        if (ConfigHelper.getBoolean("onAppEnterForegroundReportDayStart", false)) {
            StatisticHelper2.reportRetention(UserAppHelper.curApp());
        }
        UmengHelper.onAppForeground(context);
        // This is the time elapsed since onEnterBackground recorded the app_background timestamp.
        // When it is null, app_foreground is sent without properties.
        Long backgroundDuration = EventTimeRecorder.getInstance().getElapsedTime("app_background");
        HashMap<String, Object> properties = new HashMap<String, Object>();
        if (null != backgroundDuration) {
            properties.put("background_duration", backgroundDuration);
            StatisticHelper2.reportEventWithAttribute("app_foreground", properties, 0);
        } else {
            StatisticHelper2.reportEventWithPlatforms("app_foreground", 0);
        }
        StatisticHelper2.reportLabelEvent(context, "app", "app_foreground");
    }

    public static void reportPageStart(String pageName) {
        StatisticHelper2.log("\u7edf\u8ba1SDK-\u9875\u9762\u5f00\u59cb");
        UmengHelper.reportPageStart(pageName);
    }

    // No platforms, or only platform 0, means every platform matches
    public static boolean matchesPlatform(int platform, int ... platforms) {
        // 0 is special only as the sole entry, so {0, 3} matches just 3, while {0} or an empty
        // array matches everything.
        if (null == platforms || platforms.length == 0 || platforms.length == 1 && platforms[0] == 0) {
            return true;
        }
        for (int p : platforms) {
            if (platform != p) continue;
            return true;
        }
        return false;
    }

    public static void reportLabelEvent(Context context, String eventId, String label) {
        StatisticHelper2.log("\u7edf\u8ba1SDK-\u4e8b\u4ef6\u7edf\u8ba1\uff1a" + eventId + ",label:" + label);
        StatisticsAgent.onEventLabel(eventId, label);
    }

    public static void reportLabelCountEvent(Context context, String eventId, String label, int count) {
        StatisticHelper2.log("\u7edf\u8ba1SDK-\u4e8b\u4ef6\u7edf\u8ba1\uff1a" + eventId + ",label:" + label + ",n:" + count);
        StatisticsAgent.onEventCount(eventId, label, count);
    }

    public static void onActivityPause(Activity activity) {
        StatisticHelper2.log("\u7edf\u8ba1SDK-onPause");
        UmengHelper.onActivityPause(activity);
        ToutiaoHelper.onActivityPause(activity);
        WifiAnalyticHelper.onActivityPause(activity);
    }

    /**
     * Copies only the top-level keys of the JSON object; nested objects and arrays stay as
     * org.json values. An att key in the JSON still sets the attribute flag, and malformed JSON is
     * printed with nothing reported.
     */
    public static void reportJsonEvent(String eventId, String json, int ... platforms) {
        try {
            new Gson();
            HashMap<String, Object> properties = new HashMap<String, Object>();
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                properties.put(key, jsonObject.get(key));
            }
            StatisticHelper2.reportEventWithAttribute(eventId, properties, platforms);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportPageEnd(String pageName) {
        StatisticHelper2.log("\u7edf\u8ba1SDK-\u9875\u9762\u7ed3\u675f");
        UmengHelper.reportPageEnd(pageName);
    }

    public static void reportSimpleEvent(Context context, String eventId) {
        StatisticHelper2.log("\u7edf\u8ba1SDK-\u4e8b\u4ef6\u7edf\u8ba1\uff1a" + eventId);
        StatisticsAgent.onEvent(eventId);
    }

    /**
     * The app_background properties are last_event plus the remembered event's own properties, so
     * a property named last_event overwrites the event name. The timestamp is recorded after
     * reporting, and onEnterForeground later reads it back as elapsed time.
     */
    public static void onEnterBackground(Context context) {
        StatisticHelper2.log("\u7edf\u8ba1SDK\u8fdb\u5165\u540e\u53f0");
        StatisticsAgent.getInstance().onAppBackground();
        StatisticsReporter.getInstance().onAppBackground();
        UmengHelper.onAppBackground(context);
        HashMap<String, Object> properties = new HashMap<String, Object>();
        String lastEvent = StatisticFilter.getInstance().getLastEvent();
        HashMap<String, Object> lastEventProperties = StatisticFilter.getInstance().getLastEventProperties();
        if (lastEvent != null) {
            properties.put("last_event", lastEvent);
            if (lastEventProperties != null) {
                properties.putAll(lastEventProperties);
            }
        }
        StatisticHelper2.reportEventWithAttribute("app_background", properties, 0);
        StatisticHelper2.reportLabelEvent(context, "app", "app_background");
        EventTimeRecorder.getInstance().recordTime("app_background", System.currentTimeMillis());
    }

    public static void reportLevelStart(String level) {
        StatisticHelper2.log("\u7edf\u8ba1SDK-\u6e38\u620f\u7b49\u7ea7\u5f00\u59cb");
        UmengHelper.reportLevelStart(level);
    }

    public static void reportLevelComplete(String level) {
        StatisticHelper2.log("\u7edf\u8ba1SDK-\u6e38\u620f\u7b49\u7ea7\u5b8c\u6210");
        UmengHelper.reportLevelFinish(level);
    }

    protected static void log(String msg) {
        LogUtil.log("COM-StatisticHelper", msg);
    }

    /**
     * Counterpart of onActivityPause, resuming the same three helpers.
     */
    public static void onActivityResume(Activity activity) {
        StatisticHelper2.log("\u7edf\u8ba1SDK-onResume");
        UmengHelper.onActivityResume(activity);
        ToutiaoHelper.onActivityResume(activity);
        WifiAnalyticHelper.onActivityResume(activity);
    }
}
