/*
 * Watches the main thread for stalls and, when one is detected, either alerts the developer or
 * reports the stall and closes the app. run() combines local config, online parameters and device
 * memory to decide whether monitoring starts, then schedules initAnrMonitor() after a configurable
 * delay. initAnrMonitor() reads the sampling precision and threshold, logs an estimated filtration
 * rate, and starts an ANRWatchDog. Its listener chooses doDebugANRIntercept() when logging is
 * enabled, otherwise doReleaseANRIntercept(), which may record run time, send an exception event
 * and exit.
 */
package com.common.tasks;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.common.common.AppType;
import com.common.common.BaseActivityHelper;
import com.common.common.ConfigHelper;
import com.common.common.UserApp;
import com.common.common.UserAppHelper;
import com.common.common.act.v2.ActManager;
import com.common.common.managers.BuglyManager;
import com.common.common.managers.ManagerClient;
import com.common.common.net.NetworkStateProvider;
import com.common.common.utils.ActivityStack;
import com.common.common.utils.CrashReporter;
import com.common.common.utils.ConfigValueParser;
import com.common.common.utils.DeviceUtils;
import com.common.common.utils.EventTimeRecorder;
import com.common.common.utils.LogUtil;
import com.common.common.utils.MemoryUtils;
import com.common.common.utils.SharedPreferencesUtil;
import com.common.common.utils.StatisticUtils;
import com.common.newstatistic.TimeCalibrator;
import com.common.tasker.Task;
import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;

import java.util.HashMap;

/**
 * ANR监控任务类
 * 检测主线程ANR卡顿。
 */
public class AnrMonitorTask extends Task {

    public static final String TAG = "Launch-AnrMonitorTask";
    //当前ANR监控版本号
    private final String version = "1.1.3";
    //ANR拦截上报的异常类别
    private final int ANR_MONITOR_ANR_TYPE = 7;
    //存放在本地的ANR运行时间key
    private String ANR_MONITOR_RUN_TIME = "anrRunTime";
    //App发生异常事件
    private String APP_EXCEPTION_EVENT = "app_exception";
    //设备是否低内存设备
    private String DEVICE_LOW_MEMORY = "device_low_memory";
    //设备总内存/M
    private String DEVICE_MEMORY_SIZE = "device_memory_size";
    //设备总可用内存/M
    private String DEVICE_AVAIL_MEMORY_SIZE = "device_avail_memory_size";
    //App异常类别
    private String APP_EXCEPTION_EVENT_TYPE = "exception_type";

    /**
     * 调试模式下，App主线程发生卡顿后，弹框提示信息
     */
    private String TIPS_TITLE = "ANR拦截";
    private String TIPS_CONTENT = "检测到了主线程发生4.5S卡顿";

    private void checkNextLaunchDelayAds() {
        boolean flag = DeviceUtils.isMemoryBelow3Gb(UserApp.curApp());
        // Only devices under 3 GB store the run time, and the value is stored in whole units of a
        // thousand, so an elapsed value of 12345 is saved as 12.
        if (flag) {
            Long runTime = EventTimeRecorder.getInstance().getElapsedTime(UserApp.APP_LAUNCH);
            if (runTime == null) return;
            LogUtil.d(TAG, "当前设备内存小于3G, 存入当前应用运行时间 : " + runTime);
            SharedPreferencesUtil.getInstance().setLong(ANR_MONITOR_RUN_TIME, runTime / 1000);
        }
    }

    /**
     * 调试模式下：有可用的Act时弹框提示卡顿，否则不进行弹框，交由CrashReporter处理
     */
    private void doDebugANRIntercept() {
        // The ANRWatchDog listener runs on the watchdog's own thread, so the dialog is posted to
        // the main Looper; it can only appear once the stalled main thread is free again.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = null;

                // The top activity is preferred, with the welcome activity as the fallback during
                // launch.
                if (ActManager.getInstance().getTopAct() != null) {
                    activity = ActManager.getInstance().getTopAct().getAct();
                } else if (ActManager.getInstance().getWelcomeAct() != null) {
                    activity = ActManager.getInstance().getWelcomeAct().getAct();
                }

                // A finishing activity is not used as the dialog's host; in that case a toast is
                // shown through CrashReporter instead.
                if (activity != null && !activity.isFinishing()) {
                    new AlertDialog.Builder(activity)
                            .setTitle(TIPS_TITLE)
                            .setMessage(TIPS_CONTENT)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setCancelable(true).create().show();
                } else {
                    CrashReporter.getInstance().showShortToastCurrentApp(TIPS_CONTENT);
                }
            }
        });
    }

    /**
     * 非调试模式下：满足条件时上报ANR卡顿事件，并退出应用
     */
    private void doReleaseANRIntercept() {
        // Only app types other than AppType.APP are filtered; AppType.APP always goes on to report
        // and exit.
        if (!AppType.APP.equals(UserAppHelper.getAppType())) {
            boolean isConnected = NetworkStateProvider.getInstance().isConnected(UserAppHelper.curApp());
            if (!isConnected) {
                LogUtil.d(TAG, "当前处于断网状态，不进行ANR异常捕获");
                return;
            }

            boolean isBackground = ActivityStack.getInstance(UserApp.curApp()).isInBackground();
            if (isBackground) {
                LogUtil.d(TAG, "当前进程处于后台，不进行ANR异常捕获");
                return;
            }

            boolean happenException = ManagerClient.getManager(BuglyManager.class).isHappenException();
            if (happenException) {
                LogUtil.d(TAG, "已发生异常，不进行ANR异常捕获");
                return;
            }

            // When a main activity exists but the game activity is not in front, the stall is
            // ignored.
            if (UserAppHelper.getInstance().getMainAct() != null && !UserAppHelper.getInstance().isGameActivityActive()) {
                LogUtil.d(TAG, "GameAct不再前台，不进行ANR异常捕获");
                return;
            }
        }

        /*
         * 内存小于3G的设备上记录当前应用运行时间，用于下次启动时的广告延迟控制
         */
        checkNextLaunchDelayAds();

        /**
         * 发送ANR卡顿事件上报
         */
        reportNewEventCrash(ANR_MONITOR_ANR_TYPE);

        /**
         * 在当前线程开启Looper，200ms后退出应用
         */
        Looper.prepare();
        // This thread had no Looper before prepare(); loop() then blocks it until the exit runs,
        // so the watchdog does not resume monitoring and the 200 ms delay lets the report go out
        // first.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                UserApp.curApp().doAppExit();
            }
        }, 200);
        Looper.loop();
    }

    /**
     * init AnrMonitor
     */
    private void initAnrMonitor() {
        LogUtil.d(TAG, "本地ANR监控开关生效，即将开启ANR监控...");
        // The online value "ignore_bugly_report" falls back to 1 when the local ignoreBuglyReport
        // is true (its default) and to 0 otherwise; only an online or default value of 0 sets
        // reportToBugly.
        boolean ignoreBuglyReport = ConfigHelper.getBoolean("ignoreBuglyReport", true);
        int integer = ConfigValueParser.parseInt(BaseActivityHelper.getOnlineConfigParams("ignore_bugly_report"), ignoreBuglyReport ? 1 : 0);
        boolean reportToBugly = (integer == 0);

        LogUtil.d(TAG, "在线参数ANR监控开关生效，即将开启ANR监控...");
        //默认精度1秒
        int precision = 1000;
        //默认阈值4秒
        int threshold = 4000;
        //默认Bugly上报延迟为0.2秒
        int delayReportTime = reportToBugly ? 200 : 0;
        String anrMonitorSetting = ConfigValueParser.asString(BaseActivityHelper.getOnlineConfigParams("anr_monitor_setting"));
        // The online setting has the form "precision_threshold" in milliseconds; for example,
        // "500_3000" gives precision 500 and threshold 3000. A value that does not split into
        // exactly two parts keeps the defaults.
        if (!TextUtils.isEmpty(anrMonitorSetting)) {
            String[] split = anrMonitorSetting.split("_");
            if (split.length == 2) {
                try {
                    precision = Integer.parseInt(split[0]);
                    threshold = Integer.parseInt(split[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * 以5秒为基准，计算ANR监控的理论过滤率
         */
        int minimumRunDuration = 5000;
        // With the defaults and reportToBugly on, the total is 4000 + 1000 + 200 = 5200, so the
        // deviation is 200 and the rate is 1 - 200/1000, roughly 80%. With reportToBugly off, the
        // total is 5000 and the rate is 100%. Any deviation of at least one full precision gives
        // 0%.
        int totalWaitMonitorTime = threshold + precision + delayReportTime;
        int maxDeviationValue = Math.max(totalWaitMonitorTime, minimumRunDuration) - minimumRunDuration;
        double filtrationRate = 1 - Math.min(maxDeviationValue * 1.0 / precision, 1);
        int filtrationPercent = (int) (Math.ceil(filtrationRate * 100));
        LogUtil.d(TAG, "开启ANR监控，监控数据配置参数分别为：precision:" + precision + "(ms) threshold:" + threshold + "（ms） reportToBugly:" + reportToBugly + " delayReportTime:" + delayReportTime + "ms");
        LogUtil.d(TAG, "ANR监控理论过滤率：" + filtrationPercent + "%");

        // The threshold becomes the watchdog timeout in milliseconds; precision and
        // delayReportTime are used only in the estimate logged above.
        ANRWatchDog anrWatcher = new ANRWatchDog(threshold);
        anrWatcher.setANRListener(new ANRWatchDog.ANRListener() {
            @Override
            public void onAppNotResponding(ANRError error) {
                LogUtil.d(TAG, "监控到了主线程ANR卡顿");
                if (UserAppHelper.isShowLog()) {
                    doDebugANRIntercept();
                } else {
                    doReleaseANRIntercept();
                }
            }
        });

        // Stalls are reported even while a debugger is attached.
        anrWatcher.setIgnoreDebugger(true);
        anrWatcher.start();
    }

    /**
     * 上报App异常事件
     *
     * @param code 异常类别
     */
    private void reportNewEventCrash(int code) {

        HashMap<String, Object> event = new HashMap<>();
        // Memory sizes are divided by 1024*1024, so a value of 4294967296 becomes 4096 in the
        // integer field.
        event.put(APP_EXCEPTION_EVENT_TYPE, code);
        event.put(DEVICE_LOW_MEMORY, MemoryUtils.checkLowMemory(UserAppHelper.curApp()));
        event.put(DEVICE_MEMORY_SIZE, (int) (DeviceUtils.getTotalMemory(UserAppHelper.curApp()) / (1024 * 1024)));
        event.put(DEVICE_AVAIL_MEMORY_SIZE, (int) (DeviceUtils.getAvailableMemory(UserAppHelper.curApp()) / (1024 * 1024)));
        StatisticUtils.onNewEvent(APP_EXCEPTION_EVENT, event);

        // Calibration runs after the event is submitted, on the same thread that is about to exit
        // the app.
        TimeCalibrator.getInstance().calibrate();
    }

    @Override
    public void run() {
        /**
         * check  anr monitor switch, it will be closed by default
         */
        boolean enableAnrMonitor = ConfigHelper.getBoolean("enableAnrMonitor", false);
        LogUtil.d(TAG, "Current fetched Anr monitor switcher local " + enableAnrMonitor);

        if (enableAnrMonitor) {
            // For app types other than AppType.APP, the local switch is turned off on devices with
            // 3 GB or more. The low-memory switch below can still enable monitoring on its own.
            if (!AppType.APP.equals(UserAppHelper.getAppType()) && !DeviceUtils.isMemoryBelow3Gb(UserApp.curApp())) {
                LogUtil.d(TAG, "Anr monitor switcher local close for high memory device");
                enableAnrMonitor = false;
            }
        }

        boolean enableAnrMonitorInLowMemoryDevice = ConfigHelper.getBoolean("enableAnrMonitorInLowMemoryDevice", false);
        boolean isLowMemoryDevice = enableAnrMonitorInLowMemoryDevice && DeviceUtils.isLowRamDevice(UserApp.curApp());
        LogUtil.d(TAG, "Current fetched Anr monitor switcher local in low memory device " + isLowMemoryDevice);
        boolean localEnable = enableAnrMonitor || isLowMemoryDevice;
        // The local decision only supplies the default; a non-zero online "enable_anr_monitor"
        // turns monitoring on, and 0 turns it off.
        if (ConfigValueParser.parseInt(BaseActivityHelper.getOnlineConfigParams("enable_anr_monitor"), localEnable ? 1 : 0) != 0) {
            int anr_monitor_memory_threshold = ConfigValueParser.parseInt(BaseActivityHelper.getOnlineConfigParams("anr_monitor_memory_threshold"), 0);
            // A threshold of 0 means there is no memory limit; otherwise the device must have less
            // than that many GB.
            if (anr_monitor_memory_threshold == 0 || DeviceUtils.isMemoryBelowGb(UserApp.curApp(), anr_monitor_memory_threshold)) {
                LogUtil.d(TAG, "Current fetched Anr monitor switcher online true");
                // Low-RAM devices start without delay by default and other devices after 25 s; the
                // online "anr_monitor_delay_sec" overrides either value.
                int delayTimeInSec = ConfigHelper.getInt("anrMonitorDelaySec", isLowMemoryDevice ? 0 : 25);
                LogUtil.d(TAG, "Current fetched local delay time " + delayTimeInSec + "(s)");
                int anrMonitorDelayTimeInSec = ConfigValueParser.parseInt(BaseActivityHelper.getOnlineConfigParams("anr_monitor_delay_sec"), delayTimeInSec);
                LogUtil.d(TAG, "Current fetched online delay time " + anrMonitorDelayTimeInSec + "(s)");
                // new Handler() binds to the calling thread's Looper, so run() has to execute on a
                // thread that has one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initAnrMonitor();
                    }
                }, anrMonitorDelayTimeInSec * 1000L);
                return;
            }

            LogUtil.d(TAG, "Anr monitor switcher close, current device memory mismatch memory threshold");
        }
        LogUtil.d(TAG, "Current fetched Anr monitor switcher close,quit anr monitor");

        LogUtil.d(TAG, "当前ANR监控开关关闭，开启ANR监控失败");
    }
}
