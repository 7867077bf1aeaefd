/*
 * Decides whether banner, interstitial, splash and video ads and the in-game ads button may be
 * shown. It combines a stored remove-ads flag, boolean switches from ConfigHelper, marker
 * substrings in the app version type, day counts from OnlineParams, and the time since the first
 * ad request. saveInitTime stores that first-request time once under FIRST_INI_AD_TIME, and every
 * day-based rule measures from it. The isNo* checks return true to suppress an ad, while
 * isAllowShowVideo and isShowGameAdsBtn return true to allow one. The set* and setRestore* methods
 * notify PayManagerHelper and then write "1" or "0" under the same keys that the get*State methods
 * parse.
 */
package com.jh.utils;

import android.content.Context;

import com.common.common.ConfigHelper;
import com.common.common.UserApp;
import com.common.common.helper.PayManagerHelper;
import com.common.common.onlineconfig.OnlineParams;
import com.common.common.utils.ConfigValueParser;

import java.util.Date;

public class AdsRulesUtils {



	/**
	 * Key for a value read through UserApp.getAndroidValueStatic in seconds; the first-days rules
	 * multiply it by 1000 so it can be compared with millisecond timestamps.
	 */
	static final String BUILD_TIME = "BUILD_TIME";
	/**
	 * Width in whole days, counted from the build time, of the window in which FIRST_BANNER and
	 * FIRST_INTERAD builds hide ads.
	 */
	static final int FIRST_AD_DAY_DEF = 3;

	private static final String NO_BANNER_AD = "NO_BANNER";// 不显示Banner 广告周期
	private static final String NO_SPLASH_AD = "NO_SPLASH"; // 不显示 开屏广告
	private static final String NO_INTER_AD = "NO_INTERAD"; // 不显示插屏广告

	protected static final String NO_VIDEO = "NO_VIDEO"; // 不显示视屏广告

	private static final String FIRST_BANNER = "FIRST_BANNER"; // 前3天不显示广告
	private static final String FIRST_INTERAD = "FIRST_INTERAD"; // 前3天不显示广告
	static final String HIDDENGAMEADS = "HIDDEN_ADS_BTN"; // 第一天不显示游戏广告按钮
	static final String HIDDENGAMEADS0 = "HIDDEN_ADS_BTN0"; // 不显示游戏广告按钮
	private static final String NO_BANNER_AD_PARAM = "NO_BANNER_DAY";
	private static final String NO_SPLASH_AD_PARAM = "NO_SPLASH_DAY";
	private static final String NO_INTER_AD_PARAM = "NO_INTERAD_DAY";

	protected static final String NO_VIDEO_PARAM = "NO_VIDEO_DAY";

	static final int GAMEADS_DAY_DEF = 1;
	private static final int NO_BANNER_AD_DAY_DEF = 1;
	private static final int NO_SPLASH_AD_DAY_DEF = 1;
	private static final int NO_INTER_AD_DAY_DEF = 1;


	protected final static String TAG = "DAU-AdsRulesControllerUtils";

	protected static final int NO_VIDEO_DAY_DEF = 1;

	/**
	 * Reads the flag that setRemoveAds and setRestoreAds write, defaulting to "0"; an unparsable
	 * value leaves 0, so isOpenRemoveAds is true only when the stored value parses to 1.
	 */
	public static int getRemoveAdsState() {
		String paramValue = UserApp.getSharePrefParamValue(UserApp.curApp(), "q4g3g2", "0");
		int removeAdsType = 0;
		try {
			removeAdsType = ConfigValueParser.parseInt(paramValue, 0);
		} catch (Exception e) {
		}
		UserApp.LogD(TAG, "游戏调用，getRemoveAdsState：" + removeAdsType);
		return removeAdsType;
	}
	/**
	 * Same parsing as getRemoveAdsState, but for the key written by setRemoveVideoAds and
	 * setRestoreVideoAds.
	 */
	public static int getRemoveVideoAdsState() {
		String paramValue = UserApp.getSharePrefParamValue(UserApp.curApp(), "q4g3g2g1", "0");
		int removeAdsType = 0;
		try {
			removeAdsType = ConfigValueParser.parseInt(paramValue, 0);
		} catch (Exception e) {
		}
		UserApp.LogD(TAG, "游戏调用，getRemoveVideoAdsState："+removeAdsType);
		return removeAdsType;
	}

	public static boolean isAllowShowVideo() {
		UserApp.LogD(TAG, "isAllowShowVideo");
		// 去视频广告
		if (isOpenRemoveVideoAds()) {
			UserApp.LogD(TAG, "isNoVideo return false");
			return false;
		}
		if (ConfigHelper.getBoolean("ShowVideoAd", false)) {
			// The local NotShowVideoDay setting, or -1 if it is absent, serves as the fallback
			// when the online NO_VIDEO_DAY is missing or unparsable; a negative result means no
			// day count was set.
			int configNotShowVideoDay = ConfigHelper.getInt("NotShowVideoDay",
					-1);
			int notShowVideoDay = ConfigValueParser
					.parseInt(
							OnlineParams.getConfigValue(NO_VIDEO_PARAM),
							configNotShowVideoDay);
			// A NO_VIDEO version type with no configured count gets a one-day hold: it is held for
			// 1 day instead of 0.
			if (notShowVideoDay < 0
					&& UserApp.getAppVerType().indexOf(NO_VIDEO) > -1) {
				notShowVideoDay = NO_VIDEO_DAY_DEF;
			}
			if (notShowVideoDay > 0) {
				long long_cur_date = new Date().getTime();
				long long_ini_date = ConfigValueParser.parseLong(
						UserApp.curApp().getSharePrefParamValue(
								FIRST_INI_AD_TIME, ""), long_cur_date);
				// Integer division counts whole elapsed days, so 47 hours gives 1, and a count of
				// 2 still hides video. An unsaved first time falls back to now, which gives 0
				// days.
				long days = (long_cur_date - long_ini_date)
						/ (24 * 60 * 60 * 1000);
				if (days < notShowVideoDay) {
					return false;
				}
			}
			return true;

		} else {
			return false;
		}
	}

	/**
	 * Returns true when the banner must be hidden, checking the purchase flag, then the config
	 * switch, then the two version-type windows.
	 */
	public static boolean isNoBanner() {
		/**
		 * 去广告
		 */
		if (isOpenRemoveAds()) {
			UserApp.LogD(TAG, "isNoBanner return ture");
			return true;
		}
		// 是否显示 banner 广告位
		if (!ConfigHelper.getBoolean("ShowBannerAd", false)) {
			return true;// 根据配置,判断是否需要显示Banner广告
		}

		if (UserApp.getAppVerType().indexOf(NO_BANNER_AD) > -1) {
			long long_cur_date = new Date().getTime();
			String initDate = UserApp.curApp().getSharePrefParamValue(
					FIRST_INI_AD_TIME, "");
			long long_ini_date = ConfigValueParser
					.parseLong(initDate, long_cur_date);
			int noBannerDay = ConfigValueParser.parseInt(
					OnlineParams.getConfigValue(
							NO_BANNER_AD_PARAM), NO_BANNER_AD_DAY_DEF);
			// With the default of 1 day, the banner stays hidden until 24 full hours have passed
			// since the first ad request.
			long days = (long_cur_date - long_ini_date) / (24 * 60 * 60 * 1000);
			if (days < noBannerDay) {
				return true;
			}
		}
		if (UserApp.getAppVerType().indexOf(FIRST_BANNER) > -1) {
			long long_cur_date = new Date().getTime();
			long long_ini_date = ConfigValueParser.parseLong(
					UserApp.curApp().getSharePrefParamValue(FIRST_INI_AD_TIME,
							""), long_cur_date);

			long buildTime = ConfigValueParser.parseLong(UserApp.getAndroidValueStatic(BUILD_TIME), 0) *1000L;


			// Both values are whole days since the build: nowday is measured to now, iniday to the
			// first ad request.
			long nowday = (long_cur_date - buildTime) / (24 * 60 * 60 * 1000);
			long iniday = (long_ini_date - buildTime) / (24 * 60 * 60 * 1000);
			// Example: the build is at T, the first request at T+1 day, and now is T+2.5 days;
			// that gives iniday 1 and nowday 2, so the banner is hidden. At T+3 days it shows.
			// Division truncates toward zero, so a request 12 hours before the build gives iniday
			// 0; the long_ini_date >= buildTime test is what excludes that case.
			if (nowday < FIRST_AD_DAY_DEF && nowday >= 0
					&& long_ini_date >= buildTime && iniday < FIRST_AD_DAY_DEF
					&& iniday >= 0) {
				return true;
			}
		}
		return false;

	}

	public static boolean isNoInterstitial() {
		/**
		 * 去广告
		 */
		if (isOpenRemoveAds()) {
			UserApp.LogD(TAG, "isNoInterstitial return ture");
			return true;
		}
		// 是否显示 插屏 广告位
		if (!ConfigHelper.getBoolean("ShowInterstitialAd", false)) {
			return true;
		}
		if (UserApp.getAppVerType().indexOf(NO_INTER_AD) > -1) {
			long long_cur_date = new Date().getTime();
			long long_ini_date = ConfigValueParser.parseLong(
					UserApp.curApp().getSharePrefParamValue(FIRST_INI_AD_TIME,
							""), long_cur_date);
			int noIntersticialDay = ConfigValueParser.parseInt(
					OnlineParams.getConfigValue(
							NO_INTER_AD_PARAM), NO_INTER_AD_DAY_DEF);
			long days = (long_cur_date - long_ini_date) / (24 * 60 * 60 * 1000);
			if (days < noIntersticialDay) {
				return true;
			}
		}
		if (UserApp.getAppVerType().indexOf(FIRST_INTERAD) > -1) {
			long long_cur_date = new Date().getTime();
			long long_ini_date = ConfigValueParser.parseLong(
					UserApp.curApp().getSharePrefParamValue(FIRST_INI_AD_TIME,
							""), long_cur_date);

			// BUILD_TIME 以秒为单位
			long buildTime = ConfigValueParser.parseLong(
					UserApp.getAndroidValueStatic(BUILD_TIME), 0
						) * 1000L;

			long nowday = (long_cur_date - buildTime) / (24 * 60 * 60 * 1000);
			long iniday = (long_ini_date - buildTime) / (24 * 60 * 60 * 1000);
			// The bounds are strict, so during the first day after the build (nowday 0) this rule
			// does not hide interstitials, unlike the banner rule.
			if (nowday < FIRST_AD_DAY_DEF && nowday > 0
					&& iniday < FIRST_AD_DAY_DEF && iniday > 0) {
				return true;
			}
		}
		return false;

	}

	/**
	 * Hides interstitials only when the purchase flag is set or the current channel appears in the
	 * configured blacklist number.
	 */
	public static boolean isNoPlayInterstitial() {
		/**
		 * 去广告
		 */
		if (isOpenRemoveAds()) {
			UserApp.LogD(TAG, "isNoInterstitial return ture");
			return true;
		}
		// 获取Home页插屏广告黑名单中的渠道id
		int channelId = ConfigHelper.getInt("noHomeInterstitialChannelID", -1);
		// When the -1 default comes back, no blacklist is configured, so nothing is blocked.
		if (channelId == -1) {
			return false;
		}
		String noInterstitialChannelId = String.valueOf(channelId);
		// Splits the configured number into decimal digits, so each blacklisted channel must be a
		// single digit. For example, 357 blocks channels 3, 5 and 7, while channel 35 never
		// matches.
		int[] noInterstitialChannelIds = new int[noInterstitialChannelId
				.length()];
		for (int i = 0; i < noInterstitialChannelId.length(); i++) {
			noInterstitialChannelIds[i] = Character
					.digit(noInterstitialChannelId.charAt(i), 10);
		}
		int channelIdInt = UserApp.getAppChannelIdStatic();
		UserApp.LogD(TAG, "isNoHomeInterstitial channelIdList:"
				+ noInterstitialChannelId + ", currentChannelId:"
				+ channelIdInt);
		for (int i = 0; i < noInterstitialChannelIds.length; i++) {
			if (noInterstitialChannelIds[i] == channelIdInt) {
				return true;
			}
		}
		return false;
	}

	public static boolean isNoSplash() {
		/**
		 * 去广告
		 */
		if (isOpenRemoveAds()) {
			UserApp.LogD(TAG, "isNoSplash return ture");
			return true;
		}
		// 是否显示 开屏 广告位
		if (!ConfigHelper.getBoolean("ShowSplashAd", false)) {
			return true;
		}
		if (UserApp.getAppVerType().indexOf(NO_SPLASH_AD) > -1) {
			long long_cur_date = new Date().getTime();
			long long_ini_date = ConfigValueParser.parseLong(
					UserApp.curApp().getSharePrefParamValue(FIRST_INI_AD_TIME,
							""), long_cur_date);
			int noSplashDay = ConfigValueParser.parseInt(
					OnlineParams.getConfigValue(
							NO_SPLASH_AD_PARAM), NO_SPLASH_AD_DAY_DEF);
			long days = (long_cur_date - long_ini_date) / (24 * 60 * 60 * 1000);
			if (days < noSplashDay) {
				return true;
			}
		}
		// Once the app reports GDPR success, splash is suppressed regardless of the day rules
		// above.
		if (UserApp.curApp().getShowGDPRSuccess()) {
			return true;
		}
		return false;
	}

	public static boolean isOpenRemoveAds() {
		return getRemoveAdsState() == 1;
	}
	public static boolean isOpenRemoveVideoAds() {
		return getRemoveVideoAdsState() == 1;
	}

	/**
	 * Starts from the isShowGameAdsBtn config, which defaults to true, and lets only the purchase
	 * flag or a version-type marker turn the button off.
	 */
	public static boolean isShowGameAdsBtn() {
		if (isOpenRemoveAds()) {
			UserApp.LogD(TAG, "游戏调用isShowGameAdsBtn isOpenRemoveAds return false");
			return false;
		}
		boolean isShow = ConfigHelper.getBoolean("isShowGameAdsBtn", true);
		if (isShow) {
			String verType = UserApp.getAppVerType();
			// HIDDEN_ADS_BTN0 contains HIDDEN_ADS_BTN, so it must be tested first; in the reverse
			// order, permanently hidden builds would fall into the one-day rule.
			if (verType.indexOf(AdsRulesUtils.HIDDENGAMEADS0) > -1) {
				isShow = false;
			} else if (verType.indexOf(AdsRulesUtils.HIDDENGAMEADS) > -1) {
				long long_cur_date = new Date().getTime();
				long long_ini_date = ConfigValueParser.parseLong(UserApp
						.curApp().getSharePrefParamValue(FIRST_INI_AD_TIME, ""),
						long_cur_date);
				long days = (long_cur_date - long_ini_date)
						/ (24 * 60 * 60 * 1000);
				// GAMEADS_DAY_DEF is 1, so the button stays hidden for the first 24 hours after
				// the first ad request.
				if (days < AdsRulesUtils.GAMEADS_DAY_DEF) {
					isShow = false;
				} else {
					UserApp.LogD(TAG, "");
				}
			}
		}
		UserApp.LogD(TAG, "游戏调用isShowGameAdsBtn:" + isShow);

		return isShow;
	}

	/**
	 * 保存第一次请求广告时间
	 */
	public static void saveInitTime(Context mContext) {
		// 初始化 广告时间
		String init_date = UserApp.getSharePrefParamValue(mContext,
				FIRST_INI_AD_TIME, "");
		// Writes only when nothing is stored yet, so the earliest time is kept across later calls
		// and launches.
		if ("".equals(init_date)) {
			Long time = new Date().getTime();
			UserApp.setSharePrefParamValue(mContext, FIRST_INI_AD_TIME,
					ConfigValueParser.asString(time));
		}
	}
	/**
	 * Notifies the pay helper first, then persists "1" so isOpenRemoveAds turns true on later
	 * checks.
	 */
	public static void setRemoveAds() {
		UserApp.LogD(TAG, "游戏调用，setRemoveAdsStatic");
		PayManagerHelper.getInstance().onRemoveAdsStatic();
		UserApp.setSharePrefParamValue(UserApp.curApp(), "q4g3g2", "1");
	}
	/**
	 * Persists "1" under the video key, which makes isAllowShowVideo return false.
	 */
	public static void setRemoveVideoAds() {
		UserApp.LogD(TAG, "游戏调用，setRemoveVideoAdsStatic");
		PayManagerHelper.getInstance().onRemoveVideoAdsStatic();
		UserApp.setSharePrefParamValue(UserApp.curApp(), "q4g3g2g1", "1");
	}

	/**
	 * Writes "0" back under the remove-ads key, so the config and day rules decide again.
	 */
	public static void setRestoreAds() {
		UserApp.LogD(TAG, "游戏调用，setRestoreAds");
		PayManagerHelper.getInstance().onRestoreAdsStatic();
		UserApp.setSharePrefParamValue(UserApp.curApp(), "q4g3g2", "0");
	}
	public static void setRestoreVideoAds() {
		UserApp.LogD(TAG, "游戏调用，setRestoreVideoAdsStatic");
		PayManagerHelper.getInstance().onRestoreVideoAdsStatic();
		UserApp.setSharePrefParamValue(UserApp.curApp(), "q4g3g2g1", "0");
	}
	/**
	 * Preference key for the first ad request time, stored through ConfigValueParser.asString
	 * and read back with parseLong.
	 */
	public static final String FIRST_INI_AD_TIME = "FIRST_INI_AD_TIME";

}
