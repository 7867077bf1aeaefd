/*
 * Wraps the AppsFlyer SDK as a lazily created singleton that decides whether to start it,
 * configures and starts it, and then forwards app events to it. init2 first runs the IMEI gate and
 * the tablet sampling gate, then initSdk sets the dev key, host, identifiers and customer id
 * before startAppsFlyer calls start and sets started, which the day-start, time-level and revenue
 * reports require. In delayed mode the SDK waits for a customer id, which onPlayTimeChanged or
 * endDelayNow supplies once play time passes a configured threshold. Conversion callbacks fill the
 * attribution fields, URL-decode them, save them to shared preferences and push user properties to
 * Firebase, and trackEvent results can be reported back as af_callback statistics.
 */
package com.common.third.manager;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.appsflyer.AFLogger;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.common.common.BaseActivityHelper;
import com.common.common.ConfigHelper;
import com.common.common.UserApp;
import com.common.common.managers.FirebaseManager;
import com.common.common.managers.ManagerClient;
import com.common.common.onlineconfig.OnlineParams;
import com.common.common.statistic.FirebaseReporter;
import com.common.common.statistic.StatisticHelper2;
import com.common.common.utils.AdChannelUtils;
import com.common.common.utils.AppLaunchStats;
import com.common.common.utils.ChannelManager;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.ConfigValueParser;
import com.common.common.utils.CryptoUtil;
import com.common.common.utils.DeviceUtils;
import com.common.common.utils.LogUtil;
import com.common.common.utils.SharedPreferencesUtil;
import com.common.common.utils.StatisticUtils;
import com.common.common.utils.TraceRecorder;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * @apiNote Appsflyer事件统计
 */
public class AppsFlyerManager2 implements AppsFlyerConversionListener {

    /**
     * Single shared instance, created by getInstance; the flags below therefore live for the whole
     * process.
     */
    private static AppsFlyerManager2 instance = null;
    private static final Object lock = new Object();
    protected boolean initialized = false;
    private Application application;

    /**
     * Set by startAppsFlyer right after calling start, not in its success callback, so the gated
     * reports proceed even when start later reports an error.
     */
    private boolean started = false; //是否调用AF的start方法
    /**
     * Both endDelayNow and onPlayTimeChanged check this before supplying the customer id, so
     * setCustomerIdAndLogSession runs at most once per process.
     */
    private boolean delayDone = false;//延时上报是否已结束
    /**
     * Copied from init2's delayInit; when true, initSdk tells the SDK to wait for a customer id
     * instead of setting one.
     */
    private boolean delayReport = false;// 是否延时上报
    /**
     * Guards the performance report in onConversionDataSuccess, which can be called more than
     * once.
     */
    private boolean performanceReported = false;// 是否上报了性能事件,单次启动只上报一次
    /**
     * Cache filled by getAfId on first non-empty result from the SDK.
     */
    protected String afId;
    /**
     * Derived on the first decrypt call and reused by later calls.
     */
    private String decryptKey = null;

    public AppsFlyerManager2() {
        initialized = false;
        delayDone = false;
        started = false;
        delayReport = false;
    }

    // af属性
    protected String mediaSource;  // media_source
    /**
     * These fields are filled by onConversionDataSuccess from the matching conversion keys;
     * mediaSource, campaign, siteId, isFirstLaunch, afStatus and channel are URL-decoded, and all
     * but channel and isFirstLaunch are saved to preferences.
     */
    protected String campaign; //渠道
    protected String siteId; //af_siteid
    protected String isFirstLaunch; //is_first_launch		Appsflyer		af属性中的is_first_launch，判断是否是首次安装
    protected String afStatus; //af_status		Appsflyer		af属性中的Appsflyer状态，判断是否是自然安装
    protected String channel;// af_channel,广告通道
    protected String adset;// adset,广告组
    protected String adsetId;// 广告组id
    protected String adName;// af_ad,广告
    protected String adId;// af_ad_id,广告id

    /**
     * google渠道上报一次up事件
     */
    private void reportGoogleAdwordsOnce(Context context, String media_source, String campaign) {

        // Only a media source containing googleadwords_int with a non-empty campaign qualifies;
        // null values skip everything.
        if (media_source != null && campaign != null) {
            if (media_source.contains("googleadwords_int") && !TextUtils.isEmpty(campaign)) {
                // 是否已上报过该事件
                String NameFlag = "Appsflyer_Google_" + campaign;
                // The flag key is per campaign, so each distinct campaign gets one up event across
                // launches; campaign "summer" gives key "Appsflyer_Google_summer".
                boolean hasReported = getPrefs().getBoolean(application, NameFlag, false);
                if (!hasReported) {
                    trackUpEvent(context, campaign);
                    // The flag is set once the event is handed to trackEvent, not on its success,
                    // so a failed send is not retried.
                    getPrefs().setBoolean(application, NameFlag, true);
                }
            }
        }

    }

    /**
     * AppsFlyer初始化完成后上报一次统计事件
     */
    private void sendInitInfo(String af_status, String media_source, String campaign, String af_siteid) {

        log("开始上报AF初始化信息到新事件统计");
        //上报af ids事件,af_id+snapshot_id+af_siteid拼接
        String af_id = AdChannelUtils.getAfId(application);
        String af_siteId = AdChannelUtils.getSiteId(application);
        String af_snapshotId = AdChannelUtils.getSnapshotId(application);

        if (!TextUtils.isEmpty(af_id)) {
            // The three ids are joined with no separator, and siteId and snapshotId come from
            // AdChannelUtils rather than the parameters; nothing is sent when af_id is empty.
            StatisticHelper2.reportJsonEvent("af_ids_compose", af_id + af_snapshotId + af_siteId, 3);
        }

        log("开始上报AF初始化信息到Firebase");
        //上报af属性
        if (!TextUtils.isEmpty(af_status)) {
            // Any status containing "Organic" maps to Originals, any other non-empty status to
            // Purchasers, and an empty one to Unknow.
            if (af_status.contains("Organic")) {
                FirebaseReporter.setUserProperty("user", "Originals");
            } else {
                FirebaseReporter.setUserProperty("user", "Purchasers");
            }
        } else {
            FirebaseReporter.setUserProperty("user", "Unknow");
        }

        //上报分类的渠道
        StringBuilder sb = new StringBuilder();
        // Joins the non-empty parts with underscores; media source "fb", empty campaign and site
        // "s1" give "fb_s1", and all empty gives an empty property value.
        if (!TextUtils.isEmpty(media_source)) {
            sb.append(media_source);
        }

        if (!TextUtils.isEmpty(campaign)) {
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append("_");
            }
            sb.append(campaign);
        }

        if (!TextUtils.isEmpty(af_siteid)) {
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append("_");
            }
            sb.append(af_siteid);
        }
        FirebaseReporter.setUserProperty("tuiguang", sb.toString());


    }

    /**
     * All logging goes through logDebug with one fixed tag.
     */
    protected static void log(String log) {
        logDebug(log);
    }

    // URL decode the af params
    private void decodeParams() {
        // Each field is decoded on its own, so a malformed value stays as it was and the others
        // are still decoded; URLDecoder also turns '+' into a space.
        if (!TextUtils.isEmpty(mediaSource)) {
            try {
                mediaSource = URLDecoder.decode(mediaSource, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(campaign)) {
            try {
                campaign = URLDecoder.decode(campaign, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(siteId)) {
            try {
                siteId = URLDecoder.decode(siteId, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(isFirstLaunch)) {
            try {
                isFirstLaunch = URLDecoder.decode(isFirstLaunch, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(afStatus)) {
            try {
                afStatus = URLDecoder.decode(afStatus, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(channel)) {
            try {
                channel = URLDecoder.decode(channel, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否为平板设备
     */
    private boolean isTablet(Context context) {
        // Masks out the screen size class and compares it, so both large and xlarge layouts count
        // as tablets.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * AF事件callback上报
     *
     * @param type     回调类型,一般用来区分多个有相同回调步骤的流程点,
     *                 比如type:
     *                 发送af事件(send_event),
     *                 记录af初始化事件(track_init)
     * @param status   回调状态:成功:success,失败:fail
     * @param event    事件名称
     * @param errcode  回调错误code
     * @param errorMsg 回调错误描述
     */
    private void reportCallbackEvent(String type, String status, String event, String errcode, String errorMsg) {

        // Builds the af_callback payload; type is always present, the other keys only when they
        // have values.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        if (!TextUtils.isEmpty(status)) {
            map.put("status", status);
        }
        if (!TextUtils.isEmpty(event)) {
            map.put("name", event);
        }

        if (!TextUtils.isEmpty(errcode)) {
            int errcode_int = 0;
            try {
                // A non-numeric error code is dropped from the payload rather than sent as text.
                errcode_int = Integer.parseInt(errcode);
                map.put("errotype", errcode_int);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(errorMsg)) {
            // Messages longer than 200 characters keep their first 198; a 250-character message
            // becomes 198, while one of exactly 200 is sent whole.
            errorMsg = errorMsg.length() > 200 ? errorMsg.substring(0, 198) : errorMsg;
            map.put("error_msg", errorMsg);
        }
        StatisticUtils.onNewEvent("af_callback", map, new int[]{1});
    }

    public static AppsFlyerManager2 getInstance() {
        // Rechecks null inside the synchronized block so callers racing on the first call do not
        // each build an instance.
        if (instance == null) {
            synchronized (lock.getClass()) {
                if (instance == null) {
                    instance = new AppsFlyerManager2();
                }
            }
        }
        return instance;
    }

    private SharedPreferencesUtil getPrefs() {
        return SharedPreferencesUtil.getInstance();
    }

    /**
     * 开始初始化af 正式上报
     */
    private void startAppsFlyer() {

        // No dev key is passed here because initSdk has already given it to init; the start result
        // is always reported as track_init, without the isReportEventEnabled check.
        AppsFlyerLib.getInstance().start(application, null, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                reportCallbackEvent("track_init", "success", null, null, null);
            }

            @Override
            public void onError(int i, @NonNull String s) {
                reportCallbackEvent("track_init", "fail", null, String.valueOf(i), s);
            }
        });

        started = true;
    }

    protected static void logDebug(String log) {
        Log.d("COM-AppsFlyerManager", log);
    }

    private String getAfId() {
        // An empty SDK result is not kept, so the SDK is asked again on the next call.
        if (TextUtils.isEmpty(afId)) {
            afId = AppsFlyerLib.getInstance().getAppsFlyerUID(UserApp.curApp());
            log("af_id:" + afId);
        }
        return afId;
    }

    /**
     * Null until first read; after that the cached value holds for the process, so later config
     * changes are not seen.
     */
    Boolean reportEventEnabled;

    /**
     * 是否上报AF事件callback
     */
    private boolean isReportEventEnabled() {
        if (reportEventEnabled == null) {
            // Any non-zero value of report_af_event_state enables the reports; a missing or
            // unparseable value counts as 0.
            int state = ConfigValueParser.parseInt(BaseActivityHelper.getOnlineConfigParams("report_af_event_state"), 0);
            reportEventEnabled = state != 0;
        }
        return reportEventEnabled;
    }

    /**
     * Marks the event with up=1 and sends it through trackEvent.
     */
    public void trackUpEvent(Context context, String event) {
        Map<String, Object> map = new HashMap<>();
        map.put("up", 1);
        trackEvent(context, event, map);
    }

    protected void configureIdentifiers() {
        //非google渠道,手动设置imei和androidid
        String channel = ChannelManager.getInstance().getChannel();
        // Only channels that are non-null and do not contain "google" get manual IMEI and Android
        // ID values with automatic collection off; on API 29 and above OAID collection is also
        // turned on.
        if (channel != null && !channel.contains("google")) {
            AppsFlyerLib.getInstance().setCollectIMEI(false);
            AppsFlyerLib.getInstance().setCollectAndroidID(false);
            AppsFlyerLib.getInstance().setImeiData(DeviceUtils.getImei());
            AppsFlyerLib.getInstance().setAndroidIdData(DeviceUtils.getAndroidId());
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                AppsFlyerLib.getInstance().setCollectOaid(true);
            }
        }
    }

    protected void reportNextDayStart(Context ctx) {

        // Returns until startAppsFlyer has run, so day starts seen before that are not recorded.
        if (!started) {
            log("AF延迟没有结束onEventNextDayStart直接return");
            return;
        }

        int day = AppLaunchStats.getInstance().getLaunchDays(ctx);
        // Day 2 gives key "appsflyer_2_day_start_key" and event "day_2_start"; days outside 1 to 7
        // never store the key, so they are just logged on every call.
        String SP_EVENT_NAME = String.format(Locale.ENGLISH, "appsflyer_%d_day_start_key", day);
        String spValue = getPrefs().getString(application, SP_EVENT_NAME, String.valueOf(false));
        if (!ConfigValueParser.parseBoolean(spValue, false)) {//本地没有缓存才会真实上报

            if (day >= 1 && day <= 7) {
                String eventName = String.format(Locale.ENGLISH, "day_%d_start", day);
                trackUpEvent(ctx, eventName);

                ManagerClient.getManager(FirebaseManager.class).onEventBundle(eventName, new Bundle());

                if (day == 2) {
                    AppsFlyerEventHelper.reportDay2Retention(UserApp.curApp());//day_2_start event trigger
                } else if (day == 3) {
                    AppsFlyerEventHelper.reportDay3Retention(UserApp.curApp());//day_3_start event trigger
                }
                // Stored only after the AF, Firebase and retention reports are sent, and never for
                // out-of-range days.
                getPrefs().setString(application, SP_EVENT_NAME, String.valueOf(true));
            } else {
                logDebug(String.format(Locale.ENGLISH, "第%d天打开，不用上报", day));
            }
        } else {
            logDebug(String.format(Locale.ENGLISH, "%d日留存已经上报", day));
        }
    }

    /**
     * 用户游戏时长是否已达到延时时长
     */
    protected boolean isDelayFinished() {
        //延时默认为4分钟
        double delayTime = 4;
        // The delay is in minutes; the default 4 gives 240 seconds, a config of "2.5" gives 150,
        // and an unparseable value keeps 4.
        String time_string = OnlineParams.getConfigValue("g_startAFDelayTime");
        if (!TextUtils.isEmpty(time_string)) {
            try {
                delayTime = Double.valueOf(time_string);
                logDebug("获取到在线参数配置的延时时长delayTime：" + delayTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //返回秒
        double delayDuration = delayTime * 60;
        //获取用户本次游戏时长
        String playTimeString = getPrefs().getString(application, "liveTime", "0");
        // liveTime holds the session play time in seconds, kept in preferences as a string.
        int playTime = Integer.valueOf(playTimeString);

        boolean delayFinished = playTime >= delayDuration;
        log("延时时长（秒）：" + delayDuration + ",用户游戏时长（秒）：" + playTimeString + "是否延时结束:" + delayFinished);
        return delayFinished;
    }

    public void endDelayNow() {
        if (delayReport && !delayDone) {
            // Supplies the customer id early in delayed mode; this id uses getDeviceUuid(false),
            // whereas the non-delayed path in initSdk uses getDeviceId2.
            String customerUserId = DeviceUtils.getDeviceUuid(false) + "|" + AdChannelUtils.getInstance().getUserTag();
            AppsFlyerLib.getInstance().setCustomerIdAndLogSession(customerUserId, application);
            delayDone = true;
            log("主动触发延时结束....");
        } else {
            log("主动触发延时结束失败..." + "delayReport.>" + delayReport + "<....isDelayDone>" + delayDone);
        }
    }

    protected void onPlayTimeChanged(Long time, int groupTime) {

        logDebug("AF获取用户时长：" + time);
        // time is total play seconds and groupTime the step since the last call, so the test
        // passes only on the call that crosses 600; with a step of 60, time 600 passes (540 < 600)
        // but time 660 does not.
        if (((600L > time - groupTime) && (600L <= time)) && started) //10分钟登记
        {
            logDebug("游戏时长到10分钟尝试上报tt_register事件");
            AppsFlyerEventHelper.reportPlayTime10Min(UserApp.curApp());//tt_register event trigger
        }

        // Same crossing test for 2400 seconds; both checks also need started.
        if (((2400L > time - groupTime) && (2400L <= time)) && started) //40分钟登记
        {
            logDebug("游戏时长到40分钟尝试上报tt_register事件");
            AppsFlyerEventHelper.reportPlayTime40Min(UserApp.curApp());
        }

        //延时上报在此控制
        if (delayReport && !delayDone) {
            // Rechecked on every play time update until the threshold is reached; after that the
            // customer id is set once and the SDK stops waiting.
            delayDone = isDelayFinished();
            if (delayDone) {
                logDebug("延时上报结束");
                //标记延时上报结束，按照正常流程上报AF事件统计
                String customerUserId = DeviceUtils.getDeviceUuid(false) + "|" + AdChannelUtils.getInstance().getUserTag();
                AppsFlyerLib.getInstance().setCustomerIdAndLogSession(customerUserId, application);
            }
        }

    }

    protected boolean shouldReportForPad() {
        // Non-tablets always pass; a tablet's outcome is drawn once, stored under
        // dbt_appsflyer_pad_filtered, and reused on later launches.
        final int result_filtered = 2;
        final int user_state_default = 0;//未判断之前为0，不为另外两个确切数字

        //只上报部分平板用户
        if (isTablet(UserApp.curApp())) {
            // 0 为初始化，1 为没有被拦截 2被拦截
            int imsi_error_state = getPrefs().getInt(application, "dbt_appsflyer_pad_filtered", user_state_default);
            if (imsi_error_state == user_state_default) { //0默认
                // A draw of at most 60 stores 1 and passes, a higher draw stores 2 and filters, so
                // about 60% of tablets are kept.
                int random = CommonUtil.getRandom(1, 100);
                logDebug("平板用户-随机过滤用户随机数:" + random);
                //0-60 pass;61-100 filtered
                int cache_result = random <= 60 ? 1 : 2;
                imsi_error_state = cache_result;
                getPrefs().setInt(application, "dbt_appsflyer_pad_filtered", imsi_error_state);
            }

            //判断缓存结果
            if (imsi_error_state == result_filtered) {
                logDebug("平板用户-被过滤了");
                return false;
            }
            logDebug("平板用户-不被过滤");

        }

        return true;
    }

    protected void reportTimeLevel(int playtimeGroup) {

        // Returns until started is set, like the other gated reports.
        if (!started) {
            log("AF延迟没有结束onEventTimeStaticByAppsflyer直接return");
            return;
        }

        // Group 3 sends af_level_achieved with af_level 3, then an up event and a Firebase event
        // named "time_level_3".
        UserApp app = UserApp.curApp();
        Map<String, Object> map = new HashMap<>();
        map.put("af_level", playtimeGroup);
        trackEvent(app, "af_level_achieved", map);
        String group_name = "time_level_" + playtimeGroup;
        trackUpEvent(app, group_name);
        //上报 Firebase
        ManagerClient.getManager(FirebaseManager.class).onEventBundle(group_name, new Bundle());
        log("上报给AF服务器时长事件级：" + playtimeGroup);

    }

    public void trackEvent(Context context, String event, Map<String, Object> map) {

        // A null context drops the event; the SDK callbacks only report results when
        // isReportEventEnabled is true.
        if (context == null) {
            log("AF事件上报,ctx为空");
            return;
        }

        AppsFlyerLib.getInstance().logEvent(context, event, map, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                if (isReportEventEnabled()) {
                    reportCallbackEvent("send_event", "success", event, null, null);
                }
            }

            @Override
            public void onError(int i, @NonNull String s) {
                if (isReportEventEnabled()) {
                    reportCallbackEvent("send_event", "fail", event, String.valueOf(i), s);
                }
            }
        });
        // Logged right after the event is handed to the SDK, before either callback runs.
        log("AF事件上报：" + event + (map != null ? (",param" + map.toString()) : ""));
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> map) {
        // The attribution and failure callbacks below only log what they receive.
        logDebug("onAppOpenAttribution:  " + map);
    }

    @Override
    public void onAttributionFailure(String s) {
        logDebug("onAttributionFailure:  " + s);
    }

    @Override
    public void onConversionDataFail(String s) {
        logDebug("onInstallConversionFailure:  " + s);
    }

    /**
     * Runs when the SDK delivers conversion data; it collects the fields, adjusts the media
     * source, decodes, persists and reports them, and closes the init performance trace.
     */
    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionData) {
        logDebug("onInstallConversionDataLoaded:  " + conversionData);

        // Only known keys with non-null values overwrite fields, so keys absent from a later
        // callback keep their earlier values.
        for (String key : conversionData.keySet()) {
            if (conversionData.get(key) != null) {
                if ("media_source".equals(key)) {
                    this.mediaSource = conversionData.get(key).toString();
                } else if ("campaign".equals(key)) {
                    this.campaign = conversionData.get(key).toString();
                } else if ("af_siteid".equals(key)) {
                    this.siteId = conversionData.get(key).toString();
                } else if ("is_first_launch".equals(key)) {
                    this.isFirstLaunch = conversionData.get(key).toString();
                } else if ("af_status".equals(key)) {
                    this.afStatus = conversionData.get(key).toString();
                } else if ("af_channel".equals(key)) {
                    this.channel = conversionData.get(key).toString();
                } else if ("adset".equals(key)) {
                    this.adset = conversionData.get(key).toString();
                } else if ("adset_id".equals(key)) {
                    this.adsetId = conversionData.get(key).toString();
                } else if ("af_ad".equals(key)) {
                    this.adName = conversionData.get(key).toString();
                } else if ("af_ad_id".equals(key)) {
                    this.adId = conversionData.get(key).toString();
                }
            }

        }

        //Appsflyer 服务渠道
        String service_appsflyer_data = getPrefs().getString("service_appsflyer_data", "");
        // A non-empty service_appsflyer_data value replaces whatever media source the SDK sent.
        if (!TextUtils.isEmpty(service_appsflyer_data)) {
            mediaSource = service_appsflyer_data;
        }
        // Falls back to "organic" only when no media source was found and the status equals
        // Organic ignoring case.
        if (TextUtils.isEmpty(mediaSource) && "Organic".equalsIgnoreCase(afStatus)) {
            // 自然量，设置media source为organic
            this.mediaSource = "organic";
        }

        // Decoding runs before the Google check and the saves, so both see decoded values.
        decodeParams();
        reportGoogleAdwordsOnce(application, mediaSource, campaign); //google渠道发送统计
        //保存渠道信息到本地
        getPrefs().setString(application, "AF_MEDIA_SOURCE", this.mediaSource);
        getPrefs().setString(application, "AF_CAMPAIGN", this.campaign  );
        // APPSFLY_ID comes from getAfId, which asks the SDK on first use.
        getPrefs().setString(application, "APPSFLY_ID", getAfId());
        getPrefs().setString(application, "AF_SITE_ID", this.siteId  );
        getPrefs().setString(application, "AF_STATUS", this.afStatus  );
        getPrefs().setString(application, "AF_ADSET", this.adset  );
        getPrefs().setString(application, "AF_AD", this.adName  );
        getPrefs().setString(application, "AF_ADSET_ID", this.adsetId  );
        getPrefs().setString(application, "AF_AD_ID", this.adId  );

        //上报初始化信息
        sendInitInfo(afStatus, mediaSource, campaign, siteId);

        //AF初始化性能上报,单次启动只上报一次
        if (!performanceReported) {
            // Ends the trace started in initSdk; a null duration sends nothing, but the flag is
            // still set so later callbacks skip it.
            logDebug("结束AF性能事件【performance_AF_INIT_TIME】时间统计");
            // 性能统计
            Long aflong = TraceRecorder.getInstance().endTrace("performance_AF_INIT_TIME");
            if (aflong != null) {
                HashMap<String, Object> data = new HashMap<String, Object>();
                data.put("name", "af_callback");
                data.put("_duration_ms", aflong);
                StatisticHelper2.reportEventWithAttribute("dbt_performance", data, 0);
            }
            performanceReported = true;
        }else{
            logDebug("已经上报AF性能事件，单次启动只上报一次");
        }


    }

    protected void init2(Application context, boolean delayInit) {
        // initialized is only set inside initSdk, so if a gate rejects, a later call runs the
        // gates again; both read cached preference results and usually decide the same way.
        if (initialized) {
            log("已经初始化AF直接返回");
            return;
        }

        delayReport = delayInit;
        // Stored before the gates run because both read and write preferences through it.
        application = context;
        logDebug("AppsFlyer初始化,是否延时:" + delayInit);

        if (shouldInitByImei() && shouldReportForPad()) {
            initSdk(context);
        }
    }

    protected void reportRevenue(Context context, Float amount, String productName, String productCode, String currency) {
        // Returns until started is set, so purchases made before that are not tracked.
        if (!started) {
            log("AF延迟没有结束onEventRevenueProtected直接return");
            return;
        }
        String proportionString = BaseActivityHelper.getOnlineConfigParams("revenue_proportion");
        // A proportion of -1 means no online value; the local config is tried next and 0.7 is used
        // when that is missing or unparseable, so amount 10 at 0.7 sends af_revenue 7.0.
        float proportion = ConfigValueParser.parseFloat(proportionString, -1f);
        if (proportion == -1f) {
            String p = ConfigHelper.getString("revenue_proportion", null);
            if (p != null) {
                try {
                    proportion = Float.parseFloat(p);
                } catch (NumberFormatException e) {
                    proportion = 0.7f;
                }
            } else {
                proportion = 0.7f;
            }
        }
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_revenue", amount * proportion);
        eventValue.put("af_content_type", productName);
        eventValue.put("af_content_id", productCode);
        eventValue.put("af_currency", currency);
        trackEvent(context, "in_app_purchase", eventValue);
        logDebug("Appsflyer触发了收入统计contentId/amount/proportion/currency/：" + productCode + "," + amount + "," + proportion + "," + currency + ";");
    }

    protected void initSdk(Application context) {
        logDebug("开始AF性能事件【performance_AF_INIT_TIME】时间统计");
        // Starts the performance_AF_INIT_TIME trace that onConversionDataSuccess later ends.
        TraceRecorder.getInstance().startTrace("performance_AF_INIT_TIME", System.currentTimeMillis());
        // The configured APPSFLYER_ID wins; a missing or empty value falls back to the decrypted
        // built-in key.
        String devKey = ConfigHelper.getString("APPSFLYER_ID", decrypt("=4chI2RBczRQXrMRqkAeW92luHSKHBZOtlOnLdCXh9F5"));
        if (TextUtils.isEmpty(devKey)) {
            devKey = decrypt("=4chI2RBczRQXrMRqkAeW92luHSKHBZOtlOnLdCXh9F5");
        }

        // 自定义af 上报域名
        String afRouteHost = ConfigValueParser.parseString(BaseActivityHelper.getOnlineConfigParams("af_route_host"), "");
        // A non-empty af_route_host from online config redirects the SDK host, with an empty
        // prefix; otherwise the SDK default is kept.
        if (!TextUtils.isEmpty(afRouteHost)) {
            LogUtil.logDebug("COM-AppsFlyerManager", "New af route host make effects!");
            AppsFlyerLib.getInstance().setHost("", afRouteHost);
        } else {
            LogUtil.logDebug("COM-AppsFlyerManager", "Default af route host make effects!");
        }
        // The manager registers itself as the conversion listener, so the callbacks above are
        // delivered to it.
        AppsFlyerLib.getInstance().init(devKey, this, context);
        configureIdentifiers();

        // Debug builds or enabled debug logging switch the SDK to verbose logs.
        boolean isDebug = UserApp.isDebugVersion() || LogUtil.isDebug();
        if (isDebug) {
            logDebug("AppsFlyer设置debug模式");
            AppsFlyerLib.getInstance().setLogLevel(AFLogger.LogLevel.VERBOSE);
            AppsFlyerLib.getInstance().setDebugLog(true);
        }

        if (delayReport) {
            //等待setCustomerIdAndLogSession后再上报
            AppsFlyerLib.getInstance().waitForCustomerUserId(true);
        } else {
            // Without delay the customer id is set at once from getDeviceId2 and the user tag;
            // with delay the SDK waits for setCustomerIdAndLogSession from endDelayNow or
            // onPlayTimeChanged.
            String customerUserId = DeviceUtils.getDeviceId2() + "|" + AdChannelUtils.getInstance().getUserTag();
            AppsFlyerLib.getInstance().setCustomerUserId(customerUserId);
        }

        // 通知af初始化
        AppsFlyerEventHelper.reportInitComplete(UserApp.curApp());

        // Set before startAppsFlyer, so the singleton counts as initialized once setup is done.
        initialized = true;
        startAppsFlyer();
    }

    /**
     * Derives the key once from a built-in value with a fixed IV, then reverses the input with
     * getReverseString and decrypts it with that key; any exception returns an empty string.
     */
    public String decrypt(String src_s) {
        try {
            if (TextUtils.isEmpty(decryptKey)) {
                String initKey = "shLdjN147FFduI2nKW9lgegovZ7sr2C2pqLqTdtw34Y=";
                String iv = "0000000000000000";
                decryptKey = CryptoUtil.decrypt(initKey, iv, null);
            }
            src_s = CommonUtil.getReverseString(src_s);
            String decodedSrc = CryptoUtil.decrypt(src_s, decryptKey, "0000000000000000");
            return new String(decodedSrc);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 根据imei 是否合法返回是否初始化af
     */
    protected boolean shouldInitByImei() {
        //国外App不检查imei
        int appRegion = ConfigHelper.getInt("AppLocation", 0);
        // AppLocation 1 skips the check, as do devices on API 29 and above and apps targeting API
        // 23 or higher; only older cases reach the cached IMEI state.
        if (appRegion == 1) {
            AppsFlyerManager2.logDebug("国外App不检查imei");
            return true;
        }
        //高于android 10默认不启用Imei,返回有效
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppsFlyerManager2.logDebug("Andriod高于10系统，不需要过滤IMEI");
            return true;
        }

        //targetSdk不低于23时不需要过滤IMEI
        try {
            // If reading targetSdkVersion fails, the code falls through to the cached check.
            int version = UserApp.curApp().getApplicationInfo().targetSdkVersion;
            if (version >= Build.VERSION_CODES.M) {
                AppsFlyerManager2.logDebug("TargetSDK 大于23 不需要过滤IMEI");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //获取缓存结果
        // 0 为初始化，1 为没有拦截 2 拦截
        final int imei_valid = 1;
        final int imei_invalid = 2;
        final int user_state_default = 0;//未判断之前为0，不为另外两个确切数字
        // State 0 means undecided: a valid IMEI stores 1, and an invalid one draws a number where
        // at most 40 stores 1 and higher stores 2, so about 40% of invalid-IMEI devices still
        // start AF.
        int imei_error_state = getPrefs().getInt(application, "dbt_appsflyer_error_imei_user", user_state_default);
        if (user_state_default == imei_error_state) {//默认
            //imei无效时,40%的用户仍然初始化AF
            String imei = DeviceUtils.getImei();
            boolean isVaild = CommonUtil.checkIMEI(imei);
            if (!isVaild) {
                int sp = 40;
                int random = CommonUtil.getRandom(1, 100);
                imei_error_state = random <= sp ? imei_valid : imei_invalid;
                getPrefs().setInt(application, "dbt_appsflyer_error_imei_user", imei_error_state);
                AppsFlyerManager2.logDebug("imei is error:" + imei + ", random = " + random);
            } else {
                getPrefs().setInt(application, "dbt_appsflyer_error_imei_user", imei_valid);
            }
        }

        //判断缓存结果
        if (imei_error_state == imei_invalid) {
            // Only a stored 2 blocks start; in the valid-IMEI case the local value stays 0 while 1
            // is stored, and that still passes.
            AppsFlyerManager2.logDebug("IMEI号校验失败,不初始化AF");
            return false;
        }

        return true;
    }

}
