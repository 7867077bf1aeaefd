/*
 * Turns the encrypted HTTP body from either remote bid endpoint into a list of BidResultParser
 * objects. Both methods decrypt the body with the AES key from BidEnvironment, parse it as a JSON
 * object and wrap each element of its bid array, named "bids" for BKS and "bidList" for S2S.
 * Neither returns null: a null response, an empty body, or a decrypt or parse failure gives an
 * empty or partly filled list.
 */
package bidding.remote;

import jnjs.bidding.auction.BidResultParser;
import jnjs.bidding.util.BidEnvironment;

import com.common.common.utils.CryptoUtil;
import com.jh.biddingkit.http.client.HttpResponse;
import com.jh.utils.AdsTestUtil;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 远程竞价请求返回数据解析
 */

public class RemoteResponseParser {

    private static final String TAG = "RemoteAction";

    public static List<BidResultParser> getBKSResponseList(HttpResponse response){
        List<BidResultParser> list = new LinkedList<>();
        if(response == null){
            return list;
        }

        String content = response.getBodyAsString();
        if(content==null||content.isEmpty()){
            return list;
        }
        try {
            // A failure here or in the JSON parsing is caught below and only logged.
            String decodeEn = CryptoUtil.decrypt(content, BidEnvironment.getInstance().getAes(),null);

            JSONObject contentJson = new JSONObject(decodeEn);
            log(" BKS 数据返回 decode:"+decodeEn);
            JSONArray bidList = contentJson.getJSONArray("bids");

            int length = bidList.length();
            for (int i = 0; i < length; i++) {
                // If an element fails midway, the bids already added stay in the returned list.
                list.add(new BidResultParser().setBKSBidder(bidList.getJSONObject(i)));
            }
        }catch (Exception e){
            log(" json parse exception");
        }

        return list;
    }

    /**
     * S2S 竞价数据返回解析
     */
    public static List<BidResultParser> getS2SResponseList(HttpResponse response){
        List<BidResultParser> list = new LinkedList<>();
        if(response == null){
            return list;
        }
        String content = response.getBodyAsString();
        if(content==null||content.isEmpty()){
            return list;
        }
        try {
            String decodeEn = CryptoUtil.decrypt(content, BidEnvironment.getInstance().getAes(),null);

            JSONObject contentJson = new JSONObject(decodeEn);
            log(" S2S 数据返回 decode:"+decodeEn);
            // Same steps as the BKS parser, but the array key is bidList and each entry goes
            // through setS2SBidder.
            JSONArray bidList = contentJson.getJSONArray("bidList");

            int length = bidList.length();
            for (int i = 0; i < length; i++) {
                list.add(new BidResultParser().setS2SBidder(bidList.getJSONObject(i)));
            }
        }catch (Exception e){
            log(" json parse exception");
        }

        return list;
    }


    private static void log(String msg) {
        AdsTestUtil.LogDByDebug(TAG+ "-" + msg);
    }
}
