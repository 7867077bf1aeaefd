/*
 * Runs a remote bid request on a ThreadPoolHelper worker and passes the parsed results to a
 * RemoteBidCallback. Each start method posts a payload from RemoteBidderPayloadBuilder to one of
 * two server endpoints, BKS or S2S. It then turns the HTTP response into BidResultParser objects
 * through RemoteResponseParser. The caller's thread blocks for up to timeOut milliseconds waiting
 * for the worker, and the same value is used as the HTTP timeout. After the wait the callback runs
 * on the caller's thread, and it receives null when the wait threw or timed out.
 */
package bidding.remote;

import jnjs.bidding.auction.BidConfig;
import jnjs.bidding.auction.BidResultParser;
import jnjs.bidding.util.BidEnvironment;
import jnjs.bidding.util.ThreadPoolHelper;

import com.common.common.utils.ConfigValueParser;
import com.jh.biddingkit.http.client.HttpResponse;
import com.jh.biddingkit.http.util.HttpUtil;
import com.jh.utils.AdsBidType;
import com.jh.utils.AdsTestUtil;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 远程竞价请求，区别于本地广告请求
 */
public class RemoteBidRequest {
    /**
     * Shared by the HTTP post and the future wait; it stays 10000 ms unless the constructor
     * receives a non-zero seconds value.
     */
    private int timeOut = 10000;//毫秒
    private static final String TAG = "RemoteAction";
    private List<BidConfig> bidders;
    private AdsBidType type;

    /**
     * 构造方法
     *
     * @param bidders 待远程请求的数据
     * @param type    广告类型
     */
    public RemoteBidRequest(List<BidConfig> bidders, AdsBidType type,double timeOutSe) {
        this.bidders = bidders;
        this.type = type;
        // A zero timeOutSe keeps the default; any other value is turned from seconds into
        // milliseconds, e.g. 2.5 is passed on as 2500.0 with 0 as the parse fallback.
        if(timeOutSe!=0){
            this.timeOut = ConfigValueParser.parseInt(timeOutSe*1000, 0);//毫秒
        }

    }

    private void log(String msg) {
        AdsTestUtil.LogDByDebug(TAG + "-" + msg);
    }


    /**
     * Posts the BKS payload to the reqBks endpoint; the parser returns an empty list rather than
     * null for a missing or empty response.
     */
    private List<BidResultParser> remoteBKSRequestBidders(){
        //远程请求--设置竞价超时
        HttpResponse result = HttpUtil.post(BidEnvironment.getInstance().getBidBKSRootUrl() + "/BiddingServer/bid/reqBks", timeOut, RemoteBidderPayloadBuilder.getBKSPayload(bidders));

        return RemoteResponseParser.getBKSResponseList(result);

    }


    /**
     * Same flow as the BKS variant, but with the S2S root URL, the reqBidList path, and the S2S
     * payload and parser.
     */
    private List<BidResultParser> remoteRequestBidders(){
        //远程请求--设置竞价超时
        HttpResponse result = HttpUtil.post(BidEnvironment.getInstance().getBidS2SRootUrl() + "/BiddingServer/bid/reqBidList", timeOut, RemoteBidderPayloadBuilder.getPayload(bidders));

        return RemoteResponseParser.getS2SResponseList(result);

    }


    /**
     * 启动远程竞价请求
     */
    public void startBKSRemoteAction(final RemoteBidCallback callback){
        Future future = ThreadPoolHelper.runOnThreadPool(new Callable<List<BidResultParser>>() {
            @Override
            public List<BidResultParser> call() throws Exception {
                return remoteBKSRequestBidders();
            }
        });
        List<BidResultParser> bidResultParsers = null;
        try {
            // Blocks the calling thread; a successful result is never null because the parser
            // always returns a list, while each caught failure leaves the value null.
            bidResultParsers = (List<BidResultParser>) future.get(timeOut, TimeUnit.MILLISECONDS);
        } catch (ExecutionException | InterruptedException e) {
            log(" bidders remote  exception:" + e);
        } catch (TimeoutException e) {
            // Requests an interrupt of the worker, and the callback below still receives null.
            future.cancel(true);
        }
        callback.onAuctionBack(bidResultParsers);
    }


    /**
     * 启动远程竞价请求
     */
    public void startRemoteAction(final RemoteBidCallback callback) {
        Future future = ThreadPoolHelper.runOnThreadPool(new Callable<List<BidResultParser>>() {
            @Override
            public List<BidResultParser> call() throws Exception {
                return remoteRequestBidders();
            }

        });
        List<BidResultParser> bidResultParsers = null;

            log(" bidders remote request time :" + timeOut);
            try {
                // The HTTP post has the same timeout as this wait, so the wait can expire just
                // before the post gives up, which ends in the TimeoutException branch.
                bidResultParsers = (List<BidResultParser>) future.get(timeOut, TimeUnit.MILLISECONDS);
            } catch (ExecutionException | InterruptedException e) {
                log(" future bidders remote  exception:" + e);
            } catch (TimeoutException e) {
                future.cancel(true);
                log(" future TimeoutException :");
            }

        log(" future end :");
        callback.onAuctionBack(bidResultParsers);
    }


}
