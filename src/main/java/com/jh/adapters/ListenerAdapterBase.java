/*
 * Shared request flow for the banner, interstitial, video and splash adapter bases. handle starts
 * a request with a timer and a report, and the subclass's SDK code then calls a notify method.
 * Each notify method updates mState, reports, and passes the typed adapter to the listener. In
 * bidding mode, a successful load only bids, and the success is passed on by a later handle call.
 */
package com.jh.adapters;

import android.content.Context;

import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.AdzConfig;
import adsdk.core.listener.AdapterListener;

/**
 * banner、插屏、视频、冷/热启动开屏适配器基类共用的请求流程
 * 控制器通过反射构造；handle 开始请求，notify* 上报并回调给控制器（监听 L，回调参数为适配器基类 A）。
 */
public abstract class ListenerAdapterBase<A extends AdsAdapterBase, L extends AdapterListener<A>> extends AdsAdapterBase {
    protected L listener;

    public ListenerAdapterBase(Context context, AdzConfig adzConfig, AdPlatConfig adPlatConfig, L listener) {
        this.ctx = context;
        this.adzConfig = adzConfig;
        this.adPlatConfig = adPlatConfig;
        this.listener = listener;
    }

    /**
     * 回调给监听的适配器，即本对象
     */
    @SuppressWarnings("unchecked")
    protected A self() {
        // The cast holds because each subclass names itself as A, for example BaseBannerAdapter
        // extends ListenerAdapterBase<BaseBannerAdapter, ...>.
        return (A) this;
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
        // A bid that already loaded is not requested again; the stored success is passed on at
        // once.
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
        // If the SDK request could not start, the timer is stopped and the state is set to failed,
        // so no timeout follows a request that never began.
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

    /**
     * 竞价时加载成功的价格即出价（回调 onBidPrice），胜出后 handle 直接回调加载成功
     */
    public void notifyRequestAdSuccess(double price) {
        // In bidding mode, the load only stops the timer, marks success and sends the price. The
        // report and onReceiveAdSuccess wait for the next handle call. This path does not check
        // isTimeOut.
        if (isBidding()) {
            stopTimer();
            mState = STATE_SUCCESS;
            notifyBidPrice(price);
            return;
        }
        notifyRequestAdSuccess();
    }

    @Override
    public void notifyRequestAdSuccess() {
        // A load that finishes after the timeout is dropped without a state change or a report.
        if (isTimeOut) {
            return;
        }
        stopTimer();
        mState = STATE_SUCCESS;
        reportRequestAdScucess();
        if (listener != null) {
            listener.onReceiveAdSuccess(self());
        }
    }

    @Override
    public void notifyRequestAdFail(String msg) {
        // Unlike success, a failure is passed on even after a timeout.
        stopTimer();
        mState = STATE_FAIL;
        reportRequestAdFail(msg);
        if (listener != null) {
            listener.onReceiveAdFailed(self(), msg);
        }
    }

    @Override
    public void notifyShowAd() {
        // Setting STATE_START makes isLoaded return false once the ad is shown, so a shown ad is
        // not reused.
        mState = STATE_START;
        reportShowAd(null, 0);
        if (listener != null) {
            listener.onShowAd(self());
        }
    }

    @Override
    public void notifyClickAd() {
        reportClickAd();
        if (listener != null) {
            listener.onClickAd(self());
        }
    }

    public void notifyCloseAd() {
        if (listener != null) {
            listener.onCloseAd(self());
        }
    }

    @Override
    public void notifyShowAdError(int errorCode, String msg) {
        mState = STATE_FAIL;
        reportShowAdError(errorCode, msg);
        if (listener != null) {
            // A failed show is passed to the listener as a close, so the controller moves on as if
            // the ad was dismissed.
            listener.onCloseAd(self());
        }
    }

    @Override
    public void requestTimeOut() {
        // On timeout, the timer is stopped and the subclass frees its ad through
        // onFinishClearCache.
        finish();
    }

    public void notifyBidPrice(double price) {
        setBidAdPrice(price);
        if (listener != null) {
            listener.onBidPrice(self());
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
