/*
 * Fetches remote configuration parameters from a server, caches them in SharedPreferences and in
 * memory, and exposes them by key together with a server-derived clock and time zone.
 * OnlineParams.init calls of() to bind a Context and Volley queue to the singleton; refresh() then
 * builds the request map once and starts a single-thread scheduler. Each SyncTask run posts
 * encrypted parameters, decrypts the reply and hands it to handleResponse, which persists the
 * values. Success or ten straight failures push the next attempt 30 minutes out; any other failure
 * stops the scheduler until startSync is called. Reads fall back to the saved JSON when memory is
 * empty.
 */
package com.common.common.onlineconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.common.common.AppType;
import com.common.common.BaseActivityHelper;
import com.common.common.ConfigHelper;
import com.common.common.UserAppHelper;
import com.common.common.net.HostConfigManager;
import com.common.common.net.NetworkHelper;
import com.common.common.privacy.PrivacyManager;
import com.common.common.statistic.StatisticHelper;
import com.common.common.statistic.StatisticHelper2;
import com.common.common.perf.EventTracker;
import com.common.common.utils.LogUtil;
import com.common.common.utils.LocaleUtils;
import com.common.common.utils.ChannelManager;
import com.common.common.utils.DeviceUtils;
import com.common.common.utils.SharedPreferencesUtil;
import com.common.common.utils.VersionHelper;
import com.common.common.utils.AdChannelUtils;
import com.common.common.utils.CryptoUtil;
import com.common.common.utils.CryptoUtil2;
import com.common.common.utils.NamedThreadFactory;
import com.common.common.utils.AppLaunchStats;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/**
 * Process-wide singleton; its fields are shared by the public readers and the sync threads.
 */
class OnlineConfigManager {

    //这里是真实在线参数的保存sp名称，
    public static String prefsName = "onlineSp2";

    //这里是真实在线参数的保存json key的名称，
    public static String cachedJsonKey = "onlineJson2";
    private static volatile OnlineConfigManager instance;
    private static final Object lock = new Object();
    /**
     * Stays null until the first parse; readers use the null check to load the saved JSON on
     * demand.
     */
    private ConcurrentHashMap<String, String> onlineParams;

    /**
     * Must run before refresh or startSync, since both read the context and requestQueue set here;
     * a later call replaces both on the same instance.
     */
    public static OnlineConfigManager of(Context context, RequestQueue requestQueue) {
        instance = OnlineConfigManager.getInstance();
        instance.requestQueue = requestQueue;
        instance.context = context;
        return instance;
    }

    /**
     * Holds the most recently created executor, so startSync can shut it down before starting a
     * new one.
     */
    ScheduledExecutorService scheduler;
    private RequestQueue requestQueue;
    private Context context;
    /**
     * Becomes true after the first successful sync in this process and is never reset.
     */
    private boolean synced = false;
    /**
     * True only while a SyncTask body is executing, not during the wait between runs.
     */
    boolean running = false;
    /**
     * Resolved when the singleton is built and may be empty if the host is not yet known;
     * getFullUrl and onSyncError resolve it again.
     */
    private String baseUrl = HostConfigManager.getInstance().getBizHost("remotecfg");

    private String getFullUrl(String param) {
        // Retries the host lookup lazily, so a host that arrives after construction is still used.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = HostConfigManager.getInstance().getBizHost("remotecfg");
        }
        UserAppHelper.LogD("COM-NewOnlineParams", "getFullUrl  curBaseUrl:" + baseUrl);
        return baseUrl + param;
    }

    /**
     * Run by a ScheduledExecutorService as a plain Runnable, every 5 s after the previous run
     * ends, until a reschedule or shutdown replaces it.
     */
    class SyncTask extends TimerTask {
        private Context context;
        /**
         * Counts consecutive failed attempts; this int hides the manager's boolean running inside
         * the task.
         */
        private int running;
        private RequestQueue queue;
        private Map<String, Object> params;
        /**
         * The executor that runs this task, shut down whenever the task moves itself to a new
         * schedule.
         */
        private ScheduledExecutorService scheduler;

        public SyncTask(ScheduledExecutorService scheduler, Context context, RequestQueue requestQueue, Map<String, Object> hashMap) {
            this.context = context;
            this.scheduler = scheduler;
            this.queue = requestQueue;
            this.params = hashMap;
        }

        private void onSyncError(Exception reason) {
            if (reason != null) {
                UserAppHelper.LogD("COM-NewOnlineParams", "同步失败，err:" + reason.getMessage());
            }
            // Looks up the host again so the next 5 s attempt can use an updated address.
            baseUrl = HostConfigManager.getInstance().getBizHost("remotecfg");
            scheduleRetry();
        }

        private void scheduleRetry() {
            running++;
            UserAppHelper.LogD("COM-NewOnlineParams", "同步失败，重试runCount:" + running + "--当前时间:" + System.currentTimeMillis());
            // After the tenth failure (count 1..10), a failure event is sent, the count resets and
            // the task moves to a new executor that waits 30 minutes before the next try.
            if (running >= 10) {
                UserAppHelper.LogD("COM-NewOnlineParams", "同步失败，重复" + running + "次，然后间隔1800000毫秒在开始同步");
                reportSyncFailed();
                running = 0;
                // rescheduleSync shuts down this task's own executor; under default
                // ScheduledThreadPoolExecutor rules the current run finishes but no more periodic
                // runs occur on it.
                rescheduleSync(scheduler, context, queue, params, 1000l * 1800l, 5000L);
            }
        }


        /**
         * Reached when the reply parsed but its code was not "0000", or parsing failed; handled
         * like any other failed attempt.
         */
        private void onParseEmpty() {
            UserAppHelper.LogD("COM-NewOnlineParams", "json解析数据为空，准备重试");
            scheduleRetry();
        }

        @Override
        public void run() {
            markSyncing();
            try {
                // The start event is sent only for the first attempt of a cycle, not for each 5 s
                // retry.
                if (running == 0) {
                    reportSyncStart();
                }
                // Blocks up to 10 s waiting for the server reply.
                String encodeData = fetchRemoteConfig(context, queue, params);
                String code = handleResponse(context, encodeData);
                if ("0000".equals(code)) {
                    //同步成功了！
                    reportSyncSuccess(running);
                    EventTracker.stopTrace("dbt_online_config");
                    UserAppHelper.LogD("COM-NewOnlineParams", "同步成功,30分钟后再次同步,数据=" + encodeData);
                    running = 0;
                    // Tells the launcher-task tracker that the task registered in refresh() has
                    // finished.
                    UserAppHelper.getInstance().notifyComplateLauncherTask("updateOnlineConfig2", false);
                    // Swaps to a fresh executor whose first run is 30 minutes away, then repeats
                    // every 5 s on failure.
                    rescheduleSync(scheduler, context, queue, params, 1000l * 1800l, 5000L);
                    markSynced();
                } else {
                    onParseEmpty();
                }
            } catch (InterruptedException e) {
                onSyncError(e);
                // Restores the interrupt flag that future.get cleared, after scheduling the retry.
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) {
                onSyncError(e);
            } catch (TimeoutException e) {
                onSyncError(e);
            } catch (Exception e) {
                UserAppHelper.LogD("COM-NewOnlineParams", "同步程序异常，err:" + e);
                // Any other exception, such as a RuntimeException from encryption, stops syncing
                // entirely; only startSync revives it.
                shutdownScheduler(scheduler);
            } finally {
                // Always clears the busy flag, so startSync is allowed again once this run
                // returns.
                markSyncStopped();
            }
        }
    }

    private void shutdownScheduler(ScheduledExecutorService executor) {
        if (executor != null) {
            executor.shutdown();
        }
    }

    /**
     * Returns "0000" only when the reply carries that code and its paramValueMap was saved; any
     * other code, a missing field or a parse error yields "-1".
     */
    private String handleResponse(Context context, String jsonStr) {
        String code = "-1";
        try {
            JsonParser parser = new JsonParser();
            JsonObject jo = parser.parse(jsonStr).getAsJsonObject();
            //获取数据状态
            JsonElement codeEle = jo.get("code");

            //返回的服务器时间
            JsonElement serverTimePara = jo.get("unixTimeStamp");
            // Server time and zone are stored whenever present, even if the code is not a success.
            if (serverTimePara != null) {
                long unixTimeStamp = serverTimePara.getAsLong();
                saveServerTime(unixTimeStamp);
            }

            //返回的时区
            JsonElement timeZone = jo.get("zoneTime");
            if (timeZone != null) {
                String zoneTimeStr = timeZone.getAsString();
                saveTimeZone(zoneTimeStr);
            }

            // A missing "code" field throws a NullPointerException here, which the catch below
            // turns into "-1".
            if (codeEle.isJsonPrimitive() && "0000".equals(codeEle.getAsJsonPrimitive().getAsString())) {
                JsonObject jsonParams = (JsonObject) jo.get("paramValueMap");
                // Tags the stored map with the app version used for this request, so readers can
                // see it as the _cur_req_ver key.
                jsonParams.addProperty("_cur_req_ver", VersionHelper.getInstance().getNormalizedVersion(context)); //加入一份这次请求的配置版本
                String jsonParaStr = jsonParams.toString();
                // Persisting comes first, so the saved JSON stays current even if the in-memory
                // parse fails.
                savePref(context, cachedJsonKey, jsonParaStr);
                parseAndCacheParams(jsonParaStr);
                code = "0000";
            }
        } catch (Exception e) {
            UserAppHelper.LogD("COM-NewOnlineParams", "同步程序异常，返回数据解析异常:" + e);
        }
        return code;
    }

    /**
     * Used to move a task to a new schedule; shutting down a null executor is a no-op.
     */
    private void rescheduleSync(ScheduledExecutorService executor, Context context, RequestQueue queue, Map<String, Object> params, long initialDelay, long delay) {
        shutdownScheduler(executor);
        scheduleSync(context, queue, params, initialDelay, delay);
    }

    private void scheduleSync(Context context, RequestQueue queue, Map<String, Object> params, long initialDelay, long delay) {
        // Each call creates a new single-thread pool; the previous one is not touched here.
        ScheduledExecutorService executor = Executors.newScheduledThreadPool(1, new NamedThreadFactory("OnlineConfigNewThreadPool"));
        SyncTask syncTask = new SyncTask(executor, context, queue, params);
        executor.scheduleWithFixedDelay(syncTask, initialDelay, delay, TimeUnit.MILLISECONDS);
        scheduler = executor;
    }


    private void savePref(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }


    /**
     * Each empty argument falls back to a default: Channel to the app key, AdzConfigChannel to the
     * static channel, Version to the version name. Any exception inside is rethrown as a
     * RuntimeException, which escapes refreshWithParams.
     */
    private Map<String, Object> buildRequestParams(Context context, String Channel, String AdzConfigChannel, String Version) {
        try {
            String appKey = UserAppHelper.getUmengAppKey();
            String versionName = UserAppHelper.getVersionName(context);
            String appChannelStatic = ChannelManager.getInstance().getChannel();

            if (TextUtils.isEmpty(Channel))
                Channel = appKey;

            if (TextUtils.isEmpty(AdzConfigChannel))
                AdzConfigChannel = appChannelStatic;

            if (TextUtils.isEmpty(Version))
                Version = versionName;

            //如果是sdk的活狗接入，那么dbtid取外边传接的配置id！
            String _dbt_id = AppType.SDK.equals(UserAppHelper.getAppType()) ? AdChannelUtils.getDbtId(UserAppHelper.curApp()) : Channel;

            // Install time is always formatted in Shanghai time, e.g. "2020-01-02 08:00:00",
            // whatever the device zone is.
            TimeZone timeZone = TimeZone.getTimeZone("Asia/Shanghai");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            long installTime = UserAppHelper.getFirstInstallTime();
            format.setTimeZone(timeZone);
            String _inst_time = format.format(new Date(installTime));
            boolean testFlag = BaseActivityHelper.getAppDebugStatic() != 0;

            Map<String, Object> m = new HashMap<>();
            m.put("_pkg", context.getPackageName());

            String manufacturer = android.os.Build.MANUFACTURER == null ? "UNKNOWN" : android.os.Build.MANUFACTURER;
            m.put("_manufacturer", manufacturer);
            String brand = android.os.Build.BRAND == null ? "UNKNOWN" : android.os.Build.BRAND;
            m.put("_brand", brand);

            String afsource = AdChannelUtils.getMediaSource(UserAppHelper.curApp());
            m.put("afsource", afsource);
            String afcampaign = AdChannelUtils.getCampaign(UserAppHelper.curApp());
            m.put("afcampaign", afcampaign);
            m.put("zone", UserAppHelper.getOsTimeZone(context));
            m.put("_ad_id", BaseActivityHelper.getAdzConfigAppId());//广告投放ID
            String dev_model = Build.MODEL != null ? Build.MODEL : "UNKNOWN";
            m.put("_dev_model", dev_model);


            m.put("_inst_time", _inst_time);

            m.put("_inst_ver", BaseActivityHelper.getInstallVersion(context));

            m.put("_ori_chnl", ChannelManager.getInstance().getUmengChannel());

            m.put("_os_version", Build.VERSION.SDK_INT);

            m.put("_chnl_flag", ChannelManager.getInstance().getChannelFlag());

            m.put("_chnl2_flag", ChannelManager.getInstance().getAppChannel());

            m.put("_chnl_country", ChannelManager.getInstance().getCountry());

            m.put("_chnl_azb", ChannelManager.getInstance().getAzbChannel());

            m.put("_chnl_ab", ChannelManager.getInstance().getAbChannelId());

            m.put("_dbt_id", _dbt_id);

            // The device id is sent only when privacy rules allow it; otherwise the key is present
            // with an empty value.
            if (PrivacyManager.canCollectDeviceId()) {
                String _dev_id = DeviceUtils.getDeviceUuid(false);
                m.put("_dev_id", _dev_id);
            } else {
                m.put("_dev_id", "");
            }
            m.put("_chnl", AdzConfigChannel);
            m.put("lang", LocaleUtils.getInstance().getLanguage(context));
            m.put("_app_version", Version);
            m.put("is_new", isNewUser());
            // is_test is added only in debug builds and is left out otherwise, never sent as
            // false.
            if (testFlag) {
                m.put("is_test", true);
            }
            if (AppType.SDK.equals(UserAppHelper.getAppType())) {
                m.put("proxy", "1");
            }
            if (!TextUtils.isEmpty(AdChannelUtils.getCompanyName())) {
                m.put("_company_name", AdChannelUtils.getCompanyName());
            }

            try {
                Map<String, Object> props = StatisticHelper.getCachedProps();
                if (props == null) {
                    LogUtil.logError("COM-NewOnlineParams", "注意，用户设置的用户属性获取不到");
                } else {
                    //注册用户属性如下：
                    LogUtil.logInfo("COM-NewOnlineParams", "用户设置的用户属性为 = " + props.toString());
                    // Cached user properties are copied last, so a property with the same name as
                    // a built-in key, such as "lang", replaces it.
                    Set<String> keySet = props.keySet();
                    for (String key : keySet) {
                        Object value = props.get(key);
                        m.put(key, value);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            return m;
        } catch (Exception e) {
            throw new RuntimeException("没有UMENG_APPKEY");
        }
    }


    //从网络获取配置信息
    private String fetchRemoteConfig(Context context, RequestQueue queue, Map<String, Object> params) throws Exception {
        RequestFuture<String> future = RequestFuture.newFuture();
        // The whole map is sent as one JSON string, encrypted and signed, in the query string of a
        // POST with no body set here.
        String text = new Gson().toJson(params);
        UserAppHelper.LogD("COM-NewOnlineParams", "请求参数为 == " + text);
        String encrypt = CryptoUtil2.encrypt(text);
        String sign = CryptoUtil2.sign(text);
        String param = String.format(Locale.ENGLISH, "?ENCODE_DATA=%s&sign=%s&scVer=%s", encrypt, sign, "1.1");
        String url = getFullUrl("/DbtRemoteConfig/getParameter/obtain" + param);

        Request<String> request = new StringRequest(Request.Method.POST, url, future, future) {
            protected boolean useFrameworkEncryption() {
                return true;
            }
        };
        request.setTag("OnlineConfigNewThread");
        // The request runs on the Volley queue while this scheduler thread waits on the future.
        queue.add(request);

        // Throws TimeoutException after 10 s, or ExecutionException carrying a Volley error; both
        // lead to a retry.
        String json = future.get(1000L * 10, TimeUnit.MILLISECONDS);
        //进行解密数据
        String encrptypDecrypt = CryptoUtil.decrypt(json, "DECRYPT_KEY_HERE", "0000000000000000");
        UserAppHelper.LogD("COM-NewOnlineParams", "json解密成功：" + encrptypDecrypt);
        return encrptypDecrypt;
    }


    /**
     * Never throws: a missing key, a failed load or any error gives "", so callers cannot tell an
     * absent key from an empty value.
     */
    public static String getOnlineParam(String key) {
        try {
            // On first read, fills the map from the last saved JSON so values from an earlier run
            // are available before any sync.
            if (getInstance().onlineParams == null) {
                SharedPreferences prefs = getPrefs(UserAppHelper.curApp());
                String savedString = prefs.getString(cachedJsonKey, "");
                getInstance().parseAndCacheParams(savedString);
            }
            return getInstance().onlineParams.containsKey(key) ? getInstance().onlineParams.get(key) : "";
        } catch (Exception e) {
            return "";
        }
    }


    private OnlineConfigManager() {
    }

    /**
     * Replaces the whole map with the keys of a JSON object. Primitive values are stored as text
     * ("5" for 5), arrays and objects as their JSON text, and a JSON null as "null".
     */
    private void parseAndCacheParams(String savedString) {
        if (instance.onlineParams == null) {
            instance.onlineParams = new ConcurrentHashMap<>();
        }
        // An empty or "{}" string leaves whatever is already in the map; only a successful parse
        // replaces it.
        if (TextUtils.isEmpty(savedString) || "{}".equals(savedString)) return;
        try {
            JsonParser parser = new JsonParser();
            JsonObject jo = (JsonObject) parser.parse(savedString);
            getInstance().onlineParams.clear();
            for (String key : jo.keySet()) {
                String value = "";
                JsonElement element = jo.get(key);
                if ((element) != null && element.isJsonPrimitive()) {
                    value = element.getAsString();
                } else if (element != null) {
                    value = element.toString();
                }
                if (value == null || key == null) continue;
                getInstance().onlineParams.put(key, value);
            }
        } catch (Exception e) {
            // Invalid JSON empties the map, so later reads return "" until a good sync arrives.
            getInstance().onlineParams.clear();
        }
    }

    /**
     * Double-checked locking on the volatile field ensures one instance is created even with
     * concurrent first calls.
     */
    public static OnlineConfigManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new OnlineConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the server time along with the elapsedRealtime reading taken at that moment, both in
     * memory and in preferences, so elapsed time can be added later.
     */
    private void saveServerTime(long serverTime) {
        this.serverTime = serverTime;
        this.dynamicServerTime = SystemClock.elapsedRealtime();
        SharedPreferencesUtil.getInstance().setLong(UserAppHelper.curApp(), SERVER_TIME_KEY, serverTime);
        SharedPreferencesUtil.getInstance().setLong(UserAppHelper.curApp(), DYNAMIC_TIME_KEY, dynamicServerTime);
    }

    private final static String SERVER_TIME_KEY = "DBT_ServerTimeKey";
    private final static String DYNAMIC_TIME_KEY = "DBT_DynamicServerTimeKey";

    private Long serverTime;

    public Long dynamicServerTime;

    /**
     * Loaded from preferences once per process; 0 means no server time is known.
     */
    private long loadServerTime() {
        if (serverTime == null) {
            serverTime = SharedPreferencesUtil.getInstance().getLong(UserAppHelper.curApp(), SERVER_TIME_KEY, 0L);
        }
        return serverTime;
    }

    private long loadDynamicServerTime() {
        if (dynamicServerTime == null) {
            dynamicServerTime = SharedPreferencesUtil.getInstance().getLong(UserAppHelper.curApp(), DYNAMIC_TIME_KEY, 0L);
        }
        return dynamicServerTime;
    }

    /**
     * Both values are zeroed together so getServerTime keeps returning 0 until the next server
     * reply.
     */
    private void clearServerTime() {
        serverTime = 0L;
        dynamicServerTime = 0L;
        SharedPreferencesUtil.getInstance().setLong(UserAppHelper.curApp(), SERVER_TIME_KEY, 0L);
        SharedPreferencesUtil.getInstance().setLong(UserAppHelper.curApp(), DYNAMIC_TIME_KEY, 0L);
    }

    private void reportSyncSuccess(int errorCount) {
        if (!isReportEnabled()) {
            return;
        }
        //这里自己上报一下日志
        HashMap<String, Object> map = new HashMap<>();
        map.put("result", "success");
        map.put("count", errorCount);
        StatisticHelper2.reportEventWithAttribute("DBTOnlineConfig2", map, 1);
        StatisticHelper2.reportEventWithPlatforms("DBTOnlineConfigSuccess2", 4);
    }

    private void reportSyncFailed() {
        if (!isReportEnabled()) {
            return;
        }
        //这里自己上报一下日志
        HashMap<String, Object> map = new HashMap<>();
        map.put("result", "failed");
        StatisticHelper2.reportEventWithAttribute("DBTOnlineConfig2", map, 1);
        StatisticHelper2.reportEventWithPlatforms("DBTOnlineConfigFailed2", 4);
    }


    private void reportSyncStart() {
        if (!isReportEnabled()) {
            return;
        }
        //这里自己上报一下日志
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", "start");
        StatisticHelper2.reportEventWithAttribute("DBTOnlineConfig2", map, 1);
        StatisticHelper2.reportEventWithPlatforms("DBTOnlineConfigStart2", 4);
    }


    /**
     * Refuses only while a run is in progress; between runs it cancels the current executor and
     * starts over with an immediate attempt. lastParams is null if refreshWithParams never ran.
     */
    public boolean startSync() {
        if (!running) {
            rescheduleSync(scheduler, context, requestQueue, lastParams, 0L, 5000L);
            return true;
        }
        return false;
    }

    /**
     * All three sync reports are sent only when this config flag is true; it defaults to false.
     */
    public boolean isReportEnabled() {
        return ConfigHelper.getBoolean("isReportDBTOnlineConfigSyncResult", false);
    }

    /**
     * True for the first launch and for a count of zero.
     */
    public boolean isNewUser() {
        long launchCount = AppLaunchStats.getInstance().getLaunchCount();
        return launchCount < 2 ? true : false;
    }

    /**
     * Registers the launcher task only when the network is up, yet always starts the trace and the
     * sync.
     */
    public OnlineConfigManager refresh() {
        boolean networkAvailable = NetworkHelper.isNetworkAvailable(context);
        if (networkAvailable) {
            UserAppHelper.getInstance().registerLauncherTask("updateOnlineConfig2", false);
        }

        EventTracker.startTrace("dbt_online_config");
        // Asks the host manager to refresh its config before the first attempt reads baseUrl.
        HostConfigManager.getInstance().requestOnlineConfig();
        return refreshWithParams("", "", "");
    }

    private Map<String, Object> lastParams;

    /**
     * Builds the request map once and reuses it for every later attempt and for startSync; the
     * first attempt runs at once.
     */
    public OnlineConfigManager refreshWithParams(String appkey, String channelId, String versionName) {
        lastParams = buildRequestParams(context, appkey, channelId, versionName);
        scheduleSync(context, requestQueue, lastParams, 0L, 5000L);
        return getInstance();
    }

    public boolean isSynced() {
        return synced;
    }

    void markSyncing() {
        this.running = true;
    }

    public void markSynced() {
        this.synced = true;
    }

    void markSyncStopped() {
        this.running = false;
    }

    /**
     * Estimates current server time as the saved server time plus the time elapsed since it was
     * saved. Example: saved 5000, saved elapsed 2000, now 3500 gives 6500.
     */
    public long getServerTime() {
        long serverTime = loadServerTime();
        if (serverTime == 0) {
            return 0;
        }
        long realTime = SystemClock.elapsedRealtime();
        long dynamicServerTime = loadDynamicServerTime();
        // elapsedRealtime restarts at boot, so a saved reading larger than the current one means a
        // reboot; the stale pair is cleared and 0 returned.
        if (dynamicServerTime == 0 || dynamicServerTime > realTime) {
            clearServerTime();
            return 0;
        }
        return serverTime + realTime - dynamicServerTime;
    }


    private final static String TIMEZONE_KEY = "DBT_ServerTimeZoneKey";

    private String serverTimeZone;

    void saveTimeZone(String timeZone) {
        if (timeZone != null) {
            serverTimeZone = timeZone;
            SharedPreferencesUtil.getInstance().setString(UserAppHelper.curApp(), TIMEZONE_KEY, timeZone);
        }
    }

    public String getServerTimeZone() {
        // Loaded from preferences once; an empty stored value is returned as null, never "".
        if (serverTimeZone == null) {
            serverTimeZone = SharedPreferencesUtil.getInstance().getString(UserAppHelper.curApp(), TIMEZONE_KEY, "");
        }
        return TextUtils.isEmpty(serverTimeZone) ? null : serverTimeZone;
    }

    /**
     * Returns a copy, so callers can change it without touching the shared map.
     */
    HashMap<String, String> getAllParams() {
        if (getInstance().onlineParams == null) {
            SharedPreferences prefs = getPrefs(UserAppHelper.curApp());
            String savedString = prefs.getString(cachedJsonKey, "");
            parseAndCacheParams(savedString);
        }
        return new HashMap<>(instance.onlineParams);
    }
}
