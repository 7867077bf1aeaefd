/*
 * Puts a lazily created singleton in front of a FeedNativeProvider for feed, native widget,
 * icon/streamer and game-over ad calls. The provider is resolved once in the private constructor
 * and kept in a static field that every method reads. Each method first checks that field for
 * null: void methods then do nothing, int methods return 0 and loadFeedNative returns false. A
 * missing provider therefore cannot be told apart from a provider result of 0 or false. Several
 * methods forward to provider methods with different names.
 */
package com.common.common.helper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.route.feednative.FeedNativeProvider;
import route.registry.RouteRegistry;

/**
 * feed广告调用类
 */
public class NativeAdsHelper {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private volatile static NativeAdsHelper instance;

    /**
     * Set only by the constructor, which runs once, so a null result from the registry at that
     * moment is not retried later.
     */
    private static FeedNativeProvider feedProvider;

    private NativeAdsHelper() {
        feedProvider = RouteRegistry.getInstance().getSingleProvider(FeedNativeProvider.class);
    }

    public static NativeAdsHelper getInstance() {
        if (instance == null) {
            synchronized (NativeAdsHelper.class) {
                if (instance == null) {
                    instance = new NativeAdsHelper();
                }
            }
        }

        return instance;
    }

    /**
     * 设置可见和隐藏
     */
    public void setFeedVisibleStatic(int type, boolean isVisibility) {
        if (feedProvider != null) {
            feedProvider.setFeedVisibleStatic(type, isVisibility);
        }
    }

    public void setFeedWidgetRectNew(int type, String json, int adx, int ady, int width, int height) {
        if (feedProvider != null) {
            feedProvider.setFeedWidgetRectNew(type, json, adx, ady, width, height);
        }
    }

    public int createFeedWidget() {
        if (feedProvider != null) {
            return feedProvider.createFeedWidget();
        }
        // 0 here means no provider was registered; callers see the same int as a provider result
        // of 0.
        return 0;
    }

    public void showFeedNative(int feedType, int delay, int maxTime) {
        if (feedProvider != null) {
            feedProvider.showFeedNative(feedType, delay, maxTime);
        }
    }

    /**
     * init hands the provider the host activity and ad container; this helper does not check that
     * it ran before the other calls.
     */
    public void init(Activity act, FrameLayout adsContainer) {
        if (feedProvider != null) {
            feedProvider.init(act, adsContainer);
        }
    }

    public int canLoadAdsDataStatic(int feedId, int arg1) {
        if (feedProvider != null) {
            return feedProvider.canLoadAdsDataStatic(feedId, arg1);
        }
        return 0;
    }

    public void requestGameOverBigAdsStatic() {
        if (feedProvider != null) {
            feedProvider.requestGameOverBigAdsStatic();
        }
    }

    /**
     * Despite its name this only forwards to initGameOverBigAds with the refresh and
     * eye-protection flags.
     */
    public void showNativeAds(Context context, boolean isRefresh, boolean isOpenEyeProtection) {
        if (feedProvider != null) {
            feedProvider.initGameOverBigAds(context, isRefresh, isOpenEyeProtection);
        }
    }

    public void setFeedVisible(int feedId, boolean isVisible) {
        if (feedProvider != null) {
            feedProvider.setFeedVisible(feedId, isVisible);
        }
    }

    /**
     * Forwards to the provider's removeNewIconAndStreamerAdsStatic.
     */
    public void removeAd(String name, int feedType) {
        if (feedProvider != null) {
            feedProvider.removeNewIconAndStreamerAdsStatic(name, feedType);
        }
    }

    /**
     * The int arrays are handed to the provider as references, so any writes it makes to them are
     * visible to the caller; with no provider they stay untouched and 0 is returned.
     */
    public int showFeedStatic(int feedId, int ax, int[] ay, int[] aw, int[] ah, int[] bx, int[] by, int[] bw) {
        if (feedProvider != null) {
            return feedProvider.showFeedStatic(feedId, ax, ay, aw, ah, bx, by, bw);
        }
        return 0;
    }

    public void initFeedAdsStatic(int feedId, int arg1) {
        if (feedProvider != null) {
            feedProvider.initFeedAdsStatic(feedId, arg1);
        }
    }

    public int loadFeedNativeNew(int feedId, int widgetId, int arg2){
        if (feedProvider != null) {
            return feedProvider.loadFeedNativeNew(feedId, widgetId, arg2);
        }
        return 0;
    }

    public void removeAdsStatic(int feedId, int arg1, ViewGroup viewGroup) {
        if (feedProvider != null) {
            feedProvider.removeAdsStatic(feedId, arg1, viewGroup);
        }
    }

    public void setFeedWidgetRect(int type, int adx, int ady, int width, int height) {
        if (feedProvider != null) {
            feedProvider.setFeedWidgetRect(type, adx, ady, width, height);
        }
    }

    public void removeNativeWidget(int feedId) {
        if (feedProvider != null) {
            feedProvider.removeNativeWidget(feedId);
        }
    }

    public void setBigFeedViewColor(int feedId, String color, int pos1, int pos2, int pos3) {
        if (feedProvider != null) {
            feedProvider.setBigFeedViewColor(feedId, color, pos1, pos2, pos3);
        }
    }

    public void removeFeedWidgetStatic(int feedId) {
        if (feedProvider != null) {
            feedProvider.removeFeedWidgetStatic(feedId);
        }
    }


    /**
     * Forwards to loadAndShowNewIconAndStreamerAdsStatic and returns its int result, or 0 without
     * a provider.
     */
    public int showAd(String name, int arg1, int arg2, int pos1, int pos2, int pos3) {
        if (feedProvider != null) {
            return feedProvider.loadAndShowNewIconAndStreamerAdsStatic(name, arg1, arg2, pos1, pos2, pos3);
        }
        return 0;
    }

    public boolean loadFeedNative(int feedType, int adx, int ady) {
        if (feedProvider != null) {
            return feedProvider.loadFeedNative(feedType, adx, ady);
        }
        return false;
    }

    public int getFeedStatusStatic(int feedId, int arg1) {
        if (feedProvider != null) {
            return feedProvider.getFeedStatusStatic(feedId, arg1);
        }
        return 0;
    }

    /**
     * Calls the provider's no-argument initGameOverBigAdsStatic, not the initGameOverBigAds used
     * by showNativeAds.
     */
    public void initGameOverBigAdsStatic() {
        if (feedProvider != null) {
            feedProvider.initGameOverBigAdsStatic();
        }
    }
}
