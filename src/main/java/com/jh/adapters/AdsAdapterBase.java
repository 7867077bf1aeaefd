/*
 * Base class for ad-network adapters: it holds one placement's configs and load state, runs a
 * request-timeout timer, and emits each lifecycle step as a report tagged by an upType code. Most
 * steps are reported twice: once as a query string sent through AdsReportManager, and once as a
 * map sent through AdsEventReporter, with upType 3 (show) sent on the real-time path. Subclasses
 * implement the abstract hooks and call the report methods in order: reportRequestAd, then
 * reportRequestAdScucess or reportRequestAdFail, then reportShowAd, then reportClickAd and
 * reportVideoCompletedAd. The canReport* flags connect these steps, so each click, completion,
 * request failure and show failure is reported at most once per load or show. Bidding adapters
 * also use handleBidder, the bid report methods and notifyDisplayWinner.
 */
package com.jh.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.common.common.BaseActivityHelper;
import com.common.common.UserAppHelper;
import com.common.common.statistic.AppsFlyerHelper;
import com.common.common.statistic.FirebaseReporter;
import com.common.common.statistic.StatisticFilter;
import com.common.common.statistic.StatisticHelper2;
import com.common.common.utils.ConfigValueParser;
import com.common.common.utils.SharedPreferencesUtil;
import com.common.common.utils.StatisticUtils;
import com.jh.biddingkit.http.util.HttpUtil;
import com.jh.utils.AdsBidType;
import com.jh.utils.AdsTestUtil;
import com.jh.utils.AppPurchaseReporter;
import com.jh.utils.DeviceInfoUtil;
import com.jh.utils.EcpmManager;
import com.jh.utils.ErrorMsgCollector;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import adsdk.base.constant.AdEventConstants;
import adsdk.core.AdConfigs.AdPlatConfig;
import adsdk.core.AdConfigs.AdzConfig;
import jnjs.bidding.auction.BidConfig;
import jnjs.bidding.auction.BidResultParser;
import jnjs.bidding.util.ThreadPoolHelper;
import ads.mediation.AdsEventReporter;
import ads.mediation.AdsFacade;
import ads.mediation.AdsReportManager;

public abstract class AdsAdapterBase {
    /**
     * Constant 0; this class does not read it.
     */
    public static final int ADPLAT_ID = 0;//平台id
    /**
     * Values of mState; the constructor starts mState at -1, the same value as FIRST_START.
     */
    public static int STATE_FAIL = 2;
    public static int STATE_REQUEST = 3;
    public static int STATE_START = 0;
    public static int STATE_SUCCESS = 1;
    public static int FIRST_START = -1;

    public String biddingServerId = "";
    protected AdPlatConfig adPlatConfig;
    protected AdzConfig adzConfig;
    protected Context ctx;
    protected int mState;
    protected AdsCallbackListener mReaAdListener;
    protected ScheduledExecutorService reqTimeListenerTimer;
    /**
     * Set only by the timer task in startTimer; this class never clears it.
     */
    protected boolean isTimeOut = false;//是否请求超时

    protected boolean isBidTimeOut = false;//竞价请求超时
    /**
     * The canReport* flags are one-shot gates: startTimer clears them all, a load or show arms
     * them, and the matching report method consumes them.
     */
    protected boolean canReportClick = false;//可以上报点击
    protected boolean canReportVideoCompleted = false;//可以上报激励视频播放完成
    protected boolean canReportRequestError = false;//可以上报请求广告失败状态
    protected boolean canReportShowError = false;//可以上报展示广告失败状态
    /**
     * Timeout in milliseconds used by the no-argument startTimer.
     */
    protected int reqOutTime = 2000;//请求超时时间
    protected boolean canReportData = true;
    /**
     * In seconds; getShowOutTime compares it with the server value and converts the result to
     * milliseconds.
     */
    protected int mShowOutTime = 2;//展示超时时间
    //竞价类型
    private AdsBidType bidType = AdsBidType.WTF;
    //底价
    protected double floorPrice = 0;

    /**
     * -1 is a state none of the getStateStart, getStateRequest or getStateSuccess checks match.
     */
    public AdsAdapterBase() {
        mState = -1;
    }

    public void reSetConfig(AdzConfig adzConfig, AdPlatConfig adPlatConfig) {
        this.adzConfig = adzConfig;
        this.adPlatConfig = adPlatConfig;
    }

    /**
     * 平台ID
     * 
     * @return 平台ID
     */
    public int getAdPlatId() {
        return adPlatConfig.platId;
    }

    /**
     * 分组ID
     * 
     * @return 分组ID
     */
    public int getAdGroupId() {
        return adPlatConfig.groupId;
    }

    public String getBannerClickPos() {
        return "";
    }
    /**
     * 排序值
     * 
     * @return 排序值
     */

    public int getAdPriority() {
        return adPlatConfig.priority;
    }

    /**
     * The platform id divided by one million goes in the fractional part, so it only breaks ties
     * between equal priority and percent. For example, platId 725, priority 2 and percent 30 give
     * 0.000725 + 32 * 100 = 3200.000725.
     */
    public double getAdPriorityPercent() {
        double platId = (double) adPlatConfig.platId;
        double platIdFraction = platId / 1000000.0d;
        return platIdFraction + (adPlatConfig.priority+adPlatConfig.percent)*100;
    }

    /**
     * 比例值
     * 
     * @return 比例值
     */
    public double getAdPercent() {
        return adPlatConfig.percent;
    }

    /**
     * 广告值
     * 
     * @return 广告值
     */
    public Double getAdPrice() {
        // A bidding adapter reports the price stored by setBidAdPrice, not the configured price;
        // reportShow formats this value as winPrice.
        if (isBidding()){
            return biddingPrice;
        }else {
            return adPlatConfig.price;
        }
    }

    protected double biddingPrice = 0.0d;//竞价的价格

    public void setBidAdPrice(double price){
        biddingPrice = price;
    }

    /**
     * Stamps the upType into the map. Show events (upType 3) use the real-time reporter; every
     * other type uses the regular path.
     */
    private void reportEventSever(HashMap<String, Object> map, int upType) {
        map.put("upType",upType);
        if(upType == 3 ){
            AdsEventReporter.getInstance().reportEventSeverRealTime(map);
        }else {
            AdsEventReporter.getInstance().reportEventSever(map);
        }
    }

    /**
     * 展现频限值
     * 
     * @return 展现频限值
     */
    public Double getShowNumPercent() {
        return 0.0d;
    }

    /**
     * 回传服务器
     *
     * @param clientReportInfo_str 回传参数
     */
    private void reportSever(String clientReportInfo_str) {
        AdsReportManager.getInstance().reportSever(clientReportInfo_str);
    }

    /** 获取上报参数 */
    private String getReportParam() {
        // Builds the query-string form of the common fields through AdsReportManager.getParam.
        // Callers append "&upType=N" and any extra fields to the returned string.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("adzType", adzConfig.adzType);
        map.put("platformId", adPlatConfig.platId);
        map.put("adzId", adzConfig.adzId);
        map.put("setId", adzConfig.setId);
        map.put("flowGroupId", adzConfig.flowGroupId);
        map.put("rotaId", adzConfig.rotaId);
        map.put("adzReserved", adzConfig.adzReserved);
        map.put("setReserved", adzConfig.setReserved);
        map.put("flowGroupReserved", adzConfig.flowGroupReserved);
        map.put("rotaReserved", adzConfig.rotaReserved);
        map.put("sdkVer", 1.49);
        map.put("device_memory_size",DeviceInfoUtil.getDevMemory());
        map.put("day_of_week",DeviceInfoUtil.getDayOfWeek());
        map.put("life_first",DeviceInfoUtil.isNewUser());
        map.put("error_msg",ErrorMsgCollector.getInstance().getErrorMsgJson());
        return AdsReportManager.getInstance().getParam(map);
    }

    /** 获取上报参数 */
    private  HashMap<String,Object> getReportHasMapParam() {
        // Builds the map form of the same fields, plus adzPlat and adIdVals, which the string form
        // does not include. Callers may add to the map before passing it to reportEventSever.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("adzType", adzConfig.adzType);
        map.put("platformId", adPlatConfig.platId);
        map.put("adzPlat", adPlatConfig.adzPlat);
        map.put("adIdVals", adPlatConfig.adIdVals);
        map.put("adzId", adzConfig.adzId);
        map.put("setId", adzConfig.setId);
        map.put("flowGroupId", adzConfig.flowGroupId);
        map.put("rotaId", adzConfig.rotaId);
        map.put("adzReserved", adzConfig.adzReserved);
        map.put("setReserved", adzConfig.setReserved);
        map.put("flowGroupReserved", adzConfig.flowGroupReserved);
        map.put("rotaReserved", adzConfig.rotaReserved);
        map.put("sdkVer", 1.49);
        map.put("device_memory_size",DeviceInfoUtil.getDevMemory());
        map.put("day_of_week",DeviceInfoUtil.getDayOfWeek());
        map.put("life_first",DeviceInfoUtil.isNewUser());
        map.put("error_msg",ErrorMsgCollector.getInstance().getErrorMsgJson());
        return map;
    }


    /**
     * 设置广告回调监听
     * 
     * @param s
     *            回调监听
     */
    public void setReaAdListener(AdsCallbackListener s) {
        mReaAdListener = s;
    }

    /** 活动状态 */
    public int getState() {
        return mState;
    }

    /** 是否开始 */
    public boolean getStateStart() {
        return mState == STATE_START;
    }

    /** 是否请求 */
    public boolean getStateRequest() {
        return mState == STATE_REQUEST;
    }

    /** 是否成功 */
    public boolean getStateSuccess() {
        return mState == STATE_SUCCESS;
    }

    public void setStateStart() {
        mState = STATE_START;
    }

    /**
     * Starts a request. handleBidder treats a false return as "no request sent, no bid this
     * round".
     */
    public abstract boolean handle(int paramInt);

    public abstract void finish();

    public abstract void notifyRequestAdSuccess();

    public abstract void notifyRequestAdFail(String msg);

    public abstract void notifyShowAd();

    public abstract void notifyClickAd();

    public abstract void notifyShowAdError(int errorCode, String msg);

    public abstract void requestTimeOut();

    public abstract void onPause();

    public abstract void onResume();

    public boolean isLoaded(){
        return false;
    }

    /**
     * 添加全屏view
     */
    public void addFullScreenView() {
    }

    /**
     * ReqCallBack gets true from reportRequestAdScucess and reportWaterFallSuccess and false from
     * reportRequestAdFail. ShowCallBack fires from reportShowAd, and ClickCallBack fires from
     * reportClickAd only while a click is still reportable.
     */
    public interface AdsCallbackListener {
        public void ReqCallBack(Boolean result);

        public void ShowCallBack();

        public void ClickCallBack();
    }

    /**
     * Shallow copy through Object.clone. Object.clone throws CloneNotSupportedException unless the
     * runtime class implements Cloneable; here that exception is printed and null is returned.
     */
    @Override
    public Object clone() {
        AdsAdapterBase o = null;
        try {
            o = (AdsAdapterBase) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Start time that reportRequest and reportRequestAdFail use when isCacheRequest returns false.
     */
    protected void setRotaRequestTime(){
        startRotaRequestTime = System.currentTimeMillis();
    }

    //请求超时计时
    public void startTimer(int time) {
        // A negative time only logs and leaves any running timer in place. Otherwise all one-shot
        // report flags are cleared, so clicks and completions from a previous show cannot be
        // reported for the new request.
        if (time >= 0) {
            canReportClick = false;// 重新开始请求时，点击和激励视频播放完都会重新上报
            canReportVideoCompleted = false;
            canReportRequestError = false;
            canReportShowError = false;
            // Shutting down the previous scheduler cancels its pending timeout, so at most one
            // timeout is armed per adapter.
            if (reqTimeListenerTimer != null) {
                reqTimeListenerTimer.shutdownNow();
                reqTimeListenerTimer = null;
            }
            reqTimeListenerTimer = Executors.newScheduledThreadPool(1);
            reqTimeListenerTimer.schedule(new Runnable() {
                @Override
                public void run() {
                    // Runs on the scheduler thread. It reports upType 10 first, then calls the
                    // subclass's fail and timeout hooks, unless stopTimer ran before the delay
                    // expired.
                    isTimeOut = true;
                    reportTimeOutFail();
                    notifyRequestAdFail("requestTimeOut");
                    requestTimeOut();
                }

            }, time, TimeUnit.MILLISECONDS);
        } else {
            AdsTestUtil.LogE("startTimer time < 0");
        }
    }

    /**
     * Uses reqOutTime, which is 2000 ms unless setReqOutTime changed it.
     */
    public void startTimer() {
        startTimer(reqOutTime);
    }

    /**
     * Subclasses call this when a load finishes in time, so the timeout task does not fire.
     */
    public void stopTimer() {
        if (reqTimeListenerTimer != null) {
            reqTimeListenerTimer.shutdownNow();
            reqTimeListenerTimer = null;
        }
    }

    /**
     * Hook for bid outcomes; the base does nothing.
     */
    public void	receiveBidResult(boolean isWinner, double winPrice,String winnerBiddingKey,Map<String,Object> otherMap){

    }

    /**
     * 在线程池中发送竞价胜出或失败的通知
     */
    public void notifyDisplayWinner(boolean isWinner, String winNoticeUrl, String lossNoticeUrl, double winPrice, String winnerSeatId) {
        ((ThreadPoolHelper) null).runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // Runs on ThreadPoolHelper's pool. A winner pings winNoticeUrl unchanged. A loser
                // gets the ${AUCTION_SEAT_ID} and ${AUCTION_PRICE} macros in lossNoticeUrl
                // replaced. An empty or null URL sends nothing.
                String url;
                if (isWinner) {
                    url = winNoticeUrl;
                } else {
                    url = lossNoticeUrl;
                    // The seat-id macro is replaced with the winning seat id passed by the caller.
                    if (!TextUtils.isEmpty(url) && url.contains("${AUCTION_SEAT_ID}")) {
                        url = url.replace("${AUCTION_SEAT_ID}", winnerSeatId);
                    }
                    if (!TextUtils.isEmpty(url) && url.contains("${AUCTION_PRICE}")) {
                        // The price macro takes winPrice times 1000, so a winPrice of 0.0025 is
                        // put into the URL as 2.5, as formatted by ConfigValueParser.toPlainString.
                        url = url.replace("${AUCTION_PRICE}", ConfigValueParser.toPlainString(winPrice * 1000.0));
                    }
                }
                if (!TextUtils.isEmpty(url)) {
                    // Fire-and-forget GET with 1000 as the second argument; the response is not
                    // read.
                    HttpUtil.get(url, 1000);
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /** 上报服务器 */
    public void reportTimeOutFail() {
        // Called from the timer thread in startTimer; reports upType 10 with sub-platform fields
        // when present.
        reportSever(getReportParam() + "&upType=10");

        HashMap<String, Object> map = getReportHasMapParam();
        setChildConfigParam(map);
        reportEventSever(map,10);
    }

    /** 上报服务器 */
    protected void reportRequestAd() {
        // Stamps the request start time that reportRequest uses for cache requests. It also arms
        // canReportRequestError, so one later reportRequestAdFail can report. adsOnNewEvent(0)
        // adds no statistics event, because adsOnNewEvent only handles types 2 to 5.
        startRequestTime = System.currentTimeMillis();
        canReportRequestError = true;
        reportSever(getReportParam() + "&upType=1");
        adsOnNewEvent(0);

        HashMap<String, Object> map = getReportHasMapParam();
        setChildConfigParam(map);
        reportEventSever(map,1);
    }

    // 开始请求的时间
    protected double startRequestTime = System.currentTimeMillis();
    // 补充请求开始计算的时间
    protected double startRotaRequestTime = System.currentTimeMillis();
    /**
     * Upper bound, in seconds, on the fill and back times.
     */
    private final double limitTime = 300;

    /** 上报服务器 */
    protected void reportRequest() {
        double currentTimeMillis;
        // Cache requests are timed from reportRequestAd; other requests are timed from
        // setRotaRequestTime.
        if(isCacheRequest()){
            currentTimeMillis = System.currentTimeMillis() - startRequestTime;
        }else {
            currentTimeMillis = System.currentTimeMillis() - startRotaRequestTime;
        }

        // Milliseconds are converted to seconds and capped at 300. For example, 4560 ms gives
        // 4.56, which is sent as "4.6" in the query string and as the raw 4.56 in the map.
        double time = currentTimeMillis / 1000;
        if(time > limitTime){
            time = limitTime;
        }
        String strTime = String.format(Locale.US,"%.1f", time);
        reportSever(getReportParam() + "&upType=2&fillTime=" + strTime);
        adsOnNewEvent(1);
        HashMap<String, Object> map = getReportHasMapParam();
        setChildConfigParam(map);
        map.put("fillTime",time);
        reportEventSever(map,2);
    }

    protected void reportRequestAdFail(String error) {
        // The listener hears every failure, even when the report gate below is already closed.
        if(this.mReaAdListener != null){
            this.mReaAdListener.ReqCallBack(false);
        }

        // Only the first failure after each reportRequestAd is reported; later failures only reach
        // the listener.
        if(!canReportRequestError){
            return;
        }
        canReportRequestError = false;
        // The upType 23 report with backTime is sent only when the online parameter
        // REPORT_REQUEST_AD_FAIL parses as true; it defaults to false. Unlike most reports, the
        // map skips setChildConfigParam.
        if(ConfigValueParser.parseBoolean(BaseActivityHelper.getOnlineConfigParams("REPORT_REQUEST_AD_FAIL"),false)){
            double currentTimeMillis ;
            if(isCacheRequest()){
                currentTimeMillis = System.currentTimeMillis() - startRequestTime;
            }else {
                currentTimeMillis = System.currentTimeMillis() - startRotaRequestTime;
            }

            double time = currentTimeMillis / 1000;
            if(time > limitTime){
                time = limitTime;
            }
            String strTime = String.format(Locale.US,"%.1f", time);
            reportSever(getReportParam() + "&upType=23&backTime=" + strTime);

            HashMap<String, Object> map = getReportHasMapParam();
            map.put("backTime",time);
            reportEventSever(map,23);
        }
        // Error event 6 is subject to the sampling check in adsOnNewEventError.
        adsOnNewEventError(6, 0, error);
    }

    protected void reportRequestAdScucess() {

        // A successful load arms one show-error report. The fill report (upType 2) follows the
        // listener callback.
        this.canReportShowError = true;
        if(this.mReaAdListener != null){
            this.mReaAdListener.ReqCallBack(true);
        }
        //上报填充
        reportRequest();//上报服务器
    }

    protected void reportWaterFallSuccess() {
        // Same as reportRequestAdScucess, except that no fill report or fill time is sent.
        this.canReportShowError = true;
        if(this.mReaAdListener != null){
            this.mReaAdListener.ReqCallBack(true);
        }
    }

    //上报显示广告方法
    protected void reportShowAd(String  showPrice,int priceType) {

        // The listener is always notified. The show is reported for cache requests regardless of
        // canReportData, and for other requests only when canReportData is true.
        if(this.mReaAdListener != null){
            this.mReaAdListener.ShowCallBack();
        }
        if(isCacheRequest())
        {
            reportShow(showPrice,priceType);
        }
        else
        {
            if(canReportData)
            {
                reportShow(showPrice,priceType);
            }
        }


    }

    //获取展示广告价格
    private double getShowPrice() {
        // Bidding reads the winPrice string that reportShow has just stored in winPriceMap;
        // otherwise the configured price is used. Any non-positive result becomes 0.
        double showPrice = 0;
        if (isBidding()){

            if(winPriceMap.containsKey("winPrice")){
                showPrice  =  ConfigValueParser.parseDouble(winPriceMap.get("winPrice"));
            }
            if(showPrice > 0){
                return showPrice;
            }
        }else {
            showPrice = adPlatConfig.price;
            if(showPrice > 0){
                return showPrice;
            }
        }

        return 0;
    }

    //接收竞价结果
    public void onBidResult(BidResultParser obj) {

    }

    public BidConfig handleBidder() {
        // C2S 平台直接请求广告，加载返回的收益即出价；预加载竞价、S2S、BKS 平台由 preLoadBid 给出竞价配置
        if (getBiddingType() == AdsBidType.C2S && !isPreLoadBid()) {
            if (!handle(0)) {
                //请求没有发出（如广告位 id 为空），本轮没有出价
                notifyRequestAdFail("bid request not started");
            }
            return null;
        }
        // The base preLoadBid returns null, so an adapter that does not override it gives no bid
        // config.
        return preLoadBid();
    }

    protected BidConfig preLoadBid() {
        return null;
    }

    //上报显示广告
    protected void reportShow(String showPrice,int priceType) {
        // A show arms exactly one click report and one video-completion report.
        canReportClick = true;
        canReportVideoCompleted = true;

        HashMap<String, Object> map = getReportHasMapParam();
        // Prices are sent as 8-decimal strings: a price of 0.0025 becomes "0.00250000". They are
        // also kept in winPriceMap, which is later merged into the event map.
        String winPrice =  String.format(Locale.US,"%.8f", getAdPrice());
        String losePrice =  String.format(Locale.US,"%.8f", getLosePrice());
        String losePlat = String.valueOf(getLosePlat());
        winPriceMap.put("winPrice",winPrice);
        winPriceMap.put("losePrice",losePrice);
        winPriceMap.put("losePlat",losePlat);
        String param = getReportParam() + AdsReportManager.getInstance().getGameParam() + "&upType=3&winPrice="+winPrice+"&losePrice="+losePrice+"&losePlat="+losePlat;
        // showPrice and priceType are sent only when showPrice is non-empty and priceType is
        // non-zero; reportBidShow passes null and 0, so it never sends them.
        if (!TextUtils.isEmpty(showPrice)&&priceType!=0){
            param +="&showPrice="+showPrice+"&priceType="+priceType;
            AdsTestUtil.LogD("showPrice : "+showPrice+" priceType:"+priceType);
            map.put("showPrice",ConfigValueParser.parseDouble(showPrice));
            map.put("priceType",priceType);
        }
        reportSever(param);
        map.putAll(AdsEventReporter.getInstance().getGameParam());
        map.putAll(winPriceMap);
        setChildConfigParam(map);
        reportEventSever(map,3);

        // This must run after winPriceMap is filled above, because bidding adapters read their
        // show price from it. The eCPM is saved per adzType even when it is 0.
        double winEcpm =getShowPrice();
        EcpmManager.getInstance().saveEcpmValue(adzConfig.adzType,winEcpm);
        // 上报单次展示收益
        if (isCacheRequest() && winEcpm > 0){
            reportAdvAppPurchase(winEcpm);
            reportAdvShowPrice(winEcpm);
        }

        if (adzConfig.adzType == 1){   //插屏广告，累计插屏广告展示的次数
            handleAdsLevel(UserAppHelper.curApp(),"inters_show_level" );
        }
        adsOnNewEvent(2);
    }

    private void reportAdvAppPurchase(double winEcpm){
        AppPurchaseReporter.PurchaseInfo purchaseInfo = new AppPurchaseReporter.PurchaseInfo(winEcpm, adPlatConfig.platId,adzConfig.adzCode,"DBT");

        // Bidding revenue is tagged with precision 3, and configured-price revenue with precision
        // 2.
        int precision=2;
        if (isBidding()) {
            precision =3;
        }
        purchaseInfo.setPrecisionType(precision);
        purchaseInfo.setRate(adPlatConfig.rate);
       AppPurchaseReporter.getInstance().reportAdvAppPurchase(purchaseInfo);
    }

    //上报展示广告收益
    public void reportAdvPrice(String showPrice,int priceType){

        // Reports one show's revenue as upType 22. showPrice is appended to the query string as
        // given and parsed to a double for the map.
        String param = getReportParam() + "&showPrice="+showPrice + "&priceType=" + priceType + "&upType=22";
        AdsTestUtil.LogE("DAUAdsAdapter reportPrice : "+param);
        AdsReportManager.getInstance().reportSever(param);

        HashMap<String, Object> map = getReportHasMapParam();
        map.put("showPrice",ConfigValueParser.parseDouble(showPrice));
        map.put("priceType",priceType);
        setChildConfigParam(map);
        reportEventSever(map,22);
    }


    private void reportAdvShowPrice(double winEcpm){
        //将当前单次展示的ecpm乘 1000000，转为字符串，再上报
        String currentEcpm = winEcpm * 1000000 + "";
        // The scaled value is converted by string concatenation, so an eCPM of 0.0025 is sent as
        // "2500.0" with priceType 1.
        reportAdvPrice(currentEcpm +"",1);

    }

    /**
     * Holds the "winPrice", "losePrice" and "losePlat" strings from the latest reportShow, merged
     * into each later show event.
     */
    HashMap<String,String> winPriceMap = new HashMap<>();

    /**
     * get mRotaTimeOut method
     *
     * @return mRotaTimeOut
     */

    public int getRotaTimeOut() {
        // With the base getCostomSkipOutTime returning 0, a rotaTimeout of 3 gives 0 > 3 false, so
        // the result is 3 * 1000 = 3000. A subclass value larger than rotaTimeout is returned as
        // is.
        int rotaTimeOut = getCostomSkipOutTime();
        return rotaTimeOut > adPlatConfig.rotaTimeout ? rotaTimeOut : adPlatConfig.rotaTimeout * 1000;
    }

    public void setFloorPrice(String price) {
        floorPrice = ConfigValueParser.parseDouble(price);
    }


    public int getCostomShowOutTime() {
        return this.mShowOutTime;
    }

    public int getShowOutTime() {
        // The server value wins when it is at least the adapter's value, capped at 10 seconds. For
        // example, adapter 2 and server 15 give 10000 ms; adapter 2 and server 1 give 2000 ms.
        int outTime = getCostomShowOutTime();
        int tempTime = this.adPlatConfig.showOutTime;
        if (outTime <= tempTime) {
            //取服务器配置时间，最大不超过MAX_SHOW_OUT_TIME
            if (tempTime > MAX_SHOW_OUT_TIME) {
                tempTime = MAX_SHOW_OUT_TIME;
            }
            outTime = tempTime;
        }
        return outTime * 1000;
    }

    /**
     * Upper bound, in seconds, on the server-configured show timeout.
     */
    protected static final int MAX_SHOW_OUT_TIME = 10;

    public int getCostomSkipOutTime() {
        return 0;
    }

    public int getReqOutTime() {
        return reqOutTime;
    }

    public void setReqOutTime(int reqOutTime) {
        this.reqOutTime = reqOutTime;
    }

    public AdsBidType getBiddingType(){
        return bidType;
    }

    public void setBiddingType(AdsBidType type){
        bidType = type;
    }

    public String getBiddingServerId(){
        return biddingServerId;
    }

    public void setBiddingServerId(String id){
        this.biddingServerId = id;
    }

    /**
     * bidType starts as WTF, so an adapter is non-bidding until setBiddingType gives it another
     * type. This choice switches getAdPrice, getShowPrice and the purchase precision.
     */
    public boolean isBidding(){
        return bidType!=AdsBidType.WTF;
    }


    public void setLosePrice(double price){
        this.losePrice = price;
    }
    public void setLosePlat(int plat ){
        this.losePlat = plat;
    }
    public double getLosePrice(){
        return losePrice;
    }
    public int getLosePlat(){
        return losePlat;
    }
    /**
     * Defaults of 0 and -1 are reported as "0.00000000" and "-1" in reportShow when no loser was
     * set.
     */
    public double  losePrice = 0;
    public int  losePlat = -1;

    protected boolean isPreLoadBid() {
        return false;
    }

    /**
     * 是否为缓存请求
     * @return
     */
    public boolean isCacheRequest(){
        // The base treats every request as a cache request. That choice selects the start time for
        // fill timing, skips the canReportData check on shows, and allows revenue reporting.
        return true;
    }

    /**
     * 竞价请求 上报17竞价唤起
     */
    public void reportBidPriceRequest() {
        // Reports upType 17 for this adapter's own platform, without sub-platform fields.
        reportSever(getReportParam() + "&upType=17");
        reportEventSever(getReportHasMapParam(),17);
    }

    /**
     * 竞价请求 上报17竞价唤起
     */
    public void reportBidPriceRequest(int platId,int adzPlat,String adIdVals,int subPlatId,int pPlatId) {
        // Reports a bid request for another platform's ids. The map-only event adds isSubPlat and
        // pPlatId only when both ids are non-zero.
        HashMap<String, Object> map = getReportHasMapParam(platId,adzPlat,adIdVals);
        if (subPlatId!=0 && pPlatId!=0){
            map.put("isSubPlat",subPlatId);
            map.put("pPlatId",pPlatId);
        }
        reportEventSever(map,17);
    }

    private HashMap<String,Object> getReportHasMapParam(int platId,int adzPlat,String adIdVals) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("adzType", adzConfig.adzType);
        map.put("platformId", platId);
        map.put("adzPlat", adzPlat);
        map.put("adIdVals", adIdVals);
        map.put("adzId", adzConfig.adzId);
        map.put("setId", adzConfig.setId);
        map.put("flowGroupId", adzConfig.flowGroupId);
        map.put("rotaId", adzConfig.rotaId);
        map.put("adzReserved", adzConfig.adzReserved);
        map.put("setReserved", adzConfig.setReserved);
        map.put("flowGroupReserved", adzConfig.flowGroupReserved);
        map.put("rotaReserved", adzConfig.rotaReserved);
        map.put("sdkVer", 1.49);
        map.put("device_memory_size",DeviceInfoUtil.getDevMemory());
        map.put("day_of_week",DeviceInfoUtil.getDayOfWeek());
        map.put("life_first",DeviceInfoUtil.isNewUser());
        map.put("error_msg",ErrorMsgCollector.getInstance().getErrorMsgJson());
        return map;
    }


    /**
     * 竞价请求 上报18竞价成功
     */
    public void reportBidPriceRequestSuccess() {
        // Reports upType 18, a successful bid response.
        reportSever(getReportParam() + "&upType=18");

        HashMap<String, Object> map = getReportHasMapParam();
        setChildConfigParam(map);
        reportEventSever(map,18);
    }

    public void stopLoad() {

    }

    /**
     * 竞价请求 上报19竞价失败
     */
    public void reportBidPriceRequestFail(String msg) {
        // Reports upType 19. msg is appended to the query string unencoded and also stored as
        // priceError in the map.
        reportSever(getReportParam() + "&upType=19&priceError="+ msg);

        HashMap<String, Object> map = getReportHasMapParam();
        map.put("priceError",msg);
        reportEventSever(map,19);
    }

    /**
     * 上报竞价胜出（upType=15）
     */
    public void reportBidPriceHeigh(){

        // Sent as upType 15.
        reportSever(getReportParam() + "&upType=15");

        HashMap<String, Object> map = getReportHasMapParam();
        setChildConfigParam(map);
        reportEventSever(map,15);
    }

    protected void reportBidShow(){
        // Reports a show with no explicit show price; the show price still comes from
        // getShowPrice.
        reportShowAd(null,0);
    }

    /** 上报服务器 */
    protected void reportClick() {
        // The first click after a show is reported and closes the gate; a repeat click only
        // records event 3 with reClick 1.
        if (canReportClick) {
            HashMap<String, Object> map = getReportHasMapParam();
            canReportClick = false;
            String param="";
            // Banner placements (adzType 0) add the click position, which is empty unless a
            // subclass overrides getBannerClickPos.
            if (adzConfig.adzType== 0){
                param = "&pos="+getBannerClickPos();
                map.put("pos",getBannerClickPos());
            }
            reportSever(getReportParam() + AdsReportManager.getInstance().getGameParam() + "&upType=4"+param);
            map.putAll(AdsEventReporter.getInstance().getGameParam());
            setChildConfigParam(map);
            reportEventSever(map,4);
            adsOnNewEvent(3);

            if (adzConfig.adzType == 1){//插屏点击统计
                handleAdsLevel(UserAppHelper.curApp(),"inters_click_level" );
            }
        } else {
            adsOnNewEvent(3,1);
        }
    }


    private void handleAdsLevel(Context context, String key) {
        // Keeps a persistent counter per key in shared preferences. A level event fires only when
        // the counter hits a threshold exactly. For example, the 5th interstitial show matches
        // index 2 and sends "inters_show_level_3"; counts past 1000 never fire.
        int times = SharedPreferencesUtil.getInstance().getInt(key, 0);
        times = times+1;
        SharedPreferencesUtil.getInstance().setInt(key, times);
        for (int i = 0; i < ads_clcik_nums.length; i++) {
            if (times == ads_clcik_nums[i]){
                onEventByAdsClickNum(context, key, ads_clcik_levels[i]);
                break;
            }
        }
    }

    /**
     * 广告行为累计事件
     */
    private static void onEventByAdsClickNum(Context context, String event, int level) {
        // The same milestone goes to the statistics helper with a level attribute, and to
        // AppsFlyer and Firebase as the event name with "_" and the level appended.
        AdsTestUtil.LogD("onEventByAdsClickNum统计SDK-触发广告行为累计，事件名："+event+"，等级："+level);
        HashMap<String, Object> map = new HashMap<>();
        map.put("level", level);//等级
        StatisticHelper2.reportEventWithAttribute(event, map, 1);
        String pointName = event + "_" + level;
        AppsFlyerHelper.trackEvent(pointName);
        FirebaseReporter.reportEvent(pointName);
    }

    /**
     * Parallel arrays: reaching ads_clcik_nums[i] maps to level ads_clcik_levels[i].
     */
    private static final int[] ads_clcik_nums = new int[]{1,3,5,10,20,50,100,200,500,1000};//广告行为次数判断阈值
    private static final int[] ads_clcik_levels = new int[]{1,2,3,4,5,6,7,8,9,10};//广告行为次数等级

    /** 上报服务器 */
    protected void reportClickAd() {
        // The listener hears only reportable clicks. The server report also needs canReportData;
        // when it is false, the click gate stays open.
        if (canReportClick) {
            if(this.mReaAdListener != null){
                this.mReaAdListener.ClickCallBack();
            }
            if(canReportData)
            {
                reportClick();
            }

        } else {
            adsOnNewEvent(3,1);
        }
    }

    public void switchRootView(View mRootView){

    }

    //激励视频
    protected void reportVideoComplete() {
        // Reported once per show, since reportShow arms the flag. Rewarded placements (adzType 4)
        // also advance the "video_click_level" milestone counter.
        if (canReportVideoCompleted) {
            canReportVideoCompleted = false;
            String param =getReportParam() + AdsReportManager.getInstance().getGameParam() + "&upType=16";
            AdsTestUtil.LogD("reportVideoComplete CompleteType : &upType=16");
            reportSever(param);

            HashMap<String, Object> map = getReportHasMapParam();
            map.putAll(AdsEventReporter.getInstance().getGameParam());
            setChildConfigParam(map);
            reportEventSever(map,16);
            adsOnNewEvent(5);

            if (adzConfig.adzType == 4){
                handleAdsLevel(UserAppHelper.curApp(),"video_click_level" );
            }
        }
    }



    public void onShowDelay(){

    }

    protected int getSubPlat() {
        return 0;
    }

    protected int getParentId() {
        return 0;
    }

    /**
     * 是不是子广告
     */
    protected void setChildConfigParam(HashMap<String, Object> map) {
        // Sub-platform fields are added only when both getSubPlat and getParentId are non-zero; in
        // the base class both are 0.
        int subPlat = getSubPlat();
        int parentId = getParentId();
        if (subPlat!=0 && parentId!=0){
            map.put("isSubPlat",subPlat);
            map.put("pPlatId",parentId);
        }
    }

    //激励视频
    protected void reportVideoCompletedAd() {
        // When canReportData is false, the flag stays armed, so a later call can still report.
        if (!canReportVideoCompleted) {
            return;
        }
        if(canReportData)
        {
            reportVideoComplete();
        }

    }

    //插屏广告关闭时间
    protected void reportIntersClose(int closeTime) {
        // Reports upType 13 with the close time as given, in both the query string and the map.
        String param = getReportParam() + "&upType=13&itstCloseTime=" + closeTime;
        reportSever(param);
        HashMap<String, Object> map = getReportHasMapParam();
        setChildConfigParam(map);
        map.put("itstCloseTime",closeTime);
        reportEventSever(map,13);
    }

    protected void reportShowAdError(int type, String error) {
        // canReportShowError is armed by a successful load, so only the first show failure per
        // load is sent as error event 7. The gate closes even when canReportData suppresses the
        // event.
        if(!canReportShowError){
            return;
        }
        canReportShowError = false;
        if (canReportData)
        {
            adsOnNewEventError(7, type, error);
        }



    }

   public boolean onBackPressed() {
       return false;
   }
   
   public void resetBidShowNumCount() {
       
   }

   /**
    * 统计广告事件
    */
   public void adsOnNewEvent(int requestFailed) {
       // Sends with clickCount 0.
       adsOnNewEvent(requestFailed, 0);
   }

    /**
     * 统计广告事件：
     * @param clickCount 点击次数
     */
    public void adsOnNewEvent(int type, int clickCount) {
        //2.展示 3.点击 5.播放完成
        if (type == 2 || type == 3 || type == 4 || type==5) {
            // Only show (2), click (3), type 4 and completion (5) build an event; the request (0)
            // and fill (1) calls are dropped.
            HashMap<String, Object> map = new HashMap<String, Object>();
            // adzUnionType (0..6) indexes jhsdk_key.
            map.put("jhsdk", jhsdk_key[adzConfig.adzUnionType]);// 联运SDK：dbt/admob
            map.put("appId", AdsFacade.getInstance().appId);// 平台appid
            map.put("adzId", adzConfig.adzId);// 库广告位ID
            map.put("platId", adPlatConfig.platId);// 平台ID
            map.put("adzCode", adzConfig.adzCode);// 广告代码位
            map.put("setId", adzConfig.setId);// 广告组ID
            map.put("flowGroupId", adzConfig.flowGroupId);// 广告流量组ID
            map.put("rotaId", adzConfig.rotaId);// 广告定向ID
            // reClick is 0 for the first reported click and 1 for a repeat click.
            if (type == 3){
                map.put("reClick",clickCount);//重复点击
            }
            map.putAll(StatisticFilter.getInstance().buildGameInfo());

            // type is used directly as an index into AdEventConstants.EVENT_NAMES.
            StatisticUtils.onNewEvent(
                    AdEventConstants.EVENT_NAMES[type],
                    map,
                    new int[] {
                            1,
                            4 });
        }

    }

    private String[] jhsdk_key = new String[]{"dbt","admob","gdt","max","","ironsource","tradplus"};


    public void adsOnNewEventError(int type, int errorCode, String errorMsg) {
        // Request-failure events (type 6) are sent only when the ad report is sampled; other error
        // types are always sent.
        if(type == 6 && !StatisticFilter.getInstance().isAdReportSampled()){
            return;
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("jhsdk", jhsdk_key[adzConfig.adzUnionType]);// 联运SDK：dbt/admob
        map.put("appId", AdsFacade.getInstance().appId);// 平台appid
        map.put("adzId", adzConfig.adzId);// 库广告位ID
        map.put("platId", adPlatConfig.platId);// 平台ID
        map.put("adzCode", adzConfig.adzCode);// 广告代码位
        map.put("setId", adzConfig.setId);// 广告组ID
        map.put("flowGroupId", adzConfig.flowGroupId);// 广告流量组ID
        map.put("rotaId", adzConfig.rotaId);// 广告定向ID
        map.put("adzErrorCode", errorCode);// 渠道错误码
        map.put("adzErrorMsg", errorMsg);// 渠道错误信息
        map.putAll(StatisticFilter.getInstance().buildGameInfo());
        StatisticUtils.onNewEvent(
                AdEventConstants.EVENT_NAMES[type],
                map, new int[]{1, 4});
    }

    /**
     * Hook called when a show starts; the base does nothing.
     */
    public void startShowAd() {

    }
}
