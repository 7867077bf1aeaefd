/*
 * Coordinates the welcome-screen splash through one process-wide instance. The caller registers a
 * callback, and startSplashTask arms a main-thread timeout and asks the ad layer to show the
 * splash. Whichever comes first, onSplashFinish from the ad layer or the timeout, delivers the
 * result.
 */
package com.common.route;

import android.os.Handler;
import android.os.Looper;

import com.common.common.act.v2.ActManager;
import com.common.common.helper.AdsManagerHelper;

/**
 * 欢迎页开屏流程：startSplashTask()在欢迎页展示冷启动开屏（广告路由 willInitSplash），开屏关闭、失败时广告调用
 * onSplashFinish，最长等待SPLASH_TIMEOUT毫秒；结束时回调setSplashCallback设置的回调
 */
public class WelcomeActRoute {
    /** 开屏最长等待时长 */
    private static final long SPLASH_TIMEOUT = 15000;

    private static WelcomeActRoute instance;

    private WelcomeActCompleteInterface splashCallback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onSplashFinish(false);
        }
    };

    public interface WelcomeActCompleteInterface {
        void onSuccess();

        void onFail();
    }

    public static synchronized WelcomeActRoute getInstance() {
        if (instance == null) {
            instance = new WelcomeActRoute();
        }
        return instance;
    }

    public void setSplashCallback(WelcomeActCompleteInterface callback) {
        splashCallback = callback;
    }

    public void startSplashTask() {
        // The timeout is armed before the ad call, so a splash that never reports back still ends
        // in onFail after 15000 ms.
        handler.postDelayed(timeoutRunnable, SPLASH_TIMEOUT);
        AdsManagerHelper.getInstance().willInitSplash(ActManager.getInstance().getWelcomeAct().getAct());
    }

    /**
     * 开屏结束（关闭为成功，失败或超时为失败），只回调一次
     */
    public void onSplashFinish(boolean isSuccess) {
        handler.removeCallbacks(timeoutRunnable);
        // The callback is taken and cleared before it is invoked, so a later call, such as a
        // timeout after a real finish, finds null and returns without a second result.
        WelcomeActCompleteInterface callback = splashCallback;
        splashCallback = null;
        if (callback == null) {
            return;
        }
        if (isSuccess) {
            callback.onSuccess();
        } else {
            callback.onFail();
        }
    }
}
