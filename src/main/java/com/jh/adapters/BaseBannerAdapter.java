/*
 * Base for banner adapters. It places one ad view at a time into the replaceable rootView and
 * converts the banner config's second-based intervals to milliseconds. Show and show-error
 * reporting differ from the shared base: a shown banner does not change the request state, and a
 * show error only reports.
 */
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
public abstract class BaseBannerAdapter extends ListenerAdapterBase<BaseBannerAdapter, AdzConfig> {
    protected ViewGroup rootView;
    //是否显示关闭按钮（配置 closeBtn 为 1 时）
    public boolean showCloseBtn = true;

    public BaseBannerAdapter(ViewGroup rootView, Context context, BannerConfig adzConfig, AdPlatConfig adPlatConfig, AdzConfig listener) {
        super(context, adzConfig, adPlatConfig, listener);
        this.rootView = rootView;
    }

    @Override
    public void switchRootView(View mRootView) {
        super.switchRootView(mRootView);
        if (mRootView instanceof ViewGroup) {
            // Only a ViewGroup can hold the ad view, so any other view type leaves the current
            // rootView in place.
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
        // Android rejects adding a view that still has a parent, so the view is detached first.
        // Clearing rootView keeps it to a single ad view.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        rootView.removeAllViews();
        rootView.addView(view, params);
    }

    //关闭后再次展示的间隔（毫秒）
    public int getBannerCloseTime() {
        // The seconds from the config are multiplied by 1000 and cast to int, so 30 becomes 30000.
        return (int) (((BannerConfig) adzConfig).banCloseTime * 1000);
    }

    //刷新间隔（毫秒）
    public int getBannerRefreshTime() {
        return (int) (((BannerConfig) adzConfig).banRefreshTime * 1000);
    }

    //请求失败后的刷新间隔（毫秒）
    public int getBannerFailTime() {
        // Uses the same value as the refresh interval unless a subclass overrides it.
        return getBannerRefreshTime();
    }

    public boolean isHighMemoryBanner() {
        return false;
    }

    @Override
    public void notifyShowAd() {
        // Unlike the shared base, mState is left as it is, so isLoaded stays true while the banner
        // is shown.
        reportShowAd(null, 0);
        if (listener != null) {
            listener.onShowAd(this);
        }
    }

    @Override
    public void notifyShowAdError(int errorCode, String msg) {
        // Only reports; it neither changes the state nor calls the listener, unlike the shared
        // base, which would report a close.
        reportShowAdError(errorCode, msg);
    }
}
