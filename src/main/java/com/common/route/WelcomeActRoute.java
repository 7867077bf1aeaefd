package com.common.route;

import android.os.Handler;
import android.os.Looper;

/**
 * 欢迎页开屏流程：startSplashTask()后欢迎页停留SPLASH_TIME毫秒，结束时回调setSplashCallback设置的回调
 */
public class WelcomeActRoute {
    /** 欢迎页停留时长 */
    private static final long SPLASH_TIME = 1000;

    private static WelcomeActRoute instance;

    private WelcomeActCompleteInterface splashCallback;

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
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                WelcomeActCompleteInterface callback = splashCallback;
                splashCallback = null;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }, SPLASH_TIME);
    }
}
