/*
 * Runs a waterfall over the configured ad platforms for one ad zone, choosing each platform by
 * priority and weight, and races the result against a bidding winner held by the parent
 * controller. startRequestAd builds a RequestTask on a one-thread scheduler. Each run picks and
 * removes one platform config and skips it when request interval, count limits or the high-memory
 * flag forbid it; otherwise it creates an adapter and asks it to load. The adapter's callback
 * either queues the same task for the next platform or, on success, schedules a refresh round, and
 * finished rounds can trigger a delayed bid request through the Handler made in init. Counts for
 * the request, load-success, show and click stages go to AdLimitManager under keys built from zone
 * type, zone or platform id and a stage suffix.
 */
package ads.banner;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.common.common.utils.ConfigValueParser;
import com.jh.adapters.AdsAdapterBase;
import com.jh.adapters.BaseBannerAdapter;
import com.jh.utils.AdLimitManager;
import com.jh.utils.AdsTestUtil;

import adsdk.core.AdConfigs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 横幅广告类
 */
public abstract class BannerWaterfall extends DauBaseBidController {

    /**
     * Last request time in epoch milliseconds per platform id, read and written only by
     * canReqInter; it lives as long as the object, so intervals span refresh rounds.
     */
    private HashMap<Integer, Long> mReqTime = new HashMap<Integer, Long>();
    /**
     * One-thread scheduler for requestTask, replaced by each startRequestAd; once it is shut down,
     * requestRefreshAd and the failure path queue nothing.
     */
    ScheduledExecutorService scheduler;
    /**
     * The single task instance reused across rounds; requestRefreshAd resets it with setDefault
     * instead of creating a new one.
     */
    RequestTask requestTask;
    /**
     * Created in init and used only to post delayed bid requests, so init must run before any
     * round reaches runRequestBid.
     */
    private Handler mHandler;
    /**
     * Set to the round start time when the first run of a round begins.
     */
    double lastRequestTime;
    /**
     * While false, isHighMemory never skips a platform.
     */
    private boolean isHighMemorySDK = false;
    /**
     * Failure refresh delay in milliseconds from the last banner adapter whose load failed; it is
     * never reset, so it keeps raising later delays in setRequestFailAd.
     */
    private int bannerFailRefreshTime;
    /**
     * Price of the latest winner, waterfall or bid; runRequestBid reports it once when above 0 and
     * then sets it back to 0.
     */
    double winnerPrice = 0;
    /**
     * Set from the reqSize argument of startRequestAd.
     */
    private int nativeReqCount;

    /**
     * Couples the adapter class resolved for a platform with the config it was picked from, so
     * callbacks can reach that config's platId and timesLimit.
     */
    class AdapterPair {
        Class<?> adapterClass;
        AdConfigs.AdPlatConfig platConfig;

        public AdapterPair(Class<?> adpaterClass, AdConfigs.AdPlatConfig config) {
            this.adapterClass = adpaterClass;
            this.platConfig = config;
        }

        public AdConfigs.AdPlatConfig getAdPlatConfig() {
            return platConfig;
        }

        public Class<?> getAdpaterClass() {
            return adapterClass;
        }

        public void setAdPlatConfig(AdConfigs.AdPlatConfig config) {
            this.platConfig = config;
        }

        public void setAdpaterClass(Class<?> adpaterClass) {
            this.adapterClass = adpaterClass;
        }
    }

    /**
     * Allows a platform again only after reqInter seconds, and stamps the time on each allowed
     * call; below 1 there is no gap, and a first request is always allowed. Example: reqInter 30,
     * stamp 100000 ms, now 120000 ms: 20000 is not above 30000, so false and the stamp stays.
     */
    public boolean canReqInter(AdConfigs.AdPlatConfig platConfig) {
        int platId = platConfig.platId;
        double reqInter = platConfig.reqInter;
        if (reqInter < 1) {
            mReqTime.put(platId, System.currentTimeMillis());
            return true;
        }
        if (mReqTime.containsKey(platId)) {
            long lastTime = mReqTime.get(platId);
            long time = System.currentTimeMillis();
            if ((time - lastTime) > (reqInter * 1000)) {
                mReqTime.put(platId, time);
                return true;
            } else {
                return false;
            }
        } else {
            mReqTime.put(platId, System.currentTimeMillis());
            return true;
        }
    }


    /**
     * Handler() binds to the calling thread's Looper, so init has to be called on a thread that
     * has one, such as the main thread.
     */
    @Override
    public void init(Context context) {
        mHandler = new Handler();
        super.init(context);
    }

    /**
     * One waterfall round: adPlatList is a working copy that shrinks by one entry per pick,
     * startTime anchors the round timeout, and reqCount is passed to each adapter's handle. run
     * calls itself directly to skip a platform and is queued again on the scheduler after a load
     * failure.
     */
    class RequestTask implements Runnable {

        int reqOutTime;
        int skipOutTime;
        List<AdConfigs.AdPlatConfig> adPlatList;
        long startTime = System.currentTimeMillis();
        int queryCount = 0;
        private int reqCount;

        public RequestTask() {
            setDefault();
        }

        //数据回默认
        private void setDefault() {
            // A copy, so picks can remove entries without touching the config; the synchronized
            // wrapper serializes each list call across threads.
            adPlatList = Collections.synchronizedList(new ArrayList<AdConfigs.AdPlatConfig>(config.adPlatDistribConfigs));
            // Config times are seconds, turned into truncated milliseconds, e.g. 2.5 gives 2500.
            reqOutTime = (new Double(config.reqOutTime * 1000)).intValue();
            skipOutTime = (new Double(config.skipOutTime * 1000)).intValue();
            // The per-platform skip time must not exceed the round timeout; otherwise both fall
            // back to 9 s and 3 s.
            if (skipOutTime > reqOutTime) {
                AdsTestUtil.LogDByDebug("服务器配置异常");
                reqOutTime = 9 * 1000;
                skipOutTime = 3 * 1000;
            }
            // Zero marks the next run as a round start, which resets startTime.
            queryCount = 0;
        }

        @Override
        public void run() {

            // Only a round's first run resets the clock, so later platforms, including ones queued
            // after failures, share one total timeout.
            if (queryCount == 0) {
                startTime = System.currentTimeMillis();
                lastRequestTime = startTime;
            }

            // The pick is removed from adPlatList even if the timeout check below then discards
            // it.
            AdapterPair adapterPair = getAdpaterRotate(adPlatList);

            // Example: reqOutTime 9000 and 9500 ms since startTime ends the round here.
            boolean isReqOut = System.currentTimeMillis() - startTime > reqOutTime;
            if (isReqOut) {
                reportReqOutAdFail();
                adapterPair = null;
            }
            // Null means the list is used up or the round timed out. A successful bid is loaded if
            // one exists; otherwise failure is reported, a banner zone (adzType 0) retries after
            // its refresh time, and adzType 3 goes straight to a new bid request.
            if (adapterPair == null) {
                if (isSuccessBidAd() && getBidWinAdapter() != null) {
                    AdsAdapterBase bidWinAdapter = getBidWinAdapter();
                    setReqListener(adapterPair, bidWinAdapter);
                    loadBidAd();
                } else {
                    if (config.adzType != 1) {
                        reportRotaRequestAd();
                        reportRotaRequestAdFail(startTime);
                    }
                    notifyReceiveAdFailed("No Ad Loaded 请求超时");
                    if (config.adzType == 0) {
                        // banRefreshTime is seconds, e.g. 30 gives 30000 ms, which
                        // setRequestFailAd may raise to the last adapter failure time.
                        int refreshTime = new Double(((AdConfigs.BannerConfig) config).banRefreshTime * 1000).intValue();
                        setRequestFailAd(refreshTime);
                    } else if (config.adzType == 3) {
                        runRequestBid();
                    }
                }
                return;
            }
            // Each skip recurses into run; every pick removed an entry, so the recursion ends once
            // the list is empty.
            if (!canReqInter(adapterPair.platConfig)) {
                AdsTestUtil.LogDByDebug("请求间隔不足，轮转到次优先级广告");
                run();
                return;
            }

            // A platform over its AdLimitManager limit for this zone type is skipped the same way.
            if (!AdLimitManager.getInstance().canReqMaxNum(adapterPair.platConfig,config.adzType)) {
                AdsTestUtil.LogDByDebug("请求or返回or展示or点击，超过上线，轮转到次优先级广告");
                run();
                return;
            }

            AdsAdapterBase nb = newDAUAdsdapter(adapterPair.adapterClass, adapterPair.platConfig);
            int sdkReqTimeOut = nb.getRotaTimeOut();
            // A slow adapter keeps its own timeout and may stretch the round: with reqOutTime 9000
            // and sdkReqTimeOut 5000, 9000 < 10000, so reqOutTime becomes 14000 and
            // config.reqOutTime 14 by integer division, which the next setDefault reads back.
            // Faster adapters get skipOutTime.
            if (sdkReqTimeOut > skipOutTime) { // 自定义每个SDK的请求超时间
                nb.setReqOutTime(sdkReqTimeOut);
                if (reqOutTime < sdkReqTimeOut * 2) {
                    reqOutTime = reqOutTime + sdkReqTimeOut;
                    config.reqOutTime = reqOutTime / 1000;
                    AdsTestUtil.LogDByDebug( " setReqOutTime reqOutTime: " + reqOutTime);
                }
            } else {
                nb.setReqOutTime(skipOutTime);
            }
            // Counted before the high-memory check, so a skipped heavy platform still advances the
            // count and keeps startTime from being reset.
            queryCount++;
            AdsTestUtil.LogDByDebug(String.format("开始查询第%s次", queryCount));
            if (isHighMemory(nb)) {
                AdsTestUtil.LogDByDebug("该平台请求消耗cpu导致游戏卡顿，跳过此平台，轮转到次优先级广告");
                run();
                return;
            }

            // If the held bid outbids this platform, the bid ad is shown instead and this adapter
            // is never asked to load.
            if (isBidWin(nb)) {
                AdsAdapterBase bidAdapter = getBidWinAdapter();
                setReqListener(adapterPair, bidAdapter);
                loadBidAd();
                return;
            }
            // Attached before handle, so a callback fired during the load already has a listener.
            setReqListener(adapterPair, nb);

            // handle reports whether the request started; only then are the request-stage counters
            // (suffix _0) bumped, for the platform and for the zone, each only when its timesLimit
            // is set and not "0,0,0,0". A false return moves straight to the next platform.
            if (nb.handle(reqCount)) { //调用sdk 返回是否成功
                if(adapterPair.platConfig.timesLimit!=null && !TextUtils.equals(adapterPair.platConfig.timesLimit,"0,0,0,0")){
                    AdLimitManager.getInstance().setNumCount(config.adzType+"_"+adapterPair.platConfig.platId+"_0");
                }

                if(config.timesLimit!=null && !TextUtils.equals(config.timesLimit,"0,0,0,0")){
                    AdLimitManager.getInstance().setNumCount(config.adzType+"_"+config.adzId+"_all_0");
                }
            } else {
                run();
            }
        }

        /**
         * Wires an adapter's load, show and click callbacks to the round: they bump stage counters
         * (_1 load success, _2 show, _3 click), choose refresh or fallback, and move the waterfall
         * on after a failure. nb is captured so bidding adapters are told apart from waterfall
         * ones.
         */
        private void setReqListener(final AdapterPair adapterPair, final AdsAdapterBase nb) {
            nb.setReaAdListener(new AdsAdapterBase.AdsCallbackListener() {
                @Override
                public void ReqCallBack(Boolean success) {
                    AdsTestUtil.LogDByDebug(" ReqCallBack-------- " + success);
                    // A success ends the round: report it, count it, and schedule the next refresh
                    // for banner adapters.
                    if (success) {
                        if (config.adzType != 1) {
                            reportRotaRequestAd();
                            reportRotaRequestAdSuccess(startTime);
                        }

                        if(config.timesLimit!=null && !TextUtils.equals(config.timesLimit,"0,0,0,0")){
                            AdLimitManager.getInstance().setNumCount(config.adzType+"_"+config.adzId+"_all_1");
                        }

                        setRequestRefreshAd(nb);
                        // A bidding adapter's success starts the bid ad; a waterfall success
                        // clears the bid state and counts the platform's load.
                        if (nb != null && nb.isBidding()) {
                            onBidAdStarted();
                        } else {
                            setBidFalse();
                            if(adapterPair.platConfig.timesLimit!=null && !TextUtils.equals(adapterPair.platConfig.timesLimit,"0,0,0,0")){
                                AdLimitManager.getInstance().setNumCount(config.adzType+"_"+adapterPair.platConfig.platId+"_1");
                            }
                        }
                    } else {
                        // The failing adapter's failure delay is stored first, so a final failure
                        // below can use it in setRequestFailAd.
                        setRequestFailAdTime(nb);
                        // An empty list means no platform is left, so the round ends with the same
                        // bid fallback or failure path that run uses.
                        if (adPlatList.size() == 0) {
                            if (adPlatList.size() == 0) {
                                AdsTestUtil.LogDByDebug("适配器全部轮转完，退出轮转");
                            } else {
                                AdsTestUtil.LogDByDebug("总时长超时，退出轮转");
                            }
                            if (config.adzType != 1) {
                                reportRotaRequestAd();
                                reportRotaRequestAdFail(startTime);
                            }
                            if (isSuccessBidAd() && getBidWinAdapter() != null) {
                                AdsAdapterBase bidWinAdapter = getBidWinAdapter();
                                setReqListener(adapterPair, bidWinAdapter);
                                loadBidAd();
                            } else {
                                notifyReceiveAdFailed("No Ad Loaded 请求超时");
                                if (config.adzType == 0) {
                                    int refreshTime = new Double(((AdConfigs.BannerConfig) config).banRefreshTime * 1000).intValue();
                                    setRequestFailAd(refreshTime);
                                } else if (config.adzType == 3) {
                                    runRequestBid();
                                }
                            }
                        } else { //执行下一个广商平台请求
                            // Otherwise the same task is queued again; queryCount is not reset, so
                            // the next platform keeps the round's startTime.
                            if (scheduler != null && !scheduler.isShutdown()) {
                                if (requestTask != null) {
                                    scheduler.execute(requestTask);
                                }
                            }
                        }
                    }
                }

                @Override
                public void ShowCallBack() {
                    // Shows are counted for the zone, and for the platform only for waterfall
                    // adapters; platform 521 also bumps a separate _show key.
                    if(config.timesLimit!=null && !TextUtils.equals(config.timesLimit,"0,0,0,0")){
                        AdLimitManager.getInstance().setNumCount(config.adzType+"_"+config.adzId+"_all_2");
                    }
                    if (nb != null && !nb.isBidding()){
                        if(adapterPair.platConfig.timesLimit!=null && !TextUtils.equals(adapterPair.platConfig.timesLimit,"0,0,0,0")){
                            AdLimitManager.getInstance().setNumCount(config.adzType+"_"+adapterPair.platConfig.platId+"_2");
                        }
                        if(adapterPair.platConfig.platId==521){
                            AdLimitManager.getInstance().setNumCount(config.adzType+"_521_show");
                        }
                    }
                }

                @Override
                public void ClickCallBack() {
                    // Clicks follow the same split as shows.
                    if(config.timesLimit!=null && !TextUtils.equals(config.timesLimit,"0,0,0,0")){
                        AdLimitManager.getInstance().setNumCount(config.adzType+"_"+config.adzId+"_all_3");
                    }

                    if (nb != null && !nb.isBidding()){
                        if(adapterPair.platConfig.timesLimit!=null && !TextUtils.equals(adapterPair.platConfig.timesLimit,"0,0,0,0")){
                            AdLimitManager.getInstance().setNumCount(config.adzType+"_"+adapterPair.platConfig.platId+"_3");
                        }
                    }
                }
            });
        }

        /**
         * 设置循环请求AD
         */
        private void setRequestRefreshAd(AdsAdapterBase nb) {
            // Only banner adapters drive refreshes; a refresh time of 600000 ms (10 min) or more
            // schedules no next round.
            if (nb != null && nb instanceof BaseBannerAdapter) {
                int refreshTime = getRefreshTime(nb);
                if (refreshTime < 10 * 60 * 1000) {//10min
                    requestRefreshAd(refreshTime);
                }
            }
        }

        /**
         * Stored once per round and passed to every handle call in it.
         */
        void setReqCount(int reqCount) {
            this.reqCount = reqCount;
        }
    }

    /**
     * Picks a config and resolves it to an adapter pair; null means nothing usable is left.
     */
    private AdapterPair getAdpaterRotate(List<AdConfigs.AdPlatConfig> adPlatList) {

        AdConfigs.AdPlatConfig platConfig = getRotaPlatConfig(adPlatList);

        return getPlatAdapterConfig(adPlatList, platConfig);
    }

    /**
     * A non-null pick is always removed from the list. When no adapter class exists for its
     * platId, the pick is retried on the shrunken list until one resolves or the list is empty.
     */
    private AdapterPair getPlatAdapterConfig(List<AdConfigs.AdPlatConfig> adPlatList, AdConfigs.AdPlatConfig platConfig) {
        AdapterPair pair = null;
        if (platConfig != null) {
            Class clazz = getAdapterClass(platConfig.platId);
            if (clazz != null) {
                pair = new AdapterPair(clazz, platConfig);
                adPlatList.remove(platConfig);
            } else {
                adPlatList.remove(platConfig);
                if (adPlatList.size() > 0) {//轮转取下一个
                    pair = getAdpaterRotate(adPlatList);
                }
            }
        }
        return pair;
    }

    //轮转取广告配置
    private AdConfigs.AdPlatConfig getRotaPlatConfig(List<AdConfigs.AdPlatConfig> adPlatList) {
        // Lower priority values win, and ties are drawn by weight. Example: priorities 2, 1, 1
        // with percents 0.4, 0.3, 0.5: the first entry is dropped once 1 appears, weights are 30
        // and 50, weightSum is 80, and a draw of 0-29 picks the first tie, 30-79 the second.
        AdConfigs.AdPlatConfig platConfig = null;
        if (adPlatList == null || adPlatList.size() == 0) {
            return null;

        } else {
            if (adPlatList.size() == 1) {
                platConfig = adPlatList.get(0);
            } else if (adPlatList.size() > 1) {
                int top1= adPlatList.get(0).priority;
                int weightSum = 0;
                List<AdConfigs.AdPlatConfig> priorityList = new ArrayList<>();
                priorityList.add(adPlatList.get(0));
                weightSum += new Double(adPlatList.get(0).percent * 100).intValue();
                int size = adPlatList.size();
                // Restarts the tie list and its weight sum whenever a smaller priority appears.
                for (int i = 1; i < size; i++) {
                    int priority = adPlatList.get(i).priority;
                    if (priority < top1) {
                        top1 = priority;
                        priorityList.clear();
                        priorityList.add(adPlatList.get(i));
                        weightSum = new Double(adPlatList.get(i).percent * 100).intValue();
                    } else if (priority == top1) {
                        priorityList.add(adPlatList.get(i));
                        weightSum = weightSum + new Double(adPlatList.get(i).percent * 100).intValue();
                    }
                }
                if (priorityList.size() == 1) {
                    platConfig = priorityList.get(0);
                } else if (priorityList.size() > 1) {
                    // A weightSum of zero or less, as when every tied entry has a percent below
                    // 0.01, skips the random draw.
                    int percent = weightSum > 0 ? new Random().nextInt(weightSum) : 0;
                    // With a draw of 0 the first tie with positive weight wins; if every weight is
                    // 0, the loop ends on the last tie.
                    int baseweight = 0;
                    for (int i = 0; i < priorityList.size(); i++) {
                        platConfig = priorityList.get(i);
                        baseweight = baseweight + new Double(platConfig.percent * 100).intValue();
                        if (percent < baseweight) {
                            break;
                        }
                    }
                }
                // Clears only the temporary list; the returned config stays referenced.
                priorityList.clear();// 用完就清除掉
            }
        }
        return platConfig;
    }


    /**
     * 获取刷新时间
     */
    private int getRefreshTime(AdsAdapterBase nb) {
        // Only called after an instanceof BaseBannerAdapter check; the value is milliseconds, as
        // setRequestRefreshAd compares it with 10 minutes in ms.
        return (((BaseBannerAdapter) nb).getBannerRefreshTime());
    }


    /**
     * 开始轮转请求AD
     */
    public void startRequestAd(int reqSize) {
        nativeReqCount = reqSize;
        // Without adapters the failure is reported at once; without config the call returns
        // silently.
        if (adapters == null || adapters.size() == 0) {
            AdsTestUtil.LogDByDebug("无适配器");
            notifyReceiveAdFailed("无适配器");
            return;
        }
        if (config == null) {
            return;
        }

        // shutdownNow drops tasks still queued on the old scheduler, such as a pending refresh
        // round.
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
        scheduler = Executors.newScheduledThreadPool(1);
        if (requestTask != null) {
            requestTask = null;
        }
        requestTask = new RequestTask();
        requestTask.setReqCount(reqSize);
        scheduler.execute(requestTask);

    }

    /**
     * Seconds to wait before the next bid request: for a banner zone, banRefreshTime minus
     * bidAdvanceTime, floored at 0 (30 and 5 give 25); 3 for other zone types or with no config.
     */
    private double getStartRequestBidAdvanceTime() {
        if (config == null) {
            return 3;
        }
        if (config.adzType == 0) {
            double banRefreshTime = Math.max(ConfigValueParser.parseLong(((AdConfigs.BannerConfig) config).banRefreshTime, 0)
                    - ConfigValueParser.parseLong(((AdConfigs.BannerConfig) config).bidAdvanceTime, 0), 0);
            return banRefreshTime;
        }
        return 3;
    }

    /**
     * Closes the bid round and schedules the next one. A saved winnerPrice is reported, as a win
     * only if AdState is STATE_BIDDING_WIN, then cleared so it is reported once. setRequestBid is
     * posted on mHandler after the advance time in ms, e.g. 25 s gives 25000.
     */
    private void runRequestBid() {
        double advanceTime = getStartRequestBidAdvanceTime();
        if (winnerPrice > 0) {
            boolean isWin = AdState == STATE_BIDDING_WIN;
            notifyBidResult(isWin, winnerPrice);
        }
        winnerPrice = 0;

        setBidConfig();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdsTestUtil.LogDByDebug("runRequestBid  ");
                BannerWaterfall.this.setRequestBid();
            }
        }, ConfigValueParser.parseLong(advanceTime * 1000, 0));

    }


    /**
     * 请求失败后，重新请求广告
     */
    private void setRequestFailAd(int refreshTime) {
        // Uses the larger of the zone refresh time and the last adapter failure time, e.g. 30000
        // and 60000 give 60000.
        if (this.bannerFailRefreshTime > refreshTime) {
            refreshTime = this.bannerFailRefreshTime;
        }
        requestRefreshAd(refreshTime);
    }


    /**
     * 设置失败刷新广告时间
     */
    private void setRequestFailAdTime(AdsAdapterBase nb) {
        // Non-banner adapters leave the previous value in place.
        if (nb != null && nb instanceof BaseBannerAdapter) {
            this.bannerFailRefreshTime = ((BaseBannerAdapter) nb).getBannerFailTime();
        }
    }


    /**
     * 请求广告
     */
    private void requestRefreshAd(int time) {
        // Resets the shared task, giving it a fresh copy of the platform list and a zero
        // queryCount, and schedules it after time ms; a shut-down scheduler queues nothing.
        if (scheduler != null && !scheduler.isShutdown()) {
            if (requestTask != null) {
                requestTask.setDefault();
                scheduler.schedule(requestTask, time, TimeUnit.MILLISECONDS);
            }
        }

        // A bid request also starts unless isNoBid is true.
        if (!isNoBid()) {
            runRequestBid();
        }
    }

    /**
     * Starts a bid round apart from the waterfall: bid config first, then the request.
     */
    public void startRequestBid() {
        setBidConfig();
        setRequestBid();
    }

    /**
     * Decides by price whether the held bid beats waterfall adapter nb. With no successful bid, or
     * a bid priced at 0 or less, nb's price is saved and the waterfall goes on; a tie goes to the
     * waterfall. Example: bid 1.2 against 0.8 gives true and raises the bid's lose price to 0.8 if
     * it was lower; bid 0.8 against 1.2 sets STATE_WATERFALL_WIN, records the bid as loser on
     * adapter and saves 1.2.
     */
    protected boolean isBidWin(AdsAdapterBase nb) {
        if (!isSuccessBidAd()) {
            saveWinnerPrice(nb.getAdPrice());
            return false;
        }

        AdsAdapterBase bidAdapter = getBidWinAdapter();
        if (bidAdapter == null || bidAdapter.getAdPrice() <= 0) {
            saveWinnerPrice(nb.getAdPrice());
            return false;
        }

        int bidPlatId = bidAdapter.getAdPlatId();
        double bidPrice = bidAdapter.getAdPrice();
        int wtfPlatId = nb.getAdPlatId();
        double wtfPrice = nb.getAdPrice();

        if (bidPrice > wtfPrice) {
            AdsTestUtil.LogDByDebug(" 最终Bidding 胜利 bidPlat: " + bidPlatId + " bidPrice:" + bidPrice);
            if (wtfPrice > bidAdapter.getLosePrice()) {
                bidAdapter.setLosePrice(wtfPrice);
                bidAdapter.setLosePlat(wtfPlatId);
            }
            return true;
        } else {
            AdState = STATE_WATERFALL_WIN;
            AdsTestUtil.LogDByDebug(" 最终wtf 胜利 wtfPlat: " + wtfPlatId + " wtfPrice:" + wtfPrice);
            if (adapter != null) {
                adapter.setLosePlat(bidPlatId);
                adapter.setLosePrice(bidPrice);

            }
            saveWinnerPrice(wtfPrice);
            return false;
        }

    }

    public void saveWinnerPrice(double loadPrice) {
        winnerPrice = loadPrice;
    }

    /**
     * Shows the bid winner in the banner root view; with no bid adapter, or a price of 0 or less,
     * it does nothing and reports no failure.
     */
    private void loadBidAd() {
        AdsAdapterBase bidAdapter = getBidWinAdapter();
        if (bidAdapter == null || bidAdapter.getAdPrice() <= 0) {
            return;
        }

        AdsTestUtil.LogDByDebug(" loadBidAd " + bidAdapter);
        // runRequestBid later reads this state to report the bid as a win.
        AdState = STATE_BIDDING_WIN;//赢了bidding
        bidAdapter.switchRootView(getBannerRootView());
        saveWinnerPrice(bidAdapter.getAdPrice());
        setSelectAdapter(bidAdapter);
        loadBid();
        showBidAd();
    }

    /**
     * Returns null here; subclasses can override it to give the bid adapter its container.
     */
    protected View getBannerRootView() {
        return null;
    }

    public void setHighMemorySDK(boolean highMemorySDK) {
        isHighMemorySDK = highMemorySDK;
    }

    /**
     * Skips only banner adapters that flag themselves as high-memory, and only after
     * setHighMemorySDK(true).
     */
    private boolean isHighMemory(AdsAdapterBase nb) {
        if (!isHighMemorySDK) {
            return false;
        }
        if (nb == null) {
            return false;
        }
        if (nb instanceof BaseBannerAdapter) {
            return ((BaseBannerAdapter) nb).isHighMemoryBanner();
        }
        return false;
    }

    /**
     * Builds the adapter for a picked platform; run then uses its timeout, price and handle.
     */
    @Override
    public abstract AdsAdapterBase newDAUAdsdapter(Class<?> adapterClass, AdConfigs.AdPlatConfig platConfig);

    /**
     * Gets the reason text when there are no adapters, or when no platform in a round delivered an
     * ad.
     */
    protected abstract void notifyReceiveAdFailed(String error);

	
}
