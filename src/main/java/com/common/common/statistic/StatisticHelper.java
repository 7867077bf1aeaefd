/*
 * Collects and uploads usage telemetry in two streams, events and user properties, through static
 * state and callbacks. initStatistics registers interval, server-time, extra-data and send
 * callbacks on the TimeCalibrator singleton. init builds the device snapshot, starts
 * TimeCalibrator and calls initUserInfo, which registers info, send-timing and send callbacks on
 * NDUserInfoAgent. reportEvent and reportEventDirect add common fields and hand events to
 * TimeCalibrator; user properties pass through updateUserProps or flushUserInfoWithType into the
 * next user-info payload. Both send callbacks block on a Volley future, and the event path
 * switches to an accelerate host after repeated failures. Events are dropped until initStatistics
 * has run, whether through preInit or init.
 */
package com.common.common.statistic;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleySingleton;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.common.common.AppType;
import com.common.common.BaseActivityHelper;
import com.common.common.ConfigHelper;
import com.common.common.UserAppHelper;
import com.common.common.net.HostConfigManager;
import com.common.common.net.NetworkHelper;
import com.common.common.onlinetime.OnlineTimeAgent;
import com.common.common.utils.AdChannelUtils;
import com.common.common.utils.AppInstallHelper;
import com.common.common.utils.AppLaunchStats;
import com.common.common.utils.ArrayMap;
import com.common.common.utils.ChannelManager;
import com.common.common.utils.ConfigValueParser;
import com.common.common.utils.CryptoUtil2;
import com.common.common.utils.DeviceUtils;
import com.common.common.utils.AdvertisingIdHelper;
import com.common.common.utils.LocaleUtils;
import com.common.common.utils.LogUtil;
import com.common.common.utils.OpenGlHelper;
import com.common.common.utils.RegionUtil;
import com.common.common.utils.SharedPreferencesUtil;
import com.common.newstatistic.NDConfig;
import com.common.newstatistic.NDUserInfoAgent;
import com.common.newstatistic.SystemInformation;
import com.common.newstatistic.TimeCalibrator;
import com.common.newstatistic.utils.JsonMerger;
import com.common.net.log.Logger2;
import com.common.newstatistic.utils.ParamKeys;
import com.common.newstatistic.utils.RemoteService;
import com.sdk.common.utils.AFInfoUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so every field below is process-wide state shared by the callbacks it
 * registers and by its public entry points.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class StatisticHelper {
    // Set true at the end of initStatistics; until then checkBackupSwitch leaves the host-switch
    // counters alone.
    private static boolean statisticsEnabled;
    /**
     * 上次获取到的NDS请求间隔
     */
    private static int lastSendInterval = -1;
    /**
     * 上次获取到的NDS请求切换到备用入口的间隔
     */
    private static int lastSwitchInterval = -1;
    /**
     * 用户属性未上报前暂存的属性
     */
    private static JSONObject tempProps;
    // Lazily filled by getAfId, getAfMedia, getAfCampaign and getAfSetId; while the cached value
    // is null or empty each getter queries AdChannelUtils again.
    private static String afId;
    private static String afMedia;
    private static String afCampaign;
    private static String afSetId;
    // Cached by getAdzAppId once non-null, so an empty string is kept and not re-queried.
    private static String adzAppId;
    // Opened on first use by getSavedRequestVersion or saveRequestVersion and reused for the
    // stored request version.
    private static SharedPreferences prefs;
    // Points at the most recent extra-info object built for user-info uploads; getProp reads it
    // first.
    private static JSONObject requestParams;
    // Trigger code for the next user-info payload: 1 for first install and 5 for version change
    // (set by needReportOnVersion), or a caller's value. It is sent as _trigger_type and then
    // reset to 0.
    private static int triggerType;
    // Set by initStatistics; reportEvent, reportEventDirect, flushEvents and preInit check it.
    private static boolean initialized = false;
    // Set at the end of initUserInfo; flushUserInfo and flushUserInfoWithType do nothing while it
    // is false.
    private static boolean userInfoInited = false;

    // Properties from updateUserProps waiting to be merged into the next extra-info payload; set
    // to null after that merge or when parsing fails, hence the null check where it is read.
    private static JSONObject userProps = new JSONObject();

    // Filtered property map built by getCachedProps; once this class assigns it, later calls
    // return that same map.
    static Map<String, Object> cachedProps = null;
    // Lazily read once from ConfigHelper by canPreInit(), then reused.
    private static Boolean canPreInit;
    // Lazily read once by isRegisterEventEnabled(), then reused for the rest of the process.
    private static Boolean userRegisterEvent;

    // Device snapshot built by init and merged into every event's extra data.
    private static JSONObject deviceInfo;

    //--------- backup domain need area-----------
    /** 当前常规域名请求次数 */
    private static int requestCount = 0;
    /** 上次获取到的NDS切换HOST的请求次数 */
    private static int lastSwitchCount = -1;
    /** 当前是否切换备用域名 */
    private static boolean useBackupDomain = false;
    //--------- backup domain need area-----------

    public static void flushEvents() {
        // Asks TimeCalibrator to calibrate; calls before initStatistics are ignored.
        if (initialized) {
            TimeCalibrator.getInstance().calibrate();
        }
    }

    // Sends the user-info JSON as an encrypted, signed form POST and blocks the calling thread
    // until Volley delivers a result. Returns the response string, or null if the request failed
    // or the wait was interrupted.
    private static Object postRequest(
            final Context context, String url,
            final String body, final boolean containsTestServer) {
        // The future acts as both success and error listener, so future.get() either returns the
        // body or throws ExecutionException.
        RequestFuture<String> future = RequestFuture.newFuture();
        StringRequest request = new StringRequest(
                Request.Method.POST, url,
                future, future) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return buildParams(body);
            }

            // Framework-level encryption is turned off only when sending to the configured test
            // server.
            protected boolean useFrameworkEncryption() {
                return !containsTestServer;
            }
        };
        request.setTag("NDStatisticsThread");
        // A 5000 ms timeout, 0 retries and a 0 backoff multiplier give one attempt; a timeout
        // surfaces as ExecutionException and ends as null.
        request.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                0,
                0));
        VolleySingleton.getInstance(context).addToRequestQueue(request);
        try {
            return future.get();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller's thread still sees the interruption, then
            // falls through to return null.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 初始化数数SDK，使用和活跃统计同一套定时任务
     */
    public static void initStatistics(final Context context) {
        Logger2.setEnabled(UserAppHelper.isShowLog());
        // With register events off, sending through the default NDConfig is disabled before the
        // calibrator is set up.
        if (!isRegisterEventEnabled()) {
            NDConfig defaultInstance = NDConfig.getDefaultInstance(context);
            if (defaultInstance != null) {
                defaultInstance.setSendEnabled(false);
            }
        }
        // The calibrator asks for its upload interval each cycle, so an online change to
        // ndstatistics_send_interval applies without restarting.
        TimeCalibrator.getInstance().setIntervalProvider(new TimeCalibrator.IntervalProvider() {
            @Override
            public int getInterval() {
                //默认每30秒上报一次
                String valueStr = BaseActivityHelper.getOnlineConfigParams("ndstatistics_send_interval");
                // A missing or unparsable value gives 30000 ms, one upload every 30 seconds.
                int interval = ConfigValueParser.parseInt(valueStr, 30000);
                // Logs only when the value changes, not on every poll.
                if (interval != lastSendInterval) {
                    lastSendInterval = interval;
                    logDebug("当前最新的 NDS 请求间隔即将生效 = " + lastSendInterval);
                }
                // In backup mode the shorter nds_switch_send_interval is used (2000 ms by
                // default), so the backup request follows soon after the switch.
                if (useBackupDomain) {
                    return getSwitchInterval();
                } else {
                    return lastSendInterval;
                }
            }
        });
        TimeCalibrator.getInstance().setServerTimeProvider(new TimeCalibrator.ServerTimeProvider() {
            @Override
            public long getServerTime() {
                return com.common.common.onlineconfig.OnlineParams.getServerTime();
            }
        });
        // Extra data is rebuilt on every call, so date, identifiers and attribution fields are
        // current for each upload.
        TimeCalibrator.getInstance().init(context, new TimeCalibrator.ExtraProvider() {
            @Override
            public JSONObject getExtraData() {
                // Dates use the Asia/Shanghai zone whatever the device zone; _date takes the
                // yyyyMMdd form and _fst_time adds the time of day.
                TimeZone timeZone = TimeZone.getTimeZone("Asia/Shanghai");
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                format.setTimeZone(timeZone);
                String dateStr = format.format(new Date());
                SimpleDateFormat format2 = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.CHINA);
                long st = UserAppHelper.getFirstInstallTime();
                format2.setTimeZone(timeZone);
                String instDate = format2.format(new Date(st));
                String oaid = BaseActivityHelper.getOAID();
                // Null identifiers become empty strings so the _oaid and _gaid keys are always
                // present in the extra data.
                if (oaid == null) {
                    oaid = "";
                }
                String gaid = AdvertisingIdHelper.getInstance().getGaid();
                if (gaid == null) {
                    gaid = "";
                }
                String afid = getAfId();
                String afsource = getAfMedia();
                String afcampaign = getAfCampaign();
                String afsite = getAfSetId();
                JSONObject extLib = new JSONObject();
                try {
                    // deviceInfo is copied first so the fields put after it are added on top of
                    // the device snapshot.
                    JsonMerger.merge(deviceInfo, extLib);
                    extLib.put("_date", dateStr);
                    extLib.put("_oaid", oaid);
                    extLib.put("_inst_ver", BaseActivityHelper.getInstallVersion(context));
                    extLib.put("_fst_time", instDate);
                    extLib.put("_gaid", gaid);
                    extLib.put("afid", afid);
                    extLib.put("afsource", afsource);
                    extLib.put("afcampaign", afcampaign);
                    extLib.put("afsite", afsite);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return extLib;
            }
        }, new RemoteService() {
            @Override
            public String send(String root, String json, boolean retryOnFailure, SSLSocketFactory uniformSsl) throws IOException, JSONException, ServiceUnavailableException {
                String url;
                boolean containsTestServer = ConfigHelper.getBoolean("NDS_SEND_TO_TEST_SERVER", false);
                String payload = "";
                // In backup mode the accelerate host for "event" is used (unless a test server is
                // set) and the payload gets line_type=hk_line to mark the alternate line.
                if (useBackupDomain) {
                    if (!containsTestServer) {
                        String host = HostConfigManager.getInstance().getBizAccelerateHost("event");
                        String urlPath = "/EventStatServ/report.do";
                        root = host + urlPath;
                    }
                    JSONObject object = new JSONObject(json);
                    object.put("line_type", "hk_line");
                    payload = object.toString();
                } else {
                    String host =  HostConfigManager.getInstance().getBizHost("event");
                    String urlPath = "/EventStatServ/report.do";
                    root = host + urlPath;
                    JSONObject object = new JSONObject(json);
                    // On the normal host any line_type key is removed, so a payload that carries
                    // one is sent without it.
                    if (object.has("line_type")) {
                        object.remove("line_type");
                    }
                    payload = object.toString();
                }
                // With NDS_SEND_TO_TEST_SERVER the test host replaces the root in both modes; in
                // backup mode the payload keeps its line_type marker.
                if (containsTestServer) {
                    if (useBackupDomain) {
                        String host = ConfigHelper.getString("NDS_EVENT_TEST_SERVER", "");
                        String urlPath = "/EventStatServ/report.do";
                        root = host + urlPath;
                    } else {
                        String host = ConfigHelper.getString("NDS_EVENT_TEST_SERVER", "");
                        String urlPath = "/EventStatServ/report.do";
                        root = host + urlPath;
                    }
                }
                url = root;
                if (useBackupDomain) {
                    logDebug("【switch】 Current request url is ==" + url + ",param is ==" + payload);
                } else {
                    logDebug("Current request url is ==" + url + ",param is ==" + payload);
                }
                // Blocks until the POST completes; null means a network-level failure or an
                // interrupted wait.
                Object response = postEncryptedRequest(context, url, payload, containsTestServer);
                if (response != null) {
                    if (response instanceof String) {
                        // With register events on, the reply is JSON: its code is used as the
                        // status and a non-empty msg is logged as a warning. A reply without code
                        // or msg makes getString throw JSONException out of send.
                        if (isRegisterEventEnabled()) {
                            JSONObject obj;
                            try {
                                 obj = new JSONObject((String) response);
                            } catch (JSONException e) {
                                logUserInfo("request successful， but response is not valid date format.");
                                throw new ServiceUnavailableException("Service unavailable");
                            }
                            response = obj.getString("code");
                            String unregisterErrorMsg = obj.getString("msg");
                            if (!TextUtils.isEmpty(unregisterErrorMsg)) {
                                Logger2.warn("COM-NDStatisticHelper", "【紧急】存在事件未注册，请联系对应添加该事件的开发。！！！，事件信息 = " + unregisterErrorMsg);
                            }
                        }
                        // A code that does not parse falls back to 10, which is not an accepted
                        // value, so it takes the failure branch. For example "0" or "-2" is
                        // success, "5" is failure.
                        int statusCode = ConfigValueParser.parseInt(response, 10);
                        if (statusCode == 0
                                || statusCode == -3
                                || statusCode == -2
                                || statusCode == -1) {
                            // Any parsed reply, good or bad, calls onBackupRequestDone, which
                            // returns to the normal host with the failure count at zero.
                            onBackupRequestDone();
                            logDebug("Request successful res code is==" + statusCode);
                            // The calibrator receives this fixed success body whatever code the
                            // server used.
                            return "{code:0}";
                        } else {
                            onBackupRequestDone();
                            logDebug("request successful， but code is not valid");
                            throw new ServiceUnavailableException("Service unavailable");
                        }
                    } else {
                        logDebug("Request successful but res fail");
                    }
                } else {
                    logDebug("Bad Request");
                }
                // Reached only when there was no string reply: the failure is counted, or backup
                // mode is left if it was already on.
                checkBackup();
                throw new ServiceUnavailableException("Service unavailable");
            }
        });

        // Both flags are set only after every callback is registered, so reportEvent cannot queue
        // events into a calibrator that is not yet set up.
        statisticsEnabled = true;
        initialized = true;
    }

    private static void logDebug(String s) {
        LogUtil.d("COM-NDStatisticHelper", s);
    }

    // Asks NDUserInfoAgent to upload the current user info at once, outside the version-based
    // timing.
    public static void flushAgent() {
        // 上报用户属性
        NDUserInfoAgent.getInstance().flush();
    }

    // Parses eventKeys as a JSON object and adds the common event fields before queuing the event
    // on TimeCalibrator. Events are dropped with a log if called before init, or if eventKeys is
    // not valid JSON.
    public static void reportEvent(String eventName, String eventKeys) {
        if (!initialized) {
            logDebug("统计SDK未初始化，丢弃传入事件" + eventName);
            Logger2.info("COM-NDStatisticHelper", "");
            return;
        }
        try {
            JSONObject values = new JSONObject(eventKeys);
            values = buildEventParams(UserAppHelper.curApp(), values);
            TimeCalibrator.getInstance().recordEvent(eventName, values);
        } catch (JSONException e) {
            e.printStackTrace();
            logDebug("Json Format Error!");
        }
    }

    /**
     * 成功切换备用域名请求完成
     */
    static void onBackupRequestDone() {
        resetToNormalDomain();
    }

    // Registers the user-info callbacks with NDUserInfoAgent: base info, extra device and
    // attribution info, when to send, and how to send. It runs from init after the calibrator
    // starts.
    static void initUserInfo(final Context context) {
        // 用户属性创建之后立即上报
        NDUserInfoAgent.getInstance().setStartOnInit(true);
        // Base info is rebuilt on each upload. It carries the pending trigger code and then resets
        // it to 0, so a trigger is reported once.
        NDUserInfoAgent.getInstance().init(context, new NDUserInfoAgent.UserInfoSource() {
            @Override
            public JSONObject getInfo() {
                JSONObject info = new JSONObject();
                try {
                    info.put("_dev_id", UserAppHelper.getDeviceId(false));
                    // SDK-type hosts report the app key from AdChannelUtils; apps report
                    // getUmengAppKey().
                    if (AppType.SDK.equals(UserAppHelper.getAppType())) {
                        info.put(ParamKeys.USER_APP_KEY, AdChannelUtils.getAppKey(UserAppHelper.curApp()));
                    } else {
                        info.put(ParamKeys.USER_APP_KEY, UserAppHelper.getUmengAppKey());
                    }
                    info.put("apiver", "3.6");
                    info.put("_trigger_type", triggerType);
                    resetTriggerType();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return info;
            }
        }, new NDUserInfoAgent.ExtraInfoProvider() {
            @Override
            public JSONObject getExtraInfo() {
                // The new object is published to requestParams before it is filled, so getProp
                // sees every field put below.
                JSONObject info = new JSONObject();
                requestParams = info;
                // emptyToNull turns empty strings into null, and org.json put with a null value
                // removes the key, so blank identifiers are left out of the payload rather than
                // sent as "".
                String mac = emptyToNull(UserAppHelper.getLocalMacAddress(context)),
                        imei = emptyToNull(UserAppHelper.getIMEI()),
                        imsi = emptyToNull(UserAppHelper.getIMSI());
                String afid = emptyToNull(AdChannelUtils.getAfId(UserAppHelper.curApp())),
                        afsource = emptyToNull(AdChannelUtils.getMediaSource(UserAppHelper.curApp())),
                        afcampaign = emptyToNull(AdChannelUtils.getCampaign(UserAppHelper.curApp())),
                        afsite = emptyToNull(AdChannelUtils.getSiteId(UserAppHelper.curApp())),
                        adCreativeName = emptyToNull(AdChannelUtils.getAdName(UserAppHelper.curApp())),
                        adsetName = emptyToNull(AdChannelUtils.getAdsetName(UserAppHelper.curApp())),
                        adCreativeId = emptyToNull(AdChannelUtils.getAdId(UserAppHelper.curApp())),
                        adsetId = emptyToNull(AdChannelUtils.getAdsetId(UserAppHelper.curApp()));
                String gaid = AdvertisingIdHelper.getInstance().getGaid();
                String channelFlag = ChannelManager.getInstance().getChannelFlag();
                String channel = ChannelManager.getInstance().getAppChannel();
                String country = ChannelManager.getInstance().getCountry();
                String azbChannel = ChannelManager.getInstance().getAzbChannel();
                String channelAb = ChannelManager.getInstance().getAbChannelId();
                String oaid = BaseActivityHelper.getOAID();
                String cpuAbi = DeviceUtils.readCpuAbiFromShell();
                TimeZone timeZone = TimeZone.getTimeZone("Asia/Shanghai");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                long instTime = UserAppHelper.getFirstInstallTime();
                format.setTimeZone(timeZone);
                String instTimeStr = format.format(new Date(instTime));
                String glEsType = OpenGlHelper.getGlEsType(UserAppHelper.getTopAct());
                boolean isRooted = DeviceUtils.isRooted();
                String sign = DeviceUtils.md5Hex(DeviceUtils.getSignatureBytes(UserAppHelper.curApp()));
                Map<String, Object> params = SystemInformation.getInstance(context).getInfo();
                try {
                    info.put("_pkg", context.getPackageName());
                    info.put("_app_version",  UserAppHelper.getVersionName(context));
                    //九九乐动盒子模式
                    if (ConfigHelper.getBoolean("isJJLDMode", false)) {
                        LogUtil.d("COM-NDStatisticHelper", "九九乐动盒子模式上报");
                        info.put("_chnl", AFInfoUtils.getInstance().getAfChannel());
                    } else {
                        info.put("_chnl", UserAppHelper.getAppChannelStatic());
                    }
                    info.put("_manufacturer", params.get("_mfr"));
                    info.put("_brand", params.get("_brand"));
                    info.put("afid", afid);
                    info.put("afsource", afsource);
                    info.put("afcampaign", afcampaign);
                    info.put("afsite", afsite);
                    info.put("adset_name", adsetName);
                    info.put("adset_id", adsetId);
                    info.put("ad_creative_name", adCreativeName);
                    info.put("ad_creative_id", adCreativeId);
                    info.put("lang", LocaleUtils.getInstance().getLanguage(context));
                    info.put("zone", UserAppHelper.getOsTimeZone(context));
                    info.put("_ad_id", getAdzAppId());
                    info.put("_andr_id", UserAppHelper.getAndroidId());
                    info.put("_dev_model", params.get("_dev_model"));
                    info.put("_imei", imei);
                    info.put("_imsi", imsi);
                    info.put("_inst_time", instTimeStr);
                    info.put("_inst_ver", BaseActivityHelper.getInstallVersion(context));
                    info.put("_mac", mac);
                    info.put("_ori_chnl", UserAppHelper.getUmengChannel());
                    info.put("_os_type", 1);
                    info.put("_dev_type", 1);
                    info.put("_os_version", params.get("_os_ver"));
                    info.put("_region", UserAppHelper.getOsCountryCode(context));
                    info.put("_gaid", emptyToNull(gaid));
                    info.put("_chnl_flag", emptyToNull(channelFlag));
                    info.put("_chnl2_flag", emptyToNull(channel));
                    info.put("_chnl_country", country);
                    info.put("_chnl_azb", emptyToNull(azbChannel));
                    info.put("_chnl_ab", emptyToNull(channelAb));
                    info.put("_chnl_group", ChannelManager.getInstance().getGroup());
                    info.put("_oaid", emptyToNull(oaid));
                    info.put("_cpu_abi", emptyToNull(cpuAbi));
                    info.put("_cpu_num", DeviceUtils.getCpuCount());
                    // The total-memory value is divided by 1024*1024 and truncated, so 3221225472
                    // becomes 3072.
                    info.put("_memory_size", (int) (DeviceUtils.getTotalMemory(UserAppHelper.curApp()) / (1024 * 1024)));
                    info.put("opengl_es_type", glEsType);
                    info.put("is_system_rooted", isRooted ? 1 : 0);
                    info.put("pkg_md5", sign);
                    if (AppType.SDK.equals(UserAppHelper.getAppType())) {
                        info.put("proxy", "1");
                    }
                    // Pending properties from updateUserProps are merged in and then cleared, so
                    // each batch goes out in one payload.
                    if (userProps != null && userProps.length() > 0) {
                        JsonMerger.merge(userProps, info);
                        clearUserPropsAfterSend();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return info;
            }
        }, new NDUserInfoAgent.SendStateListener() {
            @Override
            public boolean shouldSend() {
                //上报时机
                //首次安装或版本更新后上报一次
                return needReportOnVersion(context);
            }

            @Override
            public void onSendRequested() {
                reportOnVersionChange(context);
            }
        }, new RemoteService() {
            @Override
            public String send(String root, String json, boolean retryOnFailure, SSLSocketFactory uniformSsl) throws IOException, JSONException, ServiceUnavailableException {
                String host = HostConfigManager.getInstance().getBizHost("event");
                String urlPath = "/UserStatServ/reportV2";
                String url = host + urlPath;
                boolean containsTestServer = ConfigHelper.getBoolean("NDS_SEND_TO_TEST_SERVER", false);
                if (containsTestServer) {
                    String testHost = ConfigHelper.getString("NDS_INFO_TEST_SERVER", "");
                    String testUrlPath = "/UserStatServ/reportV2";
                    url = testHost + testUrlPath;
                }
                logUserInfo("Current request url is ==" + url + ",param is ==" + json);
                Object response = postRequest(context, url, json, containsTestServer);
                if (response != null) {
                    if (response instanceof String) {
                        JSONObject obj;
                        try {
                            obj = new JSONObject((String) response);
                        } catch (JSONException e) {
                            logUserInfo("request successful， but response is not valid date format.");
                            throw new ServiceUnavailableException("Service unavailable");
                        }
                        // A reply without code or msg makes getString throw JSONException, which
                        // leaves send as-is.
                        String code = obj.getString("code");
                        //检查状态码
                        String message = obj.getString("msg");
                        // Cases fall through: 0000, 3001, 3009 and 9999 are all treated as
                        // accepted, so the agent does not resend. Only 3001 with a message is
                        // logged as a warning; any other code throws.
                        switch (code) {
                            case "0000":
                                // 没有错误
                            case "3001":
                                //用户属性错误
                            case "3009":
                            case "9999":
                                if ("3001".equals(code)) {
                                    if (!TextUtils.isEmpty(message)) {
                                        Logger2.warn("COM-NDStatisticHelper", "【紧急】用户属性接口存在报错信息，请根据报错信息联系对应开发。！！！，报错信息 = " + message);
                                    }
                                }
                                logUserInfo("Request successful res code is==" + code);
                                return "{code:0}";
                            default:
                                logUserInfo("request successful， but code is not valid");
                                throw new ServiceUnavailableException("Service unavailable");
                        }
                    } else {
                        logUserInfo("Request successful but res fail");
                    }
                } else {
                    logUserInfo("Bad Request");
                }
                throw new ServiceUnavailableException("Service unavailable");
            }
        });

        userInfoInited = true;
    }

    /**
     * 本地保存的用户属性
     */
    private static void saveTempProps() {
        // Snapshots the agent's current user info and persists it as a string; a null snapshot is
        // stored as "", which getCachedProps treats as nothing saved.
        tempProps = NDUserInfoAgent.getInstance().getUserInfo();
        SharedPreferencesUtil.getInstance().setString("NDS_USE_TEMP_PROPS", tempProps == null ? "" : tempProps.toString());
    }

    /**
     * 从数数请求参数中获取查询某一项属性值
     *
     * @param key   属性名
     * @return 属性值
     */
    public static Object getProp(String key) {
        // Looks in the last extra-info payload first, then in the stored user properties. Returns
        // null before any extra info has been built, even if stored properties exist.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (requestParams == null) {
            return null;
        }
        if (requestParams.has(key)) {
            try {
                return requestParams.get(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return getTempProp(key);
    }

    // Resolved once per process: SDK-type hosts default to false and apps to true, unless
    // isUserRegisterEvent is configured. It decides the event reply format, the apiVer sent, and
    // whether _os_ver and _carrier go in device info or in each event.
    private static boolean isRegisterEventEnabled() {
        if (userRegisterEvent == null) {
            if (AppType.SDK.equals(UserAppHelper.getAppType())) {
                //sdk默认关闭注册事件
                userRegisterEvent = ConfigHelper.getBoolean("isUserRegisterEvent", false);
            } else {
                //app默认开启注册事件
                userRegisterEvent = ConfigHelper.getBoolean("isUserRegisterEvent", true);
            }
        }
        return userRegisterEvent;
    }

    // Builds the device snapshot once at init. Raw getter values are put directly, so a null
    // getter result leaves that key out. The first-launch time is formatted in Asia/Shanghai with
    // milliseconds.
    private static JSONObject buildDeviceInfo(Context context) {
        Map<String, Object> params = SystemInformation.getInstance(context).getInfo();
        String mac = UserAppHelper.getLocalMacAddress(context),
                androidId = UserAppHelper.getAndroidId(),
                imei = UserAppHelper.getIMEI(),
                imsi = UserAppHelper.getIMSI(),
                cpuId = UserAppHelper.getCpuId();
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Shanghai");
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm:ss.SSS", Locale.CHINA);
        long instTime = AppLaunchStats.getFirstLaunchTime(context);
        format.setTimeZone(timeZone);
        String instTimeStr = format.format(new Date(instTime));
        String lang = DeviceUtils.getLanguageCode(context);
        int isBroken = DeviceUtils.isRooted() ? 1 : 0;
        int isTablet = DeviceUtils.isLargeScreen(context) ? 1 : 0;
        float zone = RegionUtil.getZoneOffset();
        JSONObject info = new JSONObject();
        try {
            if (AppType.SDK.equals(UserAppHelper.getAppType())) {
                info.put(ParamKeys.APP_KEY, AdChannelUtils.getAppKey(UserAppHelper.curApp()));
            } else {
                info.put(ParamKeys.APP_KEY, UserAppHelper.getUmengAppKey());
            }
            info.put("_dev_id", UserAppHelper.getDeviceId(false));
            info.put("_user_id", "");
            info.put("_mfr", params.get("_mfr"));
            info.put("_brand", params.get("_brand"));
            info.put("_ori_chnl", UserAppHelper.getUmengChannel());
            info.put("_chnl2_flag", ChannelManager.getInstance().getAppChannel());
            //九九乐动盒子模式
            if (ConfigHelper.getBoolean("isJJLDMode", false)) {
                LogUtil.d("COM-NDStatisticHelper", "九九乐动盒子模式上报");
                info.put("_chnl", AFInfoUtils.getInstance().getAfChannel());
            } else {
                info.put("_chnl", UserAppHelper.getAppChannelStatic());
            }
            info.put("_pkg", context.getPackageName());
            info.put("_mac", mac);
            info.put("_ad_id", getAdzAppId());
            info.put("_imei", imei);
            info.put("_imsi", imsi);
            info.put("_devsn", cpuId);
            info.put("_andr_id", androidId);
            info.put("_chnl_group", ChannelManager.getInstance().getGroup());
            info.put("_zone_offset", zone);
            // With register events on, version, OS and carrier are sent once here; with them off,
            // buildEventParams adds them to every event instead.
            if (isRegisterEventEnabled()) {
                info.put("_app_ver",  UserAppHelper.getVersionName(context));
                info.put("_os_ver", params.get("_os_ver"));
                info.put("_carrier", params.get("_carrier"));
            }
            info.put("_chnl_flag", ChannelManager.getInstance().getChannelFlag());
            info.put("_chnl_country", ChannelManager.getInstance().getCountry());
            info.put("_chnl_azb", ChannelManager.getInstance().getAzbChannel());
            info.put("_chnl_ab", ChannelManager.getInstance().getAbChannelId());
            info.put("opengl_es_type", OpenGlHelper.getGlEsType(UserAppHelper.getTopAct()));
            info.put("_lang", lang);
            info.put("_if_tablet", isTablet);
            info.put("_is_broken", isBroken);
            info.put("_fst_open_time", instTimeStr);
            if (AppType.SDK.equals(UserAppHelper.getAppType())) {
                info.put("proxy", "1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 从数数用户属性列表中获取查询某一项属性值
     *
     * @param key   属性名
     * @return 属性值
     */
    static Object getTempProp(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (tempProps == null) {
            tempProps = NDUserInfoAgent.getInstance().getUserInfo();
            if (tempProps == null) {
                return null;
            }
        }
        if (tempProps.has(key)) {
            try {
                return tempProps.get(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 常规域名请求失败多少次后切换备用域名，由在线参数控制
     * @return 次数变量
     */
    private static int getSwitchThreshold() {
        String valueStr = BaseActivityHelper.getOnlineConfigParams("nds_switch_send_count");
        int threshold = ConfigValueParser.parseInt(valueStr, 2);
        if (threshold != lastSwitchCount) {
            lastSwitchCount = threshold;
            logDebug("当前最新的 NDS 请求 HOST SWITCH 次数即将生效 = " + lastSwitchCount);
        }
        return lastSwitchCount - 1;
    }

    /**
     * 是否能预初始化
     * 内部控制
     * @return 开关
     */
    private static boolean canPreInit() {
        if (canPreInit == null) {
            //sdk，app 都预初始化
            canPreInit = ConfigHelper.getBoolean("canPreInitNDStatisticSDK", true);
        }
        return canPreInit;
    }

    /**
     * 重置状态，切换回常规域名请求
     */
    private static void resetToNormalDomain() {
        requestCount = 0;
        useBackupDomain = false;
        logDebug("备用请求完成即将切换常规域名请求");
    }

    private static String getAfSetId() {
        if (TextUtils.isEmpty(afSetId)) {
            afSetId = AdChannelUtils.getSiteId(UserAppHelper.curApp());
        }
        return afSetId;
    }

    // Only null triggers a re-query, unlike the af getters, which also re-query on empty.
    private static String getAdzAppId() {
        if (adzAppId == null) {
            adzAppId = BaseActivityHelper.getAdzConfigAppId();
        }
        return adzAppId;
    }

    // Backup-mode send interval, defaulting to 2000 ms when nds_switch_send_interval is missing or
    // unparsable; logs only on change.
    private static int getSwitchInterval() {
        String valueStr = BaseActivityHelper.getOnlineConfigParams("nds_switch_send_interval");
        int interval = ConfigValueParser.parseInt(valueStr, 2 * 1000);
        if (interval != lastSwitchInterval) {
            lastSwitchInterval = interval;
            logDebug("当前最新的 NDS 请求 HOST SWITCH 间隔即将生效 = " + interval);
        }
        return lastSwitchInterval;
    }

    // Maps both null and "" to null so callers can drop blank values from JSON.
    private static String emptyToNull(String str) {
        return (str == null || "".equals(str)) ? null : str;
    }

    /**
     * NDStatistics初始化后发送用户属性
     *
     * @param propsJson  用户属性 JSON
     */
    public static void flushUserInfo(String propsJson) {
        if (!userInfoInited) {
            logUserInfo("SDK 未初始化，请检查SDK是否已经初始化或者调用【flushCurrentUserInfo(triggerType)】过早");
            return;
        }
        updateUserProps(0, propsJson);
    }

    // Nulls the pending properties; updateUserProps creates a new object on its next call.
    private static void clearUserProps() {
        userProps = null;
    }

    private static void resetTriggerType() {
        triggerType = 0;
    }

    // Form fields for event uploads: apiVer is 3.8 with register events on and 3.5 otherwise, then
    // the encrypted JSON and its signature. If signing throws, the request goes out without a sign
    // field.
    private static Map<String, String> buildEncryptedParams(String jsonRequest) {
        Map<String, String> params = new HashMap<>();
        params.put("apiVer", isRegisterEventEnabled() ? "3.8" : "3.5");
        params.put("ENCODE_DATA", CryptoUtil2.encrypt(jsonRequest));
        try {
            params.put("sign", CryptoUtil2.sign(jsonRequest));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 常规域名请求计数，达到阈值后后续请求走备用域名
     */
    private static void countRequest() {
        if (requestCount >= getSwitchThreshold()) {
            //切换域名
            useBackupDomain = true;
            logDebug("常规域名请求次数达到阈值，即将切换备用请求");
        }
        requestCount++;
    }

    // Returns user properties usable as cached values, looking first in memory, then at the agent,
    // then at the persisted snapshot; null when none exists. Keys over 100 characters, strings
    // over 100 characters and any value that is not a String, Integer, Float or Boolean are
    // skipped. Corrupt stored JSON throws JSONException.
    public static Map<String, Object> getCachedProps() throws JSONException {
        if (cachedProps != null) {
            return cachedProps;
        }

        if (tempProps == null) {
            tempProps = NDUserInfoAgent.getInstance().getUserInfo();
            if (tempProps == null) {
                String values = SharedPreferencesUtil.getInstance().getString("NDS_USE_TEMP_PROPS", "");
                if ("".equals(values)) {
                    return null;
                }
                JSONObject json = new JSONObject(values);
                tempProps = json;
            }
        }
        Map<String, Object> map = new ArrayMap<>();
        for (Iterator<String> it = tempProps.keys(); it.hasNext();) {
            String key = it.next();
            Object value = tempProps.get(key);
            if (key.length() > 100) {
                //Key 长度不能大于100
                continue;
            }
            if (value instanceof String) {
                if (((String) value).length() > 100) {
                    continue;
                }
            } else if (value instanceof Integer
                    || value instanceof Float
                    || value instanceof Boolean) {
                //有效数据类型
            } else {
                continue ;
            }
            map.put(key, value);
        }
        cachedProps = map;
        return cachedProps;
    }

    // Called after pending properties are merged into a payload, so they are not merged again.
    static void clearUserPropsAfterSend() {
        clearUserProps();
    }

    /**
     * 校验备用域名数据包切换状态
     */
    private static void checkBackupSwitch() {
        if (statisticsEnabled) {
            if (useBackupDomain) {
                resetToNormalDomain();
            } else {
                countRequest();
            }
        }
    }

    // Re-uploads user info when the value for infoKey differs from the one last stored under
    // ND_INFO_FETCHED_ plus the key, or nothing is stored yet. The new value is then stored, so
    // repeating the same value causes no upload.
    public static void reportOnInfoChange(String infoKey, String info) {
        if (info == null || TextUtils.isEmpty(infoKey)) {
            return;
        }
        String fetchedKey = "ND_INFO_FETCHED_" + infoKey;
        String fetched = SharedPreferencesUtil.getInstance().getString(UserAppHelper.curApp(), fetchedKey, null);
        if (TextUtils.isEmpty(fetched)
                || !fetched.equals(info)) {
            //需要重新上报
            //用户标签数据有变化
            LogUtil.logDev("满足" + infoKey + "上报条件，即将开始上报");
            StatisticHelper.flushAgent();
            SharedPreferencesUtil.getInstance().setString(UserAppHelper.curApp(), fetchedKey, info);
        }
    }

    /**
     * 校验域名切换
     */
    static void checkBackup() {
        checkBackupSwitch();
    }

    // Stores the current version when it differs from the saved one, so needReportOnVersion
    // returns false until the next version change.
    private static void reportOnVersionChange(Context context) {
        String savedVersion = getSavedRequestVersion(context);
        String currentVersion = UserAppHelper.getVersionName(context);
        if (savedVersion == null || !savedVersion.equals(currentVersion)) {
            //版本变化后记录当前版本
            saveRequestVersion(context, currentVersion);
        }
    }

    // Runs initStatistics early only when pre-init is allowed and it has not run yet, so repeated
    // calls do nothing.
    public static void preInit(final Context context) {
        if (canPreInit() && !initialized) {
            logDebug("预初始化SDK");
            initStatistics(context);
        }
    }

    // Full start-up. deviceInfo is built first because event extra data merges it. initStatistics
    // runs here only when pre-init is off, then the calibrator starts and the user-info agent is
    // set up.
    public static void init(final Context context) {
        logDebug("正式初始化SDK");
        deviceInfo = buildDeviceInfo(context);
        if (!canPreInit()) {
            initStatistics(context);
        }
        TimeCalibrator.getInstance().start(context);
        initUserInfo(context);
    }

    // Same change check as reportOnInfoChange, but the upload goes through flushUserInfoWithType
    // and carries the given trigger code.
    public static void reportOnInfoChangeWithType(String infoKey, String info, int type) {
        if (info == null || TextUtils.isEmpty(infoKey)) {
            return;
        }
        String fetchedKey = "ND_INFO_FETCHED_" + infoKey;
        String fetched = SharedPreferencesUtil.getInstance().getString(UserAppHelper.curApp(), fetchedKey, null);
        if (TextUtils.isEmpty(fetched)
                || !fetched.equals(info)) {
            //需要重新上报
            //用户标签数据有变化
            LogUtil.logDev("满足" + infoKey + "上报条件，即将开始上报");
            StatisticHelper.flushUserInfoWithType(type);
            SharedPreferencesUtil.getInstance().setString(UserAppHelper.curApp(), fetchedKey, info);
        }
    }

    // Builds the common event fields: launch day, network type, and user_day/user_24h when
    // AppLaunchStats has data for that day. The caller's values are then merged in.
    private static JSONObject buildEventParams(Context context, JSONObject params) {
        int day = BaseActivityHelper.getLauncherDays(context);
        boolean hasUserInfo = AppLaunchStats.getInstance().hasUserInfo(day);
        Map<String, Object> sysInfo = SystemInformation.getInstance(context).getInfo();
        JSONObject eventData = new JSONObject();
        try {
            eventData.put("_day", day);
            eventData.put("network_status", NetworkHelper.getNetworkType(context));
            if (hasUserInfo) {
                int userDay = AppLaunchStats.getInstance().getUserDay(day);
                int user24h = AppLaunchStats.getInstance().getUser24h(day);
                eventData.put("user_day", userDay);
                eventData.put("user_24h", user24h);
            }
            // With register events off, version, OS, carrier and network type go with each event;
            // with them on, only the version and the stored active duration, parsed as a long.
            if (!isRegisterEventEnabled()) {
                eventData.put("_app_ver", UserAppHelper.getVersionName(context));
                eventData.put("_os_ver", sysInfo.get("_os_ver"));
                eventData.put("_carrier", sysInfo.get("_carrier"));
                eventData.put("_network_type", SystemInformation.getInstance(context).getNetworkType());
            } else {
                eventData.put("_app_ver", UserAppHelper.getVersionName(context));
                //将活跃时长上报
                eventData.put("_active_duration", Long.parseLong(OnlineTimeAgent.instance().getLiveTimeSp()));
            }
            if (params != null) {
                JsonMerger.merge(params, eventData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return eventData;
    }

    // Writes with apply(), so the new version is visible in memory at once and saved to disk in
    // the background.
    private static void saveRequestVersion(Context context, String currentVersion) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("NSStatistics_StatisticHelper", Context.MODE_PRIVATE);
        }
        prefs.edit().putString("Request_Version_Key", currentVersion).apply();
    }

    /**
     * 直接上报事件
     */
    public static void reportEventDirect(String eventName, String eventKeys) {
        if (!initialized) {
            logDebug("统计SDK未初始化，丢弃传入事件" + eventName);
            Logger2.info("COM-NDStatisticHelper", "");
            return;
        }
        try {
            JSONObject values = new JSONObject(eventKeys);
            // 处理公参
            values = buildEventParams(UserAppHelper.curApp(), values);
            TimeCalibrator.getInstance().recordTimedEvent(eventName, values, null, true);
        } catch (JSONException e) {
            e.printStackTrace();
            logDebug("Json Format Error!");
        }
    }

    // Uses its own log tag so user-info traffic can be filtered apart from event traffic.
    static void logUserInfo(String s) {
        LogUtil.d("COM-NDStatisticHelper【User Info】", s);
    }

    private static String getAfId() {
        if (TextUtils.isEmpty(afId)) {
            afId = AdChannelUtils.getAfId(UserAppHelper.curApp());
        }
        return afId;
    }

    /**
     * NDStatistics初始化后发送用户属性
     *
     * @param trigger    触发方式
     * @param propsJson  用户属性 JSON
     */
    public static void updateUserProps(int trigger, String propsJson) {
        triggerType = trigger;
        try {
            userProps = new JSONObject(propsJson);
            NDUserInfoAgent.getInstance().updateUserInfo(userProps);
            saveTempProps();
            // 上报用户属性
            NDUserInfoAgent.getInstance().flush();
        } catch (JSONException e) {
            resetTriggerType();
            clearUserProps();
            e.printStackTrace();
        }
    }

    // Form fields for user-info uploads: encrypted JSON and signature, without apiVer, since the
    // base info already carries apiver 3.6.
    private static Map<String, String> buildParams(String jsonRequest) {
        Map<String, String> params = new HashMap<>();
        params.put("ENCODE_DATA", CryptoUtil2.encrypt(jsonRequest));
        try {
            params.put("sign", CryptoUtil2.sign(jsonRequest));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    private static String getAfCampaign() {
        if (TextUtils.isEmpty(afCampaign)) {
            afCampaign = AdChannelUtils.getCampaign(UserAppHelper.curApp());
        }
        return afCampaign;
    }

    // Returns true and sets trigger code 1 when no version is saved (first install), or 5 when the
    // saved version differs from the current one. Otherwise returns false and leaves the trigger
    // code unchanged.
    private static boolean needReportOnVersion(Context context) {
        String savedVersion = getSavedRequestVersion(context);
        String currentVersion = UserAppHelper.getVersionName(context);
        if (savedVersion == null) {
            //首次安装上报
            triggerType = 1;
            return true;
        } else {
            if (!savedVersion.equals(currentVersion)) {
                //版本更新上报
                triggerType = 5;
                return true;
            }
        }
        return false;
    }

    // Same blocking single-attempt POST as postRequest, but the form fields come from
    // buildEncryptedParams, which adds apiVer; used by the event send callback.
    private static Object postEncryptedRequest(
            final Context context, String url,
            final String json, final boolean containsTestServer) {
        RequestFuture<String> future = RequestFuture.newFuture();
        StringRequest request = new StringRequest(
                Request.Method.POST, url,
                future, future) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return buildEncryptedParams(json);
            }

            protected boolean useFrameworkEncryption() {
                return !containsTestServer;
            }
        };
        request.setTag("NDStatisticsThread");
        request.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                0,
                0));
        VolleySingleton.getInstance(context).addToRequestQueue(request);
        try {
            return future.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * NDStatistics初始化后发送用户属性
     *
     * @param trigger  触发方式
     */
    public static void flushUserInfoWithType(int trigger) {
        if (!userInfoInited) {
            logUserInfo("SDK 未初始化，请检查SDK是否已经初始化或者调用【flushCurrentUserInfo(triggerType)】过早");
            return;
        }
        triggerType = trigger;
        NDUserInfoAgent.getInstance().flush();
    }

    // Returns the version stored at the last automatic upload, or null if none was ever saved.
    private static String getSavedRequestVersion(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("NSStatistics_StatisticHelper", Context.MODE_PRIVATE);
        }
        return prefs.getString("Request_Version_Key", null);
    }

    private static String getAfMedia() {
        if (TextUtils.isEmpty(afMedia)) {
            afMedia = AdChannelUtils.getMediaSource(UserAppHelper.curApp());
        }
        return afMedia;
    }
}
