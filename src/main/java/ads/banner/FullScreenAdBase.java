/*
 * Runs one full-screen ad slot through a load round. requestAdapters starts a bid round and walks
 * the configured platforms in ascending priority one at a time, and each waterfall failure
 * callback moves the walk to the next platform. needRequest is false only while a walk is running,
 * so a second requestAdapters call in that window is ignored. Loaded waterfall adapters queue in
 * loadedAdapters. show compares the first of them with the loaded bid winner by price. Adapters
 * must report back through onAdLoaded, onAdFailedToLoad and onAdClosed, or the round never
 * advances.
 */
package ads.banner;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jh.adapters.AdsAdapterBase;
import com.jh.utils.AdLimitManager;
import com.jh.utils.AdsTestUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import adsdk.core.AdConfigs.AdPlatConfig;

/**
 * 全屏广告（插屏、热启动开屏、视频）控制器基类。
 * requestAdapters 按优先级依次请求配置中的平台（瀑布流），同时发起一轮 bidding；
 * 有广告返回后停止请求，show 时展示出价更高的一个（bidding 胜出者或瀑布流广告）。
 */
public abstract class FullScreenAdBase extends DauBaseBidController {

    /**
     * show always invokes exactly one of these before it returns, on every path.
     */
    public interface FullScreenShowCallback {
        void onAdFailedToShow(String failMessage);

        void onAdSuccessShow();
    }

    protected AdsAdapterBase currentAdapter;
    protected int defaultShowOutTime = 5000;
    protected Handler mHandler;
    //没有正在进行的瀑布流请求时为 true
    protected boolean needRequest = true;

    /**
     * Platforms still to try in the current round, in priority order; clearing it is what stops
     * the walk once any waterfall ad loads.
     */
    private final List<AdPlatConfig> waitPlats = new ArrayList<>();
    /**
     * Waterfall adapters holding a filled ad, in load order and without duplicates; show takes
     * index 0 and removes it.
     */
    private final List<AdsAdapterBase> loadedAdapters = new ArrayList<>();

    @Override
    public void init(Context context) {
        super.init(context);
        mHandler = new Handler(Looper.getMainLooper());
    }

    private void log(String msg) {
        AdsTestUtil.LogDByDebug("FullScreenAdBase-" + AdType + "-" + msg);
    }

    public abstract void notifyReceiveAdFailed(String failMessage);

    /**
     * 开始一轮请求：bidding 与按优先级的瀑布流
     */
    public void requestAdapters() {
        // A null config, or a walk already in progress, returns before a second bid round is
        // started.
        if (config == null || !needRequest) {
            return;
        }
        needRequest = false;
        setBidConfig();
        setRequestBid();
        waitPlats.clear();
        waitPlats.addAll(config.adPlatDistribConfigs);
        // Ascending priority: priorities 3, 1, 2 are tried as 1, 2, 3, and equal priorities keep
        // config order because Collections.sort is stable.
        Collections.sort(waitPlats, new Comparator<AdPlatConfig>() {
            @Override
            public int compare(AdPlatConfig a, AdPlatConfig b) {
                return a.priority - b.priority;
            }
        });
        requestNext();
    }

    private void requestNext() {
        // Platforms over their request limit, with no adapter class, or whose adapter cannot be
        // built are skipped at once without waiting for a callback; only a successful handle(0)
        // pauses the walk until that adapter reports back.
        while (!waitPlats.isEmpty()) {
            AdPlatConfig platConfig = waitPlats.remove(0);
            if (!AdLimitManager.getInstance().canReqMaxNum(platConfig, config.adzType)) {
                log("超过请求上限 platId : " + platConfig.platId);
                continue;
            }
            Class<?> adapterClass = getAdapterClass(platConfig.platId);
            if (adapterClass == null) {
                continue;
            }
            AdsAdapterBase nb = newDAUAdsdapter(adapterClass, platConfig);
            if (nb == null) {
                continue;
            }
            log("请求 platId : " + platConfig.platId);
            // Counters are kept only when timesLimit differs from "0,0,0,0". Keys are
            // adzType_platId plus a suffix: _0 on request here, _1 on load, _2 on show.
            if (!TextUtils.equals(config.timesLimit, "0,0,0,0")) {
                AdLimitManager.getInstance().setNumCount(config.adzType + "_" + platConfig.platId + "_0");
            }
            // false: the request could not be issued (e.g. an empty unit id), so the next platform is tried
            if (nb.handle(0)) {
                return;
            }
        }
        //瀑布流全部失败
        needRequest = true;
        if (isSuccessBidAd() && getBidWinAdapter() != null) {
            log("瀑布流没有填充，加载 bidding 广告");
            loadBid();
            return;
        }
        notifyReceiveAdFailed("No Ad Loaded");
    }

    public void onAdBidPrice(AdsAdapterBase adapter) {
        notifyBidAdapterLoad(adapter);
    }

    public void onAdLoaded(AdsAdapterBase adapter) {
        // The bid winner's load result goes to the bid logic and never enters loadedAdapters.
        if (adapter == getBidWinAdapter()) {
            onBidLoad(true);
            return;
        }
        log("onAdLoaded platId : " + adapter.getAdPlatId());
        if (!TextUtils.equals(config.timesLimit, "0,0,0,0")) {
            AdLimitManager.getInstance().setNumCount(config.adzType + "_" + adapter.getAdPlatId() + "_1");
        }
        if (!loadedAdapters.contains(adapter)) {
            loadedAdapters.add(adapter);
        }
        // Emptying waitPlats ends the walk, and needRequest=true lets the next requestAdapters
        // start a fresh round even while this ad is still unshown.
        waitPlats.clear();
        needRequest = true;
    }

    public void onAdFailedToLoad(AdsAdapterBase adapter, String msg) {
        if (adapter == getBidWinAdapter()) {
            onBidLoad(false);
            return;
        }
        // A losing or pending bidder's failure is counted into the bid round, not the waterfall,
        // so it never advances requestNext.
        if (adapter.isBidding()) {
            //竞价方请求失败，按出价 0 计入本轮竞价
            notifyBidAdapterLoad(adapter);
            return;
        }
        log("onAdFailedToLoad platId : " + adapter.getAdPlatId() + " msg : " + msg);
        // A failure arriving after another platform already loaded (needRequest true) does not
        // restart the walk.
        if (!needRequest) {
            requestNext();
        }
    }

    public void onAdClosed(AdsAdapterBase adapter) {
        // currentAdapter is cleared only when the closing adapter is the one being shown; other
        // closes leave it in place.
        if (adapter != null && adapter == getBidWinAdapter()) {
            closeBid();
        }
        if (adapter == currentAdapter) {
            currentAdapter = null;
        }
    }

    /**
     * True when either source holds an ad, so a lone bid win or a lone waterfall fill both count.
     */
    public boolean isLoaded() {
        return !loadedAdapters.isEmpty() || isBidLoadSuccess();
    }

    /**
     * 展示已加载的广告：bidding 胜出者出价高于瀑布流广告时展示 bidding 广告
     */
    public void show(FullScreenShowCallback callback) {
        AdsAdapterBase waterfall = loadedAdapters.isEmpty() ? null : loadedAdapters.get(0);
        AdsAdapterBase bid = isBidLoadSuccess() ? getBidWinAdapter() : null;
        // The bid is shown when it is the only ad or strictly higher: bid 1.2 against waterfall
        // 0.8 shows the bid, but 1.0 against 1.0 shows the waterfall. A waterfall ad passed over
        // here stays queued for the next show.
        if (bid != null && (waterfall == null || bid.getAdPrice() > waterfall.getAdPrice())) {
            log("show bidding platId : " + bid.getAdPlatId());
            currentAdapter = bid;
            adapter = bid;
            setSelectAdapter(bid);
            //竞价胜出，通知各竞价方结果
            notifyBidResult(true, bid.getAdPrice());
            showBidAd();
            callback.onAdSuccessShow();
            return;
        }
        if (waterfall == null) {
            callback.onAdFailedToShow("No Ad Loaded");
            return;
        }
        // Removed before showing, so the same waterfall ad is never offered twice; any further
        // loaded adapters remain for later shows.
        loadedAdapters.remove(waterfall);
        log("show platId : " + waterfall.getAdPlatId());
        if (bid != null) {
            //瀑布流胜出，竞价方都失败
            notifyBidResult(false, waterfall.getAdPrice());
        }
        if (!TextUtils.equals(config.timesLimit, "0,0,0,0")) {
            AdLimitManager.getInstance().setNumCount(config.adzType + "_" + waterfall.getAdPlatId() + "_2");
        }
        currentAdapter = waterfall;
        adapter = waterfall;
        waterfall.startShowAd();
        callback.onAdSuccessShow();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (currentAdapter != null) {
            currentAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBackPressed() {
        if (currentAdapter != null) {
            currentAdapter.onBackPressed();
        }
    }

    public void pause() {
        // Both queued unshown adapters and the one on screen get the lifecycle call.
        for (AdsAdapterBase a : loadedAdapters) {
            a.onPause();
        }
        if (currentAdapter != null) {
            currentAdapter.onPause();
        }
    }

    public void resume() {
        for (AdsAdapterBase a : loadedAdapters) {
            a.onResume();
        }
        if (currentAdapter != null) {
            currentAdapter.onResume();
        }
    }
}
