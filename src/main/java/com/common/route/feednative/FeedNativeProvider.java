/*
 * Declares a native-feed ad contract keyed by integer feed ids. An implementation is set up with
 * an Activity and a FrameLayout, then feeds are loaded and shown at x,y positions, and their
 * widgets are placed, recoloured, shown, hidden and removed. Game-over large ads have their own
 * init and request calls, and the icon and streamer ads are addressed by url and xfcm instead of a
 * feed id.
 */
package com.common.route.feednative;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import route.registry.provider.ProviderVersionSource;

public interface FeedNativeProvider extends ProviderVersionSource {
    /**
     * 获取版本
     * @return
     */
    String getProviderVersion();

    /**
     * frameLayout_show is the container handed to the provider at setup.
     */
    void init(Activity activity, FrameLayout frameLayout_show);
    /**
     * 视频流初始化
     */
    void initVideoAds(Context activity);


    /**
     * 展示原生广告
     */
    void showFeedNative(int feedId, int x,int y);

    /**
     * 加载原生广告
     */
    boolean loadFeedNative(int feedId, int x,int y);

    /**
     * 加载原生广告
     */
    int loadFeedNativeNew(int feedId, int x,int y);
    void setFeedVisible(int type,boolean isVise);

    /**
     * Takes width, height, x, y in that order, while setFeedWidgetRectNew takes x, y, width,
     * height, so each caller must match its own method's order.
     */
    void setFeedWidgetRect(int feedId, int width, int height, int x, int y);

    /**
     * The isShow and isManual flags are passed at init, unlike the two argument-free Static calls
     * that follow.
     */
    void initGameOverBigAds(Context activity, boolean isShow, boolean isManual);
    void initGameOverBigAdsStatic();
    void requestGameOverBigAdsStatic();


    /**
     * Takes no argument and returns an int, while the other widget calls identify a feed by an int
     * feedId.
     */
    int createFeedWidget();



    /**
     * 展示原生广告
     */
    int showFeedStatic(int feedId, int showType, int[] x, int[] y, int[] width, int[] height, int[] type, int[] placement);

    /**
     * Takes the same feedid as removeFeedWidgetStatic; the two are separate removal calls.
     */
    void removeNativeWidget(int feedid);

    void removeFeedWidgetStatic(int feedid);

    void setFeedWidgetRectNew(int feedId,String imageUrl, int x, int y, int width, int height);

    /**
     * The colour comes as a String value and its opacity as a separate int alpha.
     */
    void setBigFeedViewColor(int feedId, String value, int x, int y, int alpha);

    void setFeedVisibleStatic(int feedId,boolean isShow);

    /**
     * status is both an int argument and the kind of value returned.
     */
    int getFeedStatusStatic(int feedId, int status);

    void initFeedAdsStatic(int feedId, int type);

    int canLoadAdsDataStatic(int feedId, int type);

    void removeAdsStatic(int feedId, int type, ViewGroup parentView);

    /**
     * The url and xfcm passed here are the same pair that removeNewIconAndStreamerAdsStatic takes
     * to remove this ad.
     */
    int loadAndShowNewIconAndStreamerAdsStatic(String url, int x, int y, int width, int height, int xfcm);


    void removeNewIconAndStreamerAdsStatic(String url, int xfcm);
}
