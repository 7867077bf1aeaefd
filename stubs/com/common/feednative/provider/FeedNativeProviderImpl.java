// Stand-in for the feed-ads module and its ad network (the FeedNativeProvider that NativeAdsHelper reaches
// through the router; neither is served): a load answers loaded for its feed id; a show puts a plain grey
// placeholder view on the game screen (at the rect the game gives, else over the whole screen) and tells the
// game (onFeedAdShow); visibility, rect and remove act on that view; an icon/streamer ad is a placeholder
// under its key; a game-over big ad request answers the game at once (requestGameOverBigAdsCallback, result 1).
package com.common.feednative.provider;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.game.jsbridge.GameCallbackBridge;
import com.common.route.feednative.FeedNativeProvider;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import route.registry.version.ProviderVersionHelper;

/**
 * 信息流广告：应用未接入信息流广告网络，加载即成功，展示为游戏界面上的灰色占位视图。
 */
public class FeedNativeProviderImpl implements FeedNativeProvider {
    private static final String LOG_TAG = "COM-FeedNativeProvider";

    /** 已加载的feed id */
    private final Set<Integer> loaded = new HashSet<>();
    /** feed id -> 展示中的占位视图 */
    private final Map<Integer, View> feeds = new HashMap<>();
    /** 图标/横幅广告key -> 占位视图 */
    private final Map<String, View> icons = new HashMap<>();
    /** 放广告的容器：游戏界面的内容视图 */
    private FrameLayout screen;
    private int widgets;

    private static FrameLayout.LayoutParams rect(int x, int y, int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        return params;
    }

    private View place(int x, int y, int width, int height) {
        View view = new View(screen.getContext());
        view.setBackgroundColor(Color.LTGRAY);
        screen.addView(view, rect(x, y, width, height));
        return view;
    }

    private int show(int feedId, int x, int y, int width, int height) {
        if (!loaded.contains(feedId)) {
            return 0;
        }
        removeNativeWidget(feedId);
        feeds.put(feedId, place(x, y, width, height));
        Log.d(LOG_TAG, "show feedId:" + feedId);
        GameCallbackBridge.getInstance().onFeedAdShow();
        return 1;
    }

    @Override
    public String getProviderVersion() {
        return ProviderVersionHelper.getVersion(this);
    }

    @Override
    public void init(Activity activity, FrameLayout frameLayout_show) {
        screen = frameLayout_show;
    }

    @Override
    public void initVideoAds(Context activity) {
    }

    @Override
    public void showFeedNative(int feedId, int x, int y) {
        show(feedId, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean loadFeedNative(int feedId, int x, int y) {
        loaded.add(feedId);
        return true;
    }

    @Override
    public int loadFeedNativeNew(int feedId, int x, int y) {
        loaded.add(feedId);
        return 1;
    }

    @Override
    public void setFeedVisible(int type, boolean isVise) {
        setFeedVisibleStatic(type, isVise);
    }

    @Override
    public void setFeedWidgetRect(int feedId, int width, int height, int x, int y) {
        View view = feeds.get(feedId);
        if (view != null) {
            view.setLayoutParams(rect(x, y, width, height));
        }
    }

    /** 游戏界面第一次onResume时传入（MainGameAct） */
    @Override
    public void initGameOverBigAds(Context activity, boolean isShow, boolean isManual) {
        screen = ((Activity) activity).findViewById(android.R.id.content);
    }

    @Override
    public void initGameOverBigAdsStatic() {
    }

    @Override
    public void requestGameOverBigAdsStatic() {
        Log.d(LOG_TAG, "requestGameOverBigAdsStatic");
        GameCallbackBridge.getInstance().onGameOverBigAds(1);
    }

    @Override
    public int createFeedWidget() {
        return ++widgets;
    }

    @Override
    public int showFeedStatic(int feedId, int showType, int[] x, int[] y, int[] width, int[] height, int[] type, int[] placement) {
        return show(feedId, x[0], y[0], width[0], height[0]);
    }

    @Override
    public void removeNativeWidget(int feedid) {
        screen.removeView(feeds.remove(feedid));
    }

    @Override
    public void removeFeedWidgetStatic(int feedid) {
        removeNativeWidget(feedid);
    }

    @Override
    public void setFeedWidgetRectNew(int feedId, String imageUrl, int x, int y, int width, int height) {
        setFeedWidgetRect(feedId, width, height, x, y);
    }

    @Override
    public void setBigFeedViewColor(int feedId, String value, int x, int y, int alpha) {
    }

    @Override
    public void setFeedVisibleStatic(int feedId, boolean isShow) {
        View view = feeds.get(feedId);
        if (view != null) {
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /** 0 未加载，1 已加载，2 展示中 */
    @Override
    public int getFeedStatusStatic(int feedId, int status) {
        return feeds.containsKey(feedId) ? 2 : loaded.contains(feedId) ? 1 : 0;
    }

    @Override
    public void initFeedAdsStatic(int feedId, int type) {
    }

    @Override
    public int canLoadAdsDataStatic(int feedId, int type) {
        return loaded.contains(feedId) ? 1 : 0;
    }

    @Override
    public void removeAdsStatic(int feedId, int type, ViewGroup parentView) {
        removeNativeWidget(feedId);
    }

    /** 参数按游戏的顺序（GameActHelper）：key、类型、x、y、宽、高 */
    @Override
    public int loadAndShowNewIconAndStreamerAdsStatic(String key, int type, int x, int y, int width, int height) {
        removeNewIconAndStreamerAdsStatic(key, type);
        icons.put(key, place(x, y, width, height));
        return 1;
    }

    @Override
    public void removeNewIconAndStreamerAdsStatic(String key, int type) {
        screen.removeView(icons.remove(key));
    }
}
