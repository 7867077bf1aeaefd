/*
 * Builds URL-style query strings that describe the app, device, channel and ad slot, then signs
 * them and sends them to a reporting server on a background thread. setReportParams must run
 * first, because it caches the device and app part. getReportParams appends attribution fields to
 * that part, getParam adds per-ad fields, A/B test tags and a fresh UUID, and reportSever signs
 * the result and delivers it. Delivery is gated by a build-test flag and by a remotely configured
 * value that is read once per process. The destination comes from the host configuration, with
 * built-in fallbacks.
 */
package ads.mediation;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.common.common.AppType;
import com.common.common.BaseActivityHelper;
import com.common.common.ConfigHelper;
import com.common.common.UserAppHelper;
import com.common.common.net.HostConfigManager;
import com.common.common.net.NetworkHelper;
import com.common.common.statistic.StatisticFilter;
import com.common.common.utils.AdChannelUtils;
import com.common.common.utils.AppInstallHelper;
import com.common.common.utils.AppLaunchStats;
import com.common.common.utils.VersionHelper;
import com.common.common.utils.ChannelManager;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.CryptoUtil2;
import com.common.common.utils.DeviceUtils;
import com.common.common.utils.AdvertisingIdHelper;
import com.common.common.utils.ConfigValueParser;
import com.common.newstatistic.SystemInformation;
import com.jh.utils.AdsTestUtil;
import com.jh.utils.Base64Util;
import com.jh.utils.UrlEncodeUtil;

import gson.config.bean.local.AdzTag;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdsReportManager {
    public final static  double   JH_VER=1.49;
    private static String UP_VER = "4.0";
    /**
     * Kept in the encoded form that Base64Util.getBase64Decode takes. It is decoded only when the
     * fallback destination is used.
     */
    public static final String Reprot_Server_Domain = "uNmL55WYtJXZoR3bn9GduAXdzRWY";
    public static final String Reprot_Server_Ip = "203.0.113.10";
    /**
     * Used whenever no port can be taken from the configured host or IP.
     */
    public static final int Reprot_Server_Port = 7001;
    public static final String AUTO_TEST_APPID="99999";

    /**
     * Cached value of the online key ads_up_dbtclient, where -1 means not yet read. Only values
     * other than 0 and 1 let reportSever send, so a missing key, which parses as 0, keeps sending
     * off.
     */
    private static int ads_up_advclient = -1;

    private int mShowMoreDate = 0;

    /**
     * Stays empty until setReportParams fills it. Before then, getReportParams and getParam return
     * only the attribution and per-ad fields.
     */
    private String reportParams = "";

    static AdsReportManager instance;

    public static AdsReportManager getInstance() {
        if (instance == null) {
            synchronized (AdsReportManager.class) {
                if (instance == null) {
                    instance = new AdsReportManager();
                }
            }
        }
        return instance;
    }
    public String getAfReportParams(Context context) {
        String afReportParams ="";
        Map<String, String> paramsMap = new HashMap<String, String>();

        paramsMap.put("afId", AdChannelUtils.getAfId(context));
        paramsMap.put("media", AdChannelUtils.getMediaSource(context));
        paramsMap.put("camp" , AdChannelUtils.getCampaign(context));
        paramsMap.put("siteId", AdChannelUtils.getSiteId(context));

        // Each pair is prefixed with an ampersand, so the result can follow reportParams, which
        // ends without one. Pair order follows HashMap iteration, and the values are not
        // URL-encoded here.
        for (Map.Entry<String, String> item : paramsMap.entrySet()) {
            afReportParams += "&" + item.getKey() + "=" + (Object) item.getValue();

        }

        return afReportParams;
    }

    public String getGameParam() {
        HashMap<String, Object> gameMap = StatisticFilter.getInstance().buildGameInfo();

        String gameName = (String) gameMap.get("game_name");
        if (TextUtils.isEmpty(gameName)) {
            gameName = "";
        }
        String modeName = (String) gameMap.get("mode_name");
        if (TextUtils.isEmpty(modeName)) {
            modeName = "";
        }
        String modeLevel = String.valueOf(gameMap.get("mode_level"));
        if (TextUtils.isEmpty(modeLevel)) {
            modeLevel = "";
        }

        return "&gameName=" + gameName + "&modeName=" + modeName + "&modeLevel=" + modeLevel;
    }
    public String getParam(HashMap<String, Object> params) {
        // A missing or unparsable rotaId becomes 0 and is still looked up. With no matching tag,
        // both test fields stay empty strings.
        int rotaTag = ConfigValueParser.parseInt(params.get("rotaId"), 0);
        String rotaTest = "";
        String groupTest = "";

        if (AdsFacade.getInstance().adzMap.containsKey(rotaTag)) {
            AdzTag tag = AdsFacade.getInstance().adzMap.get(rotaTag);
            if (tag != null) {
                rotaTest = tag.getRotaTest();
                AdsTestUtil.LogE("setReportParams  rotaTest : " + rotaTest);
                groupTest =tag.getGroupTest();
                AdsTestUtil.LogE("setReportParams  groupTest : " +groupTest);
            }
        }

        // The ad fields are concatenated as given, while the last five pass through parseString
        // with an empty default. The UUID is regenerated on every call, so each built string is
        // distinct.
        return getInstance().getReportParams() + "&adzType=" + params.get("adzType") + "&platformId=" + params.get("platformId") +
                "&adzId=" + params.get("adzId") + "&setId=" + params.get("setId") + "&flowGroupId=" + params.get("flowGroupId") +
                "&rotaId=" + params.get("rotaId") + "&adzReserved=" + params.get("adzReserved") + "&setReserved=" + params.get("setReserved") +
                "&flowGroupReserved=" + params.get("flowGroupReserved") + "&rotaReserved=" + params.get("rotaReserved")
                + "&rotaTest=" + rotaTest + "&groupTest=" + groupTest
                + "&uuid=" + UUID.randomUUID().toString()
                + "&sdkVer=" + ConfigValueParser.parseString(params.get("sdkVer"), "")
                + "&device_memory_size=" + ConfigValueParser.parseString(params.get("device_memory_size"), "")
                + "&day_of_week=" + ConfigValueParser.parseString(params.get("day_of_week"), "")
                + "&life_first=" + ConfigValueParser.parseString(params.get("life_first"), "")
                + "&error_msg=" + ConfigValueParser.parseString(params.get("error_msg"), "");
    }
    public String getReportParams() {
        // setReportParams ends its string with devType=1 and the attribution part starts with an
        // ampersand, so together they form one continuous query string.
        return reportParams + getAfReportParams(UserAppHelper.curApp());
    }
    /**
     * Created together with the instance. A cached pool reuses idle threads and starts new ones as
     * reports arrive, so concurrent sends do not wait on each other.
     */
    ExecutorService reportExecutor = Executors.newCachedThreadPool();

    public void reportSever(final String params) {
        // Automated test builds return here before any online setting is read or any thread is
        // used.
        if (ConfigHelper.getBoolean("IsBuildTest", false)) {
            AdsTestUtil.LogDByDebug("自动化测试不上报数据");
            return;
        }

        if (reportExecutor == null) {
            reportExecutor = Executors.newCachedThreadPool();
        }

        // Read lazily on the first send and kept for the life of the process, so a change to the
        // online value takes effect only after a restart.
        if (ads_up_advclient == -1) {
            String onlineUbox = BaseActivityHelper.getOnlineConfigParams("ads_up_dbtclient", 0);
            ads_up_advclient = ConfigValueParser.parseInt(onlineUbox, 0);
        }

        if (ads_up_advclient == 0 || ads_up_advclient == 1){
            return;
        }
        reportExecutor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    String reportDomain = "";
                    String reportPort = "";
                    // The signature covers only the params passed in. Its lowercased form is
                    // appended last as the sign field.
                    String signForCheck = CryptoUtil2.sign(params);
                    String sendData = params + "&sign=" + signForCheck.toLowerCase();
                    String reportHost = HostConfigManager.getInstance().getBizHost("adsup");
                    String reportIp = HostConfigManager.getInstance().getBizIp("adsup");
                    // If either the configured host or the configured IP is empty, both are
                    // ignored and the built-in domain, IP and port are used together.
                    if (TextUtils.isEmpty(reportHost) ||
                            TextUtils.isEmpty(reportIp)) {
                        NetworkHelper.sendData(sendData, Base64Util.getBase64Decode(Reprot_Server_Domain), Reprot_Server_Ip, Reprot_Server_Port);
                    } else {
                        // host and ip may each carry a port after a colon
                        reportDomain = reportHost.replace("https://", "").replace("http://", "");
                        String[] hostArray = reportDomain.split(":");
                        if (hostArray != null && hostArray.length == 2) {
                            reportDomain = hostArray[0];
                            reportPort = hostArray[1];
                        }
                        if (reportIp.contains(":")) {
                            String[] ipArray = reportIp.split(":");
                            if (ipArray != null && ipArray.length == 2) {
                                reportIp = ipArray[0];
                                if (TextUtils.isEmpty(reportPort)) {
                                    reportPort = ipArray[1];
                                }
                            }
                        }
                        // With no port from either source, the configured domain and IP are used
                        // with the built-in port.
                        if (TextUtils.isEmpty(reportPort)) {
                            NetworkHelper.sendData(sendData, reportDomain, reportIp, Reprot_Server_Port);
                        } else {
                            // A non-numeric port throws NumberFormatException, which the catch
                            // below handles, so that report is dropped.
                            NetworkHelper.sendData(sendData, reportDomain, reportIp, Integer.parseInt(reportPort));
                        }
                    }
                } catch (Exception e) {
                    // Any failure while signing or sending is only printed. The caller is never
                    // told, and nothing is retried.
                    e.printStackTrace();
                }
            }
        });
    }

    public void setReportParams(Context context) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("appId", AdsFacade.getInstance().appId);
        paramsMap.put("appVer", VersionHelper.getInstance().getVersionName(context));

        paramsMap.put("osVer", Build.VERSION.RELEASE);
        paramsMap.put("pkg", context.getPackageName());
        paramsMap.put("tchnl", ChannelManager.getInstance().getUmengChannel());
        paramsMap.put("insver", AppInstallHelper.getInstance().getInstallVersion(context));
        paramsMap.put("deviceId", DeviceUtils.getDeviceUuid(false));
        if (DeviceUtils.isRooted()) {
            // Stored as the text 1 or 0 depending on the root check.
            paramsMap.put("isbroken", String.valueOf(1));
        } else {
            paramsMap.put("isbroken", String.valueOf(0));
        }
        paramsMap.put("aid", DeviceUtils.getAndroidId());
        // Only the model string is URL-encoded. The other values are inserted as returned.
        paramsMap.put("model", UrlEncodeUtil.toURLEncoded(DeviceUtils.getDeviceModelString()));
        paramsMap.put("imei", DeviceUtils.getImei());
        paramsMap.put("imsi", DeviceUtils.getSubscriberId2());
        paramsMap.put("mac", DeviceUtils.getLocalMacAddress(context));
        paramsMap.put("upVer" ,UP_VER);
        // The facade's A/B suffix is appended directly to the channel, with no separator.
        paramsMap.put("chnl" , ChannelManager.getInstance().getChannel()+AdsFacade.getInstance().chanl_TestAB);
        paramsMap.put("gaid", AdvertisingIdHelper.getInstance().getGaid());
        paramsMap.put("instDay", String.valueOf(AppLaunchStats.getInstance().getLaunchDays(context)));
        // SDK builds read the id through the current app context. Other app types use the shared
        // AdChannelUtils instance.
        if (AppType.SDK.equals(UserAppHelper.getAppType())) {
            paramsMap.put("dbtid", AdChannelUtils.getDbtId(UserAppHelper.curApp()));
        } else {
            paramsMap.put("dbtid", AdChannelUtils.getInstance().getDbtId());
        }

        paramsMap.put("chnlFlag" ,ChannelManager.getInstance().getChannelFlag() );
        paramsMap.put("chnlCountry", ChannelManager.getInstance().getCountry());
        paramsMap.put("chnlAzb", ChannelManager.getInstance().getAzbChannel());
        paramsMap.put("chnlAb", ChannelManager.getInstance().getAbChannelId());
        paramsMap.put("chnl2Flag" , ChannelManager.getInstance().getAppChannel());

        // A HashMap keeps one entry per key, so these keys still appear only once each in the
        // built string, holding the values fetched here.
        paramsMap.put("chnlFlag" ,ChannelManager.getInstance().getChannelFlag() );
        paramsMap.put("chnlCountry", ChannelManager.getInstance().getCountry());
        paramsMap.put("chnlAzb", ChannelManager.getInstance().getAzbChannel());
        paramsMap.put("chnlAb", ChannelManager.getInstance().getAbChannelId());

        // The brand, manufacturer and device model are read from this map, and the brand is
        // lowercased before it is stored.
        Map<String, Object> systemInfo = SystemInformation.getInstance(context).getInfo();
        paramsMap.put("instTime", String.valueOf(AppInstallHelper.getInstance().getFirstInstallTime(context)));
        paramsMap.put("fstOpenTime", String.valueOf(AppLaunchStats.getFirstLaunchTime(context)));
        paramsMap.put("brand", ((String) systemInfo.get("_brand")).toLowerCase());
        if (DeviceUtils.isLargeScreen(context)) {
            paramsMap.put("ifTablet", "1");
        } else {
            paramsMap.put("ifTablet", "0");
        }
        paramsMap.put("manuFacturer", (String) systemInfo.get("_mfr"));
        paramsMap.put("devModel", (String) systemInfo.get("_dev_model"));
        paramsMap.put("osType" , "1");
        paramsMap.put("lang", DeviceUtils.getLocaleString(context));
        paramsMap.put("zone", DeviceUtils.getTimeZoneName(context));

        // Reset before rebuilding, so a second call replaces the earlier values instead of
        // appending to them.
        reportParams = "";
        for (Map.Entry<String, String> item : paramsMap.entrySet()) {
            reportParams += item.getKey() + "=" + (Object) item.getValue() + "&";
        }

        // Each pair above ends with an ampersand, and this final field closes the string without a
        // trailing one.
        reportParams += "devType=1";

        AdsTestUtil.LogDByDebug("setReportParams  reportParams : " + reportParams);

    }
}
