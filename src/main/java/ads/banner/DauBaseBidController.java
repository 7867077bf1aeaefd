/*
 * Runs a price auction for one ad type across three kinds of bidders: S2S and BKS, which are
 * settled by a remote request, and C2S, where each adapter bids by itself. setRequestBid clears
 * the previous round, builds adapters from bidPlatforms (filled by setBidConfig), then on a pool
 * thread waits on a three-count latch that each bidder kind releases once. The remote callbacks
 * and notifyBidAdapterLoad feed biddingResults, which is kept sorted by price, and
 * checkBiddingComplete picks the top entry as winner and sets status. loadBid, showBidAd,
 * tryShowC2S, notifyBidResult and closeBid then act on that winner, while status decides whether a
 * new round may start.
 */
package ads.banner;

import android.content.Context;
import android.text.TextUtils;

import com.common.common.utils.ConfigValueParser;
import com.jh.adapters.AdsAdapterBase;
import com.jh.utils.AdsBidStatus;
import com.jh.utils.AdsBidType;
import com.jh.utils.AdsTestUtil;

import bidding.remote.RemoteBidCallback;
import bidding.remote.RemoteBidRequest;
import jnjs.bidding.auction.BidResultParser;
import jnjs.bidding.auction.BidConfig;
import jnjs.bidding.util.ThreadPoolHelper;
import adsdk.core.AdConfigs.AdPlatConfig;
import dau.ads.config.BidPlatformConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DauBaseBidController extends AdReporter {

    private static final String TAG = "DAUBaseBidController";

    /**
     * Platform entries for the next round, copied from config by setBidConfig; null or empty makes
     * setRequestBid set NOBID and return.
     */
    List<BidPlatformConfig> bidPlatforms;

    /**
     * Highest-priced adapter chosen by checkBiddingComplete or tryShowC2S; loadBid, showBidAd and
     * isBidCached do nothing or return false while it is null.
     */
    private AdsAdapterBase mWinAdapter = null;
    /**
     * Adapter currently on screen; clearCache does not finish it, and setRequestBid skips a fresh
     * C2S bid for its platform.
     */
    private AdsAdapterBase mSelectShowAdapter = null;
    /**
     * Round state; setRequestBid only starts a round from DEFAULT, LOAD_FAIL, BID_FIL or CLOSE,
     * plus SHOW for banners.
     */
    private AdsBidStatus status = AdsBidStatus.DEFAULT;
    /**
     * Adapters per bidder kind, keyed by platform id; a repeated platform id in the config
     * replaces the earlier adapter.
     */
    ConcurrentHashMap<Integer, AdsAdapterBase> bksAdapters = new ConcurrentHashMap<>();
    ConcurrentHashMap<Integer, AdsAdapterBase> s2sAdapters = new ConcurrentHashMap<>();
    ConcurrentHashMap<Integer, AdsAdapterBase> c2sAdapters = new ConcurrentHashMap<>();
    /**
     * Adapters that reported a bid, kept in descending price order by sortList so index 0 is the
     * top bid.
     */
    List<AdsAdapterBase> biddingResults = Collections.synchronizedList(new ArrayList<>());
    /**
     * Per-kind completion flags, reset by clearCache; checkBiddingComplete only tests the S2S and
     * BKS flags.
     */
    private boolean isS2SBack = false;
    private boolean isBKSBack = false;
    private boolean isC2SBack = false;
    /**
     * Created at the start of each round's pool task and set to null after it finishes, so
     * callbacks that arrive later skip countDown.
     */
    private CountDownLatch countDownLatch;

    /**
     * Builds one adapter per configured platform and files it under its bid type; platforms with
     * no adapter class, or for which newDAUAdsdapter returns null, are skipped.
     */
    private void addBidAdapter(List<BidPlatformConfig> platformConfigs) {
        for (int i = 0; i < platformConfigs.size(); i++) {
            BidPlatformConfig itemConfig = platformConfigs.get(i);
            Class<?> adPlat = getClassByBidAdPlatId(itemConfig.platformId);
            if (adPlat == null) {
                log("添加 BidAdapter 无此适配器 : " + itemConfig.platformId);
                continue;
            }

            AdsBidType adsBidType = getPlatIdBidType(itemConfig.platformId);

            AdPlatConfig bidAdPlatConfig = new AdPlatConfig();
            bidAdPlatConfig.platId = itemConfig.platformId;
            bidAdPlatConfig.rate = ConfigValueParser.parseDouble(itemConfig.rate);
            bidAdPlatConfig.adIdVals = itemConfig.adIdVals;
            bidAdPlatConfig.admobPlatVirIds = itemConfig.platVirIds;

            AdsAdapterBase dauAdapter = newDAUAdsdapter(adPlat, bidAdPlatConfig);
            if (dauAdapter != null) {
                // bidTimeOut is in seconds; for example 2.5 becomes a 2500 ms request timeout, or
                // 0 if parsing fails.
                dauAdapter.setReqOutTime(ConfigValueParser.parseInt(config.bidTimeOut * 1000.0, 0));
                dauAdapter.setBiddingType(adsBidType);
                dauAdapter.setFloorPrice(itemConfig.floorPrice);

                // status becomes REQUEST once at least one adapter of a known bid type is
                // registered; a type other than these three leaves the adapter unused.
                if (adsBidType.equals(AdsBidType.S2S)) {
                    s2sAdapters.put(itemConfig.platformId, dauAdapter);
                    status = AdsBidStatus.REQUEST;
                } else if (adsBidType.equals(AdsBidType.C2S)) {
                    c2sAdapters.put(itemConfig.platformId, dauAdapter);
                    status = AdsBidStatus.REQUEST;
                } else if (adsBidType.equals(AdsBidType.BKS)) {
                    bksAdapters.put(itemConfig.platformId, dauAdapter);
                    status = AdsBidStatus.REQUEST;
                }
            }
        }

        log(" S2S:" + s2sAdapters);
        log(" C2S:" + c2sAdapters);
        log(" BKS:" + bksAdapters);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    /**
     * Sends all BKS bid configs in one remote request; the callback hands each result to the BKS
     * adapter whose platform id matches the result's id parsed as an int.
     */
    private void startBKSRemoteBid(List<BidConfig> BidConfigs, final AdsBidType bidType) {
        log(" startBKSRemoteBid");
        RemoteBidRequest auction = new RemoteBidRequest(BidConfigs, bidType, config.bidTimeOut);
        auction.startBKSRemoteAction(new RemoteBidCallback() {
            @Override
            public void onAuctionBack(List<BidResultParser> auctionBackBean) {
                log(" BKS 请求完成：" + auctionBackBean);

                if (auctionBackBean != null) {
                    for (int i = 0; i < auctionBackBean.size(); i++) {

                        BidResultParser bean = auctionBackBean.get(i);
                        if (bean != null) {
                            int platId = ConfigValueParser.parseInt(bean.getPlatformId(), 0);
                            log(" get s2sAdapter platId:" + platId);
                            // An id that fails to parse yields 0, so that result is dropped.
                            if (platId != 0) {
                                AdsAdapterBase dauAdapter = bksAdapters.get(platId);
                                if (dauAdapter != null) {
                                    dauAdapter.onBidResult(bean);
                                }
                            }
                        }
                    }
                }
                // Marked done and counted down even when the list is null, so a failed request
                // still releases the waiting round.
                isBKSBack = true;
                if (countDownLatch != null) {
                    countDownLatch.countDown();
                }
            }
        });
    }

    /**
     * Sends the S2S bid configs in one remote request; results are matched by comparing the string
     * id against each adapter's bidding server id, not the map key.
     */
    private void startS2SRemoteBid(List<BidConfig> bidderConfigs, final AdsBidType adsBidType) {
        log(" startS2SRemoteBid");
        final RemoteBidRequest auction = new RemoteBidRequest(bidderConfigs, adsBidType, config.bidTimeOut);
        auction.startRemoteAction(new RemoteBidCallback() {
            @Override
            public void onAuctionBack(List<BidResultParser> auctionBackBean) {
                log(" S2S 请求完成：" + auctionBackBean);
                if (auctionBackBean != null) {
                    for (int i = 0; i < auctionBackBean.size(); i++) {
                        AdsAdapterBase s2sAdapter = null;
                        BidResultParser bean = auctionBackBean.get(i);
                        if (bean != null) {
                            String platId = bean.getPlatformId();
                            log(" get s2sAdapter platId:" + platId);
                            if (!TextUtils.isEmpty(platId)) {
                                // Linear scan over the S2S adapters; the first adapter whose
                                // server id matches receives the result.
                                for (Map.Entry<Integer, AdsAdapterBase> entry : s2sAdapters.entrySet()) {

                                    AdsAdapterBase adapter = entry.getValue();

                                    if (adapter != null && adapter.getBiddingServerId().equals(platId)) {
                                        s2sAdapter = adapter;
                                        break;
                                    }
                                }
                                log(" get s2sAdapter:" + s2sAdapter);
                                if (s2sAdapter != null) {
                                    log(" get onBidResult:" + platId);
                                    s2sAdapter.onBidResult(bean);
                                }
                            }
                        }
                    }
                }
                isS2SBack = true;
                if (countDownLatch != null) {
                    countDownLatch.countDown();
                }
            }
        });
    }

    public void onBidAdStarted(){
        if(mSelectShowAdapter != null){
            mSelectShowAdapter.resetBidShowNumCount();
        }
    }

    public void close() {

    }

    /**
     * Ends the current winner, sets CLOSE so a new round is allowed, and for video requests the
     * next round straight away.
     */
    public void closeBid() {
        log(" closeBid");
        status = AdsBidStatus.CLOSE;
        if (mWinAdapter != null) {
            mWinAdapter.finish();
            mWinAdapter=null;
        }
        if (mSelectShowAdapter != null) {
            mSelectShowAdapter=null;
        }
        if (TextUtils.equals(AdType, "video")){
            setRequestBid();
        }
    }

    /**
     * Decides the round once both remote kinds are done; C2S bids count only if they reached
     * biddingResults before this runs.
     */
    private void checkBiddingComplete() {
        log(" S2S返回状态：" + isS2SBack + " BKS返回状态：" + isBKSBack + " C2S返回状态：" + isC2SBack);
        if (!isBKSBack || isS2SBack == false) {
            return;
        }
        if (biddingResults.size() == 0) {
            status = AdsBidStatus.BID_FIL;
            log(" setBid status:" + status);
            return;
        }

        // The list is sorted descending, so a non-positive first price means no adapter bid above
        // zero.
        double fristPrice = biddingResults.get(0).getAdPrice();
        log(" fristPrice:" + fristPrice);
        if (fristPrice > 0) {

            mWinAdapter = biddingResults.get(0);
            log(" 最高BIDDING：" + mWinAdapter + " 价格:" + mWinAdapter.getAdPrice() + " 平台：" + mWinAdapter.getAdPlatId());

            // Runner-up details go to the winner; for example prices 3.2 and 1.5 make the winner
            // store 1.5 and the second adapter's platform id.
            if (biddingResults.size() > 1 && biddingResults.get(1) != null) {
                int pId = biddingResults.get(1).getAdPlatId();
                double loseP = biddingResults.get(1).getAdPrice();
                log(" 获取排名第二 platId：" + pId + " price:" + loseP);
                mWinAdapter.setLosePlat(pId);
                mWinAdapter.setLosePrice(loseP);

            }
            status = AdsBidStatus.RESULT;
            log(" setBid status:" + status);
            if (null != mWinAdapter) {
                mWinAdapter.reportBidPriceHeigh();
            }

        } else {
            status = AdsBidStatus.BID_FIL;
            log(" setBid status:" + status);
        }
    }

    public AdsAdapterBase getBidWinAdapter() {
        log(" 出价最高adapter:" + mWinAdapter);
        return mWinAdapter;
    }

    /**
     * Resets the flags and maps for a new round and empties biddingResults, finishing every
     * adapter except the one on screen and the current winner.
     */
    private void clearCache() {
        log(" clearCache");
        isBKSBack = false;
        isS2SBack = false;
        isC2SBack = false;
        s2sAdapters.clear();
        c2sAdapters.clear();
        bksAdapters.clear();
        Iterator<AdsAdapterBase> iterator = biddingResults.iterator();
        while (iterator.hasNext()) {
            AdsAdapterBase adapterBase = iterator.next();
            if (adapterBase != null && adapterBase != mSelectShowAdapter && adapterBase != mWinAdapter ) {
                adapterBase.finish();
            }
            iterator.remove();
        }
    }

    /**
     * True only when a winner exists and that adapter reports its ad loaded.
     */
    public boolean isBidCached() {
        if (mWinAdapter == null) {
            return false;
        }
        log(" isBidCached");
        return mWinAdapter.isLoaded();
    }

    public boolean isBidLoadSuccess() {
        return status == AdsBidStatus.LOAD_SUC;
    }

    public boolean isSuccessBidAd() {
        log(" isSuccessBidAd:" + status);
        return status == AdsBidStatus.RESULT;
    }

    public void onBidLoad(boolean isSuccess) {
        log(" onBidLoad " + isSuccess);
        if (isSuccess) {
            status = AdsBidStatus.LOAD_SUC;
        }else{
            status = AdsBidStatus.LOAD_FAIL;
        }

    }

    public void setSelectAdapter(AdsAdapterBase dauAdapter) {
        log("setSelectAdapter dauAdapter : " + dauAdapter);
        this.mSelectShowAdapter = dauAdapter;
    }

    /**
     * Sets LOAD and asks the winner to load on a pool thread; onBidLoad later moves status to
     * LOAD_SUC or LOAD_FAIL.
     */
    public void loadBid() {
        log(" loadBid mWinAdapter:" + mWinAdapter);
        if (mWinAdapter == null) {
            return;
        }
        status = AdsBidStatus.LOAD;
        ThreadPoolHelper.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                mWinAdapter.handle(0);
            }
        });
    }

    public void showBidAd() {
        if (mWinAdapter == null) {
            return;
        }
        log(" showBidAd");
        status = AdsBidStatus.SHOW;
        mWinAdapter.startShowAd();
    }

    public void onAdStarted(AdsAdapterBase base) {

    }

    /**
     * Used only in RESULT state: takes the highest-priced C2S bid with a price above zero as the
     * new winner, tells it that it won, and shows it.
     */
    public void tryShowC2S() {
        log(" tryShowC2S");
        if (status != AdsBidStatus.RESULT) {
            return;
        }
        log(" 瀑布流没填充上，尝试展示C2S bidding");
        boolean haveSucess = false;
        for (int i = 0; i < biddingResults.size(); i++) {
            AdsAdapterBase adapter = biddingResults.get(i);
            if (!(adapter.getAdPrice() <= 0.0) && adapter.getBiddingType() == AdsBidType.C2S) {
                log("存在成功C2S bidding ：" + adapter);
                mWinAdapter = adapter;
                this.setSelectAdapter(adapter);
                adapter.receiveBidResult(true, adapter.getAdPrice(), "", new HashMap<>());

                haveSucess = true;
                // Removing the winner here keeps it out of the loss notices sent below.
                biddingResults.remove(i);
                // Lose platform and price are set to the winner's own values, so the loss notices
                // below carry the winner's platform id.
                mWinAdapter.setLosePlat(adapter.getAdPlatId());
                mWinAdapter.setLosePrice(adapter.getAdPrice());
                showBidAd();
                break;
            }
        }

        if (!haveSucess) {
            return;
        }

        // Every other adapter with a positive bid is told it lost at the C2S winner's price.
        for (int i = 0; i < biddingResults.size(); i++) {
            AdsAdapterBase adapter = biddingResults.get(i);
            if (!(adapter.getAdPrice() <= 0.0)) {
                log("存在成功C2S bidding ,通知其他bidding 竞价失败");

                adapter.receiveBidResult(false, mWinAdapter.getAdPrice(), ConfigValueParser.asString(mWinAdapter.getLosePlat()), new HashMap<>());
            }
        }

    }
    
    // Orders adapters by price, highest first
    private void sortList(List<AdsAdapterBase> completeResult) {
        if(completeResult.size()<1){
            return;
        }
        Collections.sort(completeResult, new Comparator<AdsAdapterBase>() {
            @Override
            public int compare(AdsAdapterBase tab1, AdsAdapterBase tab2) {
                // Returns -1 when tab1 is higher, 0 when equal and 1 otherwise; for example 2.0 vs
                // 1.0 gives -1, so 2.0 comes first.
                return tab1.getAdPrice() - tab2.getAdPrice() > 0.0D ? -1 : (tab1.getAdPrice().doubleValue() == tab2.getAdPrice().doubleValue() ? 0 : 1);
            }
        });
    }

    public void setBidFalse() {
        status = AdsBidStatus.BID_FIL;
    }

    /**
     * Records a finished bid: adds the adapter once, re-sorts, and for C2S releases the latch once
     * the count of C2S entries equals the number of registered C2S adapters.
     */
    public void notifyBidAdapterLoad(AdsAdapterBase base) {
        mSelectShowAdapter=null;
        log(" notifyBidAdapterLoad:" + base);
        // An adapter already in the list is not added again, so a second report cannot inflate the
        // C2S count.
        if(!biddingResults.contains(base)){
            biddingResults.add(base);
            sortList(biddingResults);
        }
        if (base.getBiddingType() == AdsBidType.C2S) {
            int num = 0;
            for (int j = 0; j < biddingResults.size(); j++) {
                AdsAdapterBase adapter = biddingResults.get(j);
                if (adapter.getBiddingType() == AdsBidType.C2S) {
                    num++;
                }
            }
            // For example, with two registered C2S adapters the latch is counted down only when
            // the second one reports.
            if (num == c2sAdapters.size()) {
                isC2SBack = true;
                if(countDownLatch != null){
                    countDownLatch.countDown();
                }
                log(" bidding 全部请求完成");
            }
        }
    }

    /**
     * Sends the round's outcome: the first positive bid gets isSuccess and winPrice, every other
     * positive bid gets a loss carrying its own platform id.
     */
    public void notifyBidResult(boolean isSuccess, double winPrice) {
        if (biddingResults.size() == 0) {
            return;
        }
        log(" notifyBidResult isWon:" + isSuccess + " price:" + winPrice);
        for (int i = 0; i < biddingResults.size(); i++) {
            AdsAdapterBase adapter = biddingResults.get(i);
            if (!(adapter.getAdPrice() <= 0.0)) {
                if (i == 0) {
                    adapter.receiveBidResult(isSuccess, winPrice, "wtf", new HashMap<>());
                } else {
                    adapter.receiveBidResult(false, winPrice, ConfigValueParser.asString(biddingResults.get(i).getAdPlatId()), new HashMap<>());
                }

            }
        }
    }

    public void checkRequestComplete() {
    }

    public boolean isBidFail() {

        log(" isBidFail:" + status);
        return status == AdsBidStatus.BID_FIL;
    }

    public boolean isNoBid() {
        // DEFAULT counts as no bid as well, so a controller that never started a round also
        // reports true.
        boolean isNoBid = status == AdsBidStatus.NOBID || status == AdsBidStatus.DEFAULT;
        log(" isNoBid:"+isNoBid);
        return isNoBid;
    }

    public void setBidConfig() {
        if (config != null) {
            bidPlatforms = config.bidPlatVirIds;
        }
        log(" Bidding 配置:" + bidPlatforms);
    }

    public void initBid(Context context) {
        log("initBid");

    }

    /**
     * Starts a new round if status allows: clears the old round, builds adapters, then runs the
     * bidding and waiting on a pool thread.
     */
    public void setRequestBid() {
        if (bidPlatforms == null || bidPlatforms.size() == 0) {
            status = AdsBidStatus.NOBID;
            return;
        } else {

            // NOBID is reset to DEFAULT once platforms exist, so it passes the canBid check below.
            if (status == AdsBidStatus.NOBID) {
                status = AdsBidStatus.DEFAULT;
            }
        }
        log(" status bidding 状态：" + status);
        boolean canBid = status == AdsBidStatus.DEFAULT || status == AdsBidStatus.LOAD_FAIL || status == AdsBidStatus.BID_FIL || status == AdsBidStatus.CLOSE;
        log(" AdType:" + AdType);
        // Banners may start a new round while an ad is showing; other types must wait until it is
        // closed or has failed.
        if (TextUtils.equals(AdType, "banner")) {
            canBid = canBid || status == AdsBidStatus.SHOW;
        }
        if (!canBid) {
            return;
        }
        clearCache();

        log(" 加载Bidding 广告适配器");
        addBidAdapter(bidPlatforms);
        ThreadPoolHelper.runOnThreadPool(new Runnable() {

            @Override
            public void run() {
                // One count each for the S2S, BKS and C2S rounds
                countDownLatch = new CountDownLatch(3);

                List<BidConfig> s2sHandlePids = new ArrayList<BidConfig>();

                for (Map.Entry<Integer, AdsAdapterBase> entry : s2sAdapters.entrySet()) {
                    int platId = entry.getKey();
                    AdsAdapterBase adapter = entry.getValue();
                    log(" 开始加载 S2S bid adapter " + platId);

                    final BidConfig bidConfig = adapter.handleBidder();
                    if (bidConfig != null) {
                        s2sHandlePids.add(bidConfig);
                    }
                }
                // A kind with nothing to request counts down at once, so the latch can still reach
                // zero.
                if(s2sHandlePids.size()==0){
                    countDownLatch.countDown();
                    isS2SBack = true;
                }

                List<BidConfig> bksHandlePids = new ArrayList<BidConfig>();

                for (Map.Entry<Integer, AdsAdapterBase> entry : bksAdapters.entrySet()) {
                    int platId = entry.getKey();
                    AdsAdapterBase adapter = entry.getValue();
                    log(" 开始加载 bks bid adapter " + platId);

                    final BidConfig bidConfig = adapter.handleBidder();
                    if (bidConfig != null) {
                        bksHandlePids.add(bidConfig);
                    }
                }
                if(bksHandlePids.size()==0){
                    countDownLatch.countDown();
                    isBKSBack = true;
                }
                // Preset true and cleared inside the loop if any C2S adapter exists, so with no
                // C2S adapters this kind is done immediately.
                isC2SBack = true;

                if(c2sAdapters.isEmpty()){
                    countDownLatch.countDown();
                }
                // Captured before the loop because notifyBidAdapterLoad sets mSelectShowAdapter to
                // null.
                AdsAdapterBase dauAdapter = mSelectShowAdapter;

                for (Map.Entry<Integer, AdsAdapterBase> entry : c2sAdapters.entrySet()) {
                    isC2SBack = false;
                    int platId = entry.getKey();
                    AdsAdapterBase adapter = entry.getValue();
                    // The platform on screen gets price 0 and is reported as loaded without a new
                    // request, so it still counts toward C2S completion but cannot win.
                    if (dauAdapter != null && dauAdapter.getAdPlatId() == platId) {
                        log(" 当前正在展示 C2S: " + dauAdapter.getAdPlatId() + " 跳过该平台");
                        adapter.setBidAdPrice(0.0);

                        notifyBidAdapterLoad(adapter);
                    } else {
                        log(" 开始加载 c2s bid adapter " + platId);
                        adapter.handleBidder();

                    }
                }
                // Remote requests start after the local C2S bids so that both run during the same
                // wait.
                if (s2sHandlePids.size() > 0) {
                    startS2SRemoteBid(s2sHandlePids, AdsBidType.S2S);
                }
                if (bksHandlePids.size() > 0) {
                    startBKSRemoteBid(bksHandlePids, AdsBidType.BKS);
                }
                try {
                    // Waits one second beyond the bid timeout, for example 6000 ms for bidTimeOut
                    // 5, or 11000 ms if parsing fails; it returns on timeout even if not every
                    // kind finished.
                    countDownLatch.await(ConfigValueParser.parseLong(config.bidTimeOut * 1000.0 + 1000.0, 11000L), TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                checkBiddingComplete();
                checkRequestComplete();
                countDownLatch=null;
            }

        });
        // Runs on the calling thread right after the task is queued, before any bid result is
        // known.
        reportBidderRequest();
    }

    /**
     * Tags each message with TAG and the ad type.
     */
    private void log(String msg) {
        AdsTestUtil.LogDByDebug(TAG + "-" + AdType + "-" + msg);

    }

    /**
     * Returns null in this class, so addBidAdapter registers no adapter unless this method is
     * overridden.
     */
    public AdsAdapterBase newDAUAdsdapter(Class<?> adapterClass, AdPlatConfig config) {
        return null;
    }

}
