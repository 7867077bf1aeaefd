package com.common.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.common.ad.PayManagerTemplate;
import com.common.common.AppType;
import com.common.common.BaseActivityHelper;
import com.common.common.ConfigHelper;
import com.common.common.UserApp;
import com.common.common.UserAppHelper;
import com.common.common.ct.CtUrlHelper;
import com.common.common.gdpr.GdprHelper;
import com.common.common.helper.AdsManagerHelper;
import com.common.common.helper.BluetoothHelper;
import com.common.common.managers.CancelAccountManager;
import com.common.common.managers.FireconfigManager;
import com.common.common.managers.ICancelAccountCallback;
import com.common.common.managers.ManagerClient;
import com.common.common.net.HostConfigManager;
import com.common.common.online.OnlineConfigHelper;
import com.common.common.utils.AdChannelUtils;
import com.common.common.utils.AppLaunchStats;
import com.common.common.utils.ChannelManager;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.ConfigValueParser;
import com.common.common.utils.DeviceUtils;
import com.common.common.utils.LocaleUtil;
import com.common.common.utils.LogUtil;
import com.common.common.utils.TabletUtil;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 供游戏及js调用的辅助方法
 *
 */
@SuppressLint("NewApi")
@Keep
public class GameActHelper extends BaseActivityHelper {

	public static final String TAG = "COM-" + GameActHelper.class.getName();
	/** 音效. */
	private static Cocos2dSoundManager sCocos2dSound = null;

	private enum DeviceType {
		UUID, MAC, IDFA, ANDROIDID, IMEI, IMSI
	}


	private enum AppID {
		Sina, Wechat, QQ, QQZone, Facebook, Twitter
	}

	/**
	 * 游戏调用，获取主Activity的设计模式
	 */
	public static int getDesignModeStatic() {
		LogUtil.log(TAG, "getDesignModeStatic");
		return UserApp.getDesignMode(UserAppHelper.getInstance().getMainAct());
	}

	/**
	 * 游戏调用，获取当前包名
	 * 
	 * @return
	 */
	public static String getAppPkgName(Context context) {
		LogUtil.log(TAG, "getAppPkgName");
		return UserApp.getAppPkgName(context);
	}

	/**
	 * 游戏调用，获取当前APP标识
	 * 
	 * @return
	 */
	public static String getAppKey() {
		LogUtil.log(TAG, "getAppKey");
		return UserApp.getAppKey();
	}

	/**
	 * 游戏调用，获取当前应用版本类型
	 * 
	 * @return
	 */
	public static String getAppVerType() {
		LogUtil.log(TAG, "getAppVerType");
		return UserApp.getAppVerType();
	}

	/**
	 * 游戏调用，用于区分GooglePlay评论类型的
	 * 
	 * @return
	 */
	public static int getCommentType() {
		LogUtil.log(TAG, "getCommentType");

		return ConfigHelper.getInt("GooglePlayCommentType", 0);
	}

	/**
	 * 游戏调用，获取自首次启动以来的天数
	 * 
	 * @return
	 */
	public static int getDaysByFirstLaunch() {
		LogUtil.log(TAG, "getDaysByFirstLaunch");
		int days = BaseActivityHelper.getLauncherDays(UserAppHelper.getInstance().getMainAct());
		return days;
	}

	/**
	 * 游戏调用，获取是否延迟初始化第三方SDK
	 * 
	 * @return
	 */
	public static boolean getDelayInitThirtySDK() {
		LogUtil.log(TAG, "getDelayInitThirtySDK");
		return delayelayInitThirtySDK;
	}

	/**
	 * 是否延迟初始化第三方SDK
	 */
	private static boolean delayelayInitThirtySDK = false;


	/**
	 * 获取设备UUID，不存在时生成并保存
	 * 
	 * @param appContext
	 * @return
	 */
	public static String getDeviceUUID(android.content.Context appContext) {

		LogUtil.log(TAG, "getDeviceUUID");
		String uuid = "";
		SharedPreferences preference = appContext.getSharedPreferences(
				"GameActHelper", Context.MODE_PRIVATE);

		uuid = preference.getString("uuid", "");
		// The id is created only once and written with commit(), which is synchronous. A call
		// right after this one reads the same value back instead of generating a second UUID.
		if (uuid == null || uuid.length() == 0) {
			uuid = UUID.randomUUID().toString();
			SharedPreferences.Editor editor = preference.edit();
			editor.putString("uuid", uuid);
			editor.commit();
		}
		if (uuid == null) {
			uuid = "";
		}
		return uuid;
	}

	/**
	 * 根据传入的类型返回当前类型的Id
	 *
	 * @return
	 */
	public static String getDeviceMsg(int type) {
		LogUtil.log(TAG, "getDeviceMsg");
		String msg = "";
		Context mainAct = UserAppHelper.getInstance().getMainAct();
		// The int from the game is matched against DeviceType ordinals: 0 UUID, 1 MAC, 2 IDFA, 3
		// ANDROIDID, 4 IMEI, 5 IMSI. Reordering or inserting constants changes what callers
		// receive. IDFA and any unknown value fall through and return "".
		if (type == DeviceType.UUID.ordinal()) {
			msg = getDeviceUUID(mainAct);
		} else if (type == DeviceType.MAC.ordinal()) {
			msg = getDeviceMac(mainAct);
		} else if (type == DeviceType.ANDROIDID.ordinal()) {
			msg = getAndroidID(mainAct);
		} else if (type == DeviceType.IMEI.ordinal()) {
			msg = getDeviceIMEI(mainAct);
		} else if (type == DeviceType.IMSI.ordinal()) {
			msg = getDeviceIMSI(mainAct);
		}
		return msg;
	}

	/**
	 * 获取应用信息页版本，平板返回2，否则返回1
	 *
	 * @return
	 */
	public static int getAppInfoPageVersion() {
		LogUtil.log(TAG, "getAppInfoPageVersion");

		if (TabletUtil.isPad()) {
			// Tablet
			return 2;
		} else {
			return 1;
		}
	}

	/**
	 * 游戏直接调用安卓的IMSI
	 * 
	 * @param mCtx
	 * @return
	 */
	public static String getDeviceIMSI(android.content.Context mCtx) {
		LogUtil.log(TAG, "getDeviceIMSI");

		return DeviceUtils.getSubscriberId2();
	}

	/**
	 * 游戏直接调用安卓的IMEI
	 * 
	 * @param mCtx
	 * @return
	 */
	public static String getDeviceIMEI(android.content.Context mCtx) {
		LogUtil.log(TAG, "getDeviceIMEI");

		return DeviceUtils.getImei();
	}

	/**
	 * 获取设备ID
	 *
	 * @return
	 */
	@JavascriptInterface
	public static String getDeviceId() {
		LogUtil.log(TAG, "getDeviceId");
		return UserApp.getDeviceId_2();
	}

	/**
	 * 游戏直接调用安卓的MAC
	 * 
	 * @param mCtx
	 * @return
	 */
	public static String getDeviceMac(android.content.Context mCtx) {
		LogUtil.log(TAG, "getDeviceMac");

		return DeviceUtils.getLocalMacAddress(mCtx);
	}

	public static String getChannelInfoStatic() {
		String tag = TAG;
		LogUtil.log(tag, "getChannelInfoStatic");
		// HashMap does not keep key order, so the JSON field order can vary. Readers must look
		// fields up by name.
		Map<String, String> map = new HashMap<String, String>();
		map.put("chnlFlag", ChannelManager.getInstance().getChannelFlag());
		map.put("chnlCountry", ChannelManager.getInstance().getCountry());
		map.put("chnlAb", ChannelManager.getInstance().getAbChannelId());
		map.put("chnlAzb", ChannelManager.getInstance().getAzbChannel());
		map.put("chnl2Flag", ChannelManager.getInstance().getAppChannel());
		String result = new Gson().toJson(map);

		LogUtil.log(tag, "getChannelInfoStatic---result:" + result);
		return result;
	}

	public static int getAppLocal() {
		LogUtil.log(TAG, "getAppLocal");

		return ConfigHelper.getInt("AppLocation", 0);
	}

	/**
	 * 游戏获取后台配置字段"BUGLY_ID"
	 * 
	 * @return
	 */
	public static String getBuglyId() {
		String id = ConfigHelper.getString("BUGLY_ID", "");
		UserApp.LogD("游戏调用获取buglyID:" + id);
		return id;
	}

	/**
	 * 游戏调用获取备用域名
	 *
	 * @param url
	 * @return
	 */
	public static String getBackupUrlStatic(String url) {
		UserApp.LogD("游戏调用获取备用域名getBackupUrlStatic");
		return BaseActivityHelper.getBackupUrlStatic(url);
	}

	public static int getChannelTypeStatic() {
		LogUtil.log(TAG, "getChannelTypeStatic");

		return ConfigHelper.getInt("ChannelType", 0);
	}

	/**
	 * 游戏获取当前应用第一次安装时间戳
	 */
	@JavascriptInterface
	public static long getFirstInstallTime() {
		LogUtil.log(TAG, "getFirstInstallTime");
		return UserApp.getFirstInstallTime();
	}

	/**
	 * 游戏调用，获取评价模式，当前固定返回0
	 *
	 * @return
	 */
	public static int getEvaluateMode() {
		LogUtil.log(TAG, "getEvaluateMode");

		return 0;
	}

	/**
	 * 获取音效音量
	 */
	public static float getEffectsVolume() {
		LogUtil.log(TAG, "getEffectsVolume");
		float mNum = sCocos2dSound.getVolume();
		return mNum;
	}

	/**
	 * 获取当前app的跳转的信息 自己去匹配要跳的app的包名 0:包名为com.sina.weibo 1:包名为com.tencent.mm
	 * 2:包名为com.tencent.mobileqq 3:包名为com.tencent.mobileqq(同2)
	 * 4:包名为com.facebook.katana 5:包名为com.twitter.android
	 * 
	 * @param id
	 * @return
	 */
	public static String getAppPackage(int id) {

		LogUtil.log(TAG, "getAppPackage");

		int postion = id;
		String packageName = "";
		// The id is matched against AppID ordinals, so the enum order is the contract with the
		// game. QQ and QQZone share one package, and an out-of-range id returns "".
		if (AppID.Sina.ordinal() == postion) {
			packageName = " com.sina.weibo";
		} else if (AppID.Wechat.ordinal() == postion) {
			packageName = "com.tencent.mm";
		} else if (AppID.QQ.ordinal() == postion
				|| AppID.QQZone.ordinal() == postion) {
			packageName = "com.tencent.mobileqq";

		} else if (AppID.Facebook.ordinal() == postion) {
			packageName = "com.facebook.katana";
		} else if (AppID.Twitter.ordinal() == postion) {

			packageName = "com.twitter.android";
		}
		return packageName;
	}

	/**
	 * 游戏调用，获取地区Code
	 * 
	 * @return
	 */
	public static int getDeviceLocalStatic() {
		LogUtil.log(TAG, "getDeviceLocalStatic");
		String localstr = "";
		// 100 is what the game gets when AppLocation is 0. The channel locale is only read and
		// converted when AppLocation is non-zero.
		int localCode = 100;

		if (getAppLocal() != 0) {
			localstr = UserApp.curApp().getChannelLocal();
			localCode = LocaleUtil.toGameCode(localstr);
		}

		UserApp.LogD(TAG, "游戏调用，获取地区:" + localstr + ",返回游戏Code:" + localCode);
		return localCode;
	}

	/**
	 * 根据游戏名字获得域名信息 尽量区分是哪个游戏调用的 分别作区分
	 * 
	 * @param gameName
	 *            游戏名词
	 * @param group
	 *            业务名称，为空时使用"default"
	 * @return
	 */
	public static String getGameBizDomainStatic(String gameName, String group) {
		String tag = TAG;
		LogUtil.log(tag, "getGameBizDomainStatic---gameName:" + gameName + ",businessName:" + group);
		// An empty business group is replaced by "default" before the lookup.
		if (group.isEmpty()) {
			group = "default";
		}
		String result = HostConfigManager.getInstance().getGameBizDomain(gameName, group);
		LogUtil.log(tag, "getGameBizDomainStatic---result:" + result);
		return result;
	}

	/**
	 * 根据游戏名字获得游戏ip信息 尽量区分是哪个游戏调用的 分别作区分
	 *
	 * @param gameName
	 *            游戏名词
	 * @param group
	 *            业务名称，为空时使用"default"
	 * @return  游戏ip
	 */
	public static String getGameBizIpStatic(String gameName,String group) {
		String tag = TAG;
		LogUtil.log(tag, "getGameBizIpStatic---gameName:" + gameName + ",businessName:" + group);
		// An empty business group is replaced by "default" before the lookup, as for the domain.
		if (group.isEmpty()) {
			group = "default";
		}
		String result = HostConfigManager.getInstance().getGameBizIp(gameName, group);
		LogUtil.log(tag, "getGameBizIpStatic---result:" + result);
		return result;
	}

	public static String getGameCDNDomainStatic(String key) {
		String tag = TAG;
		LogUtil.log(tag, "getGameCDNDomainStatic---key:" + key);
		String result = HostConfigManager.getInstance().getGameCdnDomain(key);
		LogUtil.log(tag, "getGameCDNDomainStatic---result:" + result);
		return result;
	}

	public static String getGameNetGroup() {
		String tag = TAG;
		LogUtil.log(tag, "getGameNetGroup");
		String result = HostConfigManager.getInstance().getGroupName();
		LogUtil.log(tag, "getGameNetGroup---result:" + result);
		return result;
	}

	/**
	 *
	 * @return 游戏引擎类型：0、cocos engine   1、其他
	 */
	public static int getGameHomePageEngineStatic() {

		LogUtil.log(TAG, "getGameHomePageEngineStatic");

		String curAppType = UserApp.getAppType();
		// Every app type other than the Cocos one yields 1. The Unity branch only restates that
		// default.
		int engineType = 1;
		if (AppType.COCOS_GAME_APP.equals(curAppType)){
			engineType = 0;
		}else if(AppType.UNITY3D_GAME_APP.equals(curAppType)){
			engineType = 1;
		}

		return engineType ;
	}

	public static int getGDPRStateCodeStatic() {
		LogUtil.log(TAG, "getGDPRStateCode");

		int result = GdprHelper.getGdprStateCode((Activity) UserAppHelper.getInstance().getMainAct());
		LogUtil.log(TAG, "getGDPRStateCode---result:" + result);
		return result;
	}

	/**
	 * 游戏获取游戏背景音乐开关字段
	 *
	 * @return
	 */
	public static int getGameMusicSwitch() {
		Context context = UserApp.curApp();
		String keyWord = "TagMusic";
		int defalutValue = 1;
		// Default 1 applies when the game has never stored TagMusic.
		int result = getGameUserDefalutIntValue(context, keyWord, defalutValue);

		UserApp.LogD(TAG, "平台获取游戏背景音乐开关:" + result);
		return result;
	}

	/**
	 * 游戏获取游戏音效开关字段
	 *
	 * @return
	 */
	public static int getGameSoundSwitch() {
		Context context = UserApp.curApp();
		String keyWord = "TagSound";
		int defalutValue = 1;
		// Default 1 applies when the game has never stored TagSound.
		int result = getGameUserDefalutIntValue(context, keyWord, defalutValue);

		UserApp.LogD(TAG, "平台获取游戏音效开关:" + result);
		return result;
	}

	/**
	 * 获取游戏资源目录，不存在时创建
	 *
	 * @return 目录路径，出错时返回""
	 */
	public static String getGameSourcePath() {
		LogUtil.log(TAG, "getGameSourcePath");
		try {
			File file;
			if (isAvailable()) {
				// External files dir is preferred when available, with a GAME folder under
				// internal files as the fallback. mkdir creates only the last level, and its
				// result is not checked. Any exception turns into "".
				file = new File(UserApp.curApp().getExternalFilesDir("GAME").getPath());
			} else {
				file = new File(UserApp.curApp().getFilesDir().getPath() + "/GAME");
			}
			if (!file.exists()) {
				file.mkdir();
			}
			return file.getPath();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static boolean getGameUserDefalutBooleanValue(Context context,
														 String keyWord, boolean defalutValue) {
		LogUtil.log(TAG, "getGameUserDefalutBooleanValue");

		// This is the preference file the Cocos2d-x engine writes its UserDefault values to.
		// Reading it here lets the platform see the game's own settings without an engine call.
		SharedPreferences sp = context.getSharedPreferences(
				"Cocos2dxPrefsFile", Context.MODE_PRIVATE);
		boolean result = sp.getBoolean(keyWord, defalutValue);

		return result;
	}

	public static int getGameUserDefalutIntValue(Context context,
			String keyWord, int defalutValue) {
		LogUtil.log(TAG, "getGameUserDefalutIntValue");

		SharedPreferences sp = context.getSharedPreferences(
				"Cocos2dxPrefsFile", Context.MODE_PRIVATE);
		int result = sp.getInt(keyWord, defalutValue);

		return result;
	}

	/**
	 * 游戏获取当前应用最后一次启动时间戳
	 */
	public static long getAppLastLaunchTimeStatic() {
		LogUtil.log(TAG, "getAppLastLaunchTimeStatic");
		AppLaunchStats instance = AppLaunchStats.getInstance();
		long time = instance.getLastLaunchTime();
		LogUtil.log(TAG, "getAppLastLaunchTimeStatic---time:" + time);
		return time;
	}

	/**
	 * 游戏直接获取剪切板上的消息
	 * 
	 * @param mCtx
	 * @return
	 */
	public static String getClipboardMsg(android.content.Context mCtx) {
		LogUtil.log(TAG, "getClipboardMsg");
		String ret = "";

		try {
			// Below Honeycomb only the legacy text clipboard exists. There the text is trimmed; on
			// newer versions it is not.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				ClipboardManager clipboard = (ClipboardManager) mCtx
						.getSystemService(Context.CLIPBOARD_SERVICE);

				ret = clipboard.getText().toString().trim();
			}

			else {
				android.content.ClipboardManager clip = (android.content.ClipboardManager) mCtx
						.getSystemService(Context.CLIPBOARD_SERVICE);
				if (clip.hasPrimaryClip()) {

					ClipData clipData = clip.getPrimaryClip();
					int count = clipData.getItemCount();
					UserApp.LogD(TAG, "count = " + count);
					// All clip items are joined with no separator. An exception midway keeps
					// whatever text was appended before it.
					for (int i = 0; i < count; ++i) {
						CharSequence text = clipData.getItemAt(i).coerceToText(
								mCtx);
						ret += text;
					}

					UserApp.LogD(TAG, "msg = " + ret);
				} else {
					UserApp.LogD(TAG, "getClipboardMsg is Empty");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * 游戏调用，获取是否允许用户交互投放视频广告
	 * 
	 */
	public static int getDrawVideoButtonStatusStatic() {

		LogUtil.log(TAG, "getDrawVideoButtonStatusStatic ");

		int currentType = AdsManagerHelper.getInstance()
				.getDrawVideoButtonStatus();

		return currentType;
	}

	/**
	 * 游戏获取系统剩余存储空间大小(返回MB)
	 * 
	 * @param path
	 * @return
	 */
	public static int getAvailableSize(String path) {
		LogUtil.log(TAG, "getAvailableSize---path:" + path);

		long availableBlocks;
		long blockSize ;

		try {
			StatFs sf = new StatFs(path);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
				 blockSize = sf.getBlockSize();
				 availableBlocks = sf.getAvailableBlocks();
			}else {
				 blockSize = sf.getBlockSizeLong();
				 availableBlocks = sf.getAvailableBlocksLong();
			}

		} catch (Exception e) {
			LogUtil.log(TAG, "getAvailableSize---e:" + e.toString());
			// A bad or missing path makes StatFs throw. The caller then gets 0 MB, which looks the
			// same as a full disk.
			return 0;
		}
		// The product is taken in long before the float divisions, so large volumes do not
		// overflow int. For example, 4096-byte blocks times 262144 free blocks is 1073741824
		// bytes, which gives 1024 MB. The cast then truncates, so less than 1 MB free reads as 0.
		float sizeInMbs = blockSize * availableBlocks / 1024.0F / 1024.0F;
		return (int) sizeInMbs;

	}

	/**
	 * 游戏调用，获取游戏时长
	 *
	 * @return
	 */
	public static int getDurationTimeStatic() {
		LogUtil.log(TAG, "getDurationTimeStatic");

		Context gameAct = UserAppHelper.getInstance().getMainAct();
		// The stored value is text. A missing or unparsable value yields 0 seconds of play time.
		String value = UserApp.getSharePrefParamValue(gameAct, "liveTime", "0");
		int num = ConfigValueParser.parseInt(value, 0);

		return num;
	}

	/**
	 * 获取蓝牙名称
	 * 
	 * @return
	 */
	public static String getBluetoothName() {
		LogUtil.log(TAG, "getBluetoothName ");
		return BluetoothHelper.getName();
	}

	/**
	 * 获取广告高度（像素）
	 * 
	 * @return
	 */
	public static int getBannerHeightStatic() {
		LogUtil.log(TAG, "getBannerHeightStatic");
		return AdsManagerHelper.getInstance().getBannerHeight();
	}

	/**
	 * 获取banner宽高比
	 * 
	 * @return
	 */
	public static float getBannerSizeScale(int pos) {
		LogUtil.log(TAG, "getBannerSizeScale pos = " + pos);
		return AdsManagerHelper.getInstance().getBannerSizeScale(pos);
	}


	/**
	 * 游戏获取应用程序名称
	 *
	 * @return
	 */
	public static String getAppNameStatic() {
		String tag = TAG;
		LogUtil.log(tag, "getAppNameStatic");
		Context mainAct1 = UserApp.curApp().getMainAct();
		String name = CtUrlHelper.getAndroidResourceString(mainAct1, "app_name");
		LogUtil.log(tag, "getAppNameStatic---name:" + name);
		return name;
	}

	/**
	 * 游戏获取Appsflyer渠道归因或者推广标识
	 *
	 * @return
	 */
	public static String getAppsflyerMediaStatic() {
		String tag = TAG;
		LogUtil.log(tag, "getAppsflyerMediaStatic");
		Context mainAct1 = UserAppHelper.getInstance().getMainAct();
		String media = AdChannelUtils.getAppsflyerMedia(mainAct1);
		LogUtil.log(tag, "getAppsflyerMediaStatic---appsflyerMedia:" + media);
		return media;
	}

	/**
	 * 获取外部缓存目录路径，不可用时返回内部缓存目录路径
	 *
	 * @return
	 */
	public static String getExternalCacheDirPathStatic() {
		LogUtil.log(TAG, "getExternalCacheDirPathStatic");
		Context appContext = UserAppHelper.getInstance().getMainAct().getApplicationContext();
		String path;
		// A mounted or non-removable external volume is used only when getExternalCacheDir is
		// non-null. Otherwise the internal cache dir is returned. Both paths end with a separator,
		// so callers can append file names directly.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()
				|| appContext.getExternalCacheDir() == null) {
			path = "";
		} else {
			path = appContext.getExternalCacheDir().getAbsolutePath() + File.separatorChar;
		}
		if (TextUtils.isEmpty(path)) {
			return appContext.getCacheDir().getAbsolutePath() + File.separatorChar;
		}
		return path;
	}

	/**
	 * 获取有关Fire-config的在线参数(String)
	 * 
	 * @param key
	 */
	public static String getFireConfigValue(String key) {

		String configStr = ManagerClient.getManager(FireconfigManager.class).getFireConfigValue(key);

		String reslut = "";
		// A null config value is turned into "", so the game never receives null.
		if (configStr != null) {
			reslut = configStr;
		}
		UserApp.LogD(TAG, "游戏调用，获取Firebase在线参数,"+key+":"+reslut);
		return reslut;

	}

	/**
	 * 游戏调用，获取是否显示版号信息按钮：0显示，1不显示
	 * 
	 */
	public static int getGameBanHaoType() {
		UserApp.LogD(TAG,"getGameBanHaoType,游戏调用，获取是否显示“版号信息”文字按钮");
		// 非中文版本不显示
		if (!UserApp.curApp().getChannelLocal().contains("cn")) {
			UserApp.LogD(TAG,"getGameBanHaoType,非简体中文");
			return 1;
		}

		// 非国内应用不显示
		boolean isOverseasApp = getAppLocal() == 1;
		if (isOverseasApp) {
			UserApp.LogD(TAG,"getGameBanHaoType,非国内应用");
			return 1;
		}

		String value = OnlineConfigHelper.getConfigValue("ShowBanhaoInGame");
		UserApp.LogD(TAG,"getGameBanHaoType,在线参数ShowBanhaoInGame："+value);
		if (!TextUtils.isEmpty(value) && ("0".equals(value))) {
			UserApp.LogD(TAG,"getGameBanHaoType,在线参数ShowBanhaoInGame==0,显示");
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * 游戏调用，获取平台失败订单
	 */
	public static void getFailedOrdersByPlatStatic() {
		LogUtil.log(TAG, "getFailedOrdersByPlatStatic");
		PayManagerTemplate.getFailedOrdersByPlatStatic();

	}

	/**
	 * 游戏调用，获取平台待修复订单
	 */
	public static void getFixOrdersByPlatStatic() {
		LogUtil.log(TAG, "getFixOrdersByPlatStatic");
		PayManagerTemplate.getFixOrdersByPlatStatic();

	}

	/**
	 * 拿到已经连接的设备
	 * 
	 * @return 已连接设备信息
	 */
	public static String getConnectionDevicesStatic() {

		LogUtil.log(TAG, "getConnectionDevicesStatic");
		return BluetoothHelper.getConnectedDevices();

	}

	/**
	 * 游戏获取注销用户的状态
	 * 
	 * @param userId
	 *            用户ID
	 */
	public static void getCancelAccountStatus(String userId) {
		UserApp.LogD(TAG, "getCancelAccountStatus---userId:" + userId);

		// Returns without calling back when there is no live activity, so the game gets no result
		// at all in that case.
		Activity activity = (Activity) UserAppHelper.getInstance().getMainAct();
		if (activity == null || activity.isFinishing()) {
			return;
		}

		// The manager call is posted to the UI thread. The result reaches the game later through
		// UserGameHelper, not as a return value.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ICancelAccountCallback callback = new ICancelAccountCallback() {

					@Override
					public void onFail(String code, String failMsg) {
						UserApp.LogD("GameActHelper-CancelAccountManager-getAccountStatus-onFail code:"
										+ code + ",msg:" + failMsg);
						int re;
						// A non-numeric code is reported as 0. The first argument tells failure
						// (-1) from success (0), so a parsed 0 and a parse failure look alike.
						try {
							re = Integer.parseInt(code);
						} catch (Exception e) {
							e.printStackTrace();
							re = 0;
						}

						UserGameHelper.getCancelAccountStatusCallback(-1, re,
								failMsg);
					}

					@Override
					public void onSuccess(String code, String msg) {
						UserApp.LogD("GameActHelper-CancelAccountManager-getAccountStatus-onSuccess code:"
										+ code + ",msg:" + msg);
						int re;
						try {
							re = Integer.parseInt(code);
						} catch (Exception e) {
							e.printStackTrace();
							re = 0;
						}

						UserGameHelper.getCancelAccountStatusCallback(0, re,
								msg);
					}

				};

				// 调用业务接口，并传入回调
				ManagerClient.getManager(CancelAccountManager.class)
						.getAccountStatus(userId, callback);
			}
		});
	}

		public static String getDeviceInfo() {
		LogUtil.log(TAG, "getDeviceInfo");
		// LinkedHashMap keeps insertion order, so the JSON keys come out in the order they are
		// put.
		Map<String, Object> mapInfoJson = new LinkedHashMap<String, Object>();

		// 劉海的高度
		int notchHeight = 0;

		// 底部安全區域high
		int bottomSafeAreaHeightA = 0;

		// 屏幕的scale
		float density = UserApp.curApp().getResources().getDisplayMetrics().density;

		int screenWidth = CommonUtil.getScreenWidth(UserApp.curApp());// 手机屏幕的宽度

		int screenHeight = CommonUtil.getScreenHeight(UserApp.curApp());// 手机屏幕的高度

		mapInfoJson.put("notchHeight", notchHeight);
		mapInfoJson.put("screenScale", density);
		mapInfoJson.put("pixelHeight", CommonUtil.getScreenHeight(UserApp.curApp()));
		// The model is reported with iOS-style names, "iPad" for tablets and "iPhone" otherwise.
		mapInfoJson.put("model", isTabletDevice(UserApp.curApp()) ? "iPad" : "iPhone");
		// Pixel sizes divided by density give density-independent units. For example, 1080 px at
		// density 2.75 gives about 392.7.
		mapInfoJson.put("screenWidth", screenWidth / density);
		mapInfoJson.put("screenHeight", screenHeight / density);
		mapInfoJson.put("pixelWidth", CommonUtil.getScreenWidth(UserApp.curApp()));
		mapInfoJson.put("version",  Build.VERSION.SDK_INT + "");
		mapInfoJson.put("bottomSafeAreaHeight", bottomSafeAreaHeightA);

		String chilid = new Gson().toJson(mapInfoJson);

		return chilid;
	}
}
