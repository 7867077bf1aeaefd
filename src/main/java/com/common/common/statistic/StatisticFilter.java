/*
 * Decides whether analytics events are sent, and keeps per-user statistics state in a lazily
 * created singleton. handleEvent is the entry point for each event. It samples UI events against a
 * stable per-user ratio, counts game, mode and level starts in SharedPreferences, stamps the count
 * on the event and tracks the current game, mode and level. It also remembers the last ordinary
 * event, which callers read back through getLastEvent and getLastEventProperties.
 */
package com.common.common.statistic;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.common.common.BaseActivityHelper;
import com.common.common.UserAppHelper;
import com.common.common.onlineconfig.OnlineParams;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.ConfigValueParser;
import com.common.common.utils.LogUtil;
import com.common.common.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class StatisticFilter {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile StatisticFilter instance;
    /**
     * Zero means not loaded yet; getUserRatio fills it on first use and keeps it for the rest of
     * the process.
     */
    private int userRatio = 0;
    /**
     * Trimmed names from the last_event_filter online value; null until a non-empty value has been
     * loaded.
     */
    private List<String> filterEvents;
    private String gameName;
    private String modeName;
    private int modeLevel;
    private String lastEvent;
    private HashMap<String, Object> lastEventProperties;
    private String lastFilterConfig = "";

    private StatisticFilter(){
        loadFilterConfig();
    }

    /**
     * Reloads the filter list on app_home or app_run first, so a refreshed online value applies
     * from then on. Events in any of the four fixed lists, or in the online list, leave the
     * previous last event in place. The properties map is kept by reference, so later changes by
     * the caller show up here.
     */
    private void recordEvent(String event, HashMap<String, Object> properties) {
        if ("app_home".equals(event) || "app_run".equals(event)) {
            loadFilterConfig();
        }
        if (gamingEvents.contains(event) || payEvents.contains(event) || adEvents.contains(event) || appEvents.contains(event)) {
            return;
        }

        if (filterEvents != null && filterEvents.contains(event)) {
            LogUtil.log("COM-StatisticFilter","current event is filter by online filter, event = " + event);
            return;
        }
        lastEvent = event;
        lastEventProperties = properties;
    }

    /**
     * Reads the counter stored under key in the GAME_PARAM preferences, defaulting to 0. With
     * isIncrement it adds one and writes the result back through apply. For example, a stored 4
     * returns 5 on a start event and 4 on a gaming event.
     */
    private int incrementCount(String key, boolean isIncrement) {
        SharedPreferences sharedPreferences = UserAppHelper.curApp().getSharedPreferences("GAME_PARAM", 0);
        int count = sharedPreferences.getInt(key, 0);
        if (isIncrement) {
            count++;
            sharedPreferences.edit().putInt(key, count).apply();
        }
        logFilter(key + " count:" + count);
        return count;
    }

    /**
     * Splits the online value on commas and trims each entry, so "a, b" yields [a, b]. An empty
     * value leaves any earlier list in place, and a parse failure is printed and ignored.
     */
    private void loadFilterConfig() {
        String lastEventFilter = OnlineParams.getConfigValue("last_event_filter");
        if (!TextUtils.isEmpty(lastEventFilter) && !lastEventFilter.equals(lastFilterConfig) && !TextUtils.isEmpty(lastEventFilter)) {
            try {
                String[] array = lastEventFilter.split(",");
                List<String> list = new ArrayList<>(Arrays.asList(array));
                for (int i = 0; i < list.size(); i++) {
                    list.set(i, list.get(i).trim());
                }
                this.filterEvents = list;
                lastFilterConfig = lastEventFilter;
                LogUtil.log("COM-StatisticFilter","在线参数下发的last event过滤列表为 = " + filterEvents.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void logFilter(String msg) {
        LogUtil.log("COM-StatisticFilter", msg);
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static StatisticFilter getInstance() {
        if (instance == null) {
            synchronized (StatisticFilter.class) {
                if (instance == null) {
                    instance = new StatisticFilter();
                }
            }
        }
        return instance;
    }

    /**
     * Samples users whose stable ratio is at or below UIAndElementRatio. With a ratio of 30, a
     * user at 25 is sampled and one at 31 is not; a missing or zero ratio samples nobody.
     */
    public boolean isUiAndElementSampled() {
        int mRatio = getUserRatio();
        int ratio = ConfigValueParser.parseInt(BaseActivityHelper.getOnlineConfigParams("UIAndElementRatio"), 0);
        logFilter("UIAndElementFilter,mRatio:" + mRatio + ",UIAndElementRatio:" + ratio);
        if (ratio == 0) return false;
        return mRatio <= ratio;
    }

    public boolean isAdReportSampled() {
        int mRatio = getUserRatio();
        int ratio = ConfigValueParser.parseInt(BaseActivityHelper.getOnlineConfigParams("AdReportRatio"), 0);
        logFilter("AdReportRatio,mRatio:" + mRatio + ",AdReportRatio:" + ratio);
        if (ratio == 0) return false;
        return mRatio <= ratio;
    }


    /**
     * Returns a fresh map of the current game, mode and level. A null or empty name becomes
     * "undefine", and the level is whatever the last start event set, 0 by default.
     */
    public HashMap<String, Object> buildGameInfo() {
        HashMap<String, Object> gameInfo = new HashMap<>();
        if (!TextUtils.isEmpty(gameName)) {
            gameInfo.put("game_name", gameName);
        } else {
            gameInfo.put("game_name", "undefine");
        }
        if (!TextUtils.isEmpty(modeName)) {
            gameInfo.put("mode_name", modeName);
        } else {
            gameInfo.put("mode_name", "undefine");
        }
        gameInfo.put("mode_level", modeLevel);
        return gameInfo;
    }


    /**
     * Returns true for every event except ui_open, ui_close and element_use. For those three it
     * returns the UI sampling result, and they skip counting and recording. The counting branches
     * add total_count to properties in place, so properties must be non-null for them.
     */
    public boolean handleEvent(String eventName, HashMap<String, Object> properties, int... platforms) {
        //公共页面事件直接启用采样
        if (eventName.equals("ui_open") ||
                eventName.equals("ui_close") ||
                eventName.equals("element_use")) {
            return isUiAndElementSampled();
        }

        //累计游戏记录
        if (eventName.equals("start") || eventName.equals("gaming")) {
            // String.valueOf turns a missing game_name into the text "null", which then serves as
            // the counter key and as the current game.
            String gameName = String.valueOf(properties.get("game_name"));
            boolean isUpdate = eventName.equals("start");
            properties.put("total_count", incrementCount(gameName, isUpdate));
            // Only start moves the current game. Switching to a different game clears the mode and
            // level, so buildGameInfo does not pair the old game's mode with the new game.
            if (isUpdate) {
                if (this.gameName != null && gameName != null && !this.gameName.equals(gameName)) {
                    this.modeName = "";
                    this.modeLevel = 0;
                }
                this.gameName = gameName;
            }
        }
        //累计模式记录
        if (eventName.equals("mode_start") || eventName.equals("mode_gaming")) {
            String gameName = String.valueOf(properties.get("game_name"));
            String modeName = String.valueOf(properties.get("mode_name"));
            String key = "";
            if (!TextUtils.isEmpty(gameName)) {
                key = gameName + "_" + modeName;
            }
            boolean isUpdate = eventName.equals("mode_start");
            properties.put("total_count", incrementCount(key, isUpdate));
            if (isUpdate) {
                // A new mode resets the level to 0 but keeps the game name taken from the event.
                if (this.modeName != null && modeName != null && !this.modeName.equals(modeName)) {
                    this.modeLevel = 0;
                }
                this.gameName = gameName;
                this.modeName = modeName;
            }
        }
        //累计关卡记录
        if (eventName.equals("game_start") || eventName.equals("level_gaming") || eventName.equals("game_continue")) {
            String gameName = String.valueOf(properties.get("game_name"));
            String modeName = String.valueOf(properties.get("mode_name"));
            int modeLevel = ConfigValueParser.parseInt(properties.get("mode_level"), 0);
            // The level key joins the non-empty parts with underscores and always ends in the
            // level. For example, puzzle, classic and 3 give puzzle_classic_3, an empty mode gives
            // puzzle_3, and a non-numeric mode_level counts as 0.
            String key2 = "";
            if (!TextUtils.isEmpty(gameName)) {
                key2 = gameName + "_";
            }
            if (!TextUtils.isEmpty(modeName)) {
                key2 += modeName + "_";
            }
            key2 += modeLevel;
            boolean isUpdate = eventName.equals("game_start");
            int count = incrementCount(key2, isUpdate);
            properties.put("total_count", count);
            // game_continue updates the current game, mode and level like game_start but does not
            // add to the counter; level_gaming changes neither.
            if (eventName.equals("game_start") || eventName.equals("game_continue")) {
                this.gameName = gameName;
                this.modeName = modeName;
                this.modeLevel = modeLevel;
            }
        }

        //存储事件
        recordEvent(eventName,properties);

        // 其他事件不过滤，全开
        return true;
    }


    public String getGameName() {
        return gameName;
    }

    public int getModeLevel() {
        return modeLevel;
    }

    public String getModeName() {
        return modeName;
    }

    /**
     * A stored app_user_ratio is reused. Otherwise a value is drawn with CommonUtil.getRandom(1,
     * 100) and saved, so sampling decisions stay the same across launches while the stored value
     * lasts.
     */
    public int getUserRatio() {
        if (userRatio == 0) {
            userRatio = SharedPreferencesUtil.getInstance().getInt(UserAppHelper.curApp(), "app_user_ratio", 0);
            if (userRatio == 0) {
                userRatio = CommonUtil.getRandom(1, 100);
                SharedPreferencesUtil.getInstance().setInt(UserAppHelper.curApp(), "app_user_ratio", userRatio);
            }
        }
        return userRatio;
    }

    public String getLastEvent() {
        return lastEvent;
    }

    public HashMap<String, Object> getLastEventProperties() {
        return lastEventProperties;
    }

    /**
     * Unlike the other sampling checks, a missing BuglyLoadAllInfoRatio defaults to 100, which
     * samples every user whose ratio is at most 100. An explicit 0 samples no one.
     */
    public boolean isBuglySampled() {
        int mRatio = getUserRatio();
        int ratio = ConfigValueParser.parseInt(BaseActivityHelper.getOnlineConfigParams("BuglyLoadAllInfoRatio"), 100);
        logFilter("buglyLoadAllInfoFilter,mRatio:" + mRatio + ",BuglyLoadAllInfoRatio:" + ratio);
        if (ratio == 0) return false;
        return mRatio <= ratio;
    }

    private final List<String> gamingEvents = Arrays.asList(
            "gaming",
            "mode_gaming",
            "level_gaming",
            "app_run",
            "ui_open",
            "ui_close",
            "element_use",
            "game_background"
    );

    private final List<String> payEvents = Arrays.asList(
            "pay_show",
            "pay_click",
            "pay_success",
            "pay_fail",
            "resume_request",
            "resume_success",
            "subscriptions_cancel",
            "subscriptions_over",
            "subscriptions_renew"
    );

    private final List<String> adEvents = Arrays.asList(
            "dbt_ad_request",
            "ads_revenue",
            "dbt_ad_success",
            "dbt_ad_showTimeOut",
            "ad_success_duration",
            "dbt_ad_ApiAutoJumpTrack",
            "inters_show_level",
            "inters_click_level",
            "video_click_level",
            "Insertads_all",
            "Insertads_select",
            "Insertads_show",
            "Insertads_nonet",
            "Insertads_nonet_permission",
            "stay_ad",
            "stay_ads_show",
            "stay_ads_click",
            "stay_ads_destory",
            "stay_receiver",
            "stay_service",
            "staty_activity",
            "stay_permission"
    );


    /**
     * Includes app_background and app_foreground, so the lifecycle events sent by StatisticHelper2
     * never replace the last in-game event they carry.
     */
    private final List<String> appEvents = Arrays.asList(
            "app_open",
            "start_act",
            "game_act",
            "app_home",
            "app_run_level",
            "app_close",
            "app_foreground",
            "app_background",
            "start_act_exception",
            "dbt_performance",
            "app_permisssion_agree",
            "get_config",
            "ads_revenue",
            "ads_user_value"
    );
}
