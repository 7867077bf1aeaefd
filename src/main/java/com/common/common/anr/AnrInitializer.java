/*
 * Reads the saved ANR run time in seconds under "anrRunTime", with 0 as the default. It only logs
 * when the value is positive; it neither clears the value nor acts on it.
 */
package com.common.common.anr;

import com.common.common.UserApp;
import com.common.common.utils.LogUtil;
import com.common.common.utils.SharedPreferencesUtil;

/**
 * 启动时读取上次ANR拦截记录（AnrMonitorTask在低内存设备上记录的应用运行时长，单位秒）
 */
public class AnrInitializer {
    private static final String TAG = "Launch-AnrInitializer";
    private static final String ANR_MONITOR_RUN_TIME = "anrRunTime";

    public static void init() {
        long runTime = SharedPreferencesUtil.getInstance().getLong(UserApp.curApp(), ANR_MONITOR_RUN_TIME, 0);
        if (runTime > 0) {
            LogUtil.d(TAG, "上次ANR拦截时应用已运行(s)：" + runTime);
        }
    }
}
