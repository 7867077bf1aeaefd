/*
 * Supplies the device, app, locale and network values and the fixed defaults that bid requests
 * carry, through the shared instance from getInstance. Most device and app getters memoize: the
 * first call queries the system and stores the result in bidParam under a string key. Later calls
 * return that stored value, read back through ConfigValueParser. The locale getters, getAccountId,
 * getAes, getCurrency and the root URL getters compute a fresh value on each call. getUa fills its
 * cache entry asynchronously on the main thread.
 */
package jnjs.bidding.util;

import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import com.common.common.UserApp;
import com.common.common.net.HostConfigManager;
import com.common.common.utils.AdvertisingIdHelper;
import com.common.common.utils.VersionHelper;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.ConfigValueParser;
import com.common.common.utils.DeviceUtils;
import com.jh.utils.AdsTestUtil;
import com.jh.utils.Base64Util;

import java.util.HashMap;
import java.util.UUID;

public class BidEnvironment {
    public static double rate = 6.38;
    /**
     * Cache shared by the memoizing getters. Once a value is stored it stays fixed for the life of
     * this instance, so orientation and connection type are not re-read after they change.
     */
    private HashMap<String, Object> bidParam;

    public static final String ADV_BIDDING_REQUEST_BID = "/BiddingServer/bid/reqBid";
    public static final String ADV_BIDDING_NOTIFY_BID = "/BiddingServer/bid/reportRes";
    public static final String ADV_BIDDING_REQUEST_BIDLIST = "/BiddingServer/bid/reqBidList";
    public static final String ADV_BIDDING_REQUEST_BIDBKS = "/BiddingServer/bid/reqBks";

    public static final int GDT_ID = 1; //广点
    public static final int VUNGLE_ID = 7;  //vungle
    public static final int ADCOLONY_ID = 38; // adcolony

    public static final int SMAATO_ID = 31; //smaato
    public static final int MTG_ID = 15; // mtg

    private static BidEnvironment instance;

    private final static double API_VER = 1.1;      //api版本号
    private final static int BID_TYPE = 1;      //出价类型

    private static final String AES_KEY = "==BW9AWHZIaCdryYYO1Z1MbE";
    private static final String LANGUAGE = "CN";
    private static final String REGION = "CN";
    private static final String TIME_ZONE = "CN";
    private static final int LENGTH = 20;

    public static final int DEFAULT_DNT = 0;
    public static final int DEFAULT_LMT = 0;
    public static final int DEFAULT_COPPA = 0;
    public static final int DEFAULT_INTER_WT = 0;
    public static final int DEFAULT_INTER_HT = 0;
    public static final int VIDEO_WT = 1080;
    public static final int VIDEO_HT = 1920;
    public static final int DEFAULT_VIDEO_WT = 0;
    public static final int DEFAULT_VIDEO_HT = 0;
    public static final String DEFAULT_VIDEO_TYPE = "rewarded";
    public static final int DEFAULT_NATIVE_WT = -1;
    public static final int DEFAULT_NATIVE_HT = -1;
    public static final int DEFAULT_BANNER_WT = 320;
    public static final int DEFAULT_BANNER_HT = 50;

    public static final int DEFAULT_TIMEOUT_MS = 10000;

    public static final int TEST_MODE = 0;

    public static final int AUCTION_TYPE_C2S = 0;
    public static final int AUCTION_TYPE_S2S = 1;
    public static final int AUCTION_TYPE_BKS = 2;

    /**
     * Creates the shared instance lazily with double-checked locking. The constructor is public,
     * so any separately constructed instance keeps its own cache.
     */
    public static BidEnvironment getInstance() {
        if (instance == null) {
            synchronized (BidEnvironment.class) {
                if (instance == null) {
                    instance = new BidEnvironment();
                }
            }
        }
        return instance;
    }

    /**
     * Starts with an empty cache; each memoized value is fetched on the first call to its getter.
     */
    public BidEnvironment() {
        bidParam = new HashMap<>();
    }

    public double getApiVer() {
        return API_VER;
    }

    public int getBidType() {
        return BID_TYPE;
    }

    /**
     * Returns true only when the configuration reports landscape; any other orientation value
     * yields false.
     */
    public boolean isLandscape() {
        if (bidParam.containsKey("isLandscape")) {
            return ConfigValueParser.parseBoolean(bidParam.get("isLandscape"), false);
        }
        boolean isLandscape = UserApp.curApp().getResources
                ().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        bidParam.put("isLandscape", isLandscape);
        return isLandscape;
    }

    /**
     * Decodes AES_KEY from Base64 on every call; the result is not cached.
     */
    public String getAes() {
        return Base64Util.getBase64Decode(AES_KEY);
    }

    /**
     * Falls back to the constant "CN" when the device reports an empty or null language code.
     * getRegion and getTimeZone follow the same pattern, and none of the three is cached.
     */
    public String getLanguage() {
        String languageCode = DeviceUtils.getLanguageCode(UserApp.curApp());
        if (!TextUtils.isEmpty(languageCode)) {
            return languageCode;
        }
        return LANGUAGE;
    }

    public String getRegion() {
        String countryCode = DeviceUtils.getCountryCode(UserApp.curApp());
        if (!TextUtils.isEmpty(countryCode)) {
            return countryCode;
        }
        return REGION;
    }

    public String getTimeZone() {
        String timeZone = DeviceUtils.getTimeZoneName(UserApp.curApp());
        if (!TextUtils.isEmpty(timeZone)) {
            return timeZone;
        }
        return TIME_ZONE;
    }

    public String getCurrency() {
        return "CNY";
    }

    /**
     * A UUID with its hyphens removed is 32 hex characters, and the first 20 are returned. Nothing
     * is cached, so every call gives a new value.
     */
    public static String getAccountId() {
        String uuid = UUID.randomUUID().toString().replaceAll("-", "");
        return uuid.substring(0, LENGTH);
    }

    /**
     * Scans every codec and returns 1 when any encoder's name contains the lowercase text "hevc",
     * otherwise 0. String.contains is case-sensitive.
     */
    public int isH265EncoderSupport() {
        if (bidParam.containsKey("isH265EncoderSupport")) {
            return ConfigValueParser.parseInt(bidParam.get("isH265EncoderSupport"), 0);
        }
        int codeCount = MediaCodecList.getCodecCount();
        int isH265EncoderSupport = 0;
        for (int i = 0; i < codeCount; i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            String types = info.getName();
            if (info.isEncoder()) {
                if (types.contains("hevc")) {
                    isH265EncoderSupport = 1;
                }
            }
        }
        bidParam.put("isH265EncoderSupport", isH265EncoderSupport);
        return isH265EncoderSupport;
    }

    /**
     * Reads the screen height from CommonUtil and caches it under the key getScreenHeight;
     * getScreenWith follows the same pattern for width.
     */
    public int getScreenHeight() {
        if (bidParam.containsKey("getScreenHeight")) {
            return ConfigValueParser.parseInt(bidParam.get("getScreenHeight"), 0);
        }
        int getScreenHeight = CommonUtil.getScreenHeight(UserApp.curApp());
        bidParam.put("getScreenHeight", getScreenHeight);
        return getScreenHeight;
    }

    public int getScreenWith() {
        if (bidParam.containsKey("getScreenWith")) {
            return ConfigValueParser.parseInt(bidParam.get("getScreenWith"), 0);
        }
        int getScreenWith = CommonUtil.getScreenWidth(UserApp.curApp());
        bidParam.put("getScreenWith", getScreenWith);
        return getScreenWith;
    }

    /**
     * If DeviceUtils returns null, that null is stored and containsKey still finds the key, so the
     * lookup is not retried. The other id getters behave the same way.
     */
    public String getAndroidId() {
        if (bidParam.containsKey("getAndroidId")) {
            return ConfigValueParser.asString(bidParam.get("getAndroidId"));
        }
        String getAndroidId = DeviceUtils.getAndroidId();
        bidParam.put("getAndroidId", getAndroidId);
        return getAndroidId;
    }

    public String getIMEI() {
        if (bidParam.containsKey("getIMEI")) {
            return ConfigValueParser.asString(bidParam.get("getIMEI"));
        }
        String getIMEI = DeviceUtils.getImei();
        bidParam.put("getIMEI", getIMEI);
        return getIMEI;
    }

    public String getOAID() {
        if (bidParam.containsKey("getOaid")) {
            return ConfigValueParser.asString(bidParam.get("getOaid"));
        }
        String getOaid = DeviceUtils.getOaid();
        bidParam.put("getOaid", getOaid);
        return getOaid;
    }

    public String getGAID() {
        if (bidParam.containsKey("getGAID")) {
            return ConfigValueParser.asString(bidParam.get("getGAID"));
        }
        String getGAID = AdvertisingIdHelper.getInstance().getGaid();
        bidParam.put("getGAID", getGAID);
        return getGAID;
    }

    /**
     * A fresh lookup gives 2 for a large screen and 1 otherwise; 0 can only come from the parse
     * fallback.
     */
    public int getDeviceType() {
        if (bidParam.containsKey("getDeviceType")) {
            return ConfigValueParser.parseInt(bidParam.get("getDeviceType"), 0);
        }
        int getDeviceType = 0;
        if (DeviceUtils.isLargeScreen(UserApp.curApp())) {
            getDeviceType = 2;
        } else {
            getDeviceType = 1;
        }
        bidParam.put("getDeviceType", getDeviceType);
        return getDeviceType;
    }

    /**
     * The version code is converted to a String before caching, so cached and fresh calls return
     * the same type.
     */
    public String getVersionCode() {
        if (bidParam.containsKey("getVersionCode")) {
            return ConfigValueParser.asString(bidParam.get("getVersionCode"));
        }
        String getVersionCode = ConfigValueParser.asString(VersionHelper.getInstance().getVersionCode(UserApp.curApp()));
        bidParam.put("getVersionCode", getVersionCode);
        return getVersionCode;
    }

    public String getAppName() {
        if (bidParam.containsKey("getAppName")) {
            return ConfigValueParser.asString(bidParam.get("getAppName"));
        }
        String getAppName = CommonUtil.getAppName(UserApp.curApp());
        bidParam.put("getAppName", getAppName);
        return getAppName;
    }

    public String getAppPkgName() {
        if (bidParam.containsKey("getAppPkgName")) {
            return ConfigValueParser.asString(bidParam.get("getAppPkgName"));
        }
        String getAppPkgName = UserApp.getAppPkgName(UserApp.curApp());
        bidParam.put("getAppPkgName", getAppPkgName);
        return getAppPkgName;
    }

    /**
     * Codes: 0 means no active network or another network type, and 2 means Wi-Fi. For mobile: 6
     * LTE, 5 UMTS/HSDPA/EVDO_0, 4 GPRS/EDGE/CDMA, 7 NR and 3 anything else.
     */
    public int getConnectionType() {
        if (bidParam.containsKey("getConnectionType")) {
            return ConfigValueParser.parseInt(bidParam.get("getConnectionType"), 0);
        }
        int connectionType = 0;
        ConnectivityManager cm = (ConnectivityManager) UserApp.curApp()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // Returns 0 without caching, so a later call checks connectivity again once a network is
        // active.
        if (networkInfo == null) {
            return 0;
        }
        int netType = networkInfo.getType();
        if (netType == ConnectivityManager.TYPE_WIFI) {
            connectionType = 2;
        } else if (netType == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = networkInfo.getSubtype();
            TelephonyManager mTelephony = (TelephonyManager) UserApp.curApp()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Roaming only matters for LTE, EVDO_0 and CDMA. LTE while roaming fails every later
            // test and ends as 3, not 6.
            if (nSubType == TelephonyManager.NETWORK_TYPE_LTE
                    && !mTelephony.isNetworkRoaming()) {
                connectionType = 6;
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || (nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0
                    && !mTelephony.isNetworkRoaming())) {
                connectionType = 5;
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                    || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
                    || (nSubType == TelephonyManager.NETWORK_TYPE_CDMA
                    && !mTelephony.isNetworkRoaming())) {
                connectionType = 4;
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_NR) {
                connectionType = 7;
            } else {
                connectionType = 3;
            }
        }
        // Network types other than Wi-Fi and mobile, such as Ethernet, reach this point with 0,
        // and that 0 is cached.
        bidParam.put("getConnectionType", connectionType);
        return connectionType;
    }

    /**
     * Returns the cached WebView user agent once an earlier call's posted task has stored it under
     * "ua". Until then, each call posts another task and returns a string built from
     * Build.VERSION.RELEASE and Build.MODEL, or a fixed string when either is empty.
     */
    public String getUa() {
        if (bidParam.containsKey("ua")) {
            return ConfigValueParser.asString(bidParam.get("ua"));
        }
        // A WebView has to be created on the main thread, so its construction is posted to the
        // main Looper, and the result arrives after this method has returned.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    WebView webView = new WebView(UserApp.curApp());
                    String ua = webView.getSettings().getUserAgentString();
                    bidParam.put("ua", ua);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        String androidVer = Build.VERSION.RELEASE;
        String androidModel = Build.MODEL;

        if (TextUtils.isEmpty(androidVer) || TextUtils.isEmpty(androidModel)) {
            return "Mozilla/5.0 (Linux; Android 10; MI 8 SE Build/QKQ1.190828.002; wv) " +
                    "AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/88.0.4324.181" +
                    " Mobile Safari/537.36";
        }

        String ua = "Mozilla/5.0 (Linux; Android " + androidVer + ";"
                + androidModel + "Build/" +
                ") AppleWebKit/537.36 " +
                "(KHTML, like Gecko) Version/4.0 Chrome/88.0.4324.181 " +
                "Mobile Safari/537.36";
        return ua;
    }

    /**
     * Both root URL getters read the "adsbidding" business host from HostConfigManager on each
     * call and log it through AdsTestUtil.LogDByDebug. They return the same host.
     */
    public String getBidS2SRootUrl() {
        String getBidRootUrl = HostConfigManager.getInstance().getBizHost("adsbidding");
        AdsTestUtil.LogDByDebug("getBidS2SRootUrl rootUrl : " + getBidRootUrl);
        return getBidRootUrl;
    }

    public String getBidBKSRootUrl() {
        String getBidRootUrl = HostConfigManager.getInstance().getBizHost("adsbidding");
        AdsTestUtil.LogDByDebug("getBidBKSRootUrl rootUrl : " + getBidRootUrl);
        return getBidRootUrl;
    }
}
