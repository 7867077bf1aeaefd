/*
 * Keeps one process-wide instance that measures how long the app stays in each numbered type and
 * reports those durations in seconds. changeReportType closes out the previous type by reporting
 * the seconds since startTime. Unless the new state is home, it then starts a single-thread timer
 * that reports a fixed interval for the current type while the app is in the foreground. Each
 * timer tick resets startTime, so the next switch reports only the time since the last tick.
 * reportAdAndGameTime drops durations outside 1 to 22 seconds and sends the rest both as a query
 * string and as a parameter map.
 */
package com.jh.utils;

import com.common.common.UserAppHelper;
import com.common.common.utils.ConfigValueParser;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import ads.mediation.AdsEventReporter;
import ads.mediation.AdsReportManager;

public class TimerReportManager {

    private ScheduledExecutorService mServiceTimer = null;

    private int currTime = REPORT__DEFAULT_TIME_SPACE;
    private int currentType = 0;
    private long startTime = 0;
    private static final int REPORT__DEFAULT_TIME_SPACE = 20;
    private int preTimeType = 0;
    private boolean isHome = false;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile TimerReportManager mInstance;

    public static TimerReportManager getInstance() {
        if (mInstance == null) {
            synchronized (TimerReportManager.class) {
                if (mInstance == null) {
                    mInstance = new TimerReportManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * synchronized keeps two switches from racing on the timer's shutdown and restart. On the very
     * first call startTime is 0, so the elapsed value is dropped by the range check in
     * reportAdAndGameTime.
     */
    public synchronized void changeReportType(int currentType, boolean isHomeLauncher) {
        shutDownTimer();
        // Time spent at home is not reported, because the previous call set isHome.
        if (mInstance.currentType != -1 && !mInstance.isHome) {
            AdsTestUtil.LogDByTimerDebug("TimerReportManager 上一次上报");
            reportAdAndGameTime(mInstance.currentType, getDiffSpaceTime());
        }
        // 记录本次type的开始时间
        mInstance.startTime = System.currentTimeMillis();
        // Home leaves currentType unchanged and starts no timer.
        if (isHomeLauncher) {
            mInstance.isHome = true;
            AdsTestUtil.LogDByTimerDebug("TimerReportManager home 不开启定时器");
        } else {
            mInstance.preTimeType = mInstance.currentType;
            mInstance.currentType = currentType;
            mInstance.isHome = false;

            AdsTestUtil.LogDByTimerDebug("TimerReportManager 开启 timer：" + mInstance.currTime + "s");
            mInstance.mServiceTimer = Executors.newScheduledThreadPool(1);
            mInstance.currTime = REPORT__DEFAULT_TIME_SPACE;
            // Types 1 and 3 tick every 8 seconds and all other types every 20; the first tick
            // comes one interval after the switch.
            if (mInstance.currentType == 1 || mInstance.currentType == 3) {
                mInstance.currTime = 8;
            }
            mInstance.mServiceTimer.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    // Resetting here means the next changeReportType reports only the part of an
                    // interval since this tick.
                    mInstance.startTime = System.currentTimeMillis();
                    if (UserAppHelper.isBackground()) {
                        AdsTestUtil.LogDByTimerDebug("TimerReportManager 应用处于后台 不上报");
                    } else {
                        AdsTestUtil.LogDByTimerDebug("TimerReportManager timer 上报：type currentType: " + mInstance.currentType);
                        reportAdAndGameTime(mInstance.currentType, currTime);
                    }
                }
            }, currTime, currTime, TimeUnit.SECONDS);
        }
    }

    private void shutDownTimer() {
        // shutdownNow interrupts a running tick, and nulling the field lets the next switch create
        // a fresh executor.
        if (mInstance.mServiceTimer != null && !mInstance.mServiceTimer.isShutdown()) {
            mInstance.mServiceTimer.shutdownNow();
            mInstance.mServiceTimer = null;
        }
    }

    private void initConfig() {
    }
    /**
     * Whole seconds since the last switch or tick, truncated by integer division.
     */
    private int getDiffSpaceTime() {
        long space = (System.currentTimeMillis() - mInstance.startTime) / 1000;
        return ConfigValueParser.parseInt(space, 0);
    }
    private void reportAdAndGameTime(int timeType, int adsTime) {
        // Regular ticks of 8 or 20 seconds always pass this check. A switch-time value outside the
        // range, such as the first call's time since startTime 0, is dropped.
        if (adsTime < 1 || adsTime > 22) {
            AdsTestUtil.LogDByTimerDebug("TimerReportManager adsTime: " + adsTime);
            AdsTestUtil.LogDByTimerDebug("TimerReportManager 间隔时间小于1/大于15 不上报 timeType: " + timeType);
            return;
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("adzType", 1);
        paramsMap.put("platformId", 0);
        paramsMap.put("adzId", "1");
        paramsMap.put("setId", 0);
        paramsMap.put("flowGroupId", 0);
        paramsMap.put("rotaId", 0);
        paramsMap.put("sdkVer", 1.49);
        paramsMap.put("device_memory_size", DeviceInfoUtil.getDevMemory());
        paramsMap.put("day_of_week", DeviceInfoUtil.getDayOfWeek());
        paramsMap.put("life_first", DeviceInfoUtil.isNewUser());
        paramsMap.put("error_msg", ErrorMsgCollector.getInstance().getErrorMsgJson());

        String param = AdsReportManager.getInstance().getParam(paramsMap);
        // The query string carries the same timeType, adsTime and upType that are added to the map
        // for the second channel below.
        param += "&timeType=" + timeType + "&adsTime=" + adsTime + "&upType=" + 20;
        AdsTestUtil.LogDByTimerDebug("TimerReportManager timeType: " + timeType + " adsTime: " + adsTime);
        AdsTestUtil.LogDByTimerDebug("TimerReportManager 数据上报：" + param);
        AdsReportManager.getInstance().reportSever(param);

        paramsMap.put("timeType", timeType);
        paramsMap.put("adsTime", adsTime);
        paramsMap.put("upType", 20);
        AdsEventReporter.getInstance().reportEventSever(paramsMap);

    }
}
