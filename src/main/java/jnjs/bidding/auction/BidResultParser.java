/*
 * Extracts price, currency, platform ids, notice URLs and the creative from one bid response JSON
 * object. setBKSBidder handles the BKS shape and setS2SBidder handles the seat-bid shape. Each
 * setter fills fields in place and returns this, so a caller parses first and then reads the
 * results through the getters. Parse failures are caught and logged, which leaves whatever fields
 * were assigned before the failing step. For SMAATO_ID, parseBidMediaBean and its tracker helpers
 * build the creative into a BidMediaBean instead of a payload string.
 */
package jnjs.bidding.auction;

import android.text.TextUtils;

import jnjs.bidding.util.BidEnvironment;
import com.common.common.utils.ConfigValueParser;
import com.jh.biddingkit.bidbean.BidMediaBean;
import com.jh.utils.AdsTestUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BidResultParser {
    private final static String TAG = "ResultBidder";
    private String payLoad;
    private double prePrice;
    private double price;
    private String cny;
    private int platId;
    private String burl;
    private String nurl;
    private String lurl;
    private BidMediaBean bidMediaBean;
    private String platformId;

    /**
     * The String results start as "", so getters return empty rather than null after a failed
     * parse; platformId and bidMediaBean still start null.
     */
    public BidResultParser(){
        prePrice = 0;
        price = 0;
        payLoad = "";
        cny = "";

        nurl = "";
        lurl = "";
        burl = "";
    }

    private static void log(String msg) {
        AdsTestUtil.LogDByDebug(TAG + "-" + msg);
    }

    public BidResultParser setBKSBidder(JSONObject jsonObject) {
        try {
            String tag = jsonObject.optString("adzTag");
            // The same adzTag is kept twice: parsed into platId with 0 passed as the fallback, and
            // as the raw string in platformId.
            platId = ConfigValueParser.parseInt(tag, 0);
            prePrice = jsonObject.optDouble("price", 0);
            // The response price is divided by 1000, so 2500 becomes 2.5; prePrice keeps the raw
            // value.
            price = prePrice / 1000;
            cny = jsonObject.optString("cur");
            platformId =  jsonObject.optString("adzTag");
            // getJSONObject throws when sdk_rendering_data is missing, so payLoad stays "" while
            // the fields above are already set.
            JSONObject sdk_rendering_data = jsonObject.getJSONObject("sdk_rendering_data");
            payLoad = sdk_rendering_data.optString("bid_payload");
        } catch (Exception exception) {
            log(" parse exc:" + exception);
        }
        return this;
    }

    public BidResultParser setS2SBidder(JSONObject jsonObject) {
        try {
            // Only the first bid of the first seatBid entry is read, and an empty array throws
            // here. The parameter is then reassigned to that bid, so the reads below come from the
            // bid.
            platId = jsonObject.getInt("platId");
            JSONArray seatBid = jsonObject.getJSONArray("seatBid");
            JSONArray bid = seatBid.getJSONObject(0).getJSONArray("bid");
            jsonObject = bid.getJSONObject(0);
            // getString throws on a missing adzTag, which stops parsing before the prices and URLs
            // are read, so they keep 0 and "".
            platformId =  jsonObject.getString("adzTag");
            prePrice = jsonObject.optDouble("price", 0);
            price = prePrice / 1000;
            nurl = jsonObject.optString("nurl");
            lurl = jsonObject.optString("lurl");
            burl = jsonObject.optString("burl");
            // The creative depends on platId. VUNGLE_ID takes adm as payLoad, and SMAATO_ID builds
            // a BidMediaBean from the seat object, not the bid. Any other platform leaves payLoad
            // "" and the bean null.
            if(platId == BidEnvironment.VUNGLE_ID){
                payLoad = jsonObject.getString("adm");
            }else if(platId == BidEnvironment.SMAATO_ID){
                parseBidMediaBean(seatBid.getJSONObject(0));
            }
        } catch (Exception exception) {
            log(" parse exception:" + exception);
        }
        return this;
    }

    private void parseBidMediaBean(JSONObject object){
        if(object == null){
            return;
        }
        try{
            // When both keys are present, richmedia wins; mediaType 1 marks rich media and 2 marks
            // an image.
            if(object.has("richmedia")){
                // The bean is assigned before its fields are read, so a JSONException part way
                // through leaves a partly filled bean for getBidMediaBean.
                bidMediaBean = new BidMediaBean();
                bidMediaBean.setMediaType(1);
                JSONObject richmedia = object.getJSONObject("richmedia");
                JSONObject mediadata = richmedia.getJSONObject("mediadata");
                bidMediaBean.setMediaContent(mediadata.getString("content"));
                bidMediaBean.setW(mediadata.getInt("w"));
                bidMediaBean.setH(mediadata.getInt("h"));

                setImpressiontrackers(richmedia);
                setClicktrackers(richmedia);
            }else if(object.has("image")){
                bidMediaBean = new BidMediaBean();
                bidMediaBean.setMediaType(2);
                JSONObject image = object.getJSONObject("image");
                JSONObject img = image.getJSONObject("img");
                bidMediaBean.setImgUrl(img.getString("url"));
                bidMediaBean.setW(img.getInt("w"));
                bidMediaBean.setH(img.getInt("h"));
                bidMediaBean.setCtaUrl(img.getString("ctaurl"));

                setImpressiontrackers(image);
                setClicktrackers(image);
            }
        }catch (JSONException exception){
            exception.printStackTrace();
        }
    }

    /**
     * Collects the non-empty URLs from clicktrackers. A missing key is caught here, and an empty
     * array returns without setting a list. A non-String entry throws ClassCastException, which
     * passes this catch and ends setS2SBidder's parsing.
     */
    private void setClicktrackers(JSONObject object){
        try {
            JSONArray impressiontrackers = object.getJSONArray("clicktrackers");
            if(impressiontrackers.length() == 0){
                return;
            }
            List<String> list = new ArrayList<>();
            for(int i = 0; i < impressiontrackers.length(); i++){
                String url = (String) impressiontrackers.get(i);
                if(!TextUtils.isEmpty(url)) {
                    list.add(url);
                }
            }
            bidMediaBean.setClicktrackers(list);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Works like setClicktrackers, but on the impressiontrackers array and the bean's impression
     * list.
     */
    private void setImpressiontrackers(JSONObject object){
        try {
            JSONArray clicktrackers = object.getJSONArray("impressiontrackers");
            if(clicktrackers.length() == 0){
                return;
            }
            List<String> list = new ArrayList<>();
            for(int j = 0; j < clicktrackers.length(); j++){
                String clickUrl = (String) clicktrackers.get(j);
                if(!TextUtils.isEmpty(clickUrl)){
                    list.add(clickUrl);
                }
            }
            bidMediaBean.setImpressiontrackers(list);

        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public BidMediaBean getBidMediaBean() {
        return bidMediaBean;
    }

    public String getBurl() {
        return burl;
    }

    public String getCny() {
        return cny;
    }

    public String getLurl() {
        return lurl;
    }

    public String getNurl() {
        return nurl;
    }

    public String getPayLoad() {
        return payLoad;
    }

    public int getPlatId() {
        return platId;
    }

    public double getPrice() {
        return price;
    }

    public double getPrePrice() {
        return prePrice;
    }

    public String getPlatformId() {
        return platformId;
    }
}
