package com.jh.adapters;

import android.content.Context;
import android.view.ViewGroup;

import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.SplashConfig;
import adsdk.core.listener.SplashListener;

/**
 * 冷启动开屏适配器基类
 * 控制器通过反射构造；handle 开始请求，notify* 上报并回调给控制器。
 */
public abstract class BaseSplashAdapter extends AdsAdapterBase {
    protected SplashListener listener;

    public BaseSplashAdapter(ViewGroup rootView, Context context, SplashConfig adzConfig, AdPlatConfig adPlatConfig, SplashListener listener) {
        this.rootView = rootView;
        this.ctx = context;
        this.adzConfig = adzConfig;
        this.adPlatConfig = adPlatConfig;
        this.listener = listener;
    }

    /**
     * 开始请求广告，返回请求是否发出
     */
    public abstract boolean startRequestAd();

    /**
     * 释放广告资源
     */
    public abstract void onFinishClearCache();

    @Override
    public boolean handle(int num) {
        if (isBidding() && mState == STATE_SUCCESS) {
            notifyRequestAdSuccess();
            return true;
        }
        mState = STATE_REQUEST;
        isTimeOut = false;
        setRotaRequestTime();
        startTimer();
        reportRequestAd();
        boolean started = startRequestAd();
        if (!started) {
            stopTimer();
            mState = STATE_FAIL;
        }
        return started;
    }

    @Override
    public void finish() {
        stopTimer();
        onFinishClearCache();
    }

    @Override
    public boolean isLoaded() {
        return mState == STATE_SUCCESS;
    }

    @Override
    public void notifyRequestAdSuccess() {
        if (isTimeOut) {
            return;
        }
        stopTimer();
        mState = STATE_SUCCESS;
        reportRequestAdScucess();
        if (listener != null) {
            listener.onReceiveAdSuccess(this);
        }
        //冷启动开屏加载好即展示
        startShowAd();
    }

    @Override
    public void notifyRequestAdFail(String msg) {
        stopTimer();
        mState = STATE_FAIL;
        reportRequestAdFail(msg);
        if (listener != null) {
            listener.onReceiveAdFailed(this, msg);
        }
    }

    @Override
    public void notifyShowAd() {
        mState = STATE_START;
        reportShowAd(null, 0);
        if (listener != null) {
            listener.onShowAd(this);
        }
    }

    @Override
    public void notifyClickAd() {
        reportClickAd();
        if (listener != null) {
            listener.onClickAd(this);
        }
    }

    public void notifyCloseAd() {
        if (listener != null) {
            listener.onCloseAd(this);
        }
    }

    @Override
    public void notifyShowAdError(int errorCode, String msg) {
        mState = STATE_FAIL;
        reportShowAdError(errorCode, msg);
        if (listener != null) {
            listener.onCloseAd(this);
        }
    }

    @Override
    public void requestTimeOut() {
        finish();
    }

    protected ViewGroup rootView;

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
