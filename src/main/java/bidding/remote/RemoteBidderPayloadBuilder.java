/*
 * Builds the encrypted body for the two remote bid endpoints from a list of BidConfig entries plus
 * app and device data read from BidEnvironment and android.os.Build. getBKSPayload makes one
 * bidder object per config, keyed in JSON by its bid name, and shapes the app, device and
 * impression parts differently depending on whether that name contains "facebook". getPayload
 * instead fills a single BidRequestBean shared by all configs, grouping impressions and buyer
 * tokens by the numeric plat id. Both serialize the data with Gson, encrypt it with CryptoUtil2
 * and prefix the result with "ENCODE_DATA=". An exception before encryption completes is logged
 * and yields an empty string.
 */
package bidding.remote;

import android.os.Build;

import jnjs.bidding.auction.BidConfig;
import jnjs.bidding.util.BidEnvironment;

import com.common.common.utils.CryptoUtil2;
import com.common.common.utils.ConfigValueParser;
import com.google.gson.Gson;
import com.jh.biddingkit.bidbean.BidImpBean;
import com.jh.biddingkit.bidbean.BidRequestBean;
import com.jh.biddingkit.bksbean.BksAppBean;
import com.jh.biddingkit.bksbean.BksBidderBean;
import com.jh.biddingkit.bksbean.BksBidderNameBean;
import com.jh.biddingkit.bksbean.BksDeviceBean;
import com.jh.biddingkit.bksbean.BksImpBean;
import com.jh.biddingkit.bksbean.BksNativeBean;
import com.jh.biddingkit.bksbean.BksRequestBean;
import com.jh.utils.AdsTestUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 远程竞价请求构建
 */

public class RemoteBidderPayloadBuilder {
    private static final String TAG = " RemoteBidderPayloadBuilder";

    /**
     * Each config adds one named bidder entry; RemoteBidRequest posts the returned string to the
     * reqBks endpoint.
     */
    protected static String getBKSPayload(List<BidConfig> bidders){
        // Returned unchanged when anything below throws, so the caller gets an empty body rather
        // than an exception.
        String enCodData = "";
        BksRequestBean bksRequestBean = null;

        try {
            bksRequestBean = new BksRequestBean();
            // Read once and used as the id of every bidder in this request.
            String accountID = BidEnvironment.getAccountId();

            for (BidConfig baseConfig : bidders) {
                //补充bidder_data
                List<BksBidderNameBean> bidder_data = bksRequestBean.getBidder_data();
                BksBidderNameBean bksBidderNameBean = new BksBidderNameBean();
                bksBidderNameBean.setPlatName(baseConfig.getBidName());
                bidder_data.add(bksBidderNameBean);

                BksBidderBean bidderBean = new BksBidderBean();
                // Linked before it is filled; the name bean only holds the reference, so the later
                // setters still reach the bidder that gets serialized.
                bksBidderNameBean.setBksBidderBean(bidderBean);
                bidderBean.setId(accountID);
                bidderBean.setTest(0);
                bidderBean.setAt(BidEnvironment.getInstance().getBidType());
                // Fixed at 10000 no matter what timeout RemoteBidRequest uses for the post.
                bidderBean.setTmax(10000);
                bidderBean.setAdzTag(baseConfig.getPlatId());

                BksAppBean bksAppBean = bidderBean.getApp();
                bksAppBean.getPublisher().setId(baseConfig.getAppId());
                bksAppBean.getExt().setInstanceId(0);
                // Non-facebook bidders carry bundle, SDK key, placement, token and application key
                // in the app ext; a config with no bid name gets none of these fields.
                if(baseConfig.getBidName()!=null && !baseConfig.getBidName().contains("facebook")){

                    bksAppBean.setBundle(BidEnvironment.getInstance().getAppPkgName());

                    bksAppBean.getExt().setSdk_key(baseConfig.getAppId());
                    bksAppBean.getExt().setPlacement_name(baseConfig.getPlacementId());
                    bksAppBean.getExt().setToken(baseConfig.getToken());
                    bksAppBean.getExt().setApplicationKey(baseConfig.getAppId());
                }

                BksDeviceBean deviceBean = bidderBean.getDevice();
                deviceBean.setLmt(0);
                deviceBean.setDnt(0);
                deviceBean.setUa(BidEnvironment.getInstance().getUa());
                deviceBean.setIfa(BidEnvironment.getInstance().getGAID());
                // Device make, model, OS and SDK level are likewise sent only for named bidders
                // that are not facebook.
                if(baseConfig.getBidName()!=null && !baseConfig.getBidName().contains("facebook")){
                    deviceBean.setMake(Build.MANUFACTURER);
                    deviceBean.setModel(Build.MODEL);
                    deviceBean.setOs("Android");
                    deviceBean.setOsv(ConfigValueParser.asString(Build.VERSION.SDK_INT));
                }

                bidderBean.getRegs().setCoppa(0);
                // Facebook bidders instead pass the placement as the ext platformid and the token
                // as the user's buyeruid.
                if(baseConfig.getBidName()!=null && baseConfig.getBidName().contains("facebook")){
                    //extbean
                    bidderBean.getExt().setPlatformid(baseConfig.getPlacementId());
                    bidderBean.getUser().setBuyeruid(baseConfig.getToken());
                }

                List<BksImpBean> imp = bidderBean.getImp();
                BksImpBean bksImpBean = new BksImpBean();
                bksImpBean.setId(baseConfig.getImpressionId());

                // Unlike the checks above, a null bid name throws here, and the outer catch then
                // turns the whole payload into an empty string.
                if(!baseConfig.getBidName().contains("facebook")){
                    bksImpBean.setDisplaymanager("facebook");
                    // Ad zone type 1 marks the video as skippable and not rewarded; any other type
                    // gets rewarded and not skippable, e.g. type 4 yields rewarded 1 and skippable
                    // 0.
                    if(baseConfig.getAdzType()==1){
                        bksImpBean.getVideo().getExt().setRewarded(0);
                        bksImpBean.getVideo().getExt().setIsSkippable(1);
                    }else{
                        bksImpBean.getVideo().getExt().setRewarded(1);
                        bksImpBean.getVideo().getExt().setIsSkippable(0);
                    }
                    // Only the video part is kept for these bidders.
                    bksImpBean.setBanner(null);

                }else{
                    bksImpBean.setTagid(baseConfig.getPlacementId());
                    bksImpBean.setInstl(baseConfig.getInstl());

                    // For facebook bidders the ad zone type picks the format: 0 is a 320x50
                    // banner, 1 a banner of zero size, 4 a rewarded video, and 3 a native slot
                    // with -1 sizes. Other values leave banner and video as the bean provides
                    // them.
                    switch (baseConfig.getAdzType()){
                        case 0:
                            bksImpBean.getBanner().setH(50);
                            bksImpBean.getBanner().setW(320);
                            bksImpBean.setVideo(null);

                            break;
                        case 1:
                            bksImpBean.getBanner().setH(0);
                            bksImpBean.getBanner().setW(0);
                            bksImpBean.setVideo(null);
                            break;
                        case 4:
                            bksImpBean.getVideo().setH(0);
                            bksImpBean.getVideo().setW(0);
                            bksImpBean.getVideo().setLinearity(2);
                            bksImpBean.getVideo().getExt().setVideotype("rewarded");
                            bksImpBean.setBanner(null);
                            break;
                        case 3:
                            BksNativeBean native1 = new BksNativeBean();
                            native1.setH(-1);
                            native1.setW(-1);
                            native1.setLinearity(0);
                            bksImpBean.setNativeBean(native1);
                            bksImpBean.setBanner(null);
                            bksImpBean.setVideo(null);
                            break;
                    }

                }


                // One impression per bidder, added to that bidder's own imp list.
                imp.add(bksImpBean);

            }

            //写序列化
            JSONObject jsonObject = new JSONObject();
            // Always sent as an empty array.
            JSONArray waterfall_entries = new JSONArray();

            jsonObject.put("waterfall_entries",waterfall_entries);

            JSONObject bidder = new JSONObject();
            Gson gson = new Gson();
            // Gson output is parsed back into a JSONObject so each bidder nests as an object
            // rather than a quoted string; a repeated platform name replaces the earlier bidder
            // under that key.
            for(BksBidderNameBean bksBidderNameBean:bksRequestBean.getBidder_data()){
                String cpBean = gson.toJson(bksBidderNameBean.getBksBidderBean());

                JSONObject mBidder = new JSONObject(cpBean);

                bidder.put(bksBidderNameBean.getPlatName(),mBidder);
            }
            jsonObject.put("bidder_data",bidder);



            String requstData = jsonObject.toString();
            // The plain request is logged before encryption, so debug logs show the full payload
            // including device identifiers.
            log("   数据请求 bks requestData:"+ requstData);

            enCodData= "ENCODE_DATA=" +CryptoUtil2.encrypt(requstData);
        }catch (Exception e){
            e.printStackTrace();
            log(" Bid request for Remote Exception "+e);
        }
        return enCodData;
    }

    /**
     * Every config writes into one shared bean, so single-valued fields such as adzType and zkey
     * end up holding the last config's values.
     */
    protected static String getPayload(List<BidConfig> bidders) {
        String enCodData = "";
        BidRequestBean bidRequestBean = null;
        try {
            bidRequestBean = new BidRequestBean();
            for (BidConfig baseConfig : bidders) {

                bidRequestBean.setAdzType(baseConfig.getAdzType());
                bidRequestBean.setZkey(baseConfig.getzKey());
                // The plat id, parsed with fallback 0, keys the impression, buyer id and app id
                // maps; because a fresh list is put here, two configs with the same plat id keep
                // only the later impression.
                bidRequestBean.getImpList().put(ConfigValueParser.parseInt(baseConfig.getPlatId(), 0), new ArrayList<BidImpBean>());
                BidImpBean bidImpBean = new BidImpBean();
                bidImpBean.setAdzTag(baseConfig.getPlatId());
                bidImpBean.setTagId(baseConfig.getPlacementId());
                bidImpBean.setToken(baseConfig.getToken());

                // Every impression carries both a video and a banner spec with constant values,
                // whatever the config's ad zone type.
                bidImpBean.getVideo().setHeight(1920);
                bidImpBean.getVideo().setWeight(1080);
                bidImpBean.getVideo().setMinDuration(5);
                bidImpBean.getVideo().setMaxDuration(45);
                bidImpBean.getVideo().setBoxingAllowed(0);
                bidImpBean.getVideo().setPos(7);

                bidImpBean.getBanner().setWeight(320);
                bidImpBean.getBanner().setHeight(50);

                bidRequestBean.getImpList().get(ConfigValueParser.parseInt(baseConfig.getPlatId(), 0)).add(bidImpBean);
                bidRequestBean.getExt().getBuyerId().put(ConfigValueParser.parseInt(baseConfig.getPlatId(), 0),baseConfig.getToken());

                // Plat id 31 also sets the request-level adspace and publisher from that config;
                // if several configs have this id, the last one wins.
                if(ConfigValueParser.parseInt(baseConfig.getPlatId(),0)== 31){
                    //adzBean
                    bidRequestBean.getExt().setAdspace(baseConfig.getPlacementId());
                    bidRequestBean.getExt().setPub(baseConfig.getAppId());
                }
                bidRequestBean.getApp().getAppId().put(ConfigValueParser.parseInt(baseConfig.getPlatId(), 0),baseConfig.getAppId());

            }

            // Bid type and the app and device fields apply to the whole request and are filled
            // once, after the loop, from BidEnvironment.
            bidRequestBean.setBidType(BidEnvironment.getInstance().getBidType());

            bidRequestBean.getApp().setBundle(BidEnvironment.getInstance().getAppPkgName());
            bidRequestBean.getApp().setName(BidEnvironment.getInstance().getAppName());
            bidRequestBean.getApp().setVer(BidEnvironment.getInstance().getVersionCode());
            // Orientation is 2 in landscape and 1 otherwise.
            if(BidEnvironment.getInstance().isLandscape()){
                bidRequestBean.getApp().setOrientation(2);
            }else{
                bidRequestBean.getApp().setOrientation(1);
            }
            bidRequestBean.getApp().setPrivacypolicy(1);

            bidRequestBean.getDevice().setUa(BidEnvironment.getInstance().getUa());
            bidRequestBean.getDevice().setHeight(BidEnvironment.getInstance().getScreenHeight());
            bidRequestBean.getDevice().setWeight(BidEnvironment.getInstance().getScreenWith());
            bidRequestBean.getDevice().setConnectionType(BidEnvironment.getInstance().getConnectionType());
            bidRequestBean.getDevice().setRegion(BidEnvironment.getInstance().getRegion());
            bidRequestBean.getDevice().setDeviceType(BidEnvironment.getInstance().getDeviceType());
            bidRequestBean.getDevice().setMake(Build.MANUFACTURER);
            bidRequestBean.getDevice().setModel(Build.MODEL);
            bidRequestBean.getDevice().setOs("Android");
            bidRequestBean.getDevice().setOsv(ConfigValueParser.asString(Build.VERSION.SDK_INT));
            bidRequestBean.getDevice().setLanguage(BidEnvironment.getInstance().getLanguage());
            bidRequestBean.getDevice().setAndroidId(BidEnvironment.getInstance().getAndroidId());
            bidRequestBean.getDevice().setOaid(BidEnvironment.getInstance().getOAID());
            bidRequestBean.getDevice().setTimeZone(BidEnvironment.getInstance().getTimeZone());
            bidRequestBean.getDevice().setGaid(BidEnvironment.getInstance().getGAID());
            bidRequestBean.getDevice().setImei(BidEnvironment.getInstance().getIMEI());

            bidRequestBean.getDevice().setDnt(0);
            bidRequestBean.getDevice().setLmt(0);

            bidRequestBean.setApiVer(BidEnvironment.getInstance().getApiVer());

            bidRequestBean.setCoppa(0);

            Gson gson = new Gson();
            String requstData = gson.toJson(bidRequestBean);
            // Encryption happens before the prefix is added, so only the JSON is encrypted; the
            // plain and encrypted forms are both logged.
            enCodData= CryptoUtil2.encrypt(requstData);
            log(" 数据请求 requestData:"+ requstData);
            enCodData = "ENCODE_DATA=" +enCodData;
            log(" 数据请求 加密后 requestData:"+ enCodData);
        }catch (Exception e){
            log(" Bid request for Remote Exception "+e);
        }

        return enCodData;
    }

    private static void log(String msg) {
        AdsTestUtil.LogDByDebug(TAG + "-" + msg);
    }


}
