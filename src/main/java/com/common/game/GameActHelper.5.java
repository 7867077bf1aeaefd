package com.common.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.common.ad.PayManagerTemplate;
import com.common.common.BaseActivityHelper;
import com.common.common.ConfigHelper;
import com.common.common.UserApp;
import com.common.common.UserAppHelper;
import com.common.common.eligibleage.EligibleAgeHelper;
import com.common.common.helper.AdsManagerHelper;
import com.common.common.net.NetworkHelper;
import com.common.common.onlineconfig.OnlineParams;
import com.common.common.privacy.DevicePermissionHelper;
import com.common.common.privacy.EeaLocationHelper;
import com.common.common.utils.AppLaunchStats;
import com.common.common.utils.AppVersionHelper;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.ConfigValueParser;
import com.common.common.utils.CryptoUtil;
import com.common.common.utils.FolderScreenHelper;
import com.common.common.utils.LogUtil;
import com.common.game.feed.FeedAdsGameHelper;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
@Keep
public class GameActHelper extends BaseActivityHelper {
    private static Cocos2dSoundManager sCocos2dSound;
    public static final String TAG = "COM-" + GameActHelper.class.getName();
    /**
     * Starts false and is only reported by isGameFirstScenceLoadEnd. Nothing in this class sets it
     * to true.
     */
    private static boolean isFirstSenceLoadEnd = false;
    public static int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * The position of each code is the value returned by getSystemLanguage to the game. Entries
     * must not be reordered or removed, and new codes should only be appended.
     */
    public static String[] SYS_LANGUAGE = new String[]{//系统
            "EN",//英语
            "ZH_CN",//中文
            "ZH",//中文
            "FR",//法语
            "IT",//意大利语
            "DE",//德语
            "ES",//西班牙语
            "ES_MX",//西班牙墨西哥语
            "AF",//南非荷兰语
            "RU",//俄语
            "KO",//韩语
            "JA",//日本
            "HU",//匈牙利语
            "PT",//葡萄牙语
            "AR",//阿拉伯语
            "NO",//挪威语
            "PL",//波兰语
            "TR",//土耳其语
            "UK",//乌克兰语
            "RO",//罗马尼亚
            "BG",//保加利亚
            "HI",//印地语
            "ID",//印度尼西亚语
            "VI",//越南语
            "BD",//孟加拉国
            "MS_MY"//马来西亚
    };


    /**
     * 获取按服务器时区换算后的服务器时间
     */
    public static long getServerTimeByServerTimeZoneStatic() {
        long serverTime = OnlineParams.getServerTime();
        String serverTimeZone = OnlineParams.getInstance().getTimeZone();
        UserApp.LogD(TAG, "serverTime:" + serverTime + ",serverTimeZone:" + serverTimeZone);
        String serverTimeStringWithSign = "+00:00";
        if (serverTimeZone != null && serverTime != 0) {
            // The zone is taken from the first "+HH:MM" or "-HH:MM" found anywhere in the string,
            // so text around it is ignored. If there is no match, the zone is null, or the raw
            // server time is 0, the result is forced to 0 rather than an unshifted time.
            Pattern pattern = Pattern.compile("(\\+|-)\\d{2}:\\d{2}");
            Matcher matcher = pattern.matcher(serverTimeZone);
            if (matcher.find()) {
                serverTimeStringWithSign = matcher.group();// 地区标识[+/-] 小时 分 格式：+/-00:00
                UserApp.LogD(TAG, "serverTimeZone:" + serverTimeStringWithSign);
            } else {
                serverTime = 0;
            }
        } else {
            serverTime = 0;
        }
        // The string always has the fixed form sign, two hour digits, ':' and two minute digits,
        // so these fixed offsets are safe. The default "+00:00" keeps the same layout.
        String dd = serverTimeStringWithSign.substring(0, 1);
        String heStr = serverTimeStringWithSign.substring(1, 3);
        String miStr = serverTimeStringWithSign.substring(4);

        // Minutes become a fraction of an hour. For example, "+05:30" gives 5 + 30/60 = 5.5 hours.
        float he = ConfigValueParser.parseInt(heStr, 0) + ConfigValueParser.parseInt(miStr, 0) / 60f;
        UserApp.LogD(TAG, "serverTimeZone:" + serverTimeStringWithSign + ",gapHour:" + he);

        // The offset is added for '+' and subtracted for '-'. For "+05:30", 5.5 * 3600000 =
        // 19,800,000 ms is added to the server time. When serverTime was reset to 0, "+00:00" adds
        // nothing, so 0 is returned.
        if ("+".equals(dd)) {
            // The cast to long truncates any sub-millisecond fraction of the float product.
            serverTime += (long) (he * 60 * 60 * 1000);
        } else if ("-".equals(dd)) {
            serverTime -= (long) (he * 60 * 60 * 1000);
        }
        LogUtil.d(TAG, "getServerTimeByServerTimeZoneStatic---serverTime:" + serverTime);

        return serverTime;
    }

    /**
     * 获取服务器时间
     */
    public static long getServerTimeStatic() {
        LogUtil.d(TAG, "getServerTimeStatic");
        return CommonUtil.getServerTime();
    }


    /**
     * 获取服务器时区，转float
     */
    public static float getServerTimeZoneFloatStatic() {
        String serverTimeZone = OnlineParams.getInstance().getTimeZone();
        UserApp.LogD(TAG, "getServerTimeZoneFloatStatic---serverTimeZone:" + serverTimeZone);
        String serverTimeStringWithSign = "+00:00";
        // Unlike the server-time method, a zone with no match is not an error here. The value
        // falls back to "+00:00", so the result is 0.0.
        if (serverTimeZone != null) {
            // 定义正则表达式模式
            Pattern pattern = Pattern.compile("(\\+|-)\\d{2}:\\d{2}");

            // 创建匹配器
            Matcher matcher = pattern.matcher(serverTimeZone);

            // 取第一个匹配结果
            if (matcher.find()) {
                // 输出匹配到的部分
                serverTimeStringWithSign = matcher.group();// 地区标识[+/-] 小时 分 格式：+/-00:00
                UserApp.LogD(TAG, "serverTimeZone:" + serverTimeStringWithSign);
            }
        }
        String dd = serverTimeStringWithSign.substring(0, 1);
        String heStr = serverTimeStringWithSign.substring(1, 3);
        String miStr = serverTimeStringWithSign.substring(4);

        // For example, "-03:30" gives 3 + 30/60 = 3.5, which the sign check below turns into -3.5.
        float he = ConfigValueParser.parseInt(heStr, 0) + ConfigValueParser.parseInt(miStr, 0) / 60f;
        if ("-".equals(dd)) {
            he = -1 * he;
        }
        UserApp.LogD(TAG, "getServerTimeZoneFloatStatic---gapHour:" + he);
        return he;
    }

    /**
     * 获取服务器时区，获取失败返回99
     */
    public static int getServerTimeZoneStatic() {
        LogUtil.d(TAG, "getServerTimeZoneStatic");
        String serverTimeZone = CommonUtil.getServerTimeZone();
        if (!TextUtils.isEmpty(serverTimeZone)) {
            // Only '+' is stripped, so "+8" parses as 8 and "-5" as -5. Any text that does not
            // parse, such as "+05:30", yields 99, the same value as a missing zone.
            int gapHour = ConfigValueParser.parseInt(serverTimeZone.replace("+", ""), 99);
            return gapHour;
        }
        return 99;

    }

    /**
     * 获取分享方式，未配置时默认为2
     */
    public static int getShareMode() {
        LogUtil.d(TAG, "getShareMode");
        int shareMode = ConfigHelper.getInt("ShareMode", 2);
        // A configured 0 is treated like an unset value and mapped to the default of 2.
        if (shareMode == 0) {
            shareMode = 2;
        }
        return shareMode;
    }

    /**
     * 返回分享连接
     *
     * @return 连接
     */
    @JavascriptInterface
    public static String getShareUrl() {
        LogUtil.d(TAG, "getShareUrl");
        String shareUrl = "";
        UserApp app = UserApp.curApp();
        String apkName = "";
        if (app == null)
            return shareUrl;
        // The online parameter takes priority over the local config. The store link is built only
        // when both are empty.
        shareUrl = OnlineParams.getConfigValue("ShareUrl");
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = ConfigHelper.getString("ShareUrl", null);
        }


        if (TextUtils.isEmpty(shareUrl)) {
            // The channel decides which store page prefix is used. The package name is appended in
            // both branches.
            if (UserApp.curApp().getAppChannel().contains("google") || UserApp.getAppChannelStatic().contains("oppo_foreign")) {
                try {
                    apkName = new String(CryptoUtil.decode("aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPQ=="));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // If decoding throws, apkName stays "", so the result is just the package name.
                shareUrl = apkName + UserApp.curApp().getPackageName();
            } else {
                try {
                    apkName = new String(CryptoUtil.decode("aHR0cDovL3NqLnFxLmNvbS9teWFwcC9kZXRhaWwuaHRtP2Fwa05hbWU9"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                shareUrl = apkName + UserApp.curApp().getPackageName();
            }
        }
        return shareUrl;
    }

    /**
     * 获取去掉换行符的适龄提示
     */
    public static String getShiLingTiShiStatic() {
        return getShilingtishi(1);
    }

    /**
     * 获取适龄提示 type=1时去掉\n,其他保留\n
     */
    public static String getShilingtishi(int type) {
        LogUtil.d(TAG, "getShilingtishi");
        String shilingtishi = "";
        // The result is empty when the under-age icon is shown, when the limit level is 0, or when
        // the resource text lacks the "_age_" placeholder.
        if (!isShowUnderAgeIconStatic()) {
            // The string is looked up by name at runtime, so the "shilingtishi" resource must
            // exist in the app's package. If it is missing, getString throws.
            int defalutDhilingtishiID = UserApp.curApp().getResources().getIdentifier("shilingtishi", "string", UserApp.curApp().getPackageName());
            String defalutDhilingtishi = UserApp.curApp().getResources().getString(defalutDhilingtishiID);
            int underAgeLimitLevel = EligibleAgeHelper.getUnderAgeLimitLevel();
            UserApp.LogD("获取适龄提示, defalutDhilingtishi" + defalutDhilingtishi + ",underAgeLimitLevel:" + underAgeLimitLevel);

            if (0 != underAgeLimitLevel) {
                if (!TextUtils.isEmpty(defalutDhilingtishi) && defalutDhilingtishi.contains("_age_")) {
                    shilingtishi = defalutDhilingtishi.replace("_age_", String.valueOf(underAgeLimitLevel));
                }
            }
        }

        if (type == 1 && !TextUtils.isEmpty(shilingtishi)) {
            // replaceAll takes a regex. "\n" here is a literal newline and is matched as itself,
            // so every newline is removed.
            shilingtishi = shilingtishi.replaceAll("\n", "");
        }
        UserApp.LogD("获取适龄提示：" + shilingtishi);
        return shilingtishi;
    }

    /**
     * 获取游戏启动次数
     */
    @JavascriptInterface
    public static int getStartNum() {
        LogUtil.d(TAG, "getStartNum");
        int mCount = AppLaunchStats.getInstance().getLaunchCount();
        LogUtil.d(TAG, "getStartNum---count:" + mCount);
        return mCount;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        LogUtil.d(TAG, "getStatusBarHeight");
        return BaseActivityHelper.getStatusBarHeight(context);
    }

    /**
     * 获取订阅商品请求结果
     */

    public static void getSubscriptionResultStatic(String pProductID, String pProductKey) {
        LogUtil.d(TAG, "getSubscriptionResultStatic---pProductID:" + pProductID + ",pProductKey:" + pProductKey);
        PayManagerTemplate.getSubscriptionResultStatic(pProductID, pProductKey);
    }

    /**
     * 返回当前系统语言
     * 游戏语言列表: EN，ZH_CN，ZH，FR，IT，DE，ES，ES_MX，AF，RU，KO，JA，HU，PT，AR，NO，PL，TR，UK，RO，BG，HI，ID，VI，BD，MS_MY
     *
     * @return 当前系统语言在SYS_LANGUAGE中的下标，查不到对应的语言则返回0
     */
    @JavascriptInterface
    @Deprecated
    public static int getSystemLanguage() {
        String systemLanguage = getOsLanguage();
        Log.d(TAG, "getSystemLanguage:" + systemLanguage);
        // getOsLanguage must not return null, because it is upper-cased before the empty check.
        String localLanguage = systemLanguage.toUpperCase(Locale.ENGLISH);
        if (TextUtils.isEmpty(localLanguage)) {
            localLanguage = SYS_LANGUAGE[0];
        }
        // Regional variants are checked first. "ZH_CN" maps to 1 and any other Chinese form to 2.
        // "ES" with "MX" maps to 7 and other Spanish to 6. These indexes must stay in step with
        // SYS_LANGUAGE.
        if (localLanguage.contains("ZH_") || localLanguage.equals("ZH")) {
            if (localLanguage.contains("CN")) {
                return 1;
            } else {
                return 2;
            }
        } else if (localLanguage.contains("ES_") || localLanguage.equals("ES")) {
            if (localLanguage.contains("MX")) {
                return 7;
            } else {
                return 6;
            }
            // 挪威：no
        } else if (localLanguage.equals("NB_NO") || localLanguage.equals("NN_NO") || localLanguage.equals("NO")) {
            return 15;
            //印度尼西亚：in
        } else if (localLanguage.equals("IN_ID")) {
            return 22;
        } else {
            // The first match in table order wins, either an exact code or a code followed by '_'
            // anywhere in the string. For example, "FR_CA" returns 4. Anything unmatched falls
            // through to 0, English.
            int len = SYS_LANGUAGE.length;
            for (int i = 0; i < len; i++) {
                if (localLanguage.equals(SYS_LANGUAGE[i])) {
                    return i;
                }
                if (localLanguage.contains(SYS_LANGUAGE[i] + "_")) {
                    return i;
                }
            }
        }
        return 0;

    }


    /**
     * 获取服务条款的Url
     */
    @Deprecated
    public static String getTermsServiceUrlStatic() {
        LogUtil.d(TAG, "getTermsServiceUrlStatic");
        String result = "";
        if (UserApp.getAppChannelStatic().contains("google")) {
            result = ConfigHelper.getString("TermsServiceUrl", "");
        } else {
            result = "file:///android_asset/agreement.html";
        }
        return result;
    }

    /**
     * 获取UUID
     */
    @JavascriptInterface
    public static String getUUID() {
        LogUtil.d(TAG, "getUUID");
        return UserApp.getUUID();
    }


    public static String getUmengAppKey() {
        LogUtil.d(TAG, "getUmengAppKey ");
        return UserAppHelper.getUmengAppKey();
    }


    /**
     * 获取限制级别
     */
    public static int getUnderAgeLimitLevelStatic() {
        int limitLevel = 0;
        if (isShowUnderAgeIconStatic()) {
            limitLevel = EligibleAgeHelper.getUnderAgeLimitLevel();
        }
        LogUtil.d(TAG, "getUnderAgeLimitLevelStatic---level:" + limitLevel);
        return limitLevel;
    }

    /**
     * 返回游戏启动次数
     */
    public static int getUserLauncherCount() {
        LogUtil.d(TAG, "getUserLauncherCount");
        return BaseActivityHelper.getUserLauncherCount();
    }

    /**
     * 获取当前版本号
     */
    @JavascriptInterface
    public static int getVersionCode() {
        LogUtil.d(TAG, "getVersionCode");
        return UserApp.getVersionCode(UserApp.curApp());
    }

    /**
     * 获取当前版本名
     */
    @JavascriptInterface
    public static String getVersionName() {
        LogUtil.d(TAG, "getVersionName");
        return UserApp.getVersionName(UserApp.curApp());
    }

    public static int getVideoFillInfoStatic() {
        LogUtil.d(TAG, "getVideoFillInfoStatic");
        return ConfigHelper.getInt("VideoFillInfo", 0);
    }

    /**
     * 获取视频广告状态
     *
     * @return 0 不允许播放视频广告 1 允许播放但视频广告未加载完成 2 可播放视频广告
     */
    @JavascriptInterface
    public static int getVideoStatus() {
        LogUtil.d(TAG, "getVideoStatus");
        // Returns 2 when video is allowed and ready, 1 when it is allowed but not loaded, and 0
        // whenever it is not allowed, whatever the ready state.
        if (AdsManagerHelper.getInstance().isAllowShowVideo() && AdsManagerHelper.getInstance().isVideoReady()) {
            return 2;
        } else if (AdsManagerHelper.getInstance().isAllowShowVideo() && !AdsManagerHelper.getInstance().isVideoReady()) {
            return 1;
        }
        return 0;
    }


    /**
     * 获取支付校验间隔时间，解析失败默认30，最小为5
     */
    public static int getZhifuCheckIntervalStatic() {
        LogUtil.d(TAG, "getZhifuCheckIntervalStatic");
        int interval = 30;
        // The key is read with this exact spelling, so the online config must use the same name.
        String zhifuCheckInterval = OnlineParams.getConfigValue("ZhifuCheckInerval");
        try {
            // A missing or non-numeric value throws and keeps the default of 30.
            interval = Integer.valueOf(zhifuCheckInterval);
        } catch (Exception ex) {
            UserApp.LogE("获取在线参数ZhifuCheckInerval 转int 异常 ：" + zhifuCheckInterval);
        }
        // Values of 5 or less, including 0 and negatives, are raised to 5. For example, 3 becomes
        // 5 and 40 stays 40.
        if (interval <= 5) {
            interval = 5;
        }
        return interval;

    }

    /**
     * 获取ZIP包下载地址
     */
    public static String getZipDownLoadUrlStatic() {
        LogUtil.d(TAG, "getZipDownLoadUrlStatic");
        return ZipUrlHelper.getInstance().getZipDownloadUrl(UserAppHelper.getInstance().getMainAct());
    }

    /**
     * 到应用市场评分
     */
    public static void gotoAppStore(String pkg) {
        LogUtil.d(TAG, "gotoAppStore");
        try {
            // If opening the market throws, for example when no store app can handle it, a toast
            // is shown instead.
            gotoMaket(UserAppHelper.getInstance().getMainAct(), pkg, null);
        } catch (Exception e) {
            UserApp.showToastInThread(UserAppHelper.getInstance().getMainAct(), UserAppHelper.getInstance().getMainAct().getString(R.string.no_market_hint), false);
        }
    }


    /**
     * 跳转外域声明
     */
    @JavascriptInterface
    public static void gotoPrivacyPolicyForeignStatic() {
        LogUtil.d(TAG, "gotoPrivacyPolicyForeignStatic");
        DevicePermissionHelper.gotoPrivacyForeignStatic((Activity) UserAppHelper.getInstance().getMainAct());
    }

    /**
     * 跳转隐私声明
     */
    @JavascriptInterface
    public static void gotoPrivacyPolicyStatic() {
        LogUtil.d(TAG, "gotoPrivacyPolicyStatic");
        DevicePermissionHelper.gotoPrivacyPolicyStatic((Activity) UserAppHelper.getInstance().getMainAct());
    }

    /**
     * 外域服务条款跳转
     */
    @JavascriptInterface
    public static void gotoTermsServiceForeignStatic() {
        LogUtil.d(TAG, "gotoTermsServiceForeignStatic");
        DevicePermissionHelper.gotoTermsServiceForeignStatic((Activity) UserAppHelper.getInstance().getMainAct());
    }

    /**
     * 服务条款跳转
     */
    @JavascriptInterface
    public static void gotoTermsServiceStatic() {
        LogUtil.d(TAG, "gotoTermsServiceStatic");
        DevicePermissionHelper.gotoTermsServiceStatic((Activity) UserAppHelper.getInstance().getMainAct());
    }

    /**
     * 是否存在未完成的订单
     */
    public static boolean hasUnFinishOrderStatic(String pProduct) {
        LogUtil.d(TAG, "hasUnFinishOrderStatic");
        return PayManagerTemplate.hasUnFinishOrderStatic(pProduct);
    }

    /**
     * 隐藏广告banner
     */
    @JavascriptInterface
    public static void hideBanner() {
        AdsManagerHelper.getInstance().hideBanner();
    }

    public static void hideBannerStatic() {
        LogUtil.d(TAG, "hideBannerStatic");
        AdsManagerHelper.getInstance().hideBanner();
    }

    public static void inAppReviewStatic() {
        UserApp.LogD("游戏调用inAppReviewStatic应用内评价");

        Activity activity = (Activity) UserAppHelper.getInstance().getMainAct();
        // The call is skipped when there is no main activity or it is finishing. The work is
        // posted to the UI thread because the store comment flow and review are driven from there.
        if (activity != null && !activity.isFinishing()) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean canJump = PayManagerTemplate.getInstance().canJumpStoreComment();
                    UserApp.LogD("canJumpStoreComment:" + canJump);
                    if (canJump) {
                        PayManagerTemplate.getInstance().jumpStoreComment();
                    } else {
                        try {
                            // The review class is loaded by name, so builds without it only log
                            // the exception instead of failing to link.
                            Class<?> inAppReviewCls = Class.forName("com.common.third.manager.InAppReview");
                            Method inAppReviewJumpGoolePlayMethod = inAppReviewCls.getMethod("reviewToGooglePlay");
                            // The method is invoked with a null receiver, so reviewToGooglePlay
                            // must be static and take no arguments.
                            inAppReviewJumpGoolePlayMethod.invoke(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            UserApp.LogD("游戏调用inAppReviewStatic应用内评价报错：" + e.getMessage());
                        }
                    }
                }
            });


        }


    }

    /**
     * 初始化默认用户属性
     */
    public static void initDefUserProps() {
        LogUtil.d(TAG, "initDefUserProps");
        UserApp.initDefUserProps();
    }

    public static void initFeedAdsStatic(int start, int over) {
        LogUtil.d(TAG, "initFeedAdsStatic  startSceneCount = " + start + ", overSceneCount = " + over);
        FeedAdsGameHelper.initFeedAdsStatic(start, over);
    }

    /**
     * 初始化游戏
     */
    public static void initGame(Activity act) {
        // Each call replaces the previous sound manager with one bound to the given activity.
        sCocos2dSound = new Cocos2dSoundManager(act);
    }

    public static void initGameOverBigAdsStatic() {
        LogUtil.d(TAG, "initGameOverBigAdsStatic ");
        FeedAdsGameHelper.initGameOverBigAdsStatic();
    }


    /**
     * 初始化全局参数
     */
    public static void initGlobalParams() {
        LogUtil.d(TAG, "initGlobalParams");
        UserApp.initGlobalParams();
    }

    /**
     * 初始化屏幕方向
     */
    public static void initOrientation() {
        LogUtil.d(TAG, "initOrientation");
        // This needs the main activity to be set. The stored value is the Configuration constant,
        // not a degree angle.
        orientation = UserAppHelper.getInstance().getMainAct().getResources().getConfiguration().orientation;
    }

    /**
     * 插屏广告是否可用
     */
    public static boolean interstitialIsReadyStatic() {
        LogUtil.d(TAG, "interstitialIsReadyStatic");
        // Delegates with an empty name and "0" as the second argument, the same default the
        // one-argument overload uses.
        return isInterstitialReadyStatic("", "0");
    }

    /**
     * 判断AD是否是AZ测试包
     */
    public static boolean isAdAZTestStatic() {
        LogUtil.d(TAG, "isAdAZTestStatic");
        return AdsManagerHelper.getInstance().isAdAZTestStatic();
    }


    /**
     * 判断app是否安装
     *
     * @return true表示安装，false表示未安装
     */
    public static boolean isAppInstalled(int pType) {
        LogUtil.d(TAG, "isAppInstalled");
        return UserApp.checkInstallPkg(UserAppHelper.getInstance().getMainAct(), getAppPackage(pType));
    }

    /**
     * 用来判断外部存储器是否已挂载（可读写或只读）
     */
    public static boolean isAvailable() {
        LogUtil.d(TAG, "isAvailable");
        boolean isAvailable = false;
        String state = Environment.getExternalStorageState();
        LogUtil.d(TAG, "isAvailable---state:" + state);
        // Read-only media counts as available too, so callers must not assume the storage is
        // writable.
        if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            isAvailable = true;
        }
        return isAvailable;
    }

    public static boolean isControlInsterAndBidAds() {
        LogUtil.d(TAG, "isControlInsterAndBidAds");
        boolean isControl = ConfigHelper.getBoolean("controlGameOverBigAds", false);
        // A missing or non-numeric online value parses to 0, which counts as "control on".
        int controlTag = ConfigValueParser.parseInt(BaseActivityHelper.getOnlineConfigParams("controlGameOverBigAds"), 0);
        // Both conditions must hold: the local flag is true and the online tag is 0. Any non-zero
        // online value turns the control off.
        return isControl && controlTag == 0;
    }


    /**
     * 判断当前version是否加载了online参数
     */
    public static boolean isCurrentVersionOnlineParam() {
        String LOG_TAG = TAG;
        LogUtil.d(LOG_TAG, "call isCurrentVersionOnlineParam");

        // equals is called on this value, so getConfigValue must return a non-null string here.
        String requestVersion = OnlineParams.getConfigValue("_cur_req_ver");
        String realTimeVersion = AppVersionHelper.getInstance().getVersionName(UserApp.curApp());
        if (LogUtil.isDebug()) {
            LogUtil.d(LOG_TAG, "Current request online version = " + requestVersion);
            LogUtil.d(LOG_TAG, "Current version = " + realTimeVersion);
        }
        //判断上次请求online参数的版本是否为当前版本
        if (requestVersion.equals(realTimeVersion)) {
            return true;
        }
        return false;
    }


    /**
     * 是否是Debug版本号
     */

    public static boolean isDebugVersion() {
        LogUtil.d(TAG, "isDebugVersion");
        return UserApp.isDebugVersion();
    }

    /**
     * 是否是开发版本号
     */
    public static boolean isDevVersion() {
        LogUtil.d(TAG, "isDevVersion");
        return UserApp.isDevVersion();
    }

    /**
     * 判断是否第一次启动游戏
     *
     * @return true表示第一次安装，false表示非第一次安装
     */
    @JavascriptInterface
    public static boolean isFirstStartVer() {
        LogUtil.d(TAG, "isFirstStartVer");
        boolean result = AppLaunchStats.getInstance().isFirstStartOfVersion();
        LogUtil.d(TAG, "isFirstStartVer---result:" + result);
        return result;
    }

    /**
     * 是否是折叠屏
     */

    public static boolean isFolderScreenDevice(){
        boolean isFolder = FolderScreenHelper.isFolderScreen(UserAppHelper.curApp());
        LogUtil.d(TAG, "isFolderScreenDevice:"+isFolder);
        return isFolder;
    }






    /**
     * 游戏的第一场景是否加载结束
     */
    public static boolean isGameFirstScenceLoadEnd() {
        LogUtil.d(TAG, "isGameFirstScenceLoadEnd");
        return isFirstSenceLoadEnd;
    }

    public static boolean isHWPPS() {
        LogUtil.d(TAG, "isHWPPS");
        return UserAppHelper.isHWPPS();
    }

    /**
     * 当前安装包版本与原安装包版本比较
     *
     * @return 如果版本一致，返回true,不一致返回false
     */
    @JavascriptInterface
    public static boolean isInstallVersion() {
        LogUtil.d(TAG, "isInstallVersion");
        String installVersion = getInstallVersion();
        String curVersion = getVersionName();
        // A null or empty install version is never treated as matching, even if the current
        // version name were also empty.
        return installVersion != null && installVersion.length() > 0 && installVersion.equals(curVersion);
    }

    /**
     * 插屏广告是否可用
     */
    public static boolean isInterstitialReadyStatic(String pName) {
        UserApp.LogD(TAG, "isInterstitialReadyStatic---game:" + pName);
        return isInterstitialReadyStatic(pName, "0");
    }

    /**
     * 判断是否需要恢复支付
     */
    public static boolean isNeedResotreStatic() {
        LogUtil.d(TAG, "isNeedResotreStatic");
        return PayManagerTemplate.isNeedResotreStatic();
    }

    /**
     * 网络是否正常连接
     */
    public static boolean isNetworkConnectStatic() {
        LogUtil.d(TAG, "isNetworkConnectStatic");
        return NetworkHelper.isNetworkAvailable(UserAppHelper.getInstance().getMainAct());
    }

    /**
     * 是否没有插屏广告
     */
    public static boolean isNoInterstitial() {
        LogUtil.d(TAG, "isNoInterstitial ");
        return AdsManagerHelper.getInstance().isNoInterstitial();
    }

    /**
     * 是否开通去广告
     */
    public static boolean isOpenRemoveAds() {
        LogUtil.d(TAG, "isOpenRemoveAds");
        return AdsManagerHelper.getInstance().isOpenRemoveAds();
    }

    /**
     * 是否开通视频去广告
     */
    public static boolean isOpenRemoveVideoAds() {
        UserApp.LogD(TAG, "游戏调用，isOpenRemoveVideoAds");
        return AdsManagerHelper.getInstance().isOpenRemoveVideosAds();
    }

    /**
     * 请求到的地区是否在欧盟或未知
     */
    public static boolean isRequestLocationInEeaOrUnknownStatic() {
        LogUtil.d(TAG, "isRequestLocationInEeaOrUnknownStatic");
        return EeaLocationHelper.isInEeaOrUnknown();
    }

    /**
     * 请求到的地区是否在欧盟或未知（新GDPR）
     */
    public static boolean isRequestLocationInEeaOrUnknownStaticForNewGDPR() {
        LogUtil.d(TAG, "isRequestLocationInEeaOrUnknownStaticForNewGDPR");
        return EeaLocationHelper.isInEeaOrUnknown();
    }

    /**
     * 判断是否是root手机
     */
    @JavascriptInterface
    public static boolean isRootSystem() {
        LogUtil.d(TAG, "isRootSystem");
        return UserApp.isRootSystem();
    }
}
