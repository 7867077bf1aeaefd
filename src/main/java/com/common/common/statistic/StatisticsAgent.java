/*
 * Collects app event counts and durations in memory, stores them in a local SQLite database
 * through a helper, and uploads batches to a statistics endpoint on a background schedule. Every
 * static event method funnels into recordStatistic, which adds to an in-memory cache; once
 * reporting is running, a CacheFlushTask on the supplied executor writes that cache to the
 * database after more than ten events. init must run first to store the context, request queue and
 * executor and to open the database, and startReporting then schedules a ReportTask. Each
 * ReportTask run flushes the cache, loads up to 100 pending rows, posts them encrypted and signed,
 * and deletes them only after a "0" reply. A success reschedules after the online poll interval,
 * fifteen failures reschedule after 60 seconds, and onAppBackground triggers an immediate run.
 */
package com.common.common.statistic;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.common.common.AppType;
import com.common.common.BaseActivityHelper;
import com.common.common.ConfigHelper;
import com.common.common.UserAppHelper;
import com.common.common.managers.BuglyManager;
import com.common.common.managers.ManagerClient;
import com.common.common.net.HostConfigManager;
import com.common.common.net.NetworkHelper;
import com.common.common.onlineconfig.OnlineParams;
import com.common.common.perf.EventTracker;
import com.common.common.utils.AdChannelUtils;
import com.common.common.utils.ConfigValueParser;
import com.common.common.utils.CryptoUtil2;
import com.common.common.utils.LogUtil;
import com.common.common.utils.NamedThreadFactory;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sdk.common.utils.AFInfoUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class StatisticsAgent {
    /**
     * Set only by init; every public event method returns early while it is false, so events
     * recorded before init are dropped rather than queued.
     */
    private static boolean initialized = false;
    private CacheFlushTask flushTask;
    /**
     * Set true by each ReportTask run that finds the database ready, and set false by isDbReady
     * when no helper exists; while false, recordStatistic only caches in memory and never triggers
     * a database flush.
     */
    private boolean reportRunning = false;
    /**
     * In accumulated mode there is one bean per event, label and day under this map, and its times
     * and du are summed in place by recordStatistic.
     */
    private ConcurrentHashMap<String, StatisticsBean> cacheMap;
    /**
     * Receives only newly created beans, in creation order; merged updates change the same object
     * already held here, so non-accumulated flushes write every bean exactly as the map holds it.
     */
    private CopyOnWriteArrayList<StatisticsBean> cacheList;
    /**
     * Groups database rows still at status 1 by their upload id; loadPendingBeans hands out one
     * group per call until the map is empty.
     */
    private  HashMap<String, ArrayList<StatisticsBean>> failedUploads;
    private Gson gson;
    private Gson gsonNoTstamp;
    /**
     * Counts events since the last flush; flushOnThreshold and flushCache both reset it to 0.
     */
    private int eventCount;
    // DB 相关
    private StatisticsDatabaseHelper dbHelper;
    /**
     * Single-thread scheduler created lazily by scheduleReport, so at most one ReportTask body
     * runs at a time.
     */
    private ScheduledExecutorService scheduler;
    private RequestQueue requestQueue;
    private Context appContext;
    /**
     * onUploadSuccess, onUploadGaveUp and reportImmediately cancel this before scheduling a
     * replacement; cancel(false) lets an upload already in progress finish.
     */
    private ScheduledFuture<?>  scheduledTask;
    /**
     * Supplied by init and used by flushOnThreshold to run CacheFlushTask, so init must run before
     * reporting starts.
     */
    private  ExecutorService executor;

    private static boolean debugMode=false;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile StatisticsAgent instance;


    private StatisticsAgent() {
    }

    /**
     * Appends the API path to the business host configured under the key "oldevent"; the debug
     * branch only logs and does not change the host.
     */
    private String  buildUrl(String api) {
        if(debugMode){
            log("地址："+"http://192.168.10.9:8080");
        }
        return HostConfigManager.getInstance().getBizHost("oldevent") + api;
    }

    // 管道参数编码方法
    private HashMap<String, String> buildSignedParams(String postData, String versionValue,
                                                      String versionKey) throws Exception {
        // Builds the form fields: the version entry, the encrypted JSON under ENCODE_DATA, and a
        // signature computed over the plain JSON; any exception from CryptoUtil2 reaches
        // uploadEvents, which counts it as a failed upload.
        HashMap<String, String> params = new HashMap<>();
        params.put(versionKey, versionValue);
        params.put("ENCODE_DATA", CryptoUtil2.encrypt(postData));
        params.put("sign", CryptoUtil2.sign(postData));
        return params;
    }

    /**
     * 使用自定义的ID进行计数统计
     *
     * @param eventId         - 计数的Id，例如如果你想统计用户点击某个菜单按钮的次数，就可以用“Menu”，
     *                        如果你想统计用户分享的次数，就可以用“Share”等等；也可以把eventId定义为那些会触发一些行为的界面现象，
     *                        如以用OOMError来统计程序出现OutOfMemory错误的次数，用FCExit来统计程序出现Force Close导致退出的次数等等。
     * @param paramKey        label作为事件的标识，以便在终端生成的报表中区分不同的事件。
     * @param n               每次事件发生时累加的统计值
     */
    public static void onEventCount(String eventId, String paramKey, int n) {
        if (!isInitialized())
            return;
        getInstance().log("触发事件统计onEvent  event_id(事件ID)/label(事件名称)/n(事件次数)："
                + eventId + "/" + paramKey + "/" + n);
        // A count event passes duration 0, so merging it into an existing bean leaves du
        // unchanged.
        recordStatistic(eventId, paramKey, n, 0);
    }

    /**
     * 使用自定义的ID进行时间统计
     *
     * @param eventId         - 计数的Id，例如如果你想统计用户点击某个菜单按钮的次数，就可以用“Menu”，
     *                        如果你想统计用户分享的次数，就可以用“Share”等等；也可以把eventId定义为那些会触发一些行为的界面现象，
     *                        如以用OOMError来统计程序出现OutOfMemory错误的次数，用FCExit来统计程序出现Force Close导致退出的次数等等
     * @param paramKey        label作为事件的标识，以便在终端生成的报表中区分不同的事件
     * @param n               每次事件发生时累加的统计值
     * @param durationMillSec 耗时
     */
    public static void onEventDuration(String eventId, String paramKey, int n, long durationMillSec) {
        if (!isInitialized())
            return;
        getInstance().log("触发时长统计onEventDuration  event_id(事件ID)/label(事件名称)/times(次数)/ms(时长)："
                + eventId + "/" + paramKey + "/" + n + "/" + durationMillSec);

        recordStatistic(eventId, paramKey, n, durationMillSec);
    }

    /**
     * Merges one event into the cache. Example in accumulated mode on one day D:
     * onEventCount("Share","wx",2) creates a bean under key "Sharewx"+D with times 2 and du 0; a
     * later onEventDuration("Share","wx",1,500) finds that key and leaves times 3 and du 500.
     */
    private static void recordStatistic(String eventId, String paramKey, int n, long durationMillSec) {
        final String cacheKey;
        String todayDate = getInstance().getTodayDate();
        if(isAccumulatedMode()){
            // String concatenation turns a null label into the text "null", so onEvent("Menu") and
            // onEventLabel("Menu", null) share the key "Menunull"+D.
            cacheKey = eventId + paramKey + todayDate;
        }else {
            // Outside accumulated mode the key is whatever UserAppHelper.getUUID() returns, so
            // whether two events merge depends entirely on that value.
            cacheKey = UserAppHelper.getUUID();
        }
        StatisticsBean cachedBean = getInstance().getCachedBean(cacheKey);
        if (cachedBean != null) {
            // times and du are read as boxed values that may be null, so each sum falls back to
            // the new amount alone.
            cachedBean.setTimes(cachedBean.getTimes() != null ? n + cachedBean.getTimes() : n);
            cachedBean.setDu(cachedBean.getDu() != null ? durationMillSec + cachedBean.getDu()
                    : durationMillSec);
        } else {
            StatisticsBean bean = getInstance().createBean(eventId, paramKey, todayDate);
            bean.setTimes(n);
            bean.setDu(durationMillSec);
            getInstance().cacheBean(cacheKey, bean);
        }
        // Until a ReportTask has run against a ready database, events stay only in memory;
        // uploadEvents flushes them before each upload.
        if (getInstance().reportRunning) {
            getInstance().ensureDb(UserAppHelper.curApp());
            getInstance().flushOnThreshold();// 达到阈值后将缓存写一次DB
        }
    }

    /**
     * 获取用于调用或启动统计接口的单例对象
     *
     * @return StatisticsAgent
     */
    public static StatisticsAgent getInstance() {
        // Double-checked locking: the unsynchronized read keeps the common path lock-free, and the
        // second check inside the lock stops two threads that both saw null from creating two
        // instances.
        if (instance == null) {
            synchronized (StatisticsAgent.class) {
                if (instance == null) {
                    instance = new StatisticsAgent();
                }
            }
        }
        return instance;
    }


    /**
     * Stores the collaborators and opens the database, then marks the agent initialized; calling
     * it again replaces the context, queue and executor and creates a new database helper.
     */
    public static StatisticsAgent init(Context context, RequestQueue requestQueue,
                                       ExecutorService executorService) {
        instance = getInstance();
        instance.appContext = context;
        instance.requestQueue = requestQueue;
        instance.executor = executorService;
        instance.initDb(context);
        instance.log("初始化完成");
        initialized = true;
        return instance;
    }

    private static boolean isInitialized() {
        return initialized;
    }

    /**
     * Reopens the database when no helper exists; isDbReady also clears reportRunning in that
     * case, until a ReportTask run sets it again.
     */
    private void ensureDb(Context context) {
        if (!isDbReady()) {
            initDb(context);
        }
    }

    private boolean isDbReady() {
        if (dbHelper == null) {
            reportRunning = false;
            return false;
        }
        return true;
    }

    /**
     * The eleventh call since the last reset submits the flush: the counter reaches 1 to 10
     * without action, and at 11 it submits the task and resets to 0. A single CacheFlushTask
     * instance is created once and then reused.
     */
    private void flushOnThreshold() {
        eventCount++;
        if (eventCount > 10) {
            log("点击次数超过阈值"+10);
            if (flushTask == null) {
                flushTask = new CacheFlushTask();
            }
            executor.execute(flushTask);
            eventCount = 0;
        }
    }


    /**
     * 本地配置或在线参数开启时按累计时长模式统计
     */
    public static boolean isAccumulatedMode() {
        // The local value defaults to 1, so accumulated mode is on unless the local config sets 0;
        // the online parameter, parsed with a fallback of 0, can switch it on but cannot switch it
        // off.
        return ConfigHelper.getInt("isAccumulatedDuration",
                1) != 0
                || ConfigValueParser.parseInt(
                BaseActivityHelper.getOnlineConfigParams("isAccumulatedDuration"), 0) != 0;
    }



    /**
     * Creates the helper, opens a writable database and hands it, together with a new DAO, to the
     * helper; any exception is swallowed, and dbHelper stays non-null, so isDbReady still reports
     * ready.
     */
    private void initDb(Context context) {
        dbHelper = new StatisticsDatabaseHelper(context, null);
        SQLiteDatabase db;
        try {
            db = dbHelper.getWritableDatabase();
            StatisticsDao dao = new StatisticsDao();
            dbHelper.setDependencies(db, dao);
        } catch (Exception e) {
        }
    }

    /**
     * The first run of the new task waits for the online poll interval, and later runs follow each
     * other with a 2-second delay.
     */
    void onUploadSuccess() {
        long delay = getPollInterval();
        log("成功后延迟：" + delay + "再次轮询");
        if (scheduledTask != null) {
            scheduledTask.cancel(false);
        }
        scheduleReport(delay, 2000);
    }

    /**
     * The replacement ReportTask starts with failCount at 0, so it gets another fifteen attempts.
     */
    void onUploadGaveUp() {//连续失败15次后60s轮询
        log("失败了15次后，延迟：60000再次轮询");
        if (scheduledTask != null) {
            scheduledTask.cancel(false);
        }
        scheduleReport(60000L, 2000);
    }

    /**
     * Starts a trace that uploadEvents stops on the first successful upload, then schedules a task
     * that runs at once; an already scheduled task is not cancelled here.
     */
    public void startReporting(Context activity) {
        EventTracker.startTrace("dbt_post_first_event");
        log("开始启动上报");
        scheduleReport(0, 2000);
    }

    /**
     * Called through onAppBackground; cancelling first stops the pending task from running next to
     * the new one.
     */
    void reportImmediately() {
        log("应用切到后台立即上报一次");
        if (scheduledTask != null) {
            scheduledTask.cancel(false);
        }
        scheduleReport(0, 2000);
    }

    private static boolean isNetworkAvailable() {
        return NetworkHelper.isConnected(UserAppHelper.curApp());
    }

    /**
     * 普通的计数统计
     *
     * @param eventId
     * @param paramKey
     */
    public static void onEventLabel(String eventId, String paramKey) {
        onEventCount(eventId, paramKey, 1);
    }

    /**
     * 带label的计时统计
     *
     * @param eventId
     * @param paramKey
     * @param durationMillSec
     */
    public static void onDurationLabel(String eventId, String paramKey,
                                       long durationMillSec) {
        onEventDuration(eventId, paramKey, 1, durationMillSec);
    }

    /**
     * 指定计数统计次数
     *
     * @param eventId
     * @param n
     */
    public static void onEventTimes(String eventId, int n) {
        onEventCount(eventId, null, n);
    }

    /**
     * 计时统计的简易版
     *
     * @param eventId
     * @param durationMillSec
     */
    public static void onDuration(String eventId, long durationMillSec) {
        onDurationLabel(eventId, null, durationMillSec);
    }

    /**
     * 为指定的eventId简单计数，默认计数加1
     *
     * @param eventId
     */
    public static void onEvent(String eventId) {
        onEventLabel(eventId, null);
    }

    /**
     * 获取缓存中已存在的统计事件
     */
    private StatisticsBean getCachedBean(String cacheDate) {
        // Creates the map lazily, and returns null on that first call because the new map is
        // empty.
        if (cacheMap == null) {
            cacheMap = new ConcurrentHashMap<>();
            return null;
        }
        return cacheMap.get(cacheDate);
    }

    private void cacheBean(String key, StatisticsBean bean) {
        if (cacheMap == null) {
            cacheMap = new ConcurrentHashMap<>();
        }
        if (cacheList == null) {
            cacheList = new CopyOnWriteArrayList<>();
        }
        cacheMap.put(key, bean);
        cacheList.add(bean);
    }

    /**
     * 将缓存中的数据写入本地DB
     */
    private void flushCache(boolean isNetworkOk) {
        // Copies the map and list before clearing them so the database write works on a stable
        // snapshot. The map is cleared only when the network is available; offline, accumulated
        // beans stay in memory and keep collecting counts, and insertOrReplaceBeans writes them
        // again on the next flush. The list is always cleared.
        if (cacheMap != null && !cacheMap.isEmpty()) {
            log("将缓存写入到本地DB cache size:" + cacheMap.size());
            Map<String, StatisticsBean> map = new HashMap<>();
            map.putAll(cacheMap);
            List<StatisticsBean> list = new ArrayList<>(cacheList);
            if(isNetworkOk){
                cacheMap.clear();
                log("网络可连接，清理缓存");
            }
            cacheList.clear();
            if (isAccumulatedMode()) {
                dbHelper.insertOrReplaceBeans(map.values());
            } else {
                dbHelper.insertOrReplaceBeans(list);
            }
            eventCount = 0;
        }
    }

    /**
     * 查询未同步的统计数据并同步到服务器
     *
     * @param bean
     * @return 成功返回1，失败返回-1
     */
    private   int uploadEvents(final RqStatisBean bean) {
        // The cache is flushed first so that events recorded just now are in the database before
        // the pending query. Returns -1 when offline or on any failure, and 1 on a successful
        // upload or when nothing was pending, so an empty database also counts as success for
        // ReportTask.
        boolean networkAvailable = isNetworkAvailable();
        flushCache(networkAvailable);
        if (networkAvailable) {
            ArrayList<StatisticsBean> beanList = loadPendingBeans();
            if (beanList != null && !beanList.isEmpty()) {
                // The batch-level uuid and version come from the first bean; loadPendingBeans
                // gives every bean in a batch the same upid, and an old-version batch also shares
                // one version.
                bean.setUuid(beanList.get(0).getUpid());
                if (TextUtils.isEmpty(beanList.get(0).getVer())) {
                    bean.setAppVer(getAppVersion(UserAppHelper.curApp()));
                } else {

                    bean.setAppVer(beanList.get(0).getVer());

                }
                String oaid = BaseActivityHelper.getOAID();
                bean.setOaid(oaid == null ? "" : oaid);
                if (AppType.SDK.equals(UserAppHelper.getAppType())) {
                    bean.setProxy("1");
                } else {
                    bean.setProxy("0");
                }
                bean.setData(beanList);
                try {
                    String uploadRes = postToServer(bean);
                    String status = parseUploadResult(uploadRes);
                    // Anything other than a trimmed "0" reply, including an empty body, leaves the
                    // rows in the database for a later attempt.
                    if (!"0".equals(status)) {
                        log("同步失败");
                        return -1;
                    }
                    log("上传服务器成功");
                    EventTracker.stopTrace("dbt_post_first_event");

                    //服务器成功后再删除
                    deleteUploaded(beanList);
                    log("删除已同步的本地数据");
                } catch (InterruptedException ie) {
                    log("同步失败，InterruptedException:" + ie.getMessage());
                    // Restores the interrupt flag cleared by the blocking get, so the scheduler
                    // thread can still see the interruption.
                    Thread.currentThread().interrupt();
                    return -1;
                } catch (ExecutionException ee) {
                    log("同步失败，ExecutionException:" + ee.getMessage());
                    return -1;
                } catch (TimeoutException te) {
                    log("同步失败 TimeoutException:" + te.getMessage());
                    return -1;
                } catch (Exception e) {
                    log("同步程序异常，err:" + e);
                    return -1;
                }
            } else {
                log("没有要同步的数据");
            }
        } else {
            log("没有网络");
            return -1;
        }
        return 1;
    }

    private String postToServer(RqStatisBean bean) throws Exception {
        log("开始上传到服务器");
        // Blocks the scheduler thread for up to 10 seconds on the future; a timeout raises
        // TimeoutException and a Volley error arrives as ExecutionException, and both are handled
        // in uploadEvents.
        RequestFuture<String> future = RequestFuture.newFuture();
        ParamsStringRequest request = new ParamsStringRequest(Request.Method.POST,
                buildUrl("/EventStatServ/report.do"), buildRequestParams(bean),
                future, future) {
            protected boolean useFrameworkEncryption() {
                return true;
            }
        };
        request.setTag("StatisticsThread");
        getRequestQueue().add(request);
        String response = future.get(10000, TimeUnit.MILLISECONDS);
        log("服务器返回："+response);
        return response;
    }

    /**
     * When init received no queue, each call builds a new Volley queue from the stored context.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue != null) {
            return requestQueue;
        } else {
            return Volley.newRequestQueue(appContext);
        }
    }

    /**
     * Sends the params map as a form-encoded POST body. The retry policy allows a 10-second
     * timeout and 0 retries, so each upload attempt is a single HTTP request and retrying is left
     * to ReportTask.
     */
    private class ParamsStringRequest extends StringRequest {
        private HashMap<String, String> formParams;

        public ParamsStringRequest(int method, String url,
                                   HashMap<String, String> params, Response.Listener<String> listener,
                                   Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);
            formParams = params;
            setRetryPolicy(new DefaultRetryPolicy(10000, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            // A null map falls back to the Volley default body parameters.
            return formParams != null ? formParams : super.getParams();
        }
    }

    /**
     * In accumulated mode tstamp is left out of the JSON; the exclusion matches the field name, so
     * it applies to every serialized object that has such a field, including each bean in the data
     * list. The version field is sent as statVer=3.2.
     */
    private HashMap<String, String> buildRequestParams(RqStatisBean bean) throws Exception {
        HashMap<String, String> params;
        final boolean accumulatedMode = isAccumulatedMode();
        String json;
        if (accumulatedMode) {
            json = buildGsonWithoutTstamp().toJson(bean, RqStatisBean.class);
        } else {
            json = getGson().toJson(bean, RqStatisBean.class);
        }
        log("入参json："+ json);
        params = buildSignedParams(json, "3.2", "statVer");
        return params;
    }



    /**
     * 服务器返回"0"时视为同步成功
     *
     * @return 成功返回"0"，否则"-1"
     */

    private String parseUploadResult(String result) {
        // Starts as the failure value and is changed only when the reply matches exactly.
        String uploadResult = "-1";
        try {
            // Only a "0" reply counts as success. A null response throws, is caught, and yields
            // "-1".
            if ("0".equals(result.trim())) {
                uploadResult = "0";
            }
        } catch (Exception e) {
            log("同步程序异常，返回数据解析异常:" + e);
        }
        return uploadResult;

    }
    /**
     * 删除在DB中累积的更新成功的开销事件StatisticsBean
     */
    private void deleteUploaded(List<StatisticsBean> statisticsBeans) {
        // Removes exactly the beans that were just uploaded; rows added since the batch was loaded
        // stay for the next run.
        dbHelper.deleteBeans(statisticsBeans);
    }

    /**
     * 返回日期
     */
    private String getTodayDate() {
        // Builds the yyyymmdd day string in GMT+8 as an integer: year*10000 + month*100 + day, so
        // month 3 and day 7 add 307. With a four-digit year this is always 8 digits.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"),
                Locale.CHINA);// 获取东八区时间
        final int year = c.get(Calendar.YEAR);
        final int month = c.get(Calendar.MONTH) + 1;
        final int date = c.get(Calendar.DAY_OF_MONTH);
        final StringBuilder dateSb = new StringBuilder();
        dateSb.append(year * 10000 + month * 100 + date);
        String datestr = dateSb.toString();
        if(datestr.length()==8) return datestr;
        // For any other length the case is sent to the crash-reporting manager, and a failure to
        // report is ignored so the date can still be returned.
        try {
            Throwable throwable = new Throwable("事件统计的日期格式转换有误超过了8位："+datestr);
            ManagerClient.getManager(BuglyManager.class).postCatchedException(throwable);
            log("上报日期格式异常给BUGLY");
        } catch (Exception ignore) {
        }
        // The fallback zero-pads month and day to two digits each.
        return String.format(Locale.CHINA, "%d%02d%02d", year, month, date);
    }

    public String getAppVersion(Context context) {
        return UserAppHelper.getVersionName(context);
    }

    /**
     * 构建每一个StatisticsBean的通用部分
     *
     * @param eventId     事件唯一标识
     * @param eventLabel  事件标签，区分同一事件的多次情况
     * @param todayDate   统计日期
     * @return 创建好的StatisticsBean
     */
    private StatisticsBean createBean(String eventId, String eventLabel,
                                      String todayDate) {
        // Each bean gets a fresh uuid, a timestamp in seconds, the current app version and status
        // 1, which is the status the pending queries in loadPendingBeans select.
        StatisticsBean bean = new StatisticsBean();
        bean.setUuid(generateUpid());
        bean.setEvent(eventId);
        bean.setLabel(eventLabel);
        bean.setTstamp(System.currentTimeMillis() / 1000);
        bean.setDate(todayDate);
        bean.setStatus(1);
        bean.setVer(getAppVersion(UserAppHelper.curApp()));
        return bean;
    }

    /**
     * Ignored before init; otherwise it cancels the schedule and uploads at once.
     */
    public void onAppBackground() {
        if (!isInitialized())
            return;

        this.reportImmediately();
    }

    /**
     * Plain serializer created lazily, used outside accumulated mode so tstamp is sent.
     */
    private  Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    private Gson buildGsonWithoutTstamp() {
        if (gsonNoTstamp == null) {
            // Built once and cached; only the field name is checked, so every class is examined
            // and only tstamp fields are dropped.
            ExclusionStrategy strategy = new ExclusionStrategy() {
                @Override public boolean shouldSkipField(FieldAttributes f) {
                    return  f.getName().equals("tstamp");
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) { return false; }
            };
            gsonNoTstamp = new GsonBuilder()
                    .setExclusionStrategies(strategy)
                    .create();
        }
        return gsonNoTstamp;
    }


    /**
     * 查询数据库中的待处理数据，返回准备上报的列表。
     */
    private ArrayList<StatisticsBean> loadPendingBeans() {
        // Sources are tried in order and the first that yields data wins: a leftover group in
        // failedUploads, then database rows at status 1 grouped by upid, then up to 100 rows from
        // another app version, then up to 100 current rows.
        if (failedUploads != null && !failedUploads.isEmpty()) {
            if(failedUploads.size()>0){
                // Takes whichever key the HashMap iterates first; groups served from here are not
                // written back to the database.
                Object[] keys = failedUploads.keySet().toArray();
                String key=(String) keys[0];
                log("发现有上传不成功的缓存数据key："+ key);
                    ArrayList<StatisticsBean> cached=failedUploads.get(key);
                    failedUploads.remove(key);
                    log("发现有上传不成功的缓存数据条数："+ cached.size());
                    return cached;
                }
            }

        List<StatisticsBean> statisticsBeansToSave=new ArrayList<>();

        final List<StatisticsBean> pendingFailed = dbHelper.queryByStatus(1);
        if (pendingFailed != null && !pendingFailed.isEmpty()) {
            String upid="";
            log("查询本地DB上传不成功的数据条数："+ pendingFailed.size());
            if (failedUploads == null) {
                failedUploads = new HashMap<>();
            }
            // Rows are grouped by their stored upid, so each group is one earlier upload batch and
            // is retried under the same id.
            for(StatisticsBean bean:pendingFailed){
                if(TextUtils.isEmpty(upid))
                    upid=bean.getUpid();
                if(!failedUploads.containsKey(bean.getUpid())){
                    ArrayList<StatisticsBean> statisticsBeans=new ArrayList<>();
                    statisticsBeans.add(bean);
                    failedUploads.put(bean.getUpid(),statisticsBeans);
                }else {
                    ArrayList<StatisticsBean> statisticsBeans=failedUploads.get(bean.getUpid());
                    statisticsBeans.add(bean);
                }
            }
            // Returns the group of the first row's upid; the remaining groups stay in
            // failedUploads and are returned one per later call by the branch above.
            statisticsBeansToSave=failedUploads.remove(upid);
        }else {
            // Limited to 100 rows whose version differs from the current one; only rows with the
            // same version as the first are kept, so the batch reports a single appVer.
            List<StatisticsBean> oldversion=dbHelper.
                queryByStatusAndVersionNot(1, 100, getAppVersion(UserAppHelper.curApp()));
            if (oldversion != null && !oldversion.isEmpty() ) {
                log("发现上一版本有没有上传的数据(最大条数100)条数:" + oldversion.size());
                String ver="";
                for (StatisticsBean bean : oldversion) {
                    if(TextUtils.isEmpty(ver)) {
                        ver= bean.getVer();
                        log("上一版本的版本号:" + ver);
                    }
                    if(bean.getVer().equals(ver)){
                        statisticsBeansToSave.add(bean);
                    }
                }
            }else {
                statisticsBeansToSave = dbHelper.queryByStatusWithLimit(1, 100);
                log("查询本地DB未上传的数据条数(最大条数100)："+ statisticsBeansToSave.size());

            }
            if (statisticsBeansToSave != null && !statisticsBeansToSave.isEmpty()) {
                log("最终准备上报的数据条数(最大条数100)："+ statisticsBeansToSave.size());

                // One fresh id for the whole batch, written back through insertOrReplaceBeans so
                // that if this upload fails the rows group together under the same id on the next
                // run.
                String upid=generateUpid();
                for (StatisticsBean bean : statisticsBeansToSave) {
                    bean.setUpid(upid);
                    // A non-empty date that is not 8 digits is rebuilt from the bean's tstamp, or
                    // from the current time when tstamp is null, and the case is reported to the
                    // crash-reporting manager; an empty date is left as it is.
                    if(!TextUtils.isEmpty(bean.getDate())&&!bean.getDate().matches("[0-9]{8}")) {
                        try {
                            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"),
                                    Locale.CHINA);// 获取东八区时间
                            c.setTimeInMillis(bean.getTstamp() == null?System.currentTimeMillis():bean.getTstamp());
                            final int year = c.get(Calendar.YEAR);
                            final int month = c.get(Calendar.MONTH) + 1;
                            final int date = c.get(Calendar.DAY_OF_MONTH);
                            final StringBuilder dateSb = new StringBuilder();
                            dateSb.append(year * 10000 + month * 100 + date);
                            String datestr = dateSb.toString();
                            Throwable throwable = new Throwable("处理-事件统计的日期格式从DB取出有误：" + bean.getDate() + ",处理后" + datestr);
                            ManagerClient.getManager(BuglyManager.class).postCatchedException(throwable);
                            log("上报日期格式异常给BUGLY");
                            bean.setDate(datestr);
                        } catch (Exception ignore) {
                        }
                    }

                }
                dbHelper.insertOrReplaceBeans(statisticsBeansToSave);
            }
        }
        log("准备上传的数据条数："+ statisticsBeansToSave.size());
        // Avoids a copy when the list is already an ArrayList; the helper query may return another
        // List type.
        if(statisticsBeansToSave instanceof  ArrayList)
            return (ArrayList<StatisticsBean>) statisticsBeansToSave;
        else {
            ArrayList<StatisticsBean> beans=new ArrayList<>();
            beans.addAll(statisticsBeansToSave);
            return  beans;
        }
    }

    /**
     * 在线参数配置的轮询时间（秒），默认60秒
     */
    private long getPollInterval() {
        // The online value is in seconds: "30" gives 30000 ms, while a missing or non-integer
        // value gives the default of 60000 ms.
        String param = OnlineParams.getConfigValue("eventfreq_s");
        if (TextUtils.isEmpty(param)) {
            return 60000L;
        }
        log("获取在线参数的轮询时间(秒)：" + param);
        int seconds;
        try {
            seconds = Integer.valueOf(param);
        } catch (Exception e) {
            log("在线参数转换失败：" + param);
            return 60000L;
        }
        return seconds * 1000L;
    }

    private  String generateUpid() {
        // A random UUID with the hyphens removed, leaving 32 hex characters.
        return  UUID.randomUUID().toString().replaceAll("-","");
    }


    /**
     * The request bean is built once here and shared by every run of this task. If its appId is
     * empty, no task is scheduled and nothing is uploaded until another schedule call. The period
     * is a fixed delay between the end of one run and the start of the next, which spaces retries
     * 2 seconds apart.
     */
    private void scheduleReport(long initialDelayMs, long periodMs) {
        if (scheduler == null) {
            scheduler = Executors.newScheduledThreadPool(1,
                    new NamedThreadFactory("StatisticsThreadPool"));
        }
        RqStatisBean bean = buildRequestBean();
        if (bean == null)
            return;
        if (!TextUtils.isEmpty(bean.getAppId())) {
            ReportTask task = new ReportTask(bean);
            scheduledTask =scheduler.scheduleWithFixedDelay(task, initialDelayMs, periodMs, TimeUnit.MILLISECONDS);
                 }
            }

    /**
     * Collects the device, channel and attribution identifiers. An exception is logged and the
     * bean is returned partly filled, or as null if it happens before the bean is created, in
     * which case scheduleReport schedules nothing.
     */
    private RqStatisBean buildRequestBean() {
        RqStatisBean bean = null;
        try {
            String afChannel;
            if (ConfigHelper.getBoolean("isJJLDMode", false)) {
                LogUtil.d("COM-StatisticsAgent", "九九乐动盒子模式上报");
                afChannel = AFInfoUtils.getInstance().getAfChannel();
            } else {
                afChannel = UserAppHelper.getAppChannelStatic();
            }
            // 包装请求数据
            bean = new RqStatisBean();
            bean.setAdId(BaseActivityHelper.getAdzConfigAppId());
            bean.setOriChnl(UserAppHelper.getUmengChannel());
            if (AppType.SDK.equals(UserAppHelper.getAppType())) {
                bean.setAppId(AdChannelUtils.getAppId(UserAppHelper.curApp()));
            } else {
                bean.setAppId(UserAppHelper.getUmengAppKey());
            }
            bean.setPkg(UserAppHelper.curApp().getPackageName());
            bean.setChnl(afChannel);
            bean.setDevType("1");
            bean.setOsVer(String.valueOf(Build.VERSION.SDK_INT));
            bean.setDeviceId(UserAppHelper.getDeviceId(false));
            bean.setAdrid(UserAppHelper.getAndroidId());
            bean.setImei(UserAppHelper.getIMEI());
            bean.setImsi(UserAppHelper.getIMSI());
            bean.setDevsn(UserAppHelper.getCpuId());
            bean.setMac(UserAppHelper.getLocalMacAddress(null));
            bean.setAfid(AdChannelUtils.getAfId(UserAppHelper.curApp()));
            bean.setCamp(AdChannelUtils.getCampaign(UserAppHelper.curApp()));
            bean.setSite_id(AdChannelUtils.getSiteId(UserAppHelper.curApp()));
            bean.setMedia(AdChannelUtils.getMediaSource(UserAppHelper.curApp()));
            bean.setFstTime(BaseActivityHelper.getFirstPlayTime(appContext));
            bean.setInstallVer(BaseActivityHelper.getInstallVersion(appContext));
        } catch (Exception e) {
            log("构建requestBean出错，" + e.getMessage());
        }
        return bean;
    }

    private void log(String msg) {
        UserAppHelper.LogD("COM-StatisticsAgent", msg);
    }

    /**
     * Writes the current cache contents to the database without clearing them; clearing is left to
     * flushCache.
     */
    private class CacheFlushTask implements Runnable {
        @Override
        public void run() {
            if (isDbReady()) {
                log("将缓存写入本地DB size: " + cacheMap.size());
                if (isAccumulatedMode()) {
                    if (cacheMap != null && !cacheMap.isEmpty()) {
                        dbHelper.insertOrReplaceBeans(cacheMap.values());
                    }
                } else {
                    if (cacheList != null && !cacheList.isEmpty()) {
                        List<StatisticsBean> copy = new ArrayList<>(cacheList);
                        dbHelper.insertOrReplaceBeans(copy);
                    }
                }
            }
        }
    }

    /**
     * Scheduled as a Runnable on the scheduler despite extending TimerTask. After a success or
     * giving up it sets finished and schedules a replacement, and any run that still happens on
     * this instance returns at once.
     */
    private class ReportTask extends TimerTask {

        private RqStatisBean bean;
        boolean finished = false;

        public ReportTask(RqStatisBean bean){
            this.bean = bean;
        }
        /**
         * Counts failures for this instance only; each replacement task starts again at 0.
         */
        int failCount = 0;
        @Override
        public void run() {
            log("子线程轮询开始");
            if (finished) {
                log("子线程已结束");
                return;
            }
            if (!isDbReady()) {
                log("没有初始化");
                return;
            }
            reportRunning = true;
            try {
                int code = uploadEvents(bean);
                if (code == 1) {
                    log("数据上报成功");
                    finished = true;
                    // Runs on this task's own thread; cancel(false) lets the current run finish
                    // while the replacement is scheduled.
                    StatisticsAgent.getInstance().onUploadSuccess();
                } else {
                    failCount++;
                    log("上报失败，重试次数："+ failCount);
                    // With the 2-second delay, fifteen failures take about 28 seconds plus request
                    // time before polling slows to 60 seconds.
                    if (failCount >= 15) {
                        log("上报失败，重试大于了要求次数："+ 15);
                        finished = true;
                        StatisticsAgent.getInstance().onUploadGaveUp();
                    }
                }
            } catch (Exception e) {
                log("轮询程序异常："+ e.getMessage());
            }
            log("等待下一次轮询");
        }
    }

}
