/*
 * Sets up launch statistics and sends the launch-time events. run initialises AppLaunchStats
 * before the reports that read its life-first, day-first and launch-count values. Before
 * initStatistics, it switches Umeng to manual init for non-domestic builds in EEA-or-unknown
 * locations. It then runs the next-day-start hook and reports the app-open events, the
 * Application-to-start-activity duration and, for channels containing "google", an app_foreground
 * event.
 */
package com.common.tasks;

import android.text.TextUtils;

import com.common.common.BaseActivityHelper;
import com.common.common.UserApp;
import com.common.common.act.v2.ActManager;
import com.common.common.act.v2.wrapper.ActWrapper;
import com.common.common.statistic.StatisticHelper2;
import com.common.common.statistic.StatisticsAgent;
import com.common.common.statistic.UmengHelper;
import com.common.common.utils.AppLaunchStats;
import com.common.common.utils.ChannelManager;
import com.common.common.utils.ConfigValueParser;
import com.common.common.utils.OpenSourceResolver;
import com.common.common.utils.LogUtil;
import com.common.common.privacy.EeaLocationHelper;
import com.common.common.utils.RegionUtil;
import com.common.common.utils.StatisticUtils;
import com.common.common.utils.EventTimeRecorder;
import com.common.newstatistic.TimeCalibrator;
import com.common.tasker.BaseTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计相关Task
 */
public class StatisticInitTask extends BaseTask {

    /**
     * 毫秒转秒
     */
    private final long MILLI_SECOND = 1000;
    private String TAG = "Launch-StatisticInitTask";
    //老的启动参数上报key
    private String APP_OPEN_OLD_EVENT_KEY = "app";
    //进入前台统计key
    private String APP_FOREGROUND_EVENT_KEY = "app_foreground";
    //启动Activity耗时key
    private String START_ACT_PERFORMANCE_EVENT_KEY = "start_act";


    @Override
    public void run() {
        AppLaunchStats.getInstance().init(UserApp.curApp());
        //手动初始化umeng协议
        initUmengInEEA();
        //初始化统计
        StatisticUtils.initStatistics(UserApp.curApp(), UserApp.curApp().getThreadPool());
        StatisticUtils.onEventNextDayStart(UserApp.curApp());
        //上报启动事件，首次启动或当天首次启动时带特定key
        reportAppOpenEvent();
        //上报启动Act耗时
        reportStartActPerformance();
        //上报进入前台事件 后台到前台统计
        reportEnterForeground();
    }

    /**
     * 非中国大陆的欧盟地区手动初始化友盟sdk.
     */
    private void initUmengInEEA() {
        // Both conditions must hold, and this runs before StatisticUtils.initStatistics in run, so
        // the manual-init switch is in place when statistics start.
        if (!RegionUtil.isDomestic() && EeaLocationHelper.locationInEeaOrUnknown()) {
            UmengHelper.enableManualInit();
        }
    }

    private void reportAppOpenEvent() {
        // Both flags are read once and passed to both the old and new reports, so the two events
        // agree.
        boolean isFirst = AppLaunchStats.getInstance().isLifeFirst();
        boolean isToday = AppLaunchStats.getInstance().isDayFirst();
        reportOldAppOpenEvent(isFirst, isToday);
        StatisticsAgent.getInstance().startReporting(UserApp.curApp());
        reportNewAppOpenEvent(isFirst, isToday);
        TimeCalibrator.getInstance().calibrate();
    }

    private void reportEnterForeground() {
        String channel = ChannelManager.getInstance().getChannel();
        // TextUtils.isEmpty catches a null channel before contains is called; only channels whose
        // name includes "google" send app_foreground.
        if (!TextUtils.isEmpty(channel) && channel.contains("google")) {
            LogUtil.d(TAG, "google channel add app_foreground event");
            StatisticHelper2.reportEventWithPlatforms(APP_FOREGROUND_EVENT_KEY, 0);
        }
    }

    /**
     * 上报新版启动事件
     */
    private void reportNewAppOpenEvent(boolean isFirst, boolean isToday) {
        // count, life_first and day_first are always sent. att is added only when the online
        // parameter report_appopen_to_af parses to a non-zero int, with 0 as the parse default.
        // For example, "1" adds att=true and "0" leaves it out.
        HashMap<String, Object> map = new HashMap<>();
        map.put("count", AppLaunchStats.getInstance().getLaunchCount());
        map.put("life_first", isFirst);
        map.put("day_first", isToday);
        String report_appopen_to_af = BaseActivityHelper.getOnlineConfigParams("report_appopen_to_af");
        boolean needReportAttr = ConfigValueParser.parseInt(report_appopen_to_af, 0) != 0;
        if (needReportAttr) {
            map.put("att", true);
        }
        //附加启动来源参数
        ActWrapper wrapper = ActManager.getInstance().getTopAct();
        // open_source and open_uri are read from the top activity's launch Intent and added only
        // when non-empty, so the map never holds empty values for them.
        if (wrapper != null && wrapper.getAct() != null) {
            Map<String, String> attr = OpenSourceResolver.resolveOpenSource(wrapper.getAct().getIntent());
            if (attr != null) {
                String launcherKey = attr.get("open_source");
                String uriKey = attr.get("open_uri");
                if (!TextUtils.isEmpty(launcherKey)) {
                    map.put("open_source", launcherKey);
                }
                if (!TextUtils.isEmpty(uriKey)) {
                    map.put("open_uri", uriKey);
                }
            }
        }
        StatisticUtils.onNewEvent("app_open", map, new int[]{0});
    }

    /**
     * Builds the old event value by adding suffixes to app_open. Life-first plus day-first gives
     * "app_open_life_first_day_first", day-first alone gives "app_open_day_first", and neither
     * gives "app_open". The value is sent under the key "app".
     */
    private void reportOldAppOpenEvent(boolean isFirst, boolean isToday) {
        //启动参数统计
        StringBuffer sb = new StringBuffer("app_open");
        if (isFirst) {
            sb.append("_life_first");
        }
        if (isToday) {
            sb.append("_day_first");
        }
        StatisticUtils.onEvent(APP_OPEN_OLD_EVENT_KEY, sb.toString());
    }

    /**
     * 上报Application启动到启动act的耗时
     */
    private void reportStartActPerformance() {
        // A null result means no duration is available, and nothing is reported.
        Long start_act = EventTimeRecorder.getInstance().getDuration("app_open", "start_act");
        if (start_act != null) {
            //耗时10秒及以上不上报
            if (start_act / MILLI_SECOND < 10) {
                HashMap<String, Object> attribute = new HashMap<>();
                // The count here comes from BaseActivityHelper.getUserLauncherCount, not from
                // AppLaunchStats as in the app_open event.
                attribute.put("count", BaseActivityHelper.getUserLauncherCount());
                attribute.put("_duration_ms", start_act);
                StatisticHelper2.reportEventWithAttribute(START_ACT_PERFORMANCE_EVENT_KEY, attribute, 0);
            }
        }
    }
}
