/*
 * Loads and shows one AdMob app-open splash ad and reports each stage to a single AdListener.
 * Callers run initSplash, then the setters, then loadSplash, and call showSplash after
 * onReceiveAdSuccess arrives. A timer on the main looper races the load, and whichever of the
 * timer, the load result or setrequestTimeOut comes first decides the outcome. The
 * isRequestTimeOut flag makes every later load result be dropped. A loaded ad is held until it is
 * shown once.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.jh.utils.AdsTestUtil;

import adsdk.core.AdConfigs.SplashConfig;

/**
 * AdMob 开屏（App Open）广告：加载、超时、展示，结果回调给 AdmobSplash
 */
public class AdmobSplashSdk {
    /**
     * Shared singleton, so every splash request uses the same fields, and a new init or load
     * replaces the previous context, config and listener.
     */
    private static AdmobSplashSdk instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context ctx;
    private SplashConfig splashConfig;
    private AdRequest request;
    private int requestOutTime;
    private AdListener adListener;
    private AppOpenAd appOpenAd;
    private boolean isRequestTimeOut;

    public static synchronized AdmobSplashSdk getInstance() {
        if (instance == null) {
            instance = new AdmobSplashSdk();
        }
        return instance;
    }

    /**
     * Clears the held ad and the timeout flag. loadSplash resets neither, so this must run before
     * each new load, or results of a load that follows a timeout are dropped.
     */
    public void initSplash(Context context, SplashConfig config) {
        this.ctx = context;
        this.splashConfig = config;
        this.appOpenAd = null;
        this.isRequestTimeOut = false;
    }

    public void setRequest(AdRequest adRequest) {
        this.request = adRequest;
    }

    /**
     * 请求超时（秒），0 为不限
     */
    public void setRequestOutTime(int outTime) {
        this.requestOutTime = outTime;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadSplash(String pid) {
        handler.removeCallbacks(timeOutRunnable);
        // The timeout is in seconds, so 5 becomes a 5000 ms delay, and zero or less starts no
        // timer. The removeCallbacks call above first cancels any timer left from an earlier load.
        if (requestOutTime > 0) {
            handler.postDelayed(timeOutRunnable, requestOutTime * 1000L);
        }
        if (adListener != null) {
            adListener.onAdLoad(splashConfig);
        }
        AppOpenAd.load(ctx, pid, request, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Results that arrive after the timer fired or setrequestTimeOut ran are ignored,
                // so the listener never gets both a timeout failure and a late success.
                if (isRequestTimeOut) {
                    return;
                }
                handler.removeCallbacks(timeOutRunnable);
                appOpenAd = ad;
                if (adListener != null) {
                    adListener.onReceiveAdSuccess(splashConfig);
                }
            }

            @Override
            public void onAdFailedToLoad(String error) {
                if (isRequestTimeOut) {
                    return;
                }
                handler.removeCallbacks(timeOutRunnable);
                if (adListener != null) {
                    adListener.onReceiveAdFailed(splashConfig, error);
                }
            }
        });
    }

    public void showSplash() {
        // Needs a loaded ad and a context that is an Activity, because show takes an Activity.
        if (appOpenAd == null || !(ctx instanceof Activity)) {
            AdsTestUtil.LogDByDebug("AdmobSplashSdk showSplash no ad");
            return;
        }
        AppOpenAd ad = appOpenAd;
        // Clears the field before showing, so the same ad is shown at most once and a second call
        // only logs and returns.
        appOpenAd = null;
        ad.show((Activity) ctx, new AppOpenAd.FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                if (adListener != null) {
                    adListener.onShowAd(splashConfig);
                }
            }

            @Override
            public void onAdClicked() {
                if (adListener != null) {
                    adListener.onClickAd(splashConfig);
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (adListener != null) {
                    adListener.onCloseAd(splashConfig);
                }
            }
        });
    }

    /**
     * 适配器超时：之后返回的结果不再回调
     */
    public void setrequestTimeOut() {
        // Also cancels the timer, so the listener gets no "timeout" failure for this request.
        isRequestTimeOut = true;
        handler.removeCallbacks(timeOutRunnable);
    }

    /**
     * Created with the instance, so it exists before any load. It runs on the main thread after
     * the delay and sets the timed-out flag before it reports the failure.
     */
    private final Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            isRequestTimeOut = true;
            if (adListener != null) {
                adListener.onReceiveAdFailed(splashConfig, "timeout");
            }
        }
    };

    public interface AdListener {
        void onAdLoad(SplashConfig splashConfig);

        void onCloseAd(SplashConfig splashConfig);

        void onReceiveAdFailed(SplashConfig splashConfig, String error);

        void onReceiveAdSuccess(SplashConfig splashConfig);

        void onClickAd(SplashConfig splashConfig);

        void onShowAd(SplashConfig splashConfig);
    }
}
