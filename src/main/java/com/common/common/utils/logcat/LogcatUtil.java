/*
 * Keeps one LogcatView floating window per page. getInstance swaps in a new holder whenever a
 * different context is passed; init creates and sets up the view once; finish releases it so a
 * later init builds a new one.
 */
package com.common.common.utils.logcat;

import android.content.Context;

import com.common.common.managers.LogcatManagerCallback;
import com.common.common.utils.LogUtil;

/**
 * 日志调试浮窗的入口：在当前页面显示和关闭LogcatView
 */
public class LogcatUtil {

    private static final String TAG = "LogcatUtil";

    private static LogcatUtil instance;

    private final Context context;
    private LogcatView logcatView;

    private LogcatUtil(Context context) {
        this.context = context;
    }

    /**
     * 每个页面一个实例，页面变化时换成新页面的实例
     */
    public static synchronized LogcatUtil getInstance(Context context) {
        // Contexts compare by reference, so any different page object yields a fresh holder that
        // has no view yet.
        if (instance == null || instance.context != context) {
            instance = new LogcatUtil(context);
        }
        return instance;
    }

    public void init() {
        LogUtil.logDebug(TAG, "init");
        if (logcatView == null) {
            logcatView = new LogcatView(context);
            logcatView.initViews();
        }
    }

    public void finish() {
        LogUtil.logDebug(TAG, "finish");
        if (logcatView != null) {
            logcatView.release();
            logcatView = null;
        }
    }

    /**
     * 开启调试日志或为自动化测试包时为测试模式
     */
    public void gameCheckTestMode(LogcatManagerCallback callback) {
        // Test mode is chosen when either debug logging or the automated-test flag is on, and
        // exactly one of the two callback methods runs.
        if (LogUtil.isDebug() || LogUtil.isAutoTestMode()) {
            callback.onCheckSuccess();
        } else {
            callback.onCheckFail();
        }
    }

    /**
     * initPing不发起ping，没有结果时为false
     */
    public boolean getPingResult() {
        return false;
    }
}
