/*
 * Accumulates the app's foreground running time in seconds, stores the running total in
 * preferences and reports each increment to statistics and to registered listeners. init creates
 * the singleton and starts a single-thread scheduled executor, which runs the inner polling task
 * at once and then every DTIME seconds. The task measures time since its last stamp on the
 * monotonic elapsedRealtime clock and resets the stamp on every measurement, so each interval is
 * counted once. Background, foreground and finish notifications flush the pending interval and
 * cancel or reschedule the polling.
 */
package com.common.common.onlinetime;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Keep;

import com.common.common.UserAppHelper;
import com.common.common.statistic.StatisticHelper2;
import com.common.common.utils.ActivityStack;
import com.common.common.utils.SharedPreferencesUtil;
import com.common.common.utils.StatisticUtils;
import com.common.common.utils.ConfigValueParser;
import com.common.common.utils.NamedThreadFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * @Des:累计在线时间时长
 */
@Keep
public class OnlineTimeAgent {
    private static volatile OnlineTimeAgent instance = null;
    private static final String TAG = "COM-OnlineTimeAgent";

    /**
     * 检测时间间隔
     */
    private static final int DTIME = 20;

    private OnlineTimeAgent() {
    }

    /**
     * Must run before inBackground, inReFront or inFinish, because those do nothing while task is
     * still null.
     */
    public static void init(Application app) {
        OnlineTimeAgent agent = OnlineTimeAgent.instance();
        agent.startTimer(app);
    }

    public static OnlineTimeAgent instance() {
        if (null == instance) {
            synchronized (OnlineTimeAgent.class) {
                if (null == instance) {
                    instance = new OnlineTimeAgent();
                }
            }
        }
        return instance;
    }

    public static String SP_KEY_LIVETIME = "liveTime";   //累计在线时长

    private ScheduledExecutorService timer;
    private ScheduledFuture<?> future;
    private OnlineTimer task;
    /**
     * Set by inBackground and cleared by inReFront, so a foreground event restarts polling only
     * after a matching background event and never stacks a second schedule.
     */
    private boolean isInBack = false;
    /**
     * Notified from reportElapsed, on the executor thread for timer runs or on the caller's thread
     * for background and finish events; created lazily by addTimeCallbck.
     */
    public List<OnlineTimeListener> timeCallbcks; //查询时间回调

    /**
     * 控制台日志打印
     */
    private void log(String content) {
        Log.i(TAG, content);
    }

    private static void logD(String content) {
        Log.d(TAG, content);
    }

    /**
     * 轮询任务，累计并上报在线时长
     */
    private class OnlineTimer extends TimerTask {
        private long accumulatedSeconds;  //累计时长
        private long lastResumeTime;      //记录的开始时间
        private boolean isFirstRun;       //是否是第一次运行

        private OnlineTimer(String seconds) {
            // The total is seeded from the persisted string, with 0 as the parse default, so
            // counting continues across launches.
            accumulatedSeconds = ConfigValueParser.parseLong(seconds, 0L);
            isFirstRun = true;
            lastResumeTime = SystemClock.elapsedRealtime();
        }

        /**
         * Narrowing to int is lossless for any interval under about 68 years (2^31 seconds).
         */
        private int getElapsedSecondsInt() {
            return (int) getElapsedSeconds();
        }

        private long getElapsedSeconds() {
            long nowTime = SystemClock.elapsedRealtime();
            // Integer division drops the sub-second remainder, and resetting the stamp right after
            // discards it for good. Example: stamps 20,999 ms apart give 20 s, and the 999 ms is
            // never counted.
            long duration = (nowTime - lastResumeTime) / 1000;
            log("\u83b7\u53d6\u65f6\u95f4\u533a\u95f4getDu:" + duration);
            resetTimestamp();
            return duration;
        }

        private void reportElapsed() {
            int dt = getElapsedSecondsInt();
            // Zero-second intervals change nothing. Example: a background event 400 ms after a
            // timer run gives dt 0, so nothing is stored or reported, and those 400 ms are dropped
            // because the stamp was already reset.
            if (dt <= 0) {
                return;
            }
            accumulatedSeconds += dt;
            // The total is stored as a decimal string, while the statistics duration is sent in
            // milliseconds (dt * 1000).
            SharedPreferencesUtil.getInstance().setString(UserAppHelper.curApp(), SP_KEY_LIVETIME, accumulatedSeconds + "");
            StatisticUtils.onEventDuration("user_time", "user_time", dt * 1000);
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("_duration", dt);
            StatisticHelper2.reportEventWithAttribute("app_run", map);

            List<OnlineTimeListener> listeners = OnlineTimeAgent.this.timeCallbcks;
            if (listeners != null && !listeners.isEmpty()) {
                for (OnlineTimeListener listener : listeners) {
                    if (listener != null) {
                        listener.onTimeUpdate(accumulatedSeconds, dt);
                    }
                }
            }
        }

        /**
         * 退出时调用
         */
        public void onFinish() {
            reportElapsed();
        }


        /**
         * 用户返回前台时调用
         */
        public void onForeground() {
            // The stamp is reset first so the time spent in background between onBackground and
            // now is not counted.
            resetTimestamp();
            //重新运行定时器
            startRuning(DTIME * 1000);
        }

        /**
         * 设置计数时的时间
         */
        public void resetTimestamp() {
            lastResumeTime = SystemClock.elapsedRealtime();
        }


        @Override
        public void run() {
            try {
                logD("\u5b9a\u65f6\u5668\u8f6e\u8be2\u5f00\u59cb");
                // While the app is in background the poll returns without measuring and leaves the
                // stamp untouched.
                if (ActivityStack.getInstance(UserAppHelper.curApp()).isInBackground()) {
                    logD("\u5e94\u7528\u5728\u540e\u53f0\u7ed3\u675f\u6b64\u6b21\u8f6e\u8be2,isFirstOnce:" + isFirstRun);
                    return;
                }
                //第一次运行，不上报在线时长
                if (isFirstRun) {
                    // The startup run at delay 0 only clears this flag. Because the constructor
                    // already stamped the time, the second run, about 20 s later, reports the
                    // whole span since construction.
                    isFirstRun = false;
                    log("\u7b2c\u4e00\u6b21\u8fd0\u884c\uff0c\u83b7\u53d6\u4e0a\u6b21\u5728\u7ebf\u65f6\u957f\uff08\u79d2\uff09\uff1a" + accumulatedSeconds);
                    return;
                }
                reportElapsed();
            } catch (Exception e) {
                log("\u5b9a\u65f6\u5668\u51fa\u73b0\u5f02\u5e38" + e.getMessage());
            }

        }

        /**
         * 用户切换后台时调用
         */
        public void onBackground() {
            // The pending interval is flushed before cancelling, so time up to the switch to
            // background is counted.
            reportElapsed();
            //停止定时器
            stopRuning();
        }
    }

    /**
     * 开启定时器
     *
     * @param now 首次执行时间间隔
     */
    private void startRuning(long now) {
        // Each call replaces future with a new schedule of the same task; only the latest one is
        // held for cancellation.
        future = timer.scheduleAtFixedRate(task, now, DTIME * 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * 停止定时器
     */
    private void stopRuning() {
        if (null != future) {
            // cancel(false) lets a run that is already in progress finish rather than interrupting
            // it.
            future.cancel(false);
        }
    }

    /**
     * 用户切换后台触发
     */
    public void inBackground() {
        if (task != null) {
            logD("\u89e6\u53d1\u540e\u53f0");
            task.onBackground();
            isInBack = true;
        }
    }

    /**
     * 用户切换前台触发
     */
    public void inReFront() {
        if (task != null && isInBack) {
            logD("\u89e6\u53d1\u524d\u53f0");
            task.onForeground();
            isInBack = false;
        }
    }

    /**
     * 用户退出
     */
    public void inFinish() {
        if (task != null) {
            logD("\u89e6\u53d1\u7ed3\u675f");
            task.onFinish();
        }
    }


    /**
     * 开启定时器线程计时
     */
    private void startTimer(Context ctx) {
        // 获取累计在线时长
        String time = getLiveTimeSp();
        //新建定时器,开启线程计数
        timer = Executors.newScheduledThreadPool(1,
                new NamedThreadFactory("OnlineTimeAgentThreadPool"));
        //开启后台轮询任务
        task = new OnlineTimer(time);
        //启动定时器
        startRuning(0);
    }


    /**
     * Duplicates are kept, so a listener added twice is notified twice; null entries are skipped
     * when notifying.
     */
    public void addTimeCallbck(OnlineTimeListener callbck) {
        if (timeCallbcks == null) {
            timeCallbcks = new ArrayList<OnlineTimeListener>();
        }
        timeCallbcks.add(callbck);
    }

    /**
     * 获取在线时长
     */
    public String getLiveTimeSp() {
        // Returns "0" until a total has been stored.
        return SharedPreferencesUtil.getInstance().getString(UserAppHelper.curApp(), SP_KEY_LIVETIME, "0");
    }

}
