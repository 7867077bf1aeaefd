/*
 * Sets up Bugly crash reporting once and adds device, install and game context to each crash.
 * initBugly snapshots device and install data into fields, configures the strategy and registers a
 * crash callback. When a crash is handled, the callback sets isHappenException, reports an
 * app_exception statistic with memory figures, and returns extras. These extras are built from the
 * snapshot, the current game state and any values stored through setExceptionExtrasFromGameStatic.
 */
package com.common.third.manager;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.common.common.UserAppHelper;
import com.common.common.managers.BuglyManager;
import com.common.common.statistic.StatisticFilter;
import com.common.common.utils.ChannelManager;
import com.common.common.utils.CrashReporter;
import com.common.common.utils.LogUtil;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.StatisticUtils;
import com.common.common.utils.AppInstallHelper;
import com.common.common.utils.MemoryUtils;
import com.common.common.utils.DeviceUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

@Keep
public class BuglyManagerImp implements BuglyManager {
    /**
     * Filled by setExceptionExtrasFromGameStatic and copied, then cleared, by the crash callback,
     * so a key lasts only until the next crash.
     */
    private ConcurrentHashMap<String, String> gameExceptionExtrasMap = new ConcurrentHashMap<>();
    private String mSysLanguage;
    private String mCountryCode;
    private String mInstallVer;
    private String mInstallTime;
    private String mNetwork;

    private String mDeviceId;
    private boolean isBuglyInit;
    //只要发生过Bug，都置为True
    private boolean isHappenException;

    //采用Asia/Shanghai时区
    private String formatTimeToAsia(long timestamp) {
        return CommonUtil.date2TimeStamp(timestamp, "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("Asia/Shanghai"));
    }

    /**
     * Reads every snapshot value once at init; with a null context all fields stay null. Install
     * time is stored already formatted in Asia/Shanghai time.
     */
    private void initUserData(Context context) {
        if (context == null) return;
        mDeviceId = DeviceUtils.getDeviceId2();
        mSysLanguage = DeviceUtils.getLocaleString(context);
        mCountryCode = DeviceUtils.getCountryCode(context);
        mInstallVer = AppInstallHelper.getInstance().getInstallVersion(context);
        mInstallTime = formatTimeToAsia(AppInstallHelper.getInstance().getFirstInstallTime(context));
        mNetwork = com.common.common.net.NetworkHelper.getNetworkType(context);
    }

    private void onNewEventCrash(int type, String errorType, String msg, String detail) {
        // Only the numeric type goes into the event; errorType, msg and detail are not sent.
        // Memory values are divided by 1048576 and cut to int, so 3221225472 becomes 3072.
        HashMap<String, Object> params = new HashMap<>();
        params.put("exception_type", type);
        params.put("device_low_memory", MemoryUtils.checkLowMemory(UserAppHelper.curApp()));
        params.put("device_memory_size",
                (int) (DeviceUtils.getTotalMemory(UserAppHelper.curApp()) / 1048576L));
        params.put("device_avail_memory_size",
                (int) (DeviceUtils.getAvailableMemory(UserAppHelper.curApp()) / 1048576L));
        StatisticUtils.onNewEvent("app_exception", params);
    }

    @Override
    public void initBugly(final Context context, String buglyId) {
        // After a successful init, a second call only logs an error. An empty buglyId shows a
        // toast and leaves isBuglyInit false, so a later call with a real id can still initialize.
        if (isBuglyInit) {
            LogUtil.logError("COM-BuglyManager", "重复初始化Bugly!");
            return;
        }
        if (!TextUtils.isEmpty(buglyId)) {
            isBuglyInit = true;

            initUserData(context);

            CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(context);
            userStrategy.setAppChannel(ChannelManager.getInstance().getChannel());
            userStrategy.setDeviceModel(Build.MODEL);
            userStrategy.setDeviceID(mDeviceId);

            // This one sampling flag switches ANR trace capture, main-stack recording and, further
            // below, all-thread stacks together.
            boolean isLoadAllInfo = StatisticFilter.getInstance().isBuglySampled();
            LogUtil.d("CrashReport", "bugly isLoadAllInfo..>" + isLoadAllInfo);
            userStrategy.setEnableCatchAnrTrace(isLoadAllInfo);
            userStrategy.setEnableRecordAnrMainStack(isLoadAllInfo);

            userStrategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                @Override
                public Map<String, String> onCrashHandleStart(int type, String errorType, String msg, String detail) {
                    // Once set, this flag is never reset in this class.
                    isHappenException = true;

                    onNewEventCrash(type, errorType, msg, detail);

                    ConcurrentHashMap<String, String> exceptionExtrasMap = new ConcurrentHashMap<>();
                    exceptionExtrasMap.put("sys_language", mSysLanguage);
                    exceptionExtrasMap.put("country", mCountryCode);
                    exceptionExtrasMap.put("install_ver", mInstallVer);
                    exceptionExtrasMap.put("install_time", mInstallTime);
                    exceptionExtrasMap.put("network", mNetwork);

                    exceptionExtrasMap.put("game_name", StatisticFilter.getInstance().getGameName());
                    exceptionExtrasMap.put("mode_name", StatisticFilter.getInstance().getModeName());
                    exceptionExtrasMap.put("mode_level",
                            String.valueOf(StatisticFilter.getInstance().getModeLevel()));
                    // Added last, so a game key equal to a built-in one such as network replaces
                    // it.
                    exceptionExtrasMap.putAll(gameExceptionExtrasMap);
                    LogUtil.d("CrashReport", exceptionExtrasMap.toString());
                    // Cleared after copying, so the next crash only carries values set after this
                    // one.
                    gameExceptionExtrasMap.clear();
                    return exceptionExtrasMap;
                }
            });

            CrashReport.initCrashReport(context, buglyId, UserAppHelper.isDebugVersion(),
                    userStrategy);
            // The device id serves as both the Bugly device id and the user id.
            CrashReport.setUserId(mDeviceId);
            CrashReport.setAllThreadStackEnable(context, isLoadAllInfo, isLoadAllInfo);

            LogUtil.d("COM-BuglyManager", "初始化Bugly,BuglyID：" + buglyId + ", 用户ID：" + mDeviceId);
        } else {
            CrashReporter.getInstance().showLongToast(context,
                    "注意！！！！！未填写BuglyId！！！！");
        }
    }

    @Override
    public boolean isHappenException() {
        return isHappenException;
    }

    @Override
    public void postCatchedException(Throwable e) {
        CrashReport.postCatchedException(e);
    }

    @Override
    public void setExceptionExtrasFromGameStatic(String key, String value) {
        //采用Asia/Shanghai时区
        long currentTimeStamp = System.currentTimeMillis();
        // Each value is stored as the current time in yyyy-MM-dd HH:mm:ss form, a colon, then the
        // value; a repeated key keeps only the latest.
        gameExceptionExtrasMap.put(key, formatTimeToAsia(currentTimeStamp) + ":" + value);
    }
}
