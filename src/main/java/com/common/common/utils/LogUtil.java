package com.common.common.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import com.common.common.AppInfo;
import com.common.common.ConfigHelper;
import com.common.common.UserAppHelper;

import java.io.File;

/**
 *
 * 描述：SDK日志输出打印类
 *
 */
public class LogUtil {
    /**
     * Public and mutable. Assigning it directly bypasses resolveDebugEnabled.
     */
    public static boolean debugEnabled = false;
    public static String logFilePath;


    /**
     * 初始化debug标识符
     * @param context Context对象
     */
    public static void initDebugFlag(Context context) {
        // Until this runs, debugEnabled is false, so logDebug, logError and logInfo print only in
        // debug builds.
        debugEnabled = resolveDebugEnabled(context);
    }

    /**
     * 获取debug标识符
     * @return 手动开启debug的标识符 。debug开启返回true，关闭返回false
     */
    public static boolean isDebug() {
        return debugEnabled;
    }

    /**
     * 以debug级别打印SDK开发用的日志
     * <p>
     * TAG为“COM-SDK_DEV”，只在开启调试日志或debug版本中打印
     * </p>
     * @param log 日志内容
     */
    public static void logDev(String log) {
        logDebug("COM-SDK_DEV", log);
    }

    /**
     * 以debug级别打印日志，含TAG
     * @param tag 日志标签
     * @param log 日志内容
     */
    public static void logDebug(String tag, String log) {
        logWithLevel(tag, log, 0);
    }

    /**
     * 以debug级别打印日志，含TAG（同logDebug）
     */
    public static void d(String tag, String log) {
        logWithLevel(tag, log, 0);
    }

    /**
     * 以debug级别打印日志，含TAG（同logDebug）
     */
    public static void log(String tag, String log) {
        logWithLevel(tag, log, 0);
    }

    /**
     * 是否为自动化测试包：APP_TOOLS下存在"<appKey>_autoTest"标识文件
     */
    public static boolean isAutoTestMode() {
        return logFilePath != null && new File(logFilePath + "_autoTest").exists();
    }

    /**
     * 以error级别打印SDK开发用的日志
     * <p>
     * TAG为“COM-SDK_DEV”，只在开启调试日志或debug版本中打印
     * </p>
     * @param log 日志内容
     */
    public static void logDevError(String log) {
        logError("COM-SDK_DEV", log);
    }

    /**
     * 以error级别打印日志，含TAG
     * @param tag 日志标签
     * @param log 日志内容
     */
    public static void logError(String tag, String log) {
        logWithLevel(tag, log, 1);
    }

    /**
     * 以info级别打印日志，含TAG
     * @param tag 日志标签
     * @param log 日志内容
     */
    public static void logInfo(String tag, String log) {
        logWithLevel(tag, log, 2);
    }

    /**
     * 以debug级别打印SDK日志
     * <p>
     * TAG为“COM-SDK”，无视开关状态一定会打印
     * </p>
     * @param log 日志内容
     */
    public static void logSdk(String log) {
        logDebugForced("COM-SDK", log);
    }

    /**
     * 以debug级别打印日志，含TAG
     * <p>
     * <strong>
     * 该方法会无视开关状态，只要传入参数有值就一定会打印。
     * </strong>
     * </p>
     * @param tag 日志标签
     * @param log 日志内容
     */
    public static void logDebugForced(String tag, String log) {
        logWithLevelForced(tag, log, 0);
    }

    // level：0为debug，1为error，2为info
    private static void logWithLevel(String tag, String log, int level) {
        // Prints only with a non-null tag and log, and only when the runtime flag is on or the
        // build is a debug build. A level outside 0 to 2 prints nothing.
        if (tag != null && log != null) {
            if (debugEnabled || UserAppHelper.isDebugVersion()) {
                switch (level) {
                    case 0:
                        Log.d(tag, log);
                        break;
                    case 1:
                        Log.e(tag, log);
                        break;
                    case 2:
                        Log.i(tag, log);
                        break;
                }
            }
        }
    }

    private static void logWithLevelForced(String tag, String log, int level) {
        if (tag != null && log != null) {
            switch (level) {
                case 0:
                    Log.d(tag, log);
                    break;
                case 2:
                    Log.i(tag, log);
                    break;
                case 1:
                    Log.e(tag, log);
                    break;
            }
        }
    }

    /**
     * 是否打开log调试
     */
    private static boolean resolveDebugEnabled(Context context) {
        // Sources are checked in order, and the first true wins. First AppInfo.debugMode. Then the
        // apptool_log preference equal to "true". Then, on API 21 or 22 with the AppLocation
        // constant 1, ADB being enabled. Last, an existing path at external
        // storage/APP_TOOLS/<appKey>. logFilePath is set first, whichever source wins, because
        // isAutoTestMode reads it.
        String appKey = CommonUtil.getAppKey(AppInfo.current.name, context);
        logFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "APP_TOOLS" + File.separator + appKey;
        if (AppInfo.debugMode) {
            return true;
        }
        String enableApptoolLog = SharedPreferencesUtil.getInstance().getString(context, "apptool_log", "");
        if ("true".equals(enableApptoolLog)) {
            return true;
        }

        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1)
                && ConfigHelper.getInt("AppLocation", 0) == 1) {
            if (Settings.Secure.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0) {
                return true;
            }
        }
        File logFile = new File(logFilePath);
        return logFile.exists();
    }
}
