/*
 * Collects analytics events in an in-memory cache, writes them to a separate SQLite database, and
 * uploads them in batches as an encrypted, signed form POST through Volley. onEvent builds a bean
 * and caches it; once an upload task has run, each event also hands a CacheFlushTask to the
 * executor given to init, which moves the cache into the database. Polling starts with reportNow,
 * reached from onAppBackground, on a single-thread scheduler: UploadTask runs every 2 seconds,
 * flushing the cache, choosing a batch and posting it. After a success, or after 15 failures, the
 * task reschedules itself with the online interval or a 60-second delay. init must run first
 * because it supplies the context, queue, executor and database helper.
 */
package com.common.common.statistic2;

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
import com.common.common.UserAppHelper;
import com.common.common.net.HostConfigManager;
import com.common.common.net.NetworkHelper;
import com.common.common.onlineconfig.OnlineParams;
import com.common.common.statistic.RqStatisBean;
import com.common.common.statistic.StatisticsBean;
import com.common.common.statistic.StatisticsDao;
import com.common.common.statistic.StatisticsDatabaseHelper;
import com.common.common.utils.AppInstallHelper;
import com.common.common.utils.AppLaunchStats;
import com.common.common.utils.AdChannelUtils;
import com.common.common.utils.ChannelManager;
import com.common.common.utils.CryptoUtil2;
import com.common.common.utils.DeviceUtils;
import com.common.common.utils.LogUtil;
import com.common.common.utils.NamedThreadFactory;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 事件统计2.0上报核心类
 * 
 *
 */
public class StatisticsReporter {

	private static final String LOG_TAG = "Statistics2";
	// 轮询上传 失败重试次数
	private static final long RETRY_COUNT = 15;
	/**
	 * Volatile so the double-checked locking in getInstance never hands out a partly built object.
	 */
	private static volatile StatisticsReporter instance;
	// 默认的增量缓存阈值(超过该阈值则写到本地DB里)
	private static final int CACHE_SIZE = 1;

	/**
	 * Used by buildRequestBean and by the fallback Volley queue in getRequestQueue.
	 */
	private Context context;
	private RequestQueue requestQueue;
	private ExecutorService executor;
	/**
	 * 缓存计数
	 */
	private int clickCount;
	/**
	 * Pending events keyed by creation time in milliseconds; insertion order is kept, and access
	 * is synchronized on the map itself.
	 */
	private LinkedHashMap<String, StatisticsBean> cache;
	private CacheFlushTask flushTask;
	/**
	 * 数据库操作类
	 */
	private StatisticsDatabaseHelper dbHelper;
	/**
	 * 上传数据的定时器
	 */
	private ScheduledExecutorService scheduler;
	/**
	 * Handle of the current UploadTask schedule; each reschedule cancels it before starting a new
	 * one.
	 */
	private ScheduledFuture<?> scheduledTask;
	private Gson gson;

	/**
	 * Batches keyed by upload id; loadPendingData always takes the first key, so the oldest
	 * inserted batch is sent first.
	 */
	private LinkedHashMap<String, ArrayList<StatisticsBean>> pendingUploads;
	/**
	 * Set by init; onEvent and onAppBackground do nothing until it is true.
	 */
	private static boolean initialized = false;

	/**
	 * Turned on by the first UploadTask run that finds the database helper, and off by isDbReady
	 * when the helper is missing; until it is on, events stay in the cache only.
	 */
	private boolean uploadEnabled = false;

	/**
	 * 加密并添加签名参数
	 */

	private HashMap<String, String> encryptParams(String json,
			String versionStr, String versionKey) throws Exception {
		// The form carries three fields: the protocol version under the given key, the encrypted
		// JSON under ENCODE_DATA, and a signature of the same plain JSON under sign.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(versionKey, versionStr);
		params.put("ENCODE_DATA", CryptoUtil2.encrypt(json));
		params.put("sign", CryptoUtil2.sign(json));

		log("加密后：" + params.toString());
		return params;
	}

	private StatisticsReporter() {
	}

	/**
	 * 获取当前时间
	 * 
	 * @return
	 */
	private String getDateString() {
		// Builds a yyyyMMdd string for the GMT+8 calendar; for a four-digit year the arithmetic
		// already pads month and day, so the format call only runs when the sum is not 8 digits
		// long.
		TimeZone tz = TimeZone.getTimeZone("GMT+8");
		Calendar cal = Calendar.getInstance(tz, Locale.CHINA);
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DATE);
		String timeId = year * 10000 + month * 100 + day + "";
		if (timeId.length() == 8) {
			return timeId;
		} else {
			return String.format(Locale.CHINA, "%d%02d%02d", year, month, day);
		}
	}

	/**
	 * 记录事件
	 * 
	 * @param event_id
	 * @param event_label
	 */
	public static synchronized void onEvent(String event_id, String event_label) {
		// Events raised before init are dropped, not queued.
		if (!isInitialized()) {
			return;
		}
		getInstance().log("触发事件统计onEvent" + "  event_id(事件ID)/label(事件名称)：" + event_id
				+ "/" + event_label);

		String timeId = getInstance().getDateString();
		StatisticsBean bean = getInstance().createEvent(event_id, event_label,
				timeId);

		// 添加到缓存
		String tstamp = System.currentTimeMillis() + "";
		// Two events created in the same millisecond share a key, so the second replaces the first
		// in the cache.
		getInstance().addToCache(tstamp, bean);
		// Flushing needs a database helper and the executor, so it is skipped until an upload task
		// has confirmed the helper exists.
		if (getInstance().uploadEnabled) {
			getInstance().ensureDatabase(UserAppHelper.curApp());
			getInstance().flushOnThreshold();
		}

	}

	private HashMap<String, String> buildRequestParams(RqStatisBean data)
			throws Exception {
		// Serializes the whole request bean, including the batch list, before it is encrypted.
		String json = getGson().toJson(data, RqStatisBean.class);
		log("入参json：" + json);
		String versionKey = "statVer";
		String versionStr = "3.1";
		return encryptParams(json, versionStr, versionKey);

	}

	private void initDatabase(Context context) {
		// 与旧版事件统计同一套表结构，存放在单独的库里，两条上报通道互不混淆
		dbHelper = new StatisticsDatabaseHelper(context, "statistic2.db", null);
		// Any failure opening the database is swallowed; the helper is still assigned, so
		// isDbReady reports true afterwards.
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			dbHelper.setDependencies(db, new StatisticsDao());
		} catch (Exception e) {
		}
	}

	private void flushCache(boolean hasNet) {
		// Locking needs a non-null map, so an absent cache returns before the synchronized block.
		if (cache == null || cache.isEmpty()) {
			return;
		}

		log("将缓存写入到本地DB cache size:" + cache.size());
		synchronized (cache) {
			dbHelper.insertOrReplaceBeans(cache.values());
			cache.clear();
		}
		// Resets the counter used by flushOnThreshold so the threshold counts from this flush.
		clickCount = 0;
	}

	private void ensureDatabase(Context context) {
		if (!isDbReady()) {
			initDatabase(context);
		}
	}

	private Gson getGson() {
		if (gson == null) {
			gson = new Gson();
		}
		return gson;
	}

	private int uploadData(RqStatisBean params) {
		boolean isNetConnected = hasNetwork();
		// Moves cached events into the database first, so they can be chosen as part of this
		// batch.
		flushCache(isNetConnected);

		if (isNetConnected) {
			ArrayList<StatisticsBean> pendings = loadPendingData();
			if (pendings != null && !pendings.isEmpty()) {
				// Every bean in a batch shares one upload id, so the first bean's id and version
				// stand for the whole request.
				params.setUuid(pendings.get(0).getUpid());
				if (TextUtils.isEmpty(pendings.get(0).getVer())) {
					params.setAppVer(getAppVersion(UserAppHelper.curApp()));
				} else {
					params.setAppVer(pendings.get(0).getVer());
				}
				String oaid = DeviceUtils.getOaid();
				params.setOaid(oaid == null ? "" : oaid);
				params.setData(pendings);
				try {
					// Blocks this scheduler thread for up to 10 seconds; only the exact reply "0"
					// counts as success.
					String result = parseResult(postReport(params));

					// On failure the rows stay in the database with their upload id, so a later
					// call rebuilds the same batch from them.
					if ("0".equals(result)) {
						log("上传服务器成功");
						deleteUploaded(pendings);
						log("删除已同步的本地数据");
					} else {
						log("同步失败");
						return -1;
					}
				} catch (InterruptedException e) {
					log("同步失败，InterruptedException:" + e.getMessage());
					// Restores the interrupt flag so the scheduler thread can still see the
					// interruption.
					Thread.currentThread().interrupt();
					return -1;
				} catch (ExecutionException e) {
					log("同步失败，ExecutionException:" + e.getMessage());
					return -1;
				} catch (TimeoutException e) {
					log("同步失败 TimeoutException:" + e.getMessage());
					return -1;
				} catch (Exception e) {
					log("同步程序异常，err:" + e);
					return -1;
				}
			} else {
				log("没有要同步的数据");
			}
			// An empty batch also returns 1, which UploadTask treats as success.
			return 1;
		} else {
			log("没有网络");
			return -1;
		}
	}

	private void log(String log) {
		LogUtil.logDebug("COM-" + LOG_TAG, log);
	}

	private long getOnlineInterval() {
		String onlineInterval = OnlineParams
				.getConfigValue("eventfreq_s");
		if (TextUtils.isEmpty(onlineInterval)) {
			// A missing or unparsable value falls back to 60000 ms; a value of "30" gives 30000
			// ms.
			return 1000 * 60;
		}
		log("获取在线参数的轮询时间(秒)：" + onlineInterval);
		int interval;
		try {
			interval = Integer.valueOf(onlineInterval);
		} catch (Exception e) {
			log("在线参数转换失败：" + onlineInterval);
			return 1000 * 60;
		}

		return interval * 1000L;
	}

	/**
	 * 系统是否联网
	 * 
	 * @return
	 */
	private static boolean hasNetwork() {
		Context context = UserAppHelper.curApp();
		return NetworkHelper.isConnected(context);
	}

	private RequestQueue getRequestQueue() {
		// Falls back to a new queue built on the stored context when init received no queue.
		return requestQueue == null ? Volley.newRequestQueue(context) : requestQueue;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 * @param requestQueue
	 * @param executor
	 * @return
	 */
	public static StatisticsReporter init(Context context,
			RequestQueue requestQueue, ExecutorService executor) {
		// Each call overwrites the fields and opens the database again on the shared singleton.
		getInstance().context = context;
		getInstance().requestQueue = requestQueue;
		getInstance().executor = executor;
		getInstance().initDatabase(context);
		getInstance().log("初始化完成");

		initialized = true;

		return getInstance();
	}

	private StatisticsBean createEvent(String event_id, String lable,
			String timeid) {
		StatisticsBean bean = new StatisticsBean();
		// The per-event id comes from generateUpid; the batch upload id is left unset until
		// loadPendingData assigns one.
		bean.setUuid(generateUpid());
		bean.setEvent(event_id);
		bean.setLabel(lable);
		bean.setTstamp(System.currentTimeMillis());
		bean.setDate(timeid);
		// New events start as not synchronized, the status loadPendingData queries for.
		bean.setStatus(STATE_NOT_SYNCHRONIZED);
		bean.setVer(getAppVersion(UserAppHelper.curApp()));
		return bean;
	}

	/**
	 * 开始数据上报的轮询
	 * 
	 * @param initialDelay
	 *            第一次上报延迟的时间(毫秒)
	 * @param interval
	 *            轮询间隔时间(毫秒)
	 */
	private void startPolling(long initialDelay, long interval) {

		// One thread is enough, since each run blocks on its upload and scheduled tasks never
		// overlap.
		if (scheduler == null) {
			scheduler = Executors.newScheduledThreadPool(1,
					new NamedThreadFactory("Statistics2ThreadPool"));
		}
		RqStatisBean requestBean = buildRequestBean();
		if (requestBean == null) {
			return;
		}
		// Without an app id nothing is scheduled, and no further reschedule happens until
		// reportNow is called again.
		if (!TextUtils.isEmpty(requestBean.getAppId())) {
			// The task gets a second, freshly built bean; it is reused for every run of this
			// schedule, so each upload overwrites its id, version, oaid and data.
			UploadTask uploadTask = new UploadTask(buildRequestBean());
			scheduledTask = scheduler.scheduleWithFixedDelay(uploadTask,
					initialDelay, interval, TimeUnit.MILLISECONDS);
		}
	}

	private void addToCache(String key, StatisticsBean value) {
		if (cache == null) {
			cache = new LinkedHashMap<String, StatisticsBean>();
		}
		synchronized (cache) {
			cache.put(key, value);
		}
	}

	private RqStatisBean buildRequestBean() {
		RqStatisBean bean = null;
		try {
			String channel = ChannelManager.getInstance().getChannel();
			bean = new RqStatisBean();
			bean.setAdId(ChannelManager.getInstance().getAdChannelId() + "");
			bean.setOriChnl(ChannelManager.getInstance().getUmengChannel());
			bean.setAppId(AdChannelUtils.getInstance().getAppId());
			bean.setPkg(UserAppHelper.curApp().getPackageName());
			bean.setChnl(channel);
			bean.setDevType("1");
			bean.setOsVer(Build.VERSION.SDK_INT + "");
			bean.setDeviceId(DeviceUtils.getDeviceUuid(false));
			bean.setAdrid(DeviceUtils.getAndroidId());
			bean.setImei(DeviceUtils.getImei());// 用户手机IMEI号, 安卓：设备ID
			bean.setImsi(DeviceUtils.getSubscriberId2());
			bean.setDevsn(DeviceUtils.getSerial());
			bean.setMac(DeviceUtils.getLocalMacAddress(null));
			bean.setAfid(AdChannelUtils.getAfId(UserAppHelper.curApp()));
			bean.setCamp(AdChannelUtils.getCampaign(UserAppHelper.curApp()));
			bean.setSite_id(AdChannelUtils.getSiteId(UserAppHelper.curApp()));
			bean.setMedia(AdChannelUtils.getMediaSource(UserAppHelper.curApp()));
			bean.setFstTime(AppLaunchStats.getFirstLaunchTime(context));
			bean.setInstallVer(
					AppInstallHelper.getInstance().getInstallVersion(context));
			bean.setTimeSp(System.currentTimeMillis());

		} catch (Exception e) {
			// If the channel lookup throws, the method returns null; a later failure returns a
			// partly filled bean.
			log("构建requestBean出错，" + e.getMessage());
		}
		return bean;
	}

	private ArrayList<StatisticsBean> loadPendingData() {

		// 数据优先级:1、内存中未成功上传的数据
		if (pendingUploads != null && !pendingUploads.isEmpty()
				&& pendingUploads.size() > 0) {
			// The first batch left over from an earlier grouping is removed here; if its upload
			// fails, the database copy is the only remaining source.
			String version = (String) pendingUploads.keySet().toArray()[0];// 取第一个上报批次的key
			log("发现有上传不成功的缓存数据key：" + version);
			ArrayList<StatisticsBean> pendings = pendingUploads.get(version);
			pendingUploads.remove(version);
			log("发现有上传不成功的缓存数据条数：" + pendings.size());
			return pendings;
		}

		List<StatisticsBean> pendings = new ArrayList<StatisticsBean>();
		// 2、数据库中未成功上传的数据
		List<StatisticsBean> failedList = dbHelper.queryByStatus(STATE_NOT_SYNCHRONIZED);
		// Rows found here are grouped by upload id, and the other groups stay in pendingUploads
		// for the following calls.
		if (failedList != null && !failedList.isEmpty()) {
			log("查询本地DB上传不成功的数据条数：" + failedList.size());

			/**
			 * 之前的版本数据可能包含多个版本
			 */
			if (pendingUploads == null) {
				pendingUploads = new LinkedHashMap<String, ArrayList<StatisticsBean>>();
			}
			String key = "";
			// The returned key is the first non-empty upload id in query order.
			for (StatisticsBean statisticsBean2 : failedList) {
				if (TextUtils.isEmpty(key)) {
					key = statisticsBean2.getUpid();
				}
				if (pendingUploads.containsKey(statisticsBean2.getUpid())) {
					ArrayList<StatisticsBean> arrayList = pendingUploads
							.get(statisticsBean2.getUpid());
					arrayList.add(statisticsBean2);
				} else {
					ArrayList<StatisticsBean> arrayList = new ArrayList<StatisticsBean>();
					arrayList.add(statisticsBean2);
					pendingUploads.put(statisticsBean2.getUpid(), arrayList);
				}
			}
			pendings = pendingUploads.remove(key);

		} else {
			// With nothing matched above, older-version rows go first, so one request never mixes
			// versions.
			List<StatisticsBean> preVersionStatisticsList = dbHelper
					.queryByStatusAndVersionNot(STATE_NOT_SYNCHRONIZED, 100,
							getAppVersion(UserAppHelper.curApp()));// 上一版本的未上传数据
			/**
			 * 找出上个版本号并上传 保证同一时间仅有1个版本上传
			 */
			if (preVersionStatisticsList != null
					&& !preVersionStatisticsList.isEmpty()) {
				log("发现上一版本有没有上传的数据(最大条数100)条数:"
						+ preVersionStatisticsList.size());
				String preVersionStr = "";
				for (StatisticsBean statisticsBean2 : preVersionStatisticsList) {
					if (TextUtils.isEmpty(preVersionStr)) {
						preVersionStr = statisticsBean2.getVer();
						log("上一版本的版本号:" + preVersionStr);
					}
					// Keeps only rows whose version equals the first row's, e.g. out of 100 rows
					// from two old versions only the first version's rows are sent.
					if (statisticsBean2.getVer().equals(preVersionStr)) {
						pendings.add(statisticsBean2);
					}
				}
			} else {
				// Only when no older version is pending are up to 100 current rows taken.
				pendings = dbHelper.queryByStatusWithLimit(STATE_NOT_SYNCHRONIZED,
						100);
				log("查询本地DB未上传的数据条数(最大条数100)：" + pendings.size());
			} // 每次最多上报100条

			/** 为准备上报的数据设置同一上报ID并写回本地DB **/
			if (pendings != null && !pendings.isEmpty()) {
				log("最终准备上报的数据条数(最大条数100)：" + pendings.size());
				// The shared upload id is written back to the database so a failed batch is resent
				// as the same batch.
				String upid = generateUpid();
				for (StatisticsBean bean2 : pendings) {
					bean2.setUpid(upid);
				}
				dbHelper.insertOrReplaceBeans(pendings);
			}
		}

		log("准备上传的数据条数：" + pendings.size());
		// Callers need an ArrayList, so other List types are copied into one.
		if (pendings instanceof ArrayList) {
			return (ArrayList<StatisticsBean>) pendings;
		} else {
			ArrayList<StatisticsBean> ret = new ArrayList<StatisticsBean>();
			ret.addAll(pendings);
			return ret;
		}
	}

	private void deleteUploaded(List<StatisticsBean> beans) {
		dbHelper.deleteBeans(beans);
	}

	public static StatisticsReporter getInstance() {
		if (instance == null) {
			synchronized (StatisticsReporter.class) {
				if (instance == null) {
					instance = new StatisticsReporter();
				}
			}
		}
		return instance;
	}

	/**
	 * 拼接上报地址
	 * 
	 * @param path
	 * @return
	 */
	private String buildUrl(String path) {
		String url = "";
		// Both branches prefix the path with the host configured under the key "oldevent".
		if (UserAppHelper.isDebugVersion()) {
			url = HostConfigManager.getInstance().getBizHost("oldevent") + path;
		} else {
			url = HostConfigManager.getInstance().getBizHost("oldevent") + path;
		}
		return url;
	}

	private String generateUpid() {
		// Removing dashes leaves a 32-character hex id.
		return UUID.randomUUID().toString().replaceAll("-", "");
	}

	private static final int STATE_NOT_SYNCHRONIZED = 1;

	/**
	 * 统计上传返回解析
	 */
	private String parseResult(String obj) {
		String result = "-1";
		try {
			// A null reply throws here and is caught, giving "-1"; a reply of " 0" trims to "0"
			// and counts as success.
			if ("0".equals(obj.trim())) {
				return "0";
			} else {
				return "-1";
			}
		} catch (Exception e) {
			log("同步程序异常，返回数据解析异常:" + e);
		}
		return result;
	}

	/**
	 * Matches the value uploadData returns on success.
	 */
	private static final int SUCCESS_RESULT = 1;

	private static boolean isInitialized() {
		return initialized;
	}

	private class CacheFlushTask implements Runnable {

		@Override
		public void run() {
			// Same as flushCache, but it runs on the init executor and first checks that the
			// helper exists.
			if (isDbReady() && cache != null && !cache.isEmpty()) {
				log("将缓存写入本地DB size: " + cache.size());
				synchronized (cache) {
					dbHelper.insertOrReplaceBeans(cache.values());
					cache.clear();
				}
			}
		}

	}

	private void flushOnThreshold() {
		// With a threshold of 1, every event schedules a flush; the one task instance is reused
		// for every flush.
		if (++clickCount >= CACHE_SIZE) {
			log("点击次数超过阈值" + CACHE_SIZE);
			if (flushTask == null) {
				flushTask = new CacheFlushTask();
			}
			executor.execute(flushTask);
			clickCount = 0;
		}
	}

	private boolean isDbReady() {
		// Checks only that the helper exists, and clears uploadEnabled when it does not.
		if (dbHelper == null) {
			uploadEnabled = false;
			return false;
		}
		return true;
	}

	private String postReport(RqStatisBean requestParam) throws Exception {
		log("开始上传到服务器");
		// The future is both success and error listener, so Volley errors surface from get as
		// ExecutionException.
		RequestFuture<String> future = RequestFuture.newFuture();
		ReportRequest request = new ReportRequest(Request.Method.POST,
				buildUrl("/EventStatSeqRTServ/report.do"),
				buildRequestParams(requestParam), future, future);
		request.setTag(LOG_TAG + "Thread");
		// Each request is added to the queue once; its retry policy sets no Volley retries, so
		// retries come only from the next poll.
		getRequestQueue().add(request);
		// Must not run on the main thread, where Volley delivers its results, or the wait would
		// only end at the timeout.
		String result = future.get(10000, TimeUnit.MILLISECONDS);
		log("服务器返回：" + result);
		return result;
	}

	/**
	 * app切到后台，立即上报统计数据
	 */
	public void onAppBackground() {

		// Before init there is no executor or database helper to report from.
		if (!isInitialized()) {
			return;
		}
		reportNow();
	}

	/**
	 * 立即上报统计数据
	 */
	void reportNow() {
		log("应用切到后台立即上报一次");
		if (scheduledTask != null)
			scheduledTask.cancel(false);
		// Cancelling with false lets a running upload finish; the new schedule starts at once and
		// repeats every 2000 ms.
		startPolling(0, CACHE_SIZE * 2000);
	}

	/**
	 * 多次失败后延迟60秒重新轮询
	 */
	void backoffPolling() {
		// After 15 failed runs, about 30 seconds at 2000 ms each, polling pauses for 60000 ms and
		// then resumes every 2000 ms.
		log("失败了" + RETRY_COUNT + "次后，延迟：" + (CACHE_SIZE * 1000 * 60)
				+ "再次轮询");
		if (scheduledTask != null)
			scheduledTask.cancel(false);
		startPolling(CACHE_SIZE * 1000 * 60, CACHE_SIZE * 2000);
	}

	/**
	 * 上报成功后按在线参数的间隔重新轮询
	 */
	void scheduleAfterSuccess() {
		// The first run after a success waits for the online interval, then later runs repeat
		// every 2000 ms.
		long interval = getOnlineInterval();
		log("成功后延迟：" + interval + "再次轮询");
		if (scheduledTask != null)
			scheduledTask.cancel(false);
		startPolling(interval, CACHE_SIZE * 2000);
	}

	private class UploadTask extends TimerTask {

		private RqStatisBean bean;
		/**
		 * Counts failed runs of this schedule; it starts from zero for each new task.
		 */
		int retryCount = 0;
		/**
		 * Set after a success or the last retry, so runs left in this schedule return at once.
		 */
		boolean finished = false;

		public UploadTask(RqStatisBean requestParam) {
			bean = requestParam;
		}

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
			// Confirms the helper exists, which lets onEvent start flushing events to the
			// database.
			uploadEnabled = true;

			try {
				final int result = uploadData(bean);
				if (result == SUCCESS_RESULT) {
					log("数据上报成功");
					// scheduleAfterSuccess cancels this schedule and starts a new one with a fresh
					// task.
					finished = true;
					getInstance().scheduleAfterSuccess();
				} else {
					retryCount++;
					log("上报失败，重试次数：" + retryCount);
					// With RETRY_COUNT at 15, the fifteenth failure stops this task and hands over
					// to backoffPolling.
					if (retryCount >= RETRY_COUNT) {
						log("上报失败，重试大于了要求次数：" + RETRY_COUNT);
						finished = true;
						getInstance().backoffPolling();
					}
				}
			} catch (Exception e) {
				log("轮询程序异常：" + e.getMessage());
			}
			log("等待下一次轮询");
		}

	}

	private class ReportRequest extends StringRequest {
		private HashMap<String, String> params;

		public ReportRequest(int method, String url,
				HashMap<String, String> params, Response.Listener<String> theSuccessListener,
				Response.ErrorListener theErrorListener) {
			super(method, url, theSuccessListener, theErrorListener);
			this.params = params;
			// 10-second timeout with zero retries, matching the wait in postReport.
			setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
		}

		@Override
		protected Map<String, String> getParams() throws AuthFailureError {
			// Volley form-encodes the returned map as the POST body.
			if (params != null) {
				return params;
			}
			return super.getParams();
		}
	}

	public String getAppVersion(Context context) {
		// Supplies the version stamped on new events and the fallback version of a batch.
		return UserAppHelper.getVersionName(context);
	}
}
