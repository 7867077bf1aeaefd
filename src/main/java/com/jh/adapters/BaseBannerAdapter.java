package com.jh.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import adsdk.core.AdCallbacks.AdzConfig;
import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.BannerConfig;

/**
 * banner 适配器基类
 * 控制器通过反射构造；handle 开始请求，notify* 上报并回调给控制器。广告 view 加到 rootView（BannerRootLayout）中。
 */
public abstract class BaseBannerAdapter extends AdsAdapterBase {
    protected AdzConfig listener;
    protected ViewGroup rootView;
    //是否显示关闭按钮（配置 closeBtn 为 1 时）
    public boolean showCloseBtn = true;

    public BaseBannerAdapter(ViewGroup rootView, Context context, BannerConfig adzConfig, AdPlatConfig adPlatConfig, AdzConfig listener) {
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
    public void switchRootView(View mRootView) {
        super.switchRootView(mRootView);
        if (mRootView instanceof ViewGroup) {
            rootView = (ViewGroup) mRootView;
        }
    }

    protected void addAdView(View view) {
        addAdView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void addAdView(View view, RelativeLayout.LayoutParams params) {
        if (rootView == null || view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        rootView.removeAllViews();
        rootView.addView(view, params);
    }

    //关闭后再次展示的间隔（毫秒）
    public int getBannerCloseTime() {
        return (int) (((BannerConfig) adzConfig).banCloseTime * 1000);
    }

    //刷新间隔（毫秒）
    public int getBannerRefreshTime() {
        return (int) (((BannerConfig) adzConfig).banRefreshTime * 1000);
    }

    //请求失败后的刷新间隔（毫秒）
    public int getBannerFailTime() {
        return getBannerRefreshTime();
    }

    public boolean isHighMemoryBanner() {
        return false;
    }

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

    /**
     * 竞价时加载成功的价格即出价（回调 onBidPrice），胜出后 handle 直接回调加载成功
     */
    public void notifyRequestAdSuccess(double price) {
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
        if (isTimeOut) {
            return;
        }
        stopTimer();
        mState = STATE_SUCCESS;
        reportRequestAdScucess();
        if (listener != null) {
            listener.onReceiveAdSuccess(this);
        }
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

    public void notifyBidPrice(double price) {
        setBidAdPrice(price);
        if (listener != null) {
            listener.onBidPrice(this);
        }
    }

    @Override
    public void notifyShowAdError(int errorCode, String msg) {
        reportShowAdError(errorCode, msg);
    }

    @Override
    public void requestTimeOut() {
        finish();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
