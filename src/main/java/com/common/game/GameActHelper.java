/*
 * Static bridge between the game engine or a web page and the Android host. Its public static
 * methods are the entry points the game calls, and most of them only log and forward to an ads,
 * payment, login, statistics or manager helper. Work that touches activities, dialogs or views is
 * posted to the main or current game activity with runOnUiThread. Asynchronous results go back to
 * the game through UserGameHelper callbacks, usually with "1" or 0 for success and a failure code
 * otherwise. Shared static state covers the sound player created by initGame, the recorded screen
 * orientation, the first-scene flag, the delayed-SDK flag and vibration state; the instance fields
 * only serve checkShowComment.
 */
package com.common.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.common.ad.PayManagerTemplate;
import com.common.common.AppInfo;
import com.common.common.AppType;
import com.common.common.BaseActivityHelper;
import com.common.common.ConfigHelper;
import com.common.common.UserApp;
import com.common.common.UserAppHelper;
import com.common.common.act.v2.ActManager;
import com.common.common.ct.CtUrlHelper;
import com.common.common.eligibleage.EligibleAgeHelper;
import com.common.common.helper.AccountLoginHelper;
import com.common.common.helper.AdsManagerHelper;
import com.common.common.helper.BluetoothHelper;
import com.common.common.helper.CertificationHelper;
import com.common.common.helper.FeedbackHelper;
import com.common.common.helper.FilingInfoHelper;
import com.common.common.helper.LoginOffSuccessHelper;
import com.common.common.helper.NativeAdsHelper;
import com.common.common.helper.QrCodeHelper;
import com.common.common.helper.SensitiveWordChecker;
import com.common.common.helper.ShareHelper;
import com.common.common.helper.UpdateEntryChecker;
import com.common.common.helper.WebOpenHelper;
import com.common.common.login.LoginCallback;
import com.common.common.login.LoginFlow;
import com.common.common.managers.AnnouncementManager;
import com.common.common.managers.BuglyManager;
import com.common.common.managers.CancelAccountManager;
import com.common.common.managers.ExchangeCodeCallback;
import com.common.common.managers.ExchangeCodeManager;
import com.common.common.managers.FIAMManager;
import com.common.common.managers.FirebaseDynamicLinksManager;
import com.common.common.managers.FirebaseManager;
import com.common.common.managers.FireconfigManager;
import com.common.common.managers.GoogleAssetDeliveryManager;
import com.common.common.managers.GoogleGameServiceManager;
import com.common.common.managers.ICancelAccountCallback;
import com.common.common.managers.LocationCallback;
import com.common.common.managers.LocationManager;
import com.common.common.managers.LogcatManager;
import com.common.common.managers.LogcatManagerCallback;
import com.common.common.managers.ManagerClient;
import com.common.common.managers.NewGDPRDelegate;
import com.common.common.managers.NotificationManager;
import com.common.common.managers.PrivacyRecallManager;
import com.common.common.net.HostConfigManager;
import com.common.common.net.NetworkHelper;
import com.common.common.onlineconfig.OnlineParams;
import com.common.common.onlinetime.OnlineTimeAgent;
import com.common.common.permission.NotificationPermissionHelper;
import com.common.common.permission.PermissionHelper;
import com.common.common.permission.PermissionCallback;
import com.common.common.permission.PickCallback;
import com.common.common.permission.PermissionUtil;
import com.common.common.privacy.DevicePermissionHelper;
import com.common.common.privacy.EeaLocationHelper;
import com.common.common.ranklist.RankListApi;
import com.common.common.redeem.RedeemBridge;
import com.common.common.setting.SettingActivity;
import com.common.common.statistic.StatisticHelper;
import com.common.common.perf.EventTracker;
import com.common.common.utils.AdChannelUtils;
import com.common.common.utils.AppLaunchStats;
import com.common.common.utils.VersionHelper;
import com.common.common.utils.ChannelManager;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.ConfigValueParser;
import com.common.common.utils.CryptoUtil;
import com.common.common.utils.DeviceUtils;
import com.common.common.utils.EventTimeRecorder;
import com.common.common.utils.FileCopyHelper;
import com.common.common.utils.FolderScreenHelper;
import com.common.common.utils.LocaleUtils;
import com.common.common.utils.LogUtil;
import com.common.common.utils.StoreLauncher;
import com.common.common.utils.NotchHelper;
import com.common.common.utils.RegionUtil;
import com.common.common.utils.ScreenBrightnessUtil;
import com.common.common.utils.SharedPreferencesUtil;
import com.common.common.utils.CrashReporter;
import com.common.common.zipfile.ZipCallback;
import com.common.common.zipfile.ZipUtil;
import com.common.game.location.LocationManagerGlobalHelper;
import com.common.game.performance.DevicePerformanceHelper;
import com.common.route.certification.CertificationResultCallback;
import com.common.route.ranklist.IRanklistCallback;
import com.common.route.redeem.RedeemCallback;
import com.google.gson.Gson;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import external.filechooser.FileChooser;

/**
 * 游戏交互回调
 */
@SuppressLint("NewApi")
@Keep
public class GameActHelper extends BaseActivityHelper {

    /**
     * Same preference file name that the getGameUserDefalut* and setGameUserDefalut* methods open
     * by literal, so renaming one side without the other splits the game's stored values across
     * two files.
     */
    public static final String PREFS_NAME = "Cocos2dxPrefsFile";
    /**
     * Null until initGame runs. Every effect, volume and audio-focus method dereferences it
     * without a check, so none of them may be called before initGame has created the player.
     */
    private static Cocos2dSoundManager sCocos2dSound = null; // 游戏背景音乐和音效管理者
    public static final String TAG = "COM-" + GameActHelper.class.getName();
    /**
     * Raised by gameFirstSenceLoadEnd, startGameForH5Static and u3DGameStart;
     * gameFirstSenceLoadEnd and u3DGameStart use it to decide whether the first-scene setup still
     * has to run.
     */
    private static boolean isFirstSenceLoadEnd = false; // 首屏场景是否加载完成
    /**
     * Holds Configuration orientation values, 1 for portrait and 2 for landscape.
     * changeOrientation updates it only for requests 0 and 1, initOrientation copies the current
     * configuration, and getScreenWidth and getScreenHeight read it to decide which side of the
     * game view is the width.
     */
    public static int orientation = 1; // 屏幕方向
    /**
     * Fetched lazily by the first vibrateStatic call and reused afterwards; each later call
     * cancels the running vibration before starting a new one.
     */
    private static Vibrator vibrator = null; // 震动提醒

    /**
     * Makes vibrateStatic check the vibrate permission only on its first call; once raised it is
     * never lowered.
     */
    private static boolean vibrateCheck = false; // 判断是否已经震动过

    /**
     * Raised by setDelayInitThirtySDK, cleared by delayInitThirtySDK and reported by
     * getDelayInitThirtySDK.
     */
    private static boolean delayelayInitThirtySDK = false;//是否延时初始化融合sdk

    // 用于记录应用安装版本名称，preference key
    public static String SP_KEY_INSTALL_VERSION_NAME = "InsVerName";
    /**
     * The version code is stored as a decimal string, since the preference helper used here only
     * handles strings.
     */
    public static String SP_KEY_INSTALL_VERSION_CODE = "InsVerCode";
    /**
     * Stored as a decimal string and raised by one on each saveStartNum call.
     */
    public static String SP_KEY_START_COUNT = "StartCount"; // 启动次数

    /**
     * Guard for getOnlineOsCountryCode so that only one country-code request is outstanding at a
     * time.
     */
    private static boolean getOnlineOsCountryCodeIng = false;
    /**
     * The index of each entry is the language code getSystemLanguage returns, so entries must keep
     * this order. The hard-coded returns 1, 2, 6, 7, 15 and 22 there point at ZH_CN, ZH, ES,
     * ES_MX, NO and ID in this array.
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
     * -1 means the counter has not been loaded yet; checkShowComment then reads
     * reputation_req_times from preferences and afterwards keeps this field and the preference in
     * step.
     */
    private int m_ReputationReqTimes = -1;
    /**
     * Same lazy-load rule as the request counter, mirroring the reputation_times preference.
     */
    private int m_ReputationShowTimes = -1;
    /**
     * Time of the last prompt in milliseconds, lazily loaded from reputation_time; -1 means not
     * loaded yet.
     */
    private long m_ReputationShowTime = -1L;
    /**
     * The rating dialog is built on the first prompt and reused by later prompts.
     */
    private Dialog qDialog = null;

    /**
     * 游戏调用，兑换码确认
     *
     * @param code 兑换码
     */
    public static void ExchangeCodeConfirmStatic(final String code) {
        // The current activity must be a MainGameAct, or the cast below throws. The manager call
        // runs on its UI thread; success reaches the game as "1" plus the returned data, failure
        // as the manager's own code and message.
        LogUtil.d(TAG, "ExchangeCodeConfirmStatic---code:" + code);
        ((MainGameAct) ActManager.getInstance().getCurrentAct()).getAct().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ManagerClient.getManager(ExchangeCodeManager.class)
                        .exchangeCodeConfirm(code, new ExchangeCodeCallback() {
                    @Override
                    public void onFail(String failCode, String msg) {
                        LogUtil.d(GameActHelper.TAG, "ExchangeCodeVerifyStatic---onFail---code:" + failCode + ",msg:" + msg);
                        UserGameHelper.exchangeCodeConfirmCallback(failCode, msg);
                    }

                    @Override
                    public void onSuccess(String data) {
                        LogUtil.d(GameActHelper.TAG, "ExchangeCodeVerifyStatic---onSuccess---data:" + data);
                        UserGameHelper.exchangeCodeConfirmCallback("1", data);
                    }
                });
            }
        });
    }

    /**
     * 游戏调用，兑换码校验
     *
     * @param code 兑换码
     */
    public static void ExchangeCodeVerifyStatic(final String code) {
        // Same flow as ExchangeCodeConfirmStatic, reporting through exchangeCodeVerifyCallback
        // instead.
        LogUtil.d(TAG, "ExchangeCodeVerifyStatic---code:" + code);
        ((MainGameAct) ActManager.getInstance().getCurrentAct()).getAct().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ManagerClient.getManager(ExchangeCodeManager.class)
                        .exchangeCodeVerify(code, new ExchangeCodeCallback() {
                    @Override
                    public void onFail(String failCode, String msg) {
                        LogUtil.d(GameActHelper.TAG, "ExchangeCodeVerifyStatic---onFail---code:" + failCode + ",msg:" + msg);
                        UserGameHelper.exchangeCodeVerifyCallback(failCode, msg);
                    }

                    @Override
                    public void onSuccess(String data) {
                        LogUtil.d(GameActHelper.TAG, "ExchangeCodeVerifyStatic---onSuccess---data:" + data);
                        UserGameHelper.exchangeCodeVerifyCallback("1", data);
                    }
                });
            }
        });
    }

    /**
     * 游戏调用，是否为Poco测试环境（外部存储标记文件或本地配置任一满足即可）
     *
     * @return
     */
    public static boolean IsPocoTestStatic() {
        // The marker file is named after the app key inside an APP_TOOLS folder at the external
        // storage root; for key k the path is <root>/APP_TOOLS/k_pocoTest. Either that file
        // existing or the local IsPocoTest config being true makes the result true.
        String tag = TAG;
        LogUtil.d(tag, "IsPocoTestStatic");
        MainGameAct act = (MainGameAct) ActManager.getInstance().getCurrentAct();
        String appKey = CommonUtil.getAppKey(AppInfo.current.name, act);
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String separator = File.separator;
        String markFilePath = absolutePath + separator + "APP_TOOLS" + separator + appKey + "_pocoTest";
        boolean fileResult = new File(markFilePath).exists();
        boolean result = false;
        boolean localResult = ConfigHelper.getBoolean("IsPocoTest", false);
        if (fileResult || localResult) {
            result = true;
        }
        LogUtil.d(tag, "IsPocoTestStatic---fileResult:" + fileResult + ",localResult:" + localResult + ",result:" + result);
        return result;
    }

    /**
     * 游戏记录日志
     *
     * @param TAG
     * @param msg
     */
    public static void LogD(String TAG, String msg) {
        // An empty TAG selects the one-argument UserApp.LogD; a null TAG throws
        // NullPointerException from isEmpty, so callers pass at least an empty string.
        if (TAG.isEmpty()) {
            UserApp.LogD(msg);
        } else {
            UserApp.LogD(TAG, msg);
        }
    }

    /**
     * 游戏调用，判断是否要展示结束界面信息流大图广告
     * <p>
     * 受插屏控制时，只有在插屏的ready和show都为false时，才显示信息流
     */
    public static boolean ShowGameOverBigAdsStatic() {
        // Defaults to showing the big feed ad; only when isControlInsterAndBidAds is true does the
        // interstitial state decide.
        boolean result = true;
        if (isControlInsterAndBidAds()) {
            boolean isReady = AdsManagerHelper.getInstance().interstitialIsReady("", "0");
            boolean isShow = AdsManagerHelper.getInstance().interstitialIsShow();
            // When controlled, the feed ad is suppressed whenever an interstitial is loaded or on
            // screen: ready or showing gives false, neither gives true.
            result = isReady || isShow ? false : true;
            UserApp.LogD(TAG, "游戏调用，{isReady:" + isReady + ", isShow:" + isShow + "}");
        }
        UserApp.LogD(TAG, "游戏调用，判断是否要展示结束界面信息流大图广告, return:" + result);
        return result;
    }

    /**
     * 百度统计 onPause
     */
    public static void baiduStatisticsOnPause(MainGameAct act) {
        // Runs only when the manifest value BDAPPKEY is non-empty. The statistics class is looked
        // up by name and its onPause(Context) invoked on a new instance, so the app builds and
        // runs without that SDK; a missing class or failed call is caught and only logged.
        LogUtil.d(TAG, "baiduStatisticsOnPause");
        if (!UserApp.getAndroidValueStatic("BDAPPKEY").equals("")
                && UserApp.getAndroidValueStatic("BDAPPKEY").length() > 0) {
            try {
                Class<?> statService = Class.forName("com.baidu.mobstat.StatService");
                statService.getMethod("onPause", Context.class).invoke(statService.newInstance(), act);
            } catch (Exception e) {
                UserApp.LogD(TAG, "Baidu Stat onPause Failed");
            }
        }
    }

    /**
     * 百度统计 onResume
     */
    public static void baiduStatisticsOnResume(MainGameAct act) {
        // Mirror of baiduStatisticsOnPause for onResume, with the same key check and reflective
        // call.
        LogUtil.d(TAG, "baiduStatisticsOnResume");
        if (!UserApp.getAndroidValueStatic("BDAPPKEY").equals("")
                && UserApp.getAndroidValueStatic("BDAPPKEY").length() > 0) {
            try {
                Class<?> statService = Class.forName("com.baidu.mobstat.StatService");
                statService.getMethod("onResume", Context.class).invoke(statService.newInstance(), act);
            } catch (Exception e) {
                UserApp.LogD(TAG, "Baidu Stat onResume Failed");
            }
        }
    }

    /**
     * 游戏调用，购买商品事件
     */
    public static void buyProductEventStatic(String sku, String action) {
        LogUtil.d(TAG, "buyProductEventStatic---sku:" + sku + ", action = " + action);
        PayManagerTemplate.buyProductEventStatic(sku, action);
    }

    /**
     * 游戏调用，购买商品
     */
    public static String buyProductStatic(String productId) {
        LogUtil.d(TAG, "buyProductStatic productID = " + productId);
        return PayManagerTemplate.buyProductStatic(productId);
    }

    /**
     * 游戏调用，购买成功回调
     */
    public static void buySuccessCallBackFormUserStatic(String data) {
        LogUtil.d(TAG, "buySuccessCallBackFormUserStatic");
        PayManagerTemplate.buySuccessCallBackFormUserStatic(data);
    }

    /**
     * 游戏调用，判断是否Oppo超休闲游戏中心
     *
     * @return
     */
    public static boolean canShowOppoGameCenterStatic() {
        // Both gates must pass. The local flag defaults to false and the online value is parsed
        // with true as fallback, so an app enabled locally shows the entry unless the online
        // parameter turns it off: local true with online unset gives true, local true with online
        // false gives false.
        boolean result = false;
        boolean local = ConfigHelper.getBoolean("canShowOppoGameCenter", false);
        boolean online = ConfigValueParser.parseBoolean(BaseActivityHelper.getOnlineConfigParams("canShowOppoGameCenter"),
                true);
        result = (local && online) ? true : false;
        UserApp.LogD(TAG, "游戏调用，判断是否Oppo超休闲游戏中心{local:" + local + ", online:" + online + "}, return:" +
                result);
        return result;
    }

    /**
     * 游戏调用，判断是否Vivo超休闲游戏中心
     *
     * @return
     */
    public static boolean canShowVivoGameCenterStatic() {
        // Same two-gate rule as canShowOppoGameCenterStatic, using this method's own local and
        // online keys.
        boolean result = false;
        boolean local = ConfigHelper.getBoolean("canShowVivoGameCenter", false);
        boolean online = ConfigValueParser.parseBoolean(BaseActivityHelper.getOnlineConfigParams("canShowVivoGameCenter"),
                true);
        result = (local && online) ? true : false;
        UserApp.LogD(TAG, "游戏调用，判断是否Vivo超休闲游戏中心{local:" + local + ", online:" + online + "}, return:" +
                result);
        return result;
    }

    /**
     * 游戏调用，注销账号
     */
    public static void cancelAccount(final String userId, final int type) {
        // Nothing happens, and no callback is sent, when the main activity is missing or
        // finishing. The manager's string code is parsed to int, with 0 when it is not a number,
        // and the game gets status -1 on failure or 0 on success together with that code and the
        // message.
        UserApp.LogD(TAG, "cancelAccount---userId:" + userId);
        Activity mainAct = UserAppHelper.getInstance().getMainAct();
        if (mainAct != null && !mainAct.isFinishing()) {
            mainAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ManagerClient.getManager(CancelAccountManager.class)
                            .cancelAccount(userId, type, new ICancelAccountCallback() {
                        @Override
                        public void onFail(String code, String msg) {
                            UserApp.LogD("GameActHelper-CancelAccountManager-getAccountStatus-onFail code:" + code
                                    + ",msg:" + msg);
                            int codeValue;
                            try {
                                codeValue = Integer.parseInt(code);
                            } catch (Exception e) {
                                e.printStackTrace();
                                codeValue = 0;
                            }
                            UserGameHelper.cancelAccountCallback(-1, codeValue, msg);
                        }

                        @Override
                        public void onSuccess(String code, String msg) {
                            UserApp.LogD("GameActHelper-CancelAccountManager-getAccountStatus-onSuccess code:" + code
                                    + ",msg:" + msg);
                            int codeValue;
                            try {
                                codeValue = Integer.parseInt(code);
                            } catch (Exception e) {
                                e.printStackTrace();
                                codeValue = 0;
                            }
                            UserGameHelper.cancelAccountCallback(0, codeValue, msg);
                        }
                    });
                }
            });
        }
    }

    /**
     * 修改activity请求的屏幕方向，横竖屏切换时同步记录的方向
     */
    private static void changeOrientation(Activity activity, int requestedOrientation) {
        // Requests 1 (portrait) and 0 (landscape) also update the recorded orientation, to the
        // Configuration values 1 and 2. Sensor requests 6 and 7 change the activity but leave the
        // recorded orientation unchanged, and getScreenWidth and getScreenHeight keep reading the
        // old value.
        if (requestedOrientation == 1) {
            UserApp.LogD(TAG, "LANDSCAPE --> PORTRAIT");
            setOrientation(1);
        } else if (requestedOrientation == 0) {
            UserApp.LogD(TAG, "PORTRAIT --> LANDSCAPE");
            setOrientation(2);
        }
        activity.setRequestedOrientation(requestedOrientation);
    }

    /**
     * 游戏调用，切换横竖屏
     */
    public static void changeScreenOrientation() {
        String tag = TAG;
        LogUtil.d(tag, "changeScreenOrientation");
        // Toggles based on what the activity currently requests. Unspecified (-1) falls back to
        // the live configuration: landscape (2) requests portrait (1) and portrait (1) requests
        // landscape (0). Fixed 0 and 1 swap with each other, sensor 6 and 7 swap with each other,
        // and any other request is only logged.
        Activity mainAct = UserAppHelper.getInstance().getMainAct();
        if (mainAct.getRequestedOrientation() == -1) {
            if (mainAct.getResources().getConfiguration().orientation == 2) {
                changeOrientation(mainAct, 1);
            } else if (mainAct.getResources().getConfiguration().orientation == 1) {
                changeOrientation(mainAct, 0);
            } else {
                UserApp.LogD(tag, "getRequestedOrientation()=" + mainAct.getRequestedOrientation());
            }
        } else if (mainAct.getRequestedOrientation() == 0) {
            changeOrientation(mainAct, 1);
        } else if (mainAct.getRequestedOrientation() == 1) {
            changeOrientation(mainAct, 0);
        } else if (mainAct.getRequestedOrientation() == 6) {
            changeOrientation(mainAct, 7);
        } else if (mainAct.getRequestedOrientation() == 7) {
            changeOrientation(mainAct, 6);
        } else {
            UserApp.LogD(tag, "getRequestedOrientation()=" + mainAct.getRequestedOrientation());
        }
    }

    /**
     * 首次安装时记录安装的版本名称和版本号
     */
    public static void checkAndSaveFirstInstallVersion(Context context) {
        LogUtil.d(TAG, "checkAndSaveFirstInstallVersion");
        // Each key is written only while it is empty, so the version name and code of the first
        // launch stay fixed through later upgrades; getInstallVersion and isInstallVersion read
        // the name.
        if (TextUtils.isEmpty(UserApp.getSharePrefParamValue(context, SP_KEY_INSTALL_VERSION_NAME, ""))) {
            UserApp.setSharePrefParamValue(context, SP_KEY_INSTALL_VERSION_NAME, getVersionName());
        }
        if (TextUtils.isEmpty(UserApp.getSharePrefParamValue(context, SP_KEY_INSTALL_VERSION_CODE, ""))) {
            UserApp.setSharePrefParamValue(context, SP_KEY_INSTALL_VERSION_CODE, "" + getVersionCode());
        }
    }

    /**
     * 游戏调用，是否已经实名认证
     */
    public static void checkCertificationed() {
        UserApp.LogD(TAG,
                "checkCertificationed,游戏调用是否已经实名认证");
        // With no main activity the method returns without a callback, so the game hears nothing.
        // Otherwise the non-forced check runs on the UI thread and the game gets 1 when certified
        // and 0 when not.
        if (UserAppHelper.getInstance().getMainAct() == null) {
            return;
        }
        ((Activity) UserAppHelper.getInstance().getMainAct()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CertificationHelper.checkCertification(UserApp.curApp(), false, new CertificationResultCallback() {
                    @Override
                    public void onResult(boolean isCertificated, boolean other) {
                        UserGameHelper.checkCertificationedCallback(isCertificated ? 1 : 0);
                    }
                });
            }
        });
    }

    /**
     * 游戏调用，实名认证检测（仅国内Oppo渠道需要）
     */
    public static void checkNeedCertification() {
        String tag = TAG;
        UserApp.LogD(tag, "checkCertificationBtb,游戏调用实名认证检测");
        // The channel is upper-cased with an English locale so the substring tests below ignore
        // case. Only a channel of the vendor tested here that contains neither OVERSEA nor FOREIGN
        // runs the check; every other channel is told 0.
        String channel = UserApp.getAppChannelStatic().toUpperCase(Locale.ENGLISH);
        UserApp.LogD(tag, "渠道大写：" + channel);
        if (channel.contains("OPPO") && !channel.contains("OVERSEA") && !channel.contains("FOREIGN")) {
            UserApp.LogD(tag, "调用检测认证结果");
            // Without an activity the game is told that no certification is needed (0), so it is
            // not left waiting for a callback.
            if (UserAppHelper.getInstance().getMainAct() == null) {
                UserGameHelper.needCertificationCallback(0);
                return;
            }
            ((Activity) UserAppHelper.getInstance().getMainAct()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CertificationHelper.checkCertification(UserApp.curApp(), false, new CertificationResultCallback() {
                        @Override
                        public void onResult(boolean isCertificated, boolean other) {
                            UserApp.LogD(GameActHelper.TAG,
                                    "调用检测认证结果 isCertificated：" + isCertificated);
                            // Inverted compared with checkCertificationed: 1 means the user still
                            // needs certification, 0 means already certified.
                            UserGameHelper.needCertificationCallback(!isCertificated ? 1 : 0);
                        }
                    });
                }
            });
        } else {
            UserApp.LogD(tag, "回调游戏不需要显示实名认证");
            UserGameHelper.needCertificationCallback(0);
        }
    }

    /**
     * 游戏调用，是否限制展示游戏
     *
     * @return 1 限制，0 不限制
     */
    public static int checkNeedLimitShowGamesStatic() {
        UserApp.LogD("游戏调用获取checkNeedLimitShowGamesStatic");
        // Users who are no longer on the first-installed version are never limited and get 0 at
        // once.
        if (!BaseActivityHelper.isInstallVersion(UserApp.curApp())) {
            UserApp.LogD("老用户不限制");
            return 0;
        }
        // AppLocation 1 marks an overseas app; overseas apps and apps configured with
        // notLimitShowGame skip the limit and reach the final return 0.
        boolean isOverseaApp = ConfigHelper.getInt("AppLocation", 0) == 1;
        boolean notLimitShowGame = ConfigHelper.getBoolean("notLimitShowGame", false);
        if (!isOverseaApp && !notLimitShowGame) {
            // The online gameLimitSwitch falls back to 1. 0 lifts the limit, 1 limits until enough
            // online time has passed, and any other value always limits. Example: switch 1,
            // release build, liveTime 1800 gives 1 and liveTime 3600 gives 0; switch 2 gives 1
            // whatever the time.
            int gameLimitSwitch = ConfigValueParser.parseInt(BaseActivityHelper.getOnlineConfigParams("gameLimitSwitch"), 1);
            String tag = TAG;
            UserApp.LogD(tag, "gamelimitstr:" + gameLimitSwitch);
            if (gameLimitSwitch == 0) {
                return 0;
            }
            if (gameLimitSwitch == 1) {
                // 在线时长达到阈值（秒）后不再限制，调试包为60秒
                int limitTime = BaseActivityHelper.getAppDebugStatic() == 1 ? 60 : 3600;
                int liveTime = ConfigValueParser.parseInt(OnlineTimeAgent.instance().getLiveTimeSp(), 0);
                UserApp.LogD(tag, "checkNeedLimitShowGamesStatic liveTime:" + liveTime);
                if (liveTime >= limitTime) {
                    return 0;
                }
            }
            return 1;
        }
        UserApp.LogD("checkNeedLimitShowGamesStatic, 国外App/不限制平台");
        return 0;
    }

    /**
     * 游戏调用，是否显示更新入口
     */
    public static boolean checkShowUpdateEntranceStatic() {
        boolean result = UpdateEntryChecker.shouldShowEntrance();
        LogUtil.d(TAG, "checkShowDoConfigEntranceStatic...>" + result);
        return result;
    }

    /**
     * 游戏调用，检测测试模式
     */
    public static void checkTestModeStatic() {
        LogUtil.d(TAG, "checkTestModeStatic");
        // The check result comes back to the game as the string "1" on success and "0" on failure.
        ManagerClient.getManager(LogcatManager.class).gameCheckTestMode(new LogcatManagerCallback() {
            @Override
            public void onCheckFail() {
                LogUtil.d(GameActHelper.TAG, "checkTestMode---onCheckFail");
                UserGameHelper.checkTestModeCallback("0");
            }

            @Override
            public void onCheckSuccess() {
                LogUtil.d(GameActHelper.TAG, "checkTestMode---onCheckSuccess");
                UserGameHelper.checkTestModeCallback("1");
            }
        });
    }

    /**
     * 游戏调用，敏感词检测
     */
    public static void checkThirdSensitiveInfoStatic(int type, String checkInfo, String scene) {
        LogUtil.d(TAG,
                "checkThirdSensitiveInfoStatic,游戏调用敏感词检测 type = " + type
                + ",checkInfo = " + checkInfo + ", scene = " + scene);
        // The checker's result is passed on unchanged, except that a null or empty result becomes
        // the JSON object {}, so the game never receives an empty string.
        SensitiveWordChecker.check(type, checkInfo, scene, result -> {
            LogUtil.d(TAG,
                    "checkThirdSensitiveInfoStatic,游戏调用敏感词检测完成..>"
                    + result);
            UserGameHelper.checkThirdSensitiveInfoCallback(TextUtils.isEmpty(result) ? "{}" : result);
        });
    }

    /**
     * 游戏调用，关闭插屏
     */
    public static void closeInterstitialStatic() {
        UserApp.LogD(TAG, "closeInterstitialStatic");
        AdsManagerHelper.getInstance().closeInterstitial();
    }

    /**
     * 游戏调用，连接蓝牙
     */
    public static void connectBluetoothStatic(int index) {
        LogUtil.d(TAG, "connectBluetoothStatic");
        BluetoothHelper.connect(index);
    }

    /**
     * 游戏调用，复制文件到系统相册
     */
    public static void copy2SystemDCIM(String copyFile) {
        LogUtil.d(TAG, "copy2SystemDCIM---copyFile:" + copyFile);
        Context mainAct = UserAppHelper.getInstance().getMainAct();
        FileCopyHelper.getInstance().copyToSystemDcim(mainAct, copyFile, new FileCopyHelper.FileCopyCallback() {
            @Override
            public void onResult(int status) {
                LogUtil.d(GameActHelper.TAG, "copy2SystemDCIM---onCopyFileResult---status:" + status);
                UserGameHelper.copy2SystemDCIMCallback(status);
            }
        });
    }

    /**
     * 游戏调用，复制/粘贴板
     *
     * @param msg 数据
     */
    @JavascriptInterface
    public static void copyMsgToClipboard(final String msg) {
        LogUtil.d(TAG, "copyMsgToClipboard");
        // The main activity is required; the clipboard write itself is posted to its UI thread and
        // done by BaseActivityHelper.copyMsgToClipboard.
        final Activity main = UserAppHelper.getInstance().getMainAct();
        main.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseActivityHelper.copyMsgToClipboard(main, msg);
            }
        });
    }

    /**
     * 游戏调用，创建广告控件
     */
    public static int createAdsWidget() {
        UserApp.LogD(TAG, "createAdsWidget");
        return NativeAdsHelper.getInstance().createFeedWidget();
    }

    /**
     * 游戏调用，创建蓝牙连接
     */
    public static void createBluetoothConnectStatic() {
        LogUtil.d(TAG, "createBluetoothConnectStatic");
        BluetoothHelper.createConnect();
    }

    /**
     * 游戏调用，异步生成二维码，结果通过回调返回
     */
    public static void createQRcodeAsyncStatic(final String content, final int size, int unused) {
        LogUtil.d(TAG, "createQRcodeAsyncStatic");
        // The QR code is generated on the app's thread pool and handed to createQRcodeCallback
        // from that worker thread. The third argument is ignored and the margin is fixed at 0.
        UserApp.curApp().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String result = QrCodeHelper.createQrCode(content, size, 0);
                LogUtil.d(GameActHelper.TAG, "createQRcodeAsyncStatic...>" + result);
                UserGameHelper.createQRcodeCallback(result);
            }
        });
    }

    /**
     * 游戏调用，同步生成二维码
     */
    public static String createQRcodeSyncStatic(String content, int size, int unused) {
        String tag = TAG;
        LogUtil.d(tag, "createQRcodeSyncStatic");
        // Same generation as the asynchronous version but on the caller's thread, which blocks
        // until createQrCode returns.
        String result = QrCodeHelper.createQrCode(content, size, 0);
        LogUtil.d(tag, "createQRcodeSyncStatic...>" + result);
        return result;
    }

    /**
     * 游戏调用，延时初始化融合sdk
     */
    public static void delayInitThirtySDK() {
        LogUtil.d(TAG, "delayInitThirtySDK");
        // The flag is cleared before the activity starts its deferred initialisation, so
        // getDelayInitThirtySDK reports false from here on. The current activity must be a
        // MainGameAct or the cast throws.
        delayelayInitThirtySDK = false;
        ((MainGameAct) ActManager.getInstance().getCurrentAct()).delayInitThirtySDK();
    }


    /**
     * Decides whether the in-play interstitial is delayed. The online value decides first, with 12
     * as fallback: 11 means yes and 10 means no. Any other online value hands over to the local
     * value (default 10) with the same meaning, and a local value equal to the channel id also
     * means yes. Example: online unset, local 5 and channel id 5 give true; channel id 7 gives
     * false.
     */
    public static boolean delayPlayInterstital() {
        LogUtil.d(TAG, "delayPlayInterstital");
        String delayShowPlayInter = BaseActivityHelper.getOnlineConfigParams("delayShowPlayInter");
        int delayShowPlayInterS = ConfigValueParser.parseInt(delayShowPlayInter, 12);
        int delayShowPlayInterLocal = ConfigHelper.getInt("delayShowPlayInter", 10);

        if (delayShowPlayInterS == 11) {
            return true;
        } else if (delayShowPlayInterS == 10) {
            return false;
        } else if (delayShowPlayInterLocal == 11) {
            return true;
        } else if (delayShowPlayInterLocal == 10) {
            return false;
        } else if (delayShowPlayInterLocal == UserApp.getAppChannelIdStatic()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A channel containing the vendor substring tested here, with realTimeShowBigAds true, always
     * delays. Every other case follows the online delayShowBigAds flag, parsed with false as
     * fallback.
     */
    public static boolean delayShowBigAdsStatic() {
        boolean ret = false;
        if (UserApp.getAppChannelStatic().contains("huawei") && realTimeShowBigAds()) {
            ret = true;
            UserApp.LogD(TAG, "游戏调用，华为市场，华为广告延时展示信息流大图。");
        } else {
            String value = getOnlineConfigParams("delayShowBigAds");
            ret = ConfigValueParser.parseBoolean(value, false);
        }
        UserApp.LogD(TAG, "游戏调用，判断是否延时展示信息流大图, return:" + ret);
        return ret;
    }

    public static void disconnectStatic() {
        LogUtil.d(TAG, "disconnect ");
        BluetoothHelper.disconnect();
    }

    public static void doAccountLoginOffStatic() {
        LogUtil.d(TAG, "游戏调用 doLoginOffStatic 注销 ");
        AccountLoginHelper.logOff();
    }

    public static void doAccountLoginOffSuccessStatic() {
        LogUtil.d(TAG, "游戏调用 doLoginOffSuccessStatic 注销成功 ");
        //注销成功之后执行操作
        LoginOffSuccessHelper.onLoginOffSuccess();
    }

    /**
     * The module name goes to the asset-delivery manager; getGoogleAssetPath asks the same manager
     * for a module's local path.
     */
    public static void downloadGoogleAsset(String moduleName) {
        String TAG = GameActHelper.TAG;
        UserApp.LogD(TAG, "downloadGoogleAsset---moduleName:" + moduleName);
        ManagerClient.getManager(GoogleAssetDeliveryManager.class).downloadGoogleAsset(moduleName);
    }

    /**
     * Stops every effect and releases the player that initGame set when the game screen was
     * created.
     */
    public static void end() {
        LogUtil.d(TAG, "end");
        sCocos2dSound.stop();
    }

    /**
     * 退出当前Android应用程序
     */
    public static void exitAppStatic() {
        // finish() only asks the activity to end, and doAppExit then runs the app's own exit path
        // straight after.
        LogUtil.d(TAG, "exitAppStatic");
        UserAppHelper.getInstance().getMainAct().finish();
        UserApp.curApp().doAppExit();
    }

    /**
     * Tests for an entry in the APK assets by trying to open it; an IOException counts as absent.
     * Use fileExists for file-system paths.
     */
    public static boolean fileAssetsExists(String path) {

        LogUtil.d(TAG, "fileAssetsExists");
        AssetManager assetManager = UserApp.curApp().getAssets();
        boolean ret = false;
        try {
            assetManager.open(path);
            ret = true;
        } catch (IOException e) {
            ret = false;
        }
        return ret;
    }

    /**
     * Checks a file-system path, not an asset name; see fileAssetsExists for assets.
     */
    public static boolean fileExists(String path) {
        LogUtil.d(TAG, "fileExists");
        File file = new File(path);
        return file.exists();
    }

    /**
     * Uses the top activity rather than the main one, and returns silently when it is null,
     * finishing or destroyed; the chooser opens on that activity's UI thread.
     */
    public static void fileSelectorStatic(final String filter) {
        LogUtil.d(TAG, "游戏调用 fileSelectorStatic 文件选择，文件格式： "+filter);
        MainGameAct mainAct = (MainGameAct) ActManager.getInstance().getTopAct();
        if (mainAct == null || mainAct.isFinishing() || mainAct.isDestroyed()) {
            return;
        }
        mainAct.getAct().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FileChooser.selectFile(filter);
            }
        });

    }

    public static void fixOrderResultByPlatStatic(String orderId, String prodId, String channel) {

        LogUtil.d(TAG, "fixOrderResultByPlatStatic");
        PayManagerTemplate.fixOrderResultByPlatStatic(orderId, prodId, channel);
    }

    public static void gameCenterStatic() {
        LogUtil.d(TAG, "gameCenterStatic");
        PayManagerTemplate.gameCenterStatic();

    }

    /**
     * gameData may be null and is passed unchanged to the notification manager's cancelCurNotify.
     */
    public static void gameClearLocalNotify(@Nullable String gameData) {
        LogUtil.d(TAG, "gameClearLocalNotify..>" + gameData);
        ManagerClient.getManager(NotificationManager.class).cancelCurNotify(gameData);
    }

    /**
     * Finishes the top game activity through finishAct; a null, finishing or destroyed activity is
     * ignored.
     */
    @JavascriptInterface
    public static void gameExitGame() {
        LogUtil.d(TAG, "游戏调用 gameExitGame 接口 退出游戏: ");
        MainGameAct mainAct = (MainGameAct) ActManager.getInstance().getTopAct();
        if (mainAct == null || mainAct.isFinishing() || mainAct.isDestroyed()) {
            return;
        }
        mainAct.finishAct();
        return;
    }

    /**
     * One-shot notice that the game's first scene is ready. The flag is raised before the activity
     * check, so the work below runs at most once per process, and any later call returns at once.
     */
    public static void gameFirstSenceLoadEnd() {
        UserApp.LogD("游戏第一个场景加载结束：gameFirstSenceLoadEnd");
        if (isFirstSenceLoadEnd) {
            return;
        }
        isFirstSenceLoadEnd = true;
        // Loading is marked complete even when no main activity exists at this point.
        BaseActivityHelper.setAppLoadingComplate();
        if (UserAppHelper.getInstance().getMainAct() == null) {
            return;
        }
        UserAppHelper.getInstance().getMainAct().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                ((MainGameAct) UserAppHelper.getInstance().getMainAct()).removeWeclomeBg();
                // After the welcome background is removed, the app is told it is in game, and then
                // ads, the notification permission request, announcements and account login each
                // get their first-scene hook, in that order.
                UserApp.curApp().onAppInGame();
                AdsManagerHelper.getInstance().initInGameFirstSceneLoadEnd(UserAppHelper.getInstance().getMainAct());
                requestNoticificationPermission(UserAppHelper.getInstance().getMainAct());
                ManagerClient.getManager(AnnouncementManager.class).initInGameFirstSceneLoadEnd(UserAppHelper.getInstance().getMainAct());
                AccountLoginHelper.initInGameFirstSceneLoadEnd(UserAppHelper.getInstance().getMainAct());
            }
        });
    }

    public static String gameGetCurDynamicLinks() {
        LogUtil.d(TAG, "gameGetCurDynamicLinks");
        return ManagerClient.getManager(FirebaseDynamicLinksManager.class).getCurDynamicLinks();
    }

    public static String gameGetDevicePerformanceJson() {
        String performance = DevicePerformanceHelper.getPerformanceJson(UserAppHelper.curApp());
        LogUtil.d(TAG, "gameGetDevicePerformanceJson---performance:" + performance);
        return performance;
    }

    public static int gameGetDevicePerformanceScore() {
        int score = DevicePerformanceHelper.getPerformanceScore(UserAppHelper.curApp());
        LogUtil.d(TAG, "gameGetDevicePerformanceScore---score:" + score);
        return score;
    }

    public static boolean gameGetNotificationOpenState() {
        boolean state = ManagerClient.getManager(NotificationManager.class).getNotifyOpenState();
        LogUtil.d(TAG, "gameGetNotificationOpenState..>" + state);
        return state;
    }

    public static void gameInAppMsgTriggerEvent(String eventID) {
        LogUtil.d(TAG, "gameInAppMsgTriggerEvent..>" + eventID);
        ManagerClient.getManager(FIAMManager.class).triggerEvent(eventID);
    }

    /**
     * True when the payment template does not provide its own exit handling, in which case the
     * app's own exit dialog is used.
     */
    @JavascriptInterface
    public static boolean gameIsUsingExitDialog() {
        boolean usingGameExit = !PayManagerTemplate.getInstance().supportExit();
        LogUtil.d(TAG, "当前App是否为公司退出弹框: " + usingGameExit);
        return usingGameExit;
    }

    public static void gameOpenFacebookUrl(String url) {
        LogUtil.d(TAG, "gameOpenFaceBookUrl..>" + url);
        if (url.isEmpty()) {
            return;
        }
        String[] parts = url.split("m.facebook.com/");
        if (parts.length == 2 && !parts[1].isEmpty()) {
            String appId = parts[1];
            // The labelled block lets a disabled app break out to the browser fallback without
            // returning; a NameNotFoundException for a missing app is swallowed by the catch and
            // reaches the same fallback.
            removeError:
            {
                try {
                    String uri = "com.facebook.katana";
                    ApplicationInfo ai = UserAppHelper.curApp().getPackageManager().getApplicationInfo(uri, 0);
                    if (!ai.enabled) {
                        break removeError;
                    }
                    Uri facebookUri = Uri.parse("fb://page/" + appId);
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(facebookUri);
                    startActivitySafely(UserAppHelper.curApp(), intent);
                    LogUtil.d(TAG, "open Facebook..app.>" + facebookUri);
                    return;
                } catch (Exception e) {
                }
            }
        }
        // Fallback for every case that did not return above: the original URL opens with
        // ACTION_VIEW in a new task.
        Uri facebookUri = Uri.parse(url);
        LogUtil.d(TAG, "open Facebook web...>" + facebookUri);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, facebookUri);
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(UserAppHelper.curApp(), browserIntent);
    }

    public static int gameServiceGetAccountStatus() {
        String TAG = GameActHelper.TAG;
        UserApp.LogD(TAG, "gameServiceGetAccountStatus");
        int result = ManagerClient.getManager(GoogleGameServiceManager.class).getAccountStatus();
        UserApp.LogD(TAG, "gameServiceGetAccountStatus---result:" + result);
        return result;
    }

    /**
     * Runs on the UI thread and always reports status 0 with whatever getUserInfo returns; nothing
     * is sent when the main activity is missing or finishing.
     */
    public static void gameServiceGetUserInfo() {
        UserApp.LogD(TAG, "gameServiceGetUserInfo");
        Activity activity = UserAppHelper.getInstance().getMainAct();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                String result = ManagerClient.getManager(GoogleGameServiceManager.class).getUserInfo();
                UserApp.LogD(TAG, "gameServiceGetUserInfo---status:" + status + "---result:" + result);
                UserGameHelper.gameServiceGetUserInfoCallback(status, result);
            }
        });
    }

    public static boolean gameServiceIsShowAchievements() {
        boolean isShow = ManagerClient.getManager(GoogleGameServiceManager.class).getShowAchievementsEntrance();
        LogUtil.d(TAG, "gameServiceIsShowAchievements..>" + isShow);
        return isShow;
    }

    public static void gameServiceShowAchievements() {
        LogUtil.d(TAG, "gameServiceShowAchievements");
        ManagerClient.getManager(GoogleGameServiceManager.class).showAchievements();
    }

    /**
     * The leaderboard view opens from the UI thread; with no live main activity the call does
     * nothing.
     */
    public static void gameServiceShowLeaderboards(String leaderboardId, int timeSpan) {
        String TAG = GameActHelper.TAG;
        UserApp.LogD(TAG, "gameServiceShowLeaderboards---gameId:" + leaderboardId + ",type:" + timeSpan);
        Activity activity = UserAppHelper.getInstance().getMainAct();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ManagerClient.getManager(GoogleGameServiceManager.class).showLeaderboards(leaderboardId, timeSpan);
            }
        });
    }

    /**
     * Sign-in runs on the UI thread and is skipped when the main activity is missing or finishing.
     */
    public static void gameServiceSignIn() {
        UserApp.LogD(TAG, "gameServiceSignIn");
        Activity activity = UserAppHelper.getInstance().getMainAct();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ManagerClient.getManager(GoogleGameServiceManager.class).signIn();
            }
        });
    }

    /**
     * Sign-out follows the same UI-thread and activity checks as gameServiceSignIn.
     */
    public static void gameServiceSignOut() {
        UserApp.LogD(TAG, "gameServiceSignOut");
        Activity activity = UserAppHelper.getInstance().getMainAct();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ManagerClient.getManager(GoogleGameServiceManager.class).signOut();
            }
        });
    }

    public static void gameServiceUnlockAchievements(int type, String achieveId, int step) {
        LogUtil.d(TAG, "gameServiceUnlockAchievements..type>" + type + "<.achieveId.>" + achieveId + "<.increment.>" + step);
        ManagerClient.getManager(GoogleGameServiceManager.class).unlockAchievements(type, achieveId, step);
    }

    /**
     * The score is submitted from the UI thread; with no live main activity nothing is sent.
     */
    public static void gameServiceUpdateScore(String leaderboardId, int score) {
        String TAG = GameActHelper.TAG;
        UserApp.LogD(TAG, "gameServiceUpdateScore---gameId:" + leaderboardId + ",score:" + score);
        Activity activity = UserAppHelper.getInstance().getMainAct();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ManagerClient.getManager(GoogleGameServiceManager.class).updateScore(leaderboardId, score);
            }
        });
    }

    public static void gameSetInAppMsgOpenState(boolean isOpen) {
        LogUtil.d(TAG, "gameSetInAppMsgOpenState");
        ManagerClient.getManager(FIAMManager.class).setInAppMsgOpenState(isOpen);
    }

    public static void gameShareDynamicLinks(String link) {
        LogUtil.d(TAG, "gameShareDynamicLinks");
        ManagerClient.getManager(FirebaseDynamicLinksManager.class).shareDynamicLinks(UserAppHelper.getInstance().getMainAct(), link);
    }

    public static void gameShowDelayNotify(String content) {
        LogUtil.d(TAG, "gameShowDelayNotify..>" + content);
        ManagerClient.getManager(NotificationManager.class).showDelayNotify(content);
    }

    public static int getAdsStatusStatic(int place, int enterType) {
        LogUtil.d(TAG, "getAdsStatusStatic" + " scene = " + place + ", id = " + enterType);
        return NativeAdsHelper.getInstance().getFeedStatusStatic(place,enterType);
    }

    /**
     * Bundles five attribution values into a JSON object under the keys af_ad, af_adset, af_ad_id,
     * af_adset_id and af_campaign. A HashMap is used, so the key order in the string is not fixed.
     */
    public static String getAfAdInfoStatic() {
        String TAG = GameActHelper.TAG;
        LogUtil.d(TAG, "getAfAdInfoStatic");
        String af_ad = AdChannelUtils.getAdName(UserAppHelper.curApp());
        String af_adset = AdChannelUtils.getAdsetName(UserAppHelper.curApp());
        String af_ad_id = AdChannelUtils.getAdId(UserAppHelper.curApp());
        String af_adset_id = AdChannelUtils.getAdsetId(UserAppHelper.curApp());
        String af_campaign = AdChannelUtils.getCampaign(UserAppHelper.curApp());

        Map<String,String> infoMap = new HashMap<>();
        infoMap.put("af_ad",af_ad);
        infoMap.put("af_adset",af_adset);
        infoMap.put("af_ad_id",af_ad_id);
        infoMap.put("af_adset_id",af_adset_id);
        infoMap.put("af_campaign",af_campaign);
        Gson gson = new Gson();
        String result = gson.toJson(infoMap);
        LogUtil.d(TAG, "getAfAdInfoStatic---result:" + result);
        return result;
    }

    public static String getAllFailedOrderIDStatic() {

        LogUtil.logDev("getAllFailedOrderIDStatic");
        return PayManagerTemplate.getAllFailedOrderIDStatic();
    }

    /**
     * The result is params.toString() with its first and last characters removed; for a standard
     * map those are the braces, so {a=1, b=2} becomes "a=1, b=2". An empty map gives "".
     */
    public static String getAllOnlineConfigParamsStatic() {
        String TAG = GameActHelper.TAG;
        LogUtil.d(TAG, "getAllOnlineConfigParamsStatic");
        String result = "";
        Map<String, String> params = OnlineParams.getAllParams();
        if (!params.isEmpty()) {
            String source = params.toString();
            result = source.substring(1, source.length() - 1);
        }
        LogUtil.d(TAG, "getAllOnlineConfigParamsStatic---result:" + result);
        return result;
    }


    public static String getAllUnFinishOrderIDStatic() {

        LogUtil.logDev("getAllUnFinishOrderIDStatic");
        return PayManagerTemplate.getAllUnFinishOrderIDStatic();
    }

    /**
     * Never returns null: a failing lookup and a null ANDROID_ID both give "".
     */
    public static String getAndroidID(Context context) {

        LogUtil.d(TAG, "getAndroidID");
        String ret = "";
        try {

            ret = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        } catch (Exception ex) {
        }
        if (ret == null) {
            ret = "";
        }
        return ret;
    }

    @JavascriptInterface
    public static String getAndroidId() {
        LogUtil.d(TAG, "getAndroidId");
        return UserApp.getAndroidId();
    }

    /**
     * Same as getAndroidValueStatic; both read the manifest value through
     * UserApp.getAndroidValueStatic.
     */
    public static String getAndroidValue(String key) {
        LogUtil.d(TAG, "getAndroidValue" + " name = " + key);
        return UserApp.getAndroidValueStatic(key);
    }

    public static String getAndroidValueStatic(String key) {
        LogUtil.d(TAG, "getAndroidValueStatic" + " name = " + key);
        return UserApp.getAndroidValueStatic(key);
    }

    @JavascriptInterface
    public static long getAppBuildTime() {
        LogUtil.d(TAG, "getAppBuildTime");
        return CommonUtil.getBuildTime(UserApp.curApp());
    }

    @JavascriptInterface
    public static String getAppChannel() {
        LogUtil.d(TAG, "getAppChannel");
        return UserApp.getAppChannelStatic();
    }

    @JavascriptInterface
    public static int getAppChannelId() {
        LogUtil.d(TAG, "getAppChannelId");
        return UserApp.getAppChannelIdStatic();
    }

    public static String getAppChannelStatic() {
        LogUtil.d(TAG, "getAppChannelStatic");
        return UserApp.getAppChannelStatic();
    }

    public static int getAppDebugStatic() {
        LogUtil.d(TAG, "getAppDebugStatic ");
        return BaseActivityHelper.getAppDebugStatic();
    }

    /**
     * Exports the launcher icon mipmap app_icon as app_icon.png in the main activity's external
     * cache directory and returns its path. A bitmap drawable is used directly; an adaptive icon
     * on API 26+ is drawn onto a new ARGB_8888 bitmap at its intrinsic size. Any other drawable
     * leaves bitmap null, and an empty file is still written and its path returned.
     */
    public static String getAppIconPathStatic() {
        String TAG = GameActHelper.TAG;
        LogUtil.d(TAG, "getAppIconPathStatic");
        int iconId = UserApp.curApp().getMainAct()
                .getResources().getIdentifier("app_icon", "mipmap",
                        UserApp.curApp().getMainAct().getPackageName());
        Drawable drawable = ContextCompat.getDrawable(UserApp.curApp().getMainAct(), iconId);
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && drawable instanceof AdaptiveIconDrawable) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        // Requires an available external cache directory; a null directory throws before any file
        // is created.
        File appIcon = new File(UserApp.curApp().getMainAct().getExternalCacheDir().getAbsolutePath(), "app_icon.png");
        // An old copy is deleted first so the stream below starts from a fresh file.
        if (appIcon.exists()) {
            appIcon.delete();
        }
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(appIcon);
            if (bitmap != null) {
                // The quality value is ignored for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            stream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String path = appIcon.getAbsolutePath();
        LogUtil.d(TAG, "getAppIconPathStatic---path:" + path);
        return path;
    }

	/**
	 * The ordinals are the type codes getDeviceMsg accepts, UUID 0 through IMSI 5, so the
	 * constants must keep this order. IDFA (2) has no branch there and yields "".
	 */
	private enum DeviceType {
		UUID, MAC, IDFA, ANDROIDID, IMEI, IMSI
	}


	/**
	 * The ordinals 0 to 5 are the codes getAppPackage, isAppInstalled and openApp take; reordering
	 * the constants changes which package a code means.
	 */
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
		return BaseActivityHelper.getLauncherDays(UserAppHelper.getInstance().getMainAct());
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
	 * 获取设备UUID，不存在时生成并保存
	 * 
	 * @param appContext
	 * @return
	 */
	public static String getDeviceUUID(android.content.Context appContext) {

		// The UUID lives in the private preference file GameActHelper under key uuid. The first
		// call generates a random one and commits it synchronously, so later calls, also after
		// restarts, return the same value until app data is cleared.
		LogUtil.log(TAG, "getDeviceUUID");
		String uuid = "";
		SharedPreferences preference = appContext.getSharedPreferences(
				"GameActHelper", Context.MODE_PRIVATE);

		uuid = preference.getString("uuid", "");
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
		// Matches the code against DeviceType ordinals: 0 UUID, 1 MAC, 3 Android ID, 4 IMEI, 5
		// IMSI. Code 2 and any out-of-range code return "".
		LogUtil.log(TAG, "getDeviceMsg");
		String msg = "";
		Context mainAct = UserAppHelper.getInstance().getMainAct();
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

		if (DeviceUtils.isLargeScreen(UserApp.curApp())) {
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

	/**
	 * Builds a JSON object of five channel attributes under chnlFlag, chnlCountry, chnlAb, chnlAzb
	 * and chnl2Flag; the key order follows the HashMap, not the order of the puts.
	 */
	public static String getChannelInfoStatic() {
		String tag = TAG;
		LogUtil.log(tag, "getChannelInfoStatic");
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

	/**
	 * Raw AppLocation setting, 0 when unset. getGameBanHaoType and checkNeedLimitShowGamesStatic
	 * treat 1 as an overseas app, and getDeviceLocalStatic treats any non-zero value as needing a
	 * locale lookup.
	 */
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
		return sCocos2dSound.getVolume();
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

		// Codes outside 0 to 5 return "", which isAppInstalled and openApp then receive as the
		// package name.
		int postion = id;
		String packageName = "";
		if (AppID.Sina.ordinal() == postion) {
			packageName = "com.sina.weibo";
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
		// With AppLocation 0 the method returns 100 without looking at any locale; any other value
		// converts the channel locale to a game code through LocaleUtils.toGameCode.
		LogUtil.log(TAG, "getDeviceLocalStatic");
		String localstr = "";
		int localCode = 100;

		if (getAppLocal() != 0) {
			localstr = UserApp.curApp().getChannelLocal();
			localCode = LocaleUtils.toGameCode(localstr);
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
		// group must not be null; an empty group is replaced by "default" before the host lookup.
		String tag = TAG;
		LogUtil.log(tag, "getGameBizDomainStatic---gameName:" + gameName + ",businessName:" + group);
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
		// Same group rule as getGameBizDomainStatic: null is not allowed and an empty group
		// becomes "default".
		String tag = TAG;
		LogUtil.log(tag, "getGameBizIpStatic---gameName:" + gameName + ",businessName:" + group);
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

		// Only a Cocos app gives 0; Unity apps and every other app type give 1.
		AppType curAppType = UserApp.getAppType();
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

		int result = EeaLocationHelper.getGdprStateCode(UserAppHelper.getInstance().getMainAct());
		LogUtil.log(TAG, "getGDPRStateCode---result:" + result);
		return result;
	}

	/**
	 * 游戏获取游戏背景音乐开关字段
	 *
	 * @return
	 */
	public static int getGameMusicSwitch() {
		// Reads the int key TagMusic from the game's Cocos2dxPrefsFile, so the value is whatever
		// the game stored there, or 1 when it never stored one.
		Context context = UserApp.curApp();
		String keyWord = "TagMusic";
		int defalutValue = 1;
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
		// Same lookup as getGameMusicSwitch for the key TagSound, also defaulting to 1.
		Context context = UserApp.curApp();
		String keyWord = "TagSound";
		int defalutValue = 1;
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
		// Uses the GAME folder under the external files directory when isAvailable is true, which
		// includes read-only storage, and files/GAME in internal storage otherwise. mkdir creates
		// only the last folder; any exception, such as a null external directory, returns "".
		LogUtil.log(TAG, "getGameSourcePath");
		try {
			File file;
			if (isAvailable()) {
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

	/**
	 * Reads from the same Cocos2dxPrefsFile the game writes; a key stored with a different type
	 * makes SharedPreferences throw ClassCastException.
	 */
	public static boolean getGameUserDefalutBooleanValue(Context context,
														 String keyWord, boolean defalutValue) {
		LogUtil.log(TAG, "getGameUserDefalutBooleanValue");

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
		// Below API 11 the old text clipboard is used. From API 11 every item of the primary clip
		// is coerced to text and the pieces are joined with no separator, so items "ab" and "cd"
		// give "abcd". Any exception is caught and leaves what was collected so far.
		LogUtil.log(TAG, "getClipboardMsg");
		String ret = "";

		try {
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
		// Free space in whole megabytes for the file system holding path. Older APIs use the int
		// getters; block size times block count is a long product before the float division.
		// Example: 4096-byte blocks times 262,144 free blocks is 1,073,741,824 bytes, which gives
		// 1024. An invalid path makes StatFs throw and the method return 0.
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
			return 0;
		}
		float sizeInMbs = blockSize * availableBlocks / 1024.0F / 1024.0F;
		return (int) sizeInMbs;

	}

	/**
	 * 游戏调用，获取游戏时长
	 *
	 * @return
	 */
	public static int getDurationTimeStatic() {
		// Reads the liveTime preference string from the main activity's preferences and parses it
		// with 0 as the fallback.
		LogUtil.log(TAG, "getDurationTimeStatic");

		Context gameAct = UserAppHelper.getInstance().getMainAct();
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
		Context mainAct = UserApp.curApp().getMainAct();
		String name = CtUrlHelper.getAndroidResourceString(mainAct, "app_name");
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
		Context mainAct = UserAppHelper.getInstance().getMainAct();
		String media = AdChannelUtils.getMediaSource(mainAct);
		LogUtil.log(tag, "getAppsflyerMediaStatic---appsflyerMedia:" + media);
		return media;
	}

	/**
	 * 获取外部缓存目录路径，不可用时返回内部缓存目录路径
	 *
	 * @return
	 */
	public static String getExternalCacheDirPathStatic() {
		// Because && binds tighter than ||, the external cache is rejected when storage is
		// unmounted and removable, or when getExternalCacheDir is null. Whichever cache is chosen,
		// the returned path ends with a separator.
		LogUtil.log(TAG, "getExternalCacheDirPathStatic");
		Context appContext = UserAppHelper.getInstance().getMainAct().getApplicationContext();
		String path;
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()
				|| appContext.getExternalCacheDir() == null) {
			path = "";
		} else {
			path = appContext.getExternalCacheDir().getAbsolutePath() + File.separatorChar;
		}
		// An empty path means the external cache was rejected, so the internal cache directory is
		// returned instead.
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

		// A null value from the remote-config manager becomes "", so the game never receives null.
		String configStr = ManagerClient.getManager(FireconfigManager.class).getFireConfigValue(key);

		String reslut = "";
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
		// Returns 0 (show) only when the channel locale contains cn, the app is not overseas
		// (AppLocation not 1) and the online ShowBanhaoInGame is exactly "0"; every other case
		// returns 1. Example: locale zh_cn, AppLocation 0 and online "0" give 0; the same with
		// online unset gives 1.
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

		String value = OnlineParams.getConfigValue("ShowBanhaoInGame");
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
		// Same shape as cancelAccount: the status request runs on the UI thread, the code is
		// parsed to int with 0 when not a number, and status -1 means failure, 0 success. No
		// callback is sent when the activity is missing or finishing.
		UserApp.LogD(TAG, "getCancelAccountStatus---userId:" + userId);

		Activity activity = UserAppHelper.getInstance().getMainAct();
		if (activity == null || activity.isFinishing()) {
			return;
		}

		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ICancelAccountCallback callback = new ICancelAccountCallback() {

					@Override
					public void onFail(String code, String failMsg) {
						UserApp.LogD("GameActHelper-CancelAccountManager-getAccountStatus-onFail code:"
										+ code + ",msg:" + failMsg);
						int re;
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

		/**
		 * Builds a JSON description of the screen; the LinkedHashMap keeps the insertion order
		 * below. Sizes are given in pixels and in density-independent units, so 1080 px at density
		 * 3.0 gives screenWidth 360.0. notchHeight and bottomSafeAreaHeight are always 0, and
		 * model is "iPad" for large screens and "iPhone" otherwise, as decided by isTabletDevice.
		 */
		public static String getDeviceInfo() {
		LogUtil.log(TAG, "getDeviceInfo");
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
		mapInfoJson.put("model", isTabletDevice(UserApp.curApp()) ? "iPad" : "iPhone");
		mapInfoJson.put("screenWidth", screenWidth / density);
		mapInfoJson.put("screenHeight", screenHeight / density);
		mapInfoJson.put("pixelWidth", CommonUtil.getScreenWidth(UserApp.curApp()));
		// The API level as a string, for example "33".
		mapInfoJson.put("version",  Build.VERSION.SDK_INT + "");
		mapInfoJson.put("bottomSafeAreaHeight", bottomSafeAreaHeightA);

		String chilid = new Gson().toJson(mapInfoJson);

		return chilid;
	}

    /**
     * Mode 0 is Context.MODE_PRIVATE, matching the other Cocos2dxPrefsFile accessors.
     */
    public static String getGameUserDefalutStringValue(Context context, String key, String defalutValue) {
        LogUtil.d(TAG, "getGameUserDefalutStringValue");

        SharedPreferences sharedPreferences = context.getSharedPreferences("Cocos2dxPrefsFile", 0);
        return sharedPreferences.getString(key, defalutValue);
    }

    public static String getGlobeIntent() {
        UserApp.LogD(TAG, "getGlobeIntent");
        return BaseActivityHelper.getGlobeIntent();
    }

    public static String getGoogleAssetPath(String s) {
        UserApp.LogD(TAG, "getGoogleAssetPath---moduleName:" + s);
        String string = ManagerClient.getManager(GoogleAssetDeliveryManager.class).getGoogleAssetPath(s);
        UserApp.LogD(TAG, "getGoogleAssetPath---moduleName:" + s + "---path:" + string);
        return string;
    }

    /**
     * 1 only when the channel name contains the lowercase vendor substring tested below and the
     * local supportHuTui flag is true; an empty channel and every other case give 0. Unlike
     * checkNeedCertification the match is case-sensitive.
     */
    public static int getHuTuiEnableStatic(){
        LogUtil.d(TAG, "getHuTuiEnableStatic");
        int result = 0;
        String channel = UserApp.getAppChannelStatic();
        if (!TextUtils.isEmpty(channel)) {
            if (channel.contains("oppo")) {
                if(ConfigHelper.getBoolean("supportHuTui", false)) {
                    result = 1;
                }
            }
        }
        return result;
    }

    @JavascriptInterface
    public static String getIMEI() {
        LogUtil.d(TAG, "getIMEI");

        return UserApp.getIMEI();
    }

    @JavascriptInterface
    public static String getIMSI() {
        LogUtil.d(TAG, "getIMSI");

        return UserApp.getIMSI();
    }

    /**
     * Falls back to the current version name when checkAndSaveFirstInstallVersion has not stored
     * one yet, which also makes isInstallVersion true in that case.
     */
    @JavascriptInterface
    public static String getInstallVersion() {
        LogUtil.d(TAG, "getInstallVersion");

        String result = UserApp.getSharePrefParamValue(UserApp.curApp(), SP_KEY_INSTALL_VERSION_NAME, "");
        if (TextUtils.isEmpty(result)) {
            result = getVersionName();
        }
        return result;
    }

    /**
     * Reads the value setKeyBoardHeight stores under KeyboardHeight; 0 until one has been saved.
     */
    public static int getKeyboardHeightStatic() {
        LogUtil.d(TAG,"getKeyboardHeightStatic");
        return UserApp.curApp().getSharePrefParamIntValue("KeyboardHeight", 0);
    }

    public static int getLastGoBackDuStatic() {
        UserApp.LogD("游戏调用获取最近一次应用在后台的时长");
        return UserApp.curApp().getLastGoBackDu();
    }
    public static int getLikeType() {
        LogUtil.d(TAG,"getLikeType");
        return ConfigHelper.getInt("GooglePlayLikeType",0);
    }

    public static String getLocalIpAddress() {
        LogUtil.d(TAG, "getLocalIpAddress");

        return CommonUtil.getLocalIpAddress();
    }

    @JavascriptInterface
    public static String getLocalMacAddress() {
        LogUtil.d(TAG, "getLocalMacAddress");
        return UserApp.getLocalMacAddress(UserApp.curApp());
    }

    @JavascriptInterface
    public static int getLocaleCountryCode() {
        LogUtil.d(TAG, "getLocaleCountryCode");

        return LocaleUtils.getInstance().getCountryCode(UserApp.curApp());
    }

    @JavascriptInterface
    public static int getLocaleLanguageCode() {
        LogUtil.d(TAG, "getLocaleLanguageCode");

        return LocaleUtils.getInstance().getLanguageCode(UserApp.curApp());
    }

    @JavascriptInterface
    public static String getLocaleLanguageString() {
        LogUtil.d(TAG, "getLocaleLanguageString");

        return LocaleUtils.getInstance().getLanguageString(UserApp.curApp());
    }

    @JavascriptInterface
    public static String getLocaleOnlyLanguage() {
        LogUtil.d(TAG, "getLocaleOnlyLanguage");

        return LocaleUtils.getInstance().getOnlyLanguage(UserApp.curApp());
    }

    /**
     * The game receives "1" with the location string on success and "0" with the message on
     * failure.
     */
    public static void getLocationByIpStatic() {
        LogUtil.d(TAG, "getLocationByIpStatic");
        LocationManagerGlobalHelper.getInstance().getByIp(new LocationManagerGlobalHelper.LocationByIpCallback() {
            @Override
            public void onFail(String msg) {
                LogUtil.d(TAG, "onFail---msg:" + msg);
                UserGameHelper.locationByIpCallback("0", msg);
            }

            @Override
            public void onSuccess(String location) {
                LogUtil.d(TAG, "onSuccess---location:" + location);
                UserGameHelper.locationByIpCallback("1", location);
            }
        });
    }

    /**
     * The current activity must be a MainGameAct. On failure the game gets the failure type with
     * empty strings and zero coordinates; on success the type is 0 with the place names and
     * coordinates.
     */
    public static void getLocationStatic() {
        LogUtil.d(TAG, "getLocationStatic");
        MainGameAct mainGameAct = (MainGameAct)ActManager.getInstance().getCurrentAct();
        if (mainGameAct.getAct() == null || mainGameAct.getAct().isFinishing()) {
            return;
        }
        mainGameAct.getAct().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ManagerClient.getManager(LocationManager.class).getLocation(mainGameAct.getAct(), new LocationCallback() {
                    @Override
                    public void onFailLocation(int type) {
                        LogUtil.d(TAG, "onFailLocation---type:" + type);
                        UserGameHelper.locationCallback(type, "", "", "", "", 0, 0);
                    }

                    @Override
                    public void onGetLocation(String country, String state, String city, String subLocality, double latitude, double longitude) {
                        LogUtil.d(TAG, "onGetLocation---country:" + country + ",state:" + state + ",city:" + city + ",subLocality:" + subLocality + ",lat:" + latitude + ",lng:" + longitude);
                        UserGameHelper.locationCallback(0, country, state, city, subLocality, latitude, longitude);
                    }
                });
            }
        });
    }

    public static String getMacAdress() {
        LogUtil.d(TAG, "getMacAdress");
        return UserApp.getLocalMacAddress(UserAppHelper.getInstance().getMainAct());
    }

    /**
     * Picks the share link in order: the online ShareUrl, then the local ShareUrl config, then a
     * store page built from a prefix decoded from a constant plus the package name. Channels
     * matching either tested substring get one prefix and all others the second; if decoding
     * throws, the prefix stays empty and the link is just the package name.
     */
    public static String getMarketShareUrl() {
        LogUtil.d(TAG, "getMarketShareUrl");
        if (UserApp.curApp() == null) {
            return "";
        }
        String marketUrlPre = "";
        String shareUrl = OnlineParams.getConfigValue("ShareUrl");
        if(TextUtils.isEmpty(shareUrl)){
            shareUrl = ConfigHelper.getString("ShareUrl", null);
        }
        if (TextUtils.isEmpty(shareUrl)) {
            if (UserApp.curApp().getAppChannel().contains("google") ||
                    UserApp.getAppChannelStatic().contains("oppo_foreign")){
                try {
                    marketUrlPre = new String(CryptoUtil.decode("aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPQ=="));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                shareUrl = marketUrlPre + UserApp.curApp().getPackageName();
            } else  {
                try {
                    marketUrlPre = new String(CryptoUtil.decode("aHR0cDovL3NqLnFxLmNvbS9teWFwcC9kZXRhaWwuaHRtP2Fwa05hbWU9"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                shareUrl = marketUrlPre + UserApp.curApp().getPackageName();
            }
        }

        UserApp.LogD(TAG, "游戏调用获取分享URL" + shareUrl);
        return shareUrl;
    }

    public static int getMarketTypeStatic() {
        LogUtil.d(TAG, "getMarketTypeStatic");
        return PayManagerTemplate.getMarketTypeStatic();
    }

    public static byte[] getMessageStatic(int length) {
        LogUtil.d(TAG,"getMessageStatic length = " + length);
        return BluetoothHelper.getMessage(length);
    }

    public static String getMode() {
        UserApp.LogD(TAG, "getMode");
        return UserApp.getMode();
    }

    @JavascriptInterface
    public static String getNetworkTypeStatic() {
        LogUtil.d(TAG, "getNetworkTypeStatic");

        return NetworkHelper.getNetworkType(UserAppHelper.getInstance().getMainAct());
    }

    public static int getNetworkingStateStatic() {
        LogUtil.d(TAG, "getNetworkingStateStatic");

        if (NetworkHelper.isNetworkAvailable(UserAppHelper.getInstance().getMainAct())) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * With StatusBarStatus 1 a non-zero notch height is raised to the status bar height when that
     * is larger: notch 80 and status bar 96 give 96. A zero notch stays 0, and with
     * StatusBarStatus 0 the raw notch height is returned.
     */
    public static int getNotchHeightStatic() {
        UserApp.LogD(TAG, "getNotchHeightStatic");
        int notchHeight = NotchHelper.getInstance(UserAppHelper.getInstance().getMainAct()).getNotchHeight();
        UserApp.LogD(TAG, "游戏调用，获取刘海屏高度:" + notchHeight);

        int statusBarStatus = ConfigHelper.getInt("StatusBarStatus", 0);
        if (statusBarStatus == 1) {
            UserApp.LogD(TAG, "statusBarStatus:" + statusBarStatus);
            int statusBarHeight = BaseActivityHelper.getStatusBarHeight(UserAppHelper.getInstance().getMainAct());
            UserApp.LogD(TAG, "statusBarHeight:" + statusBarHeight);
            if (notchHeight > 0) {
                notchHeight = Math.max(statusBarHeight, notchHeight);
            }
        }
        UserApp.LogD(TAG, "游戏调用，获取最终刘海屏高度:" + notchHeight);

        return notchHeight;
    }

    public static String getNotchInfoStatic() {
        LogUtil.d(TAG, "getNotchInfoStatic");
        String result = NotchHelper.getInstance(UserAppHelper.getInstance().getMainAct()).getNotchInfo();
        LogUtil.d(TAG, "getNotchInfoStatic---result:" + result);
        return result;
    }

    public static String getOnlineConfigParams(String key){
        LogUtil.d(TAG,"getOnlineConfigParams param = " + key);
        return BaseActivityHelper.getOnlineConfigParams(key);
    }
    public static String getOnlineConfigParamsByAppVer(String key){
        LogUtil.d(TAG,"getOnlineConfigParamsByAppVer param = " + key);
        return BaseActivityHelper.getOnlineConfigParamsByAppVer(key);
    }
    /**
     * Asks DeviceUtils for the online country code and passes the result unchanged to
     * OnlineIsoCountryCodeCallback.
     */
    public static void getOnlineOsCountryCode() {
        LogUtil.d(TAG, "getOnlineOsCountryCode");
        if (!getOnlineOsCountryCodeIng) {
            // The flag is raised before the request, because a cached value calls back at once,
            // and lowered inside the callback, so later calls skip the request until a result has
            // been delivered to the game.
            getOnlineOsCountryCodeIng = true;
            DeviceUtils.fetchOnlineCountryCode(new DeviceUtils.CountryCodeCallback() {
                @Override
                public void onCountryCode(final String result) {
                    LogUtil.d(TAG, "getOnlineOsCountryCode---onIsoCountryCodeResult---result:" + result);
                    UserGameHelper.OnlineIsoCountryCodeCallback(result);
                    getOnlineOsCountryCodeIng = false;
                }
            });
        }
    }

    /**
     * Maps the stored attribution status AF_STATUS: "Organic" in any case gives 0 and any other
     * non-empty value gives 1. With no stored status, 2 means the attribution manager class is not
     * in the build and -1 means the class is present but no status has been stored.
     */
    public static int getOrganicInstallStatic() {
        LogUtil.d(TAG, "getOrganicInstallStatic");

        int status = -1;
        String afStatus = SharedPreferencesUtil.getInstance().getString("AF_STATUS", "");
        if (TextUtils.isEmpty(afStatus)) {
            boolean afExist = true;
            try {
                Class.forName("com.common.third.manager.AppsFlyerManagerImp");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                afExist = false;
            }
            if (!afExist) {
                status = 2;
            } else {
                status = -1;
            }
        } else {
            if ("Organic".equalsIgnoreCase(afStatus)) {
                status = 0;
            } else {
                status = 1;
            }
        }
        LogUtil.d(TAG, "getOrganicInstallStatic---status:" + status);
        return status;
    }

    @JavascriptInterface
    public static String getOsCountryCode() {
        LogUtil.d(TAG, "getOsCountryCode");

        return UserApp.getOsCountryCode(UserApp.curApp());
    }

    @Deprecated
    @JavascriptInterface
    public static String getOsLanguage() {
        LogUtil.d(TAG, "getOsLanguage");

        return UserApp.getOsLanguage(UserApp.curApp());
    }

    public static String getOsVersion() {
        UserApp.LogD(TAG, "getOsVersion");
        return UserApp.getOsVersion();
    }

    @JavascriptInterface
    public static String getPackageName() {
        LogUtil.d(TAG, "getPackageName");
        return UserApp.curApp().getPackageName();
    }

    public static int getPayStatusStatic() {
        LogUtil.d(TAG, "getPayStatusStatic");
        return PayManagerTemplate.getPayStatusStatic();
    }

    public static String getPayVarStatic() {
        LogUtil.d(TAG, "getPayVarStatic");
        return PayManagerTemplate.getPayVarStatic();
    }

    @JavascriptInterface
    public static String getPhoneInfo() {
        LogUtil.d(TAG, "getPhoneInfo");

        return UserApp.getPhoneInfo();
    }

    public static int getPhotoCameraAuthorizationStateStatic(int type) {
        LogUtil.d(TAG, "getPhotoCameraAuthorizationStateStatic---type" + type);
        int result = 0;
        Activity mainAct = ActManager.getInstance().getCurrentAct().getAct();
        // Type 1 checks the photo permission and type 2 the camera permission. Any other type
        // returns 0. 9912 (album) and 9911 (camera) are the request codes MainGameAct uses.
        if (type == 1) {
            if (PermissionHelper.hasPhotoPermission(mainAct, 9912)) {
                result = 1;
            }
        } else if (type == 2) {
            if (PermissionHelper.hasCameraPermission(mainAct, 9911)) {
                result = 1;
            }
        }
        LogUtil.d(TAG, "getPhotoCameraAuthorizationStateStatic---result:" + result);
        return result;
    }

    public static String getPlatKeyStatic() {
        LogUtil.d(TAG, "getPlatKeyStatic");
        return PayManagerTemplate.getPlatKeyStatic();
    }
    /**
     * 获取隐私政策URL
     */
    public static String getPolicyUrl(Context context) {
        // The online PolicyUrl wins. If it is empty the page comes from the dads business host,
        // using index_cn.html when the app language is exactly zh_CN and index_en.html for every
        // other language.
        LogUtil.d(TAG,"getPolicyUrl");
        String policyUrl = BaseActivityHelper.getOnlineConfigParams("PolicyUrl");
        if(TextUtils.isEmpty(policyUrl)){
            if ("zh_CN".equals(UserApp.getAppLanguage(context))) {
                policyUrl = HostConfigManager.getInstance().getBizHost("dads") + "/app/xieyi/common/index_cn.html";
            } else {
                policyUrl = HostConfigManager.getInstance().getBizHost("dads") + "/app/xieyi/common/index_en.html";
            }
        }
        return policyUrl;
    }

    /**
     * Tracks the version before the latest upgrade. First run on 1.0: lastVerSp becomes 1.0 and ""
     * is returned. After upgrading to 1.1: previVerSp becomes 1.0, lastVerSp 1.1, and 1.0 is
     * returned; later calls on 1.1 keep returning 1.0 from previVerSp.
     */
    public static String getPreviousVersion() {
        LogUtil.d(TAG, "getPreviousVersion");

        String appVer = UserApp.getVersionName(UserApp.curApp());
        String ver = UserApp.curApp().getSharePrefParamValue("previVerSp", "");
        String lastVer = UserApp.curApp().getSharePrefParamValue("lastVerSp", "");
        if (TextUtils.isEmpty(lastVer)) {
            lastVer = appVer;
            UserApp.curApp().setSharePrefParamValue("lastVerSp", lastVer); //存储最后的版本号
        }
        // Only a change of version moves the old lastVerSp value into previVerSp.
        if (!lastVer.equals(appVer)) {
            ver = lastVer;
            //保存到SP中,上一次版本号
            UserApp.curApp().setSharePrefParamValue("previVerSp", ver);
            //保存到SP中,最新的版本号
            UserApp.curApp().setSharePrefParamValue("lastVerSp", appVer);
        }
        UserApp.LogD("获取上一版本号getPreviousVersion:"+ver);
        return ver;
    }

    /**
     * Channels containing the store substring read the configured PrivacyPolicyUrl, which may be
     * ""; every other channel gets the bundled asset page privacy.html.
     */
    @Deprecated
    public static String getPrivacyPolicyUrlStatic() {
        LogUtil.d(TAG, "getPrivacyPolicyUrlStatic");

        String privacyPolicyUrl = "";
        if(UserApp.getAppChannelStatic().contains("google")){
            privacyPolicyUrl = ConfigHelper.getString("PrivacyPolicyUrl", "");
        }else {
            UserApp.LogD("PrivacyPolicyUrl");
            privacyPolicyUrl = "file:///android_asset/privacy.html";
        }
        return privacyPolicyUrl;
    }

    public static String getProductInfoStatic(String sku) {
        LogUtil.d(TAG,"getProductInfoStatic---sku:"+sku);
        return PayManagerTemplate.getProductInfoStatic(sku);
    }

    public static String getProductNameStatic(String productID) {
        LogUtil.d(TAG, "getProductNameStatic---productID:"+productID);

        return PayManagerTemplate.getProductNameStatic(productID);
    }

    @JavascriptInterface
    public static int getPublishCountryCode() {
        LogUtil.d(TAG, "getPublishCountryCode");

        return getAppLocal();
    }

    public static int getRemoveAdsState() {
        LogUtil.d(TAG,"getRemoveAdsState");
        return AdsManagerHelper.getInstance().getRemoveAdsState();
    }

    public static int getRemoveVideoAdsState() {
        UserApp.LogD(TAG, "getRemoveVideoAdsState");
        return AdsManagerHelper.getInstance().getRemoveVideoAds();
    }

    /**
     * Measures the external files directory when storage is mounted, read-only included, and the
     * data partition otherwise, both through getAvailableSize in megabytes.
     */
    public static int getSDAvailableSizeStatic() {
        LogUtil.d(TAG, "getSDAvailableSizeStatic");
        int sdSize = 0;
        if (isAvailable())
        {
            sdSize = getAvailableSize(UserApp.curApp().getExternalFilesDir(null).getPath());
        }
        else{
            sdSize = getAvailableSize(Environment.getDataDirectory().getPath());
        }
        return sdSize;
    }

    /**
     * 50 is returned when there is no main activity to read the brightness from.
     */
    public static int getScreenBrightness() {
        LogUtil.d(TAG, "getScreenBrightness");
        if (UserAppHelper.getInstance().getMainAct() == null) return 50;
        return ScreenBrightnessUtil.getBrightness(UserAppHelper.getInstance().getMainAct());
    }

    /**
     * Starts from the main activity's screen height. When the main activity is the current one, a
     * laid-out game view replaces it: the shorter side when the recorded orientation is landscape
     * and the longer side otherwise. Example: a 2340 by 1080 view with orientation 2 gives 1080; a
     * view with zero width or height keeps the activity value.
     */
    public static int getScreenHeight() {
        LogUtil.d(TAG, "getScreenHeight");
        int result = 0;
        Activity mainAct = UserAppHelper.getInstance().getMainAct();
        result = BaseActivityHelper.getScreenHeight(mainAct);
        // The current activity must be a MainGameAct; the cast happens before the activity
        // comparison.
        MainGameAct mainGameAct = (MainGameAct)ActManager.getInstance().getCurrentAct();
        if (mainAct == ActManager.getInstance().getCurrentAct().getAct()) {

            if (AppType.COCOS_GAME_APP.equals(UserApp.getAppType())) {
                int width = mainGameAct.getGameGLSurfaceView().getWidth();
                int height = mainGameAct.getGameGLSurfaceView().getHeight();
                if (width != 0 && height != 0) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        result = (height < width) ? height : width;
                    } else {
                        result = (height > width) ? height : width;
                    }
                }
                UserApp.LogD("GameActHelper getCocosGameWidth:" + result);
            } else if (AppType.UNITY3D_GAME_APP.equals(UserApp.getAppType())) {
                int width = mainGameAct.getUnityFrameLayout().getWidth();
                int height = mainGameAct.getUnityFrameLayout().getHeight();
                if (width != 0 && height != 0) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        result = (height < width) ? height : width;
                    } else {
                        result = (height > width) ? height : width;
                    }
                }
                UserApp.LogD("GameActHelper getUnityGameWidth:" + result);
            }
        }
        return result;
    }

    /**
     * Counterpart of getScreenHeight with the sides swapped: the longer side of the game view in
     * landscape and the shorter one otherwise, so the same 2340 by 1080 view gives 2340 in
     * landscape.
     */
    public static int getScreenWidth() {
        LogUtil.d(TAG, "getScreenWidth");
        int result = 0;
        Activity mainAct = UserAppHelper.getInstance().getMainAct();
        result = BaseActivityHelper.getScreenWidth(mainAct);
        MainGameAct mainGameAct = (MainGameAct)ActManager.getInstance().getCurrentAct();
        if (mainAct == ActManager.getInstance().getCurrentAct().getAct()) {

            if (AppType.COCOS_GAME_APP.equals(UserApp.getAppType())) {
                int width = mainGameAct.getGameGLSurfaceView().getWidth();
                int height = mainGameAct.getGameGLSurfaceView().getHeight();
                if (width != 0 && height != 0) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        result = (height > width) ? height : width;
                    } else {
                        result = (height < width) ? height : width;
                    }
                }
                UserApp.LogD("GameActHelper getCocosGameWidth:" + result);
            } else if (AppType.UNITY3D_GAME_APP.equals(UserApp.getAppType())) {
                int width = mainGameAct.getUnityFrameLayout().getWidth();
                int height = mainGameAct.getUnityFrameLayout().getHeight();
                if (width != 0 && height != 0) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        result = (height > width) ? height : width;
                    } else {
                        result = (height < width) ? height : width;
                    }
                }
                UserApp.LogD("GameActHelper getUnityGameWidth:" + result);
            }
        }
        return result;
    }

    public static int getServerStatusStatic(String orderID) {
        LogUtil.d(TAG,"getServerStatusStatic---orderID:"+orderID);
        return PayManagerTemplate.getServerStatusStatic(orderID);
    }


    /**
     * 获取按服务器时区换算后的服务器时间
     */
    public static long getServerTimeByServerTimeZoneStatic() {
        // Shifts the server time by the zone offset found in the server's zone string, taking the
        // first match of sign, two-digit hours, colon and two-digit minutes. With a null zone, a
        // zero server time or no match, serverTime is reset to 0 and the default "+00:00" adds
        // nothing, so the result is 0.
        long serverTime = OnlineParams.getServerTime();
        String serverTimeZone = OnlineParams.getInstance().getTimeZone();
        UserApp.LogD(TAG, "serverTime:" + serverTime + ",serverTimeZone:" + serverTimeZone);
        String serverTimeStringWithSign = "+00:00";
        if (serverTimeZone != null && serverTime != 0) {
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
        // The offset string is cut by position: "+08:30" gives sign "+", hours "08" and minutes
        // "30", so he = 8 + 30/60 = 8.5 hours.
        String dd = serverTimeStringWithSign.substring(0, 1);
        String heStr = serverTimeStringWithSign.substring(1, 3);
        String miStr = serverTimeStringWithSign.substring(4);

        float he = ConfigValueParser.parseInt(heStr, 0) + ConfigValueParser.parseInt(miStr, 0) / 60f;
        UserApp.LogD(TAG, "serverTimeZone:" + serverTimeStringWithSign + ",gapHour:" + he);

        // The offset is applied in milliseconds: 8.5 hours adds 30,600,000 ms, and a "-" sign
        // subtracts the same amount.
        if ("+".equals(dd)) {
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
        return OnlineParams.getServerTime();
    }


    /**
     * 获取服务器时区，转float
     */
    public static float getServerTimeZoneFloatStatic() {
        // Same offset parsing without a server time: "-05:30" gives -5.5, and a missing or
        // unmatched zone gives 0.0.
        String serverTimeZone = OnlineParams.getInstance().getTimeZone();
        UserApp.LogD(TAG, "getServerTimeZoneFloatStatic---serverTimeZone:" + serverTimeZone);
        String serverTimeStringWithSign = "+00:00";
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
        // Removes every plus sign and parses the rest as an int with 99 as the parser's fallback,
        // so "+8" gives 8 and "-3" gives -3; a null or empty zone gives 99 directly.
        LogUtil.d(TAG, "getServerTimeZoneStatic");
        String serverTimeZone = OnlineParams.getInstance().getTimeZone();
        if (!TextUtils.isEmpty(serverTimeZone)) {
            return ConfigValueParser.parseInt(serverTimeZone.replace("+", ""), 99);
        }
        return 99;

    }

    /**
     * 获取分享方式，未配置时默认为2
     */
    public static int getShareMode() {
        LogUtil.d(TAG, "getShareMode");
        int shareMode = ConfigHelper.getInt("ShareMode", 2);
        // A configured 0 is treated like an unset value and becomes 2.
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
        // Same selection order as getMarketShareUrl; a null app returns "" before any lookup.
        LogUtil.d(TAG, "getShareUrl");
        String shareUrl = "";
        UserApp app = UserApp.curApp();
        String apkName = "";
        if (app == null)
            return shareUrl;
        shareUrl = OnlineParams.getConfigValue("ShareUrl");
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = ConfigHelper.getString("ShareUrl", null);
        }


        if (TextUtils.isEmpty(shareUrl)) {
            if (UserApp.curApp().getAppChannel().contains("google") || UserApp.getAppChannelStatic().contains("oppo_foreign")) {
                try {
                    apkName = new String(CryptoUtil.decode("aHR0cHM6Ly9wbGF5Lmdvb2dsZS5jb20vc3RvcmUvYXBwcy9kZXRhaWxzP2lkPQ=="));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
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
        // The notice is built only when isShowUnderAgeIconStatic is false. It reads the
        // shilingtishi string resource and, for a non-zero limit level, replaces every _age_ with
        // that level: "Ages _age_+" with level 12 becomes "Ages 12+". A zero level or a template
        // without _age_ leaves "".
        LogUtil.d(TAG, "getShilingtishi");
        String shilingtishi = "";
        if (!isShowUnderAgeIconStatic()) {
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

        // type 1 removes every newline, so "a\nb" becomes "ab"; other types keep them.
        if (type == 1 && !TextUtils.isEmpty(shilingtishi)) {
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
        // The OS language is upper-cased and matched against SYS_LANGUAGE. Chinese and Spanish
        // variants and the Norwegian and Indonesian codes, whose OS spelling differs from the
        // table, are handled first with fixed indexes; anything else returns the first entry equal
        // to the language or found in it followed by "_". Examples: zh_TW gives 2, es_MX 7, nb_NO
        // 15, pt_BR 13, and an unknown language 0.
        String systemLanguage = getOsLanguage();
        Log.d(TAG, "getSystemLanguage:" + systemLanguage);
        String localLanguage = systemLanguage.toUpperCase(Locale.ENGLISH);
        if (TextUtils.isEmpty(localLanguage)) {
            localLanguage = SYS_LANGUAGE[0];
        }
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
        // Channels containing the store substring read the configured TermsServiceUrl, which may
        // be ""; all others get the bundled asset page agreement.html.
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
        // Reports the level only when the under-age icon is shown, and 0 otherwise;
        // getShilingtishi builds its text under the opposite condition.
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
        // The online ZhifuCheckInerval is parsed with Integer.valueOf; a missing or non-numeric
        // value throws, is logged and leaves 30. Values of 5 or less become 5: "3" gives 5, "60"
        // gives 60.
        LogUtil.d(TAG, "getZhifuCheckIntervalStatic");
        int interval = 30;
        String zhifuCheckInterval = OnlineParams.getConfigValue("ZhifuCheckInerval");
        try {
            interval = Integer.valueOf(zhifuCheckInterval);
        } catch (Exception ex) {
            UserApp.LogE("获取在线参数ZhifuCheckInerval 转int 异常 ：" + zhifuCheckInterval);
        }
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
        // Any exception from launching the store shows the no_market_hint toast instead of
        // failing.
        LogUtil.d(TAG, "gotoAppStore");
        try {
            StoreLauncher.launchStore(UserAppHelper.getInstance().getMainAct(), pkg, null);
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
        DevicePermissionHelper.gotoPrivacyForeignStatic(UserAppHelper.getInstance().getMainAct());
    }

    /**
     * 跳转隐私声明
     */
    @JavascriptInterface
    public static void gotoPrivacyPolicyStatic() {
        LogUtil.d(TAG, "gotoPrivacyPolicyStatic");
        DevicePermissionHelper.gotoPrivacyPolicyStatic(UserAppHelper.getInstance().getMainAct());
    }

    /**
     * 外域服务条款跳转
     */
    @JavascriptInterface
    public static void gotoTermsServiceForeignStatic() {
        LogUtil.d(TAG, "gotoTermsServiceForeignStatic");
        DevicePermissionHelper.gotoTermsServiceForeignStatic(UserAppHelper.getInstance().getMainAct());
    }

    /**
     * 服务条款跳转
     */
    @JavascriptInterface
    public static void gotoTermsServiceStatic() {
        LogUtil.d(TAG, "gotoTermsServiceStatic");
        DevicePermissionHelper.gotoTermsServiceStatic(UserAppHelper.getInstance().getMainAct());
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

    /**
     * Runs on the UI thread. If the payment template can jump to a store comment page, it does so;
     * otherwise the review helper class is looked up by name and its static reviewToGooglePlay
     * method invoked with a null receiver. A missing class or failed call is only logged.
     */
    public static void inAppReviewStatic() {
        UserApp.LogD("游戏调用inAppReviewStatic应用内评价");

        Activity activity = UserAppHelper.getInstance().getMainAct();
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
                            Class<?> inAppReviewCls = Class.forName("com.common.third.manager.InAppReview");
                            Method inAppReviewJumpGoolePlayMethod = inAppReviewCls.getMethod("reviewToGooglePlay");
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
        NativeAdsHelper.getInstance().initFeedAdsStatic(start, over);
    }

    /**
     * 初始化游戏
     */
    public static void initGame(Activity act) {
        // Creates the shared sound player that every effect, volume and audio-focus method here
        // goes through.
        sCocos2dSound = new Cocos2dSoundManager(act);
    }

    public static void initGameOverBigAdsStatic() {
        LogUtil.d(TAG, "initGameOverBigAdsStatic ");
        NativeAdsHelper.getInstance().initGameOverBigAdsStatic();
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
        // Copies the current Configuration orientation, 1 portrait or 2 landscape, into the shared
        // field that getScreenWidth and getScreenHeight read.
        orientation = UserAppHelper.getInstance().getMainAct().getResources().getConfiguration().orientation;
    }

    /**
     * 插屏广告是否可用
     */
    public static boolean interstitialIsReadyStatic() {
        LogUtil.d(TAG, "interstitialIsReadyStatic");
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
        // The code goes through getAppPackage, so an unknown code checks the empty package name.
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
        if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            isAvailable = true;
        }
        return isAvailable;
    }

    /**
     * True only when the local controlGameOverBigAds flag is on and the online parameter of the
     * same name is 0, which is also the parser's fallback when it is unset; an online 1 turns the
     * control off.
     */
    public static boolean isControlInsterAndBidAds() {
        LogUtil.d(TAG, "isControlInsterAndBidAds");
        boolean isControl = ConfigHelper.getBoolean("controlGameOverBigAds", false);
        int controlTag = ConfigValueParser.parseInt(BaseActivityHelper.getOnlineConfigParams("controlGameOverBigAds"), 0);
        return isControl && controlTag == 0;
    }


    /**
     * 判断当前version是否加载了online参数
     */
    public static boolean isCurrentVersionOnlineParam() {
        String LOG_TAG = TAG;
        LogUtil.d(LOG_TAG, "call isCurrentVersionOnlineParam");

        // Compares the version the online parameters were last requested for with the running
        // version name; only an exact match gives true.
        String requestVersion = OnlineParams.getConfigValue("_cur_req_ver");
        String realTimeVersion = VersionHelper.getInstance().getVersionName(UserApp.curApp());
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
        boolean isFolder = FolderScreenHelper.isSpecialDevice(UserAppHelper.curApp());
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
        // Because getInstallVersion falls back to the current version, this is also true before
        // any install version has been stored.
        LogUtil.d(TAG, "isInstallVersion");
        String installVersion = getInstallVersion();
        String curVersion = getVersionName();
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
        return EeaLocationHelper.locationInEeaOrUnknown();
    }

    /**
     * 请求到的地区是否在欧盟或未知（新GDPR）
     */
    public static boolean isRequestLocationInEeaOrUnknownStaticForNewGDPR() {
        LogUtil.d(TAG, "isRequestLocationInEeaOrUnknownStaticForNewGDPR");
        return EeaLocationHelper.locationInEeaOrUnknown();
    }

    /**
     * 判断是否是root手机
     */
    @JavascriptInterface
    public static boolean isRootSystem() {
        LogUtil.d(TAG, "isRootSystem");
        return UserApp.isRootSystem();
    }


    /**
     * 是否满足 GDPR 授权条件
     * @return
     */
    public static boolean isSatisfiedGDPREngagementStatic() {
        LogUtil.log(TAG, "isSatisfiedGDPREngagementStatic");
        boolean result = EeaLocationHelper.isSatisfiedGdprEngagement();
        LogUtil.log(TAG, "isSatisfiedGDPREngagementStatic---result:" + result);
        return result;
    }

    /**
     * 判断是否显示广告购买物品；若所有广告类型都不显示，则不显示
     * @return
     */
    public static boolean isShowAdsBuyItems() {
        LogUtil.log(TAG, "isShowAdsBuyItems");
        boolean result = ConfigHelper.getBoolean("ShowAdsBuyItems", false);
        if(result) {
            boolean showBanner = ConfigHelper.getBoolean("ShowBannerAd", false);
            boolean showInterstitial = ConfigHelper.getBoolean("ShowInterstitialAd", false);
            boolean showSplash = ConfigHelper.getBoolean("ShowSplashAd", false);
            boolean showVideo = ConfigHelper.getBoolean("ShowVideoAd", false);
            result = showBanner || showInterstitial || showSplash || showVideo;
        }
        return result;
    }

    /**
     * 游戏调用，是否显示的购买金额大于30
     * @return
     */
    public static boolean isShowBuyPriceMoreThen30Static() {
        LogUtil.log(TAG, "isShowBuyPriceMoreThen30Static");
        boolean result = PayManagerTemplate.isShowBuyPriceMoreThen30Static();
        return result;
    }

    /**
     * 是否显示联系方式
     * @return
     */
    public static boolean isShowContactInformation() {
        LogUtil.log(TAG, "isShowContactInformation");
        return ConfigHelper.getBoolean("ShowContactInformation", true);
    }

    /**
     * 判断是否显示评论功能
     * @return
     */
    @JavascriptInterface
    public static boolean isShowEvaluate() {
        LogUtil.log(TAG, "isShowEvaluate");
        String appVerType = UserApp.getAppVerType();
        // A version type containing HIDDEN_COMMENT0 hides comments whatever the config says;
        // otherwise isShowComment decides, defaulting to true.
        if(appVerType.contains("HIDDEN_COMMENT0")) {
            return false;
        } else {
            return ConfigHelper.getBoolean("isShowComment", true);
        }
    }


    /**
     * 判断是否显示反馈
     * @return
     */
    public static boolean isShowFeedback() {
        LogUtil.log(TAG, "isShowFeedback");
        return FeedbackHelper.isEnabled();
    }

    /**
     * 是否显示国外隐私策略
     * @return
     */
    public static boolean isShowForeignPolicy() {
        LogUtil.log(TAG, "isShowForeignPolicy");
        boolean result = DevicePermissionHelper
                .isShowForeignPrivacy2(UserAppHelper.getInstance().getMainAct());
        return result;
    }

    /**
     * 获取游戏注入播放广告按钮
     * @return
     */
    public static boolean isShowGameAdsBtnStatic() {
        LogUtil.log(TAG, "isShowGameAdsBtnStatic");
        return AdsManagerHelper.getInstance().isShowGameAdsBtn();
    }

    /**
     * 是否显示更多设置
     * @return true 表示显示，false 表示不显示
     */
    public static boolean isShowMoreSettingStatic() {
        LogUtil.log(TAG, "游戏调用是否显示更多设置：isShowMoreSettingStatic");
        // 从在线参数获取值（为"0"时不显示）
        String configValue = OnlineParams.getConfigValue("show_more_setting");
        LogUtil.log(TAG, "在线参数：show_more_setting: " + configValue);

        // 根据地区判断
        boolean isDomesticRegion = RegionUtil.isDomestic();
        LogUtil.log(TAG, "当前地区：" + (isDomesticRegion ? "国内" : "国外"));

        // 显示逻辑：国内显示 且在线参数不为"0"时显示
        // 国外地区直接不显示，不受在线参数影响
        boolean isShow = isDomesticRegion && !TextUtils.equals("0", configValue);
        LogUtil.log(TAG, "返回游戏是否显示更多设置：" + (isShow ? "显示" : "不显示"));
        return isShow;
    }

    /**
     * 当前游戏是否展示一个页面显示所有多玩法游戏
     * @return
     */
    public static boolean isShowOneEntraceForMoreGameStatic() {
        LogUtil.log(TAG, "isShowOneEntraceForMoreGameStatic");
        // Returns true only when isShowOneEntraceForMoreGame is configured, the user is on the
        // install version, and less than 259,200 (3 × 24 × 3600) separates now in seconds from the
        // build time. Example: a build two days old gives 172,800 and true; every other case gives
        // false.
        String procFlag = "OneMoreGame";
        boolean isShow = ConfigHelper.getBoolean("isShowOneEntraceForMoreGame", false);
        if(isShow) {
            if (BaseActivityHelper.isInstallVersion(UserAppHelper.getInstance().getMainAct())) {
                long buildTime = CommonUtil.getBuildTime(UserApp.curApp());
                long curTime = System.currentTimeMillis();
                // Current time in whole seconds, from which the value returned by
                // CommonUtil.getBuildTime is subtracted.
                Long nd = Long.valueOf(curTime/1000);
                Long nd3 = nd - buildTime;
                if (nd3 >= 24 * 3600 * 3) {
                    // 打包超过3天，全部显示多玩法
                    UserApp.LogE(TAG, procFlag + " 新用户打包时间超过3天，全部显示多玩法");
                    isShow = false;
                } else {
                    // 3天之内，不需要显示多玩法
                    UserApp.LogE(TAG,  procFlag  + " 新用户3天内，不显示多玩法");
                    isShow = true;
                }
            } else {
                isShow = false;
            }
        }
        return isShow;
    }

    /**
     * 隐私策略是否显示
     * @return
     */
    public static boolean isShowPolicy() {
        LogUtil.log(TAG, "isShowPolicy");
        boolean result = DevicePermissionHelper
                .isShowPrivacy2(UserAppHelper.getInstance().getMainAct());
        return result;
    }

    /**
     * 实名注册是否显示
     * @return
     */
    public static boolean isShowRealNameRegistration() {
        LogUtil.log(TAG, "isShowRealNameRegistration");
        return ConfigHelper.getBoolean("ShowRealNameRegistration", true);
    }

    /**
     * 分享是否显示
     * @return
     */
    public static boolean isShowShare() {
        LogUtil.log(TAG, "isShowShare");
        boolean result = ConfigHelper.getBoolean("ShowShare", true);
        if (result) return true;
        return result;
    }

    /**
     * 是否显示未足十八岁
     * @return
     */
    public static boolean isShowUnderAgeIconStatic() {
        // Only a domestic app (AppLocation 0) whose locale tag is cn, in any case, applies the
        // rule; ShowUnderAgeIcon, default true, then decides. Every other app gets false.
        boolean isUnderAgeRule = false;
        if (getAppLocal() == 0) {
            String appLang = DeviceUtils.getLocaleTag(UserApp.curApp());
            if ("cn".equalsIgnoreCase(appLang)) {
                isUnderAgeRule = true;
            }
        }
        boolean result = false;
        if(isUnderAgeRule) {
            result = ConfigHelper.getBoolean("ShowUnderAgeIcon", true);
        }
        LogUtil.log(TAG, "isShowUnderAgeIconStatic:" + result);
        return result;
    }

    /**
     * 是否显示用户协议
     * @return
     */
    public static boolean isShowUserProtocolStatic() {
        LogUtil.log(TAG, "isShowUserProtocolStatic");
        return ConfigHelper.getBoolean("isShowUserProtocol", true);
    }

    /**
     * 游戏是否显示播放广告
     * @return
     */
    public static boolean isShowVideoStatic() {
        LogUtil.log(TAG, "isShowVideoStatic");
        return AdsManagerHelper.getInstance().isShowVideo();
    }

    /**
     * 渠道版是否分割线上线下
     * @return
     */
    public static boolean isSpliteChannelMode() {
        LogUtil.log(TAG, "isSpliteChannelMode");
        return ChannelManager.getInstance().isMultiChannel();
    }

    /**
     * 是否支持日志输出
     * @return
     */
    public static boolean isSupportLogStatic() {
        LogUtil.log(TAG, "isSupportLogStatic");
        boolean result = LogUtil.isDebug();
        LogUtil.log(TAG, "isSupportLogStatic---result:" + result);
        return result;
    }

    /**
     * 是否支持offWallAds
     * @return
     */
    public static boolean isSupportOfferWallAdsStatic() {
        UserApp.LogD(TAG, "isSupportOfferWallAdsStatic");
        return AdsManagerHelper.getInstance().isSupportOfferWallAds();
    }

    /**
     * 游戏是否显示支持支付；
     * @return
     */
    public static boolean isSupportPayStatic() {
        LogUtil.log(TAG, "isSupportPayStatic");
        boolean result = PayManagerTemplate.isSupportPayStatic();
        return result;
    }

    /**
     * 是否是平板设备
     * @param context
     * @return true 表示平板设备，false 表示其它设备
     */
    public static boolean isTabletDevice(Context context) {
        LogUtil.log(TAG, "isTabletDevice");
        // Masks the size bits of screenLayout; LARGE and XLARGE pass, NORMAL and SMALL do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 判断是否视频已经准备好了
     * @return
     */
    public static boolean isVideoReadyStatic() {
        LogUtil.log(TAG, "isVideoReadyStatic");
        return AdsManagerHelper.getInstance().isVideoReady();
    }

    /**
     * 是否 wifi 模式
     * @return
     */
    @JavascriptInterface
    public static boolean isWifi(){
        LogUtil.log(TAG, "isWifi");
        boolean isWifiOn = false;
        // Reports whether the Wi-Fi radio is switched on, not whether the device is connected
        // through it.
        WifiManager wifiManager = (WifiManager) UserApp.curApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        isWifiOn = wifiManager.isWifiEnabled();
        return isWifiOn;
    }


    /**
     * 跳转多玩法
     */
    public static void jumpGameRecommendStatic() {
        LogUtil.log(TAG, "jumpGameRecommendStatic");
        PayManagerTemplate.jumpGameRecommendStatic();
    }

    /**
     * 跳转到应用详情中去进行自己设置
     */
    public static void jumpToAppSetting() {
        UserApp.LogD(TAG, "jumpToAppSetting");
        CommonUtil.jumpToAppSetting();
    }

    /**
     * 跳转到GPS设置界面
     */
    public static void jumpToGPSSettingStatic() {
        LogUtil.log(TAG, "jumpToGPSSettingStatic");
        // Opens the location source settings from the UI thread; nothing happens without a live
        // main activity.
        Activity act = UserAppHelper.getInstance().getMainAct();
        if(act == null || act.isFinishing()) {return;}
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startIntent(UserAppHelper.getInstance().getMainAct(), intent);
            }

            // 记录调用后启动页面，intent 为空时忽略
            private void startIntent(Context context, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                context.startActivity(intent);
            }
        });
    }

    /**
     * 跳转到权限设置 界面
     */
    public static void jumpToPermissionSettingStatic() {
        LogUtil.log(TAG, "jumpToPermissionSettingStatic");

        Activity act = UserAppHelper.getInstance().getMainAct();
        if(act == null || act.isFinishing()) {return;}
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a manufacturer equal, ignoring case, to the one tested below does anything;
                // on every other device the runnable ends without opening a screen.
                String devive = Build.MANUFACTURER;//获取手机厂商
                LogUtil.log(TAG, "jumpToPermissionSettingStatic: device:" + devive);

                if ("Xiaomi".equalsIgnoreCase(devive)) {
                    // Three targets are tried in turn: one permission editor activity, a second
                    // editor activity with the same action, and finally the standard app details
                    // page. A start that throws, such as ActivityNotFoundException, moves on to
                    // the next target.
                    try {
                        Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                        localIntent.setClassName("com.miui.securitycenter",
                                "com.miui.permcenter.permissions.PermissionsEditorActivity");
                        localIntent.putExtra("extra_pkgname", getPackageName());
                        startIntent(act, localIntent);
                    } catch (Exception e) {
                        try {
                            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                            localIntent.setClassName("com.miui.securitycenter",
                                    "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                            localIntent.putExtra("extra_pkgname", getPackageName());
                            startIntent(act, localIntent);
                        } catch (Exception e1) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startIntent(act, intent);
                        }
                    }
                }
            }

            // 记录调用后启动页面，intent 为空时忽略
            private void startIntent(Activity activity, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 跳转到应用详情设置界面
     */
    public static void jumpToSetAccessRightStatic() {
        LogUtil.log(TAG, "jumpToSetAccessRightStatic");
        // Opens this package's app details settings page through startActivitySafely, straight
        // from the calling thread.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", UserAppHelper.getInstance().getMainAct().getPackageName(), null));
        startActivitySafely(UserAppHelper.getInstance().getMainAct(), intent);
    }

    /**
     * 跳转系统设置
     */
    public static void jumpToSettingStatic() {
        LogUtil.log(TAG, "jumpToSettingStatic");
        Activity act = UserAppHelper.getInstance().getMainAct();
        if(act == null || act.isFinishing()) {return;}
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_SETTINGS);
                startIntent(UserAppHelper.getInstance().getMainAct(), intent);
            }

            // 记录调用后启动页面，intent 为空时忽略
            private void startIntent(Context context, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                context.startActivity(intent);
            }
        });
    }

    /**
     * 关闭进程
     */
    public static void killProcess() {
        LogUtil.log(TAG, "killProcess");
        UserApp.killProcess();
    }


    /**
     * 是否通过游戏中心启动
     * @return
     */
    public static boolean launcherByVivoGameCenterStatic() {
        LogUtil.log(TAG, "launcherByVivoGameCenterStatic");
        boolean result = PayManagerTemplate.getInstance().launcherByGameCenter();
        return result;
    }

    /**
     * 启动小游戏
     * @param gameID --- 游戏id
     */
    public static void launcherMiniGame(String gameID) {
        LogUtil.log(TAG, "launcherMiniGame---gameID:" + gameID);
        GameBoxManagerTemplate.getInstance().launcherMiniGame(gameID, new GameMarker() {});
    }

    /**
     * 加载广告新接口
     * @param config_id
     * @param flag
     * @param priorityFlag
     * @return
     */
    public static int loadAdsNew(int config_id, int flag, int priorityFlag) {
        UserApp.LogD(TAG, "loadAdsNew index = " + config_id + ", scene = " + flag + ", id = " + priorityFlag);
        return NativeAdsHelper.getInstance().loadFeedNativeNew(config_id, flag ,priorityFlag);
    }

    /**
     * 加载并展示新的图标和推流广告
     * @param adKey
     * @param type
     * @param x
     * @param y
     * @param width
     * @param height
     * @return
     */
    public static int loadAndShowNewIconAndStreamerAdsStatic(String adKey, int type, int x, int y, int width, int height) {
        UserApp.LogD(TAG, "showNewIconAndStreamerAdsStatic,展示广告adKey："
                + adKey + " type:" + type + " x:" + x + " y:" + y
                + " width:" + width + " height:" + height);
        return NativeAdsHelper.getInstance().showAd(adKey, type, x, y, width, height);
    }

    /**
     * 加载商品信息
     * @param skus --- 商品sku
     */
    public static void loadProductInfoStatic(String skus) {
        LogUtil.log(TAG, "loadProductInfoStatic skus = " + skus);
        PayManagerTemplate.loadProductInfoStatic(skus);
    }

    /**
     * 后台登陆
     */
    public static void loginAppServerStatic() {
        UserApp.LogD("GameActHelper-游戏调用loginAppServerStatic ");
        AccountLoginHelper.loginAppServer();
    }

    /**
     * 登录接口
     */
    public static void loginComStatic(final int inOrOut)
    {
        // The top activity must be a MainGameAct. Login type "2" logs in with only the callback;
        // any other type also passes inOrOut and the type string. The callback here only reports
        // failure, as status 0 with the message.
        LogUtil.log(TAG, "loginComStatic---inOrOut:" + inOrOut);
        MainGameAct topAct = (MainGameAct)ActManager.getInstance().getTopAct();

        topAct.getAct().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String loginType = String.valueOf(LoginFlow.getLoginType(UserAppHelper.getInstance().getMainAct()));
                LoginCallback callback = new LoginCallback() {
                    @Override
                    public void onLoginFailed(int code, String msg) {
                        // 登录失败也回调通知
                        UserApp.LogD("COM-Login", "登入失败， code = " + code + ", msg = " + msg);
                        UserGameHelper.loginCallback(0, msg);
                    }
                };

                // 登录类型为 "2" 时，只传回调登录
                if (TextUtils.equals("2", loginType)) {
                    AccountLoginHelper.login(callback);
                } else {
                    int iOut = inOrOut;
                    AccountLoginHelper.login(iOut, loginType, callback);
                }
            }
        });
    }

    /**
     * 登录对话框消失
     */
    public static void loginDismissDialog() {
        UserApp.LogD("COM-Login", "loginGetCurrentUserInfo");
    }

    /**
     * 触发 facebook 登录
     */
    public static void loginFacebookStatic(){
        LogUtil.log(TAG, "loginFacebookStatic");

        UserAppHelper.getInstance().getMainAct();
        UserAppHelper.getInstance().getMainAct().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Login type 107 goes to loginOtherType, and whatever code comes back, the game is
                // told 2 through serverLoginResultCallBack.
                AccountLoginHelper.loginOtherType(107, (code, msg) ->
                        UserGameHelper.serverLoginResultCallBack(2));
            }
        });
    }

    /**
     * 获取登录用户信息
     */
    public static void loginGetCurrentUserInfo() {
        LogUtil.log(TAG, "loginGetCurrentUserInfo");

        // Reads the user info with false, where serverLoginGetUserInfoStatic passes true, and
        // sends "" for a null or empty result, so the game never gets null.
        Activity act = UserAppHelper.getInstance().getMainAct();
        act = UserAppHelper.getInstance().getMainAct();
        if(act == null || act.isFinishing()) {return;}
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String userInfoStr = AccountLoginHelper.getUserInfo(false);
                LogUtil.log(TAG, "loginGetCurrentUserInfo---userInfoStr:" + userInfoStr);
                if(TextUtils.isEmpty(userInfoStr)) {
                    UserGameHelper.loginGetUserInfoCallback("");
                } else {
                    UserGameHelper.loginGetUserInfoCallback(userInfoStr);
                }
            }
        });
    }

    /**
     * 后台获取数据
     * @param keyInfo --- 数据的key
     */
    public static void loginGetUserDataStatic(final String keyInfo){
        UserApp.LogD("GameActHelper-游戏调用loginGetUserDataStatic-keyInfo： " + keyInfo);
        serverLoginGetDataStatic(keyInfo);
    }

    /**
     * 获取当前登录状态
     * @return
     */
    public static int loginServerStateStatic(){
        int loginState = AccountLoginHelper.getLoginState();
        UserApp.LogD("GameActHelper-游戏调用loginServerStateStatic 返回loginState:" + loginState);
        return loginState;
    }

    /**
     * 上传数据到后台
     * @param key --- 数据的key
     * @param parameter --- 数据的值
     */
    public static void loginUploadUserDataStatic(final String key, final String parameter) {
        UserApp.LogD("GameActHelper-游戏调用loginUploadUserDataStatic  keyInfo:" + key + " valueInfo:" + parameter);
        serverLoginUploadDataStatic(key, parameter);
    }

    /**
     * 管理订阅
     */
    public static void manageAllSubscriptionStatic() {
        LogUtil.log(TAG, "manageAllSubscriptionStatic");
        PayManagerTemplate.manageAllSubscriptionStatic();
    }

    /**
     * 管理订阅,个别商品
     * @param sku ----订阅商品sku
     */
    public static void manageSubscriptionStatic(String sku) {
        LogUtil.log(TAG, "manageSubscriptionStatic---sku:" + sku);
        PayManagerTemplate.manageSubscriptionStatic(sku);
    }

    /**
     * 是否需要初始化ShareSDK；
     * @return
     */
    public static boolean needInitShareSDK() {
        LogUtil.log(TAG, "needInitShareSDK");
        // True only when ShowShare is on (default true) and the channel does not contain the store
        // substring.
        boolean showShare = ConfigHelper.getBoolean("ShowShare", true);
        String channel = UserApp.getAppChannelStatic();
        UserApp.LogD(TAG, "判断ShareSDK初始化，showShare:" + showShare
                + ", channel:" + channel);
        return (showShare && !channel.contains("google"));
    }


    /**
     * 游戏调用生成订单
     * @param productID --- 商品id
     * @param content --- 商品内容
     */
    public static void newOrderInfoByGameStatic(String productID, String content) {
        LogUtil.log(TAG, "newOrderInfoByGameStatic");
        PayManagerTemplate.newOrderInfoByGameStatic(productID, content);
    }

    /**
     * 游戏调用生成订单
     * @param productID --- 商品id
     * @param content  --- 商品内容
     */
    public static void newOrderInfoByStrongNetGameStatic(String productID, String content) {
        LogUtil.log(TAG, "newOrderInfoByStrongNetGameStatic");
        PayManagerTemplate.newOrderInfoByStrongNetGameStatic(productID, content);
    }

    /**
     * 判断adsCode是否准备好
     * @param adsCode --- 广告标识
     * @return true 表示好了；false 表示没有好
     */
    public static boolean offWallAdsIsReadyStatic(String adsCode) {
        UserApp.LogD(TAG, "offWallAdsIsReadyStatic adsCode = " + adsCode);
        return AdsManagerHelper.getInstance().offWallAdsIsReady(adsCode);
    }


    /**
     * 统计购买商品
     * @param item_id
     * @param number
     * @param price
     */
    public static void onBuyItem(String item_id, int number, double price) {
        LogUtil.log(TAG, "onBuyItem item_id = " + item_id + ", number = " + number + ", price = " + price);
        BaseActivityHelper.onBuyItem(item_id, number, price);
    }

    /**
     * 日志带时间
     * @param eventID --- 事件id
     * @param eventLabel --- 标签说明
     * @param time --- 持续时间长度
     */
    @JavascriptInterface
    public static void onDuration(String eventID, String eventLabel, int time){
        BaseActivityHelper.onEventDuration(eventID, eventLabel, time);
    }

    /**
     * Log 日志
     * @param event_id 日志id
     * @param label 日志标签说明
     * @param value 数值
     */
    @JavascriptInterface
    public static void onEvent(String event_id, String label, int value){
        BaseActivityHelper.onEvent(UserApp.curApp(), event_id, label, value);
    }

    /**
     * 事件持续时间
     * @param event_id 事件id
     * @param ms 毫秒单位
     */
    public static void onEventDuration(String event_id, int ms) {
        LogUtil.log(TAG, "onEventDuration event_id = " + event_id + ",ms = " + ms);
        BaseActivityHelper.onEventDuration(event_id, ms);
    }

    /**
     * 事件，获得虚拟货币
     * @param virtual_currency_name --- 名字
     * @param value --- 值
     */
    public static void onEventFirebaseEarnVirtualCurrency(String virtual_currency_name, int value) {
        LogUtil.log(TAG, "onEventFirebaseEarnVirtualCurrency virtual_currency_name = " + virtual_currency_name + ", value = " + value);
        BaseActivityHelper.onEventFirebaseEarnVirtualCurrency(virtual_currency_name, value);
    }

    /**
     * 事件，分数
     * @param character --- 玩法角色
     * @param level --- 关卡级别
     * @param score --- 最后分数
     */
    public static void onEventFirebasePostScore(String character, String level, String score) {
        LogUtil.log(TAG, "onEventFirebasePostScore character = " + character + ", level = " + level + ", score = " + score);
        BaseActivityHelper.onEventFirebasePostScore(character, level, score);
    }


    /**
     * 事件 --- 选择内容
     * @param content_type
     * @param item_id
     */
    public static void onEventFirebaseSelectContent(String content_type, String item_id) {
        LogUtil.log(TAG, "onEventFirebaseSelectContent content_type = " + content_type + ", item_id = " + item_id);
        BaseActivityHelper.onEventFirebaseSelectContent(content_type, item_id);
    }

    /**
     * 事件 -- 分享
     * @param content_type
     * @param item_id
     */
    public static void onEventFirebaseShare(String content_type, String item_id) {
        LogUtil.log(TAG, "onEventFirebaseShare content_type = " + content_type + ", item_id = " + item_id);
        BaseActivityHelper.onEventFirebaseShare(content_type, item_id);
    }

    /**
     * 加载游戏需要使用的native library
     */
    public static void onLoadNativeLibraries(Context context){
        // A null context returns at once; an unknown package name shows a failure toast instead of
        // loading anything.
        UserApp.LogD(TAG, "onLoadNativeLibraries");

        if (context == null){
            return;
        }

        ApplicationInfo info;
        String libName;

        try {
            info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The library name comes from the manifest meta-data key "android.app.lib_name", so
            // the loaded library follows the manifest. If the key or all meta-data is absent,
            // libName is null and is passed on as is.
            libName = info.metaData == null ? null : info.metaData.getString("android.app.lib_name");

            CommonUtil.loadArmV7Library(context, libName);

        } catch (PackageManager.NameNotFoundException e) {
            UserApp.showToast(context, "加载游戏so失败");
        }
    }

    /**
     * Ends the two startup traces and records the home event. First launch ever gives the label
     * app_home_life_first, and the first launch of a day appends _day_first, e.g.
     * app_home_life_first_day_first; a repeat launch gives app_home. A second event, app_home,
     * carries the launch count, both flags and, when the recorder has a game_act time, its elapsed
     * milliseconds.
     */
    public static void onEventHomeApp() {
        EventTracker.stopTrace("dbt_gameAct");
        EventTracker.stopTrace("dbt_start_total");
        boolean firstLuncherInLife = BaseActivityHelper.isFirstLuncherInLife();
        boolean firstLuncherEveryDay = BaseActivityHelper.isFirstLuncherEveryDay();
        String eventLabel;
        if (firstLuncherInLife) {
            eventLabel = "app_home" + "_life_first";
        } else {
            eventLabel = "app_home";
        }
        BaseActivityHelper.onEvent("app", firstLuncherEveryDay ? eventLabel + "_day_first" : eventLabel);
        HashMap<String, Object> params = new HashMap<>();
        params.put("count", BaseActivityHelper.getUserLauncherCount());
        params.put("life_first", BaseActivityHelper.isFirstLuncherInLife());
        params.put("day_first", BaseActivityHelper.isFirstLuncherEveryDay());
        Long duration = EventTimeRecorder.getInstance().getElapsedTime("game_act");
        if (duration != null) {
            params.put("_duration_ms", duration);
        }
        BaseActivityHelper.onNewEvent("app_home", params);
    }

    public static void onEventOnlyOnce(String event_id, String label) {
        LogUtil.d(TAG, "onEventOnlyOnce event_id = " + event_id + ",label = " + label);
        BaseActivityHelper.onEventOnlyOnce(event_id, label);
    }

    public static void onPageStart(String page_id) {
        LogUtil.d(TAG, "onPageStart page_id = " + page_id);
        BaseActivityHelper.onPageStart(page_id);
    }

    public static void onPageEnd(String page_id) {
        LogUtil.d(TAG, "onPageEnd page_id = " + page_id);
        BaseActivityHelper.onPageEnd(page_id);
    }

    public static void onEventOrder(String eventId, String label) {
        LogUtil.d(TAG, "onEventOrder event_id = " + eventId + ", label = " + label);
        BaseActivityHelper.onEventOrder(eventId, label);
    }

    public static void onLevelFail(String level_id) {
        LogUtil.d(TAG, "onLevelFail level_id = " + level_id);
        BaseActivityHelper.onLevelFail(level_id);
    }

    public static void onLevelStart(String level_id) {
        LogUtil.d(TAG, "onLevelStart level_id = " + level_id);
        BaseActivityHelper.onLevelStart(level_id);
    }

    public static void onLevelFinish(String level_id) {
        LogUtil.d(TAG, "onLevelFinish level_id = " + level_id);
        BaseActivityHelper.onLevelFinish(level_id);
    }


    /**
     * 显示奖励视频广告
     */
    public static boolean playVideoStatic(boolean isShowInterstitial,String game) {
        LogUtil.d(TAG, "playVideoStatic showInterstital = " + isShowInterstitial + ", game = " + game);
        return AdsManagerHelper.getInstance().playVideoStatic(isShowInterstitial, game);
    }

    /**
     * 实时请求信息流大图
     */
    public static boolean realTimeShowBigAds() {
        // True only when isHWPPS and the local RealTimeShowBigAds flag are both true;
        // delayShowBigAdsStatic relies on it.
        LogUtil.d(TAG, "realTimeShowBigAds");
        boolean hwpps = isHWPPS();
        boolean realTimeEnabled = ConfigHelper.getBoolean("RealTimeShowBigAds", false);
        if (hwpps && realTimeEnabled) {
            UserApp.LogD(TAG, "规则判断，当前信息流大图需要：" + "实时请求，实时展示");
            return true;
        } else {
            return false;
        }
    }

    public static void onNewEvent(String event_id) {
        LogUtil.d(TAG, "onNewEvent event_id = " + event_id);
        BaseActivityHelper.onNewEvent(event_id);
    }

    public static void onNewEventOnlyOnce(String event_id) {
        LogUtil.d(TAG, "onNewEventOnlyOnce event_id = " + event_id);
        BaseActivityHelper.onNewEventOnlyOnce(event_id);
    }

    public static void onNewEventDurationStart(String eventId) {
        LogUtil.d(TAG, "onNewEventDurationStart eventId = " + eventId);
        BaseActivityHelper.onNewEventDurationStart(eventId);
    }

    public static void onEventFirebaseTutorialBegin(String game) {
        LogUtil.d(TAG, "onEventFirebaseTutorialBegin game = " + game);
        BaseActivityHelper.onEventFirebaseTutorialBegin(game);
    }

    public static void onEventFirebaseTutorialComplete(String game) {
        LogUtil.d(TAG, "onEventFirebaseTutorialComplete game = " + game);
        BaseActivityHelper.onEventFirebaseTutorialComplete(game);
    }

    public static void onEventFirebaseSpendVirtualCurrency(String virtual_currency_name, int value) {
        LogUtil.d(TAG, "onEventFirebaseSpendVirtualCurrency virtual_currency_name = " + virtual_currency_name + ", value = " + value);
        BaseActivityHelper.onEventFirebaseSpendVirtualCurrency(virtual_currency_name, value);
    }

    public static void onEventFirebaseUnlockAchievement(String achievement_id) {
        LogUtil.d(TAG, "onEventFirebaseUnlockAchievement achievement_id = " + achievement_id);
        BaseActivityHelper.onEventFirebaseUnlockAchievement(achievement_id);
    }

    /**
     * Plays at pitch 1.0, pan 0.0 and gain 1.0 through the five-argument overload and returns its
     * sound id.
     */
    public static int playEffect(String path, boolean loop) {
        LogUtil.d(TAG, "playEffect");
        return playEffect(path, loop, 1.0f, 0.0f, 1.0f);
    }

    public static void preloadEffect(String path) {
        LogUtil.d(TAG, "preloadEffect");
        // Accepts a single path or a comma-separated list; empty pieces are skipped, so
        // "a.ogg,,b.ogg" preloads a.ogg and b.ogg. A null or empty path preloads nothing.
        if (!TextUtils.isEmpty(path)) {
            if (path.contains(",")) {
                String[] split = path.split(",");
                for (int i = 0; i < split.length; i++) {
                    if (!TextUtils.isEmpty(split[i])) {
                        sCocos2dSound.preload(split[i]);
                    }
                }
            } else {
                sCocos2dSound.preload(path);
            }
        }
    }

    public static void pauseEffect(int id) {
        LogUtil.d(TAG, "pauseEffect");
        sCocos2dSound.pause(id);
    }

    public static void pauseAllEffects(){
        LogUtil.d(TAG, "pauseAllEffects");
        sCocos2dSound.pauseAll();
    }

    public static void openUrl(String url, final boolean useBrowser){
        LogUtil.d(TAG, "openUrl:" + url);
        // The main activity is read inside the try, so a missing activity throws
        // NullPointerException here and is only logged. useBrowser opens the external browser;
        // otherwise the URL opens in the app's web view with an empty third argument.
        try {

            final Activity activity = UserAppHelper.getInstance().getMainAct();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (useBrowser) {
                        WebOpenHelper.openInBrowser(activity, url);
                    } else {
                        WebOpenHelper.openWebView(activity, url, "");
                    }
                }
            });
        } catch (Exception e) {
            UserApp.LogD(TAG, "网址打开失败:URL = " + url + "; \n错误原因:\n");
            e.printStackTrace();
        }
    }

    /**
     * Interstitials are disallowed before the jump, and the jump itself runs on the UI thread.
     * With no live activity only a log line is written.
     */
    public static void openOppoGameCenterStatic() {
        UserApp.LogD(TAG, "游戏调用，打开Oppo超休闲游戏中心");
        Activity mainAct = UserAppHelper.getInstance().getMainAct();
        if (mainAct != null && !mainAct.isFinishing()) {
            UserApp.setAllowShowInter(false);
            mainAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PayManagerTemplate.getInstance().jumpLeisureSubject();
                }
            });
            return;
        }
        UserApp.LogD(TAG, "Activity为空");
    }

    /**
     * Same flow as openOppoGameCenterStatic, ending in the payment template's jumpGameCenter.
     */
    public static void openVivoGameCenterStatic() {
        UserApp.LogD(TAG, "游戏调用，打开Vivo超休闲游戏中心");
        Activity mainAct = UserAppHelper.getInstance().getMainAct();
        if (mainAct != null && !mainAct.isFinishing()) {
            UserApp.setAllowShowInter(false);
            mainAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PayManagerTemplate.getInstance().jumpGameCenter();
                }
            });
            return;
        }
        UserApp.LogD(TAG, "Activity为空");
    }

    public static void payClickEventStatic(String sku) {
        LogUtil.d(TAG, "payClickEventStatic---sku:" + sku);
        PayManagerTemplate.payClickEventStatic(sku);
    }

    public static void payFailEventStatic(String sku) {
        LogUtil.d(TAG, "payFailEventStatic---sku:" + sku);
        PayManagerTemplate.payFailEventStatic(sku);
    }

    public static void payShowEventStatic(String sku) {
        LogUtil.d(TAG, "payShowEventStatic---sku:" + sku);
        PayManagerTemplate.payShowEventStatic(sku);
    }

    public static boolean quaryUnFinishOrderFromServerStatic() {
        LogUtil.logDev("quaryUnFinishOrderFromServerStatic");
        return PayManagerTemplate.quaryUnFinishOrderFromServerStatic();
    }

    /**
     * 查询支付状态
     */
    public static void queryOrderfromServerStatic(String order_id, int pay_status){
        LogUtil.d(TAG, "queryOrderfromServerStatic orderID = " + order_id + ", status = " + pay_status);
        PayManagerTemplate.queryOrderfromServerStatic(order_id, pay_status);
    }

    /**
     * 是否需要下载在线资源
     */
    public static boolean onlineResStatic() {
        LogUtil.d(TAG, "onlineResStatic");
        boolean res = ConfigHelper.getBoolean("onlineRes",false);
        UserApp.LogD(TAG, "游戏调用，判断是否需要下载资源："+res);
        return res;
    }

    /**
     * Launches the package that getAppPackage maps the code to.
     */
    public static void openApp(int event){
        LogUtil.d(TAG, "openApp");
        UserApp.curApp().openApp(getAppPackage(event));
    }

    public static void openPrivacyRecallActStatic() {
        LogUtil.d(TAG, "openPrivacyRecallActStatic");
        ManagerClient.getManager(PrivacyRecallManager.class).openPrivacyRecallAct();
    }

    /**
     * True only when the package is installed and enabled and the scheme intent was passed to
     * startActivitySafely; a disabled app or NameNotFoundException gives false.
     */
    public static boolean openAppScheme(String packageName, String scheme) {
        LogUtil.d(TAG, "openAppScheme");
        Context context = UserAppHelper.getInstance().getMainAct();
        final PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            if (appInfo.enabled) {
                Uri uri = Uri.parse(scheme);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivitySafely(context, intent);
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            UserApp.LogD(TAG, String.format(Locale.ENGLISH, "通过Scheme打开App失败,包名:%s, scheme url:%s", packageName, scheme));
        }
        return false;
    }

    /**
     * 排行榜查询当前用户属于的排行榜类型
     */
    public static void ranklistQueryRank() {
        // Game id and OS country code are read on the calling thread and the query runs on the UI
        // thread. Failure codes that are not numbers arrive as -1, success arrives as 0 with the
        // data, and nothing is sent when the activity is missing or finishing.
        LogUtil.d(TAG, "ranklistQueryRank");
        final String gameId = UserApp.getGameId();
        final String countryCode = getOsCountryCode();
        Activity mainAct = UserAppHelper.getInstance().getMainAct();
        if (mainAct != null && !mainAct.isFinishing()) {
            mainAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RankListApi.queryRank(gameId, countryCode, new IRanklistCallback() {
                        @Override
                        public void onFail(String code, String msg) {
                            LogUtil.d(TAG, "ranklistQueryRank-onFail code:" + code + ",msg:" + msg);
                            int c = -1;
                            try {
                                c = Integer.valueOf(code);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            UserGameHelper.ranklistQueryRankCallback(c, msg);
                        }

                        @Override
                        public void onSuccess(String data) {
                            LogUtil.d(TAG, "ranklistQueryRank---onSuccess:" + data);
                            UserGameHelper.ranklistQueryRankCallback(0, data);
                        }
                    });
                }
            });
        }
    }

    /**
     * 查询排行榜，返回排行榜排名的用户信息
     */
    public static void ranklistQueryUserRankList(final String userId, final String customName, final int timeSection, final String rankPropertyName) {
        // Same threading, activity check and code conversion as ranklistQueryRank, reporting
        // through ranklistQueryUserRankListCallback.
        LogUtil.d(TAG, "ranklistQueryUserRankList---userId:" + userId + ",customName:" + customName
                + ",timeSection:" + timeSection + ",rankPropertyName:" + rankPropertyName);
        final String gameId = UserApp.getGameId();
        final String countryCode = getOsCountryCode();
        Activity mainAct = UserAppHelper.getInstance().getMainAct();
        if (mainAct != null && !mainAct.isFinishing()) {
            mainAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RankListApi.queryUserRankList(gameId, userId, customName, timeSection, rankPropertyName, countryCode,
                            new IRanklistCallback() {
                                @Override
                                public void onFail(String code, String msg) {
                                    LogUtil.d(TAG, "ranklistQueryUserRankList-onFail code:" + code + ",msg:" + msg);
                                    int c = -1;
                                    try {
                                        c = Integer.valueOf(code);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    UserGameHelper.ranklistQueryUserRankListCallback(c, msg);
                                }

                                @Override
                                public void onSuccess(String data) {
                                    LogUtil.d(TAG, "ranklistQueryUserRankList---onSuccess:" + data);
                                    UserGameHelper.ranklistQueryUserRankListCallback(0, data);
                                }
                            });
                }
            });
        }
    }

    /**
     * 排行榜添加当前用户排行数据
     */
    public static void ranklistAddRankData(final String rankProp, final String userId, final String rankPropertyName, final String customName, final int timeSection) {
        // Same threading, activity check and code conversion as ranklistQueryRank, reporting
        // through ranklistAddRankDataCallback.
        LogUtil.d(TAG, "ranklistAddRankData---rankProp:" + rankProp + ",userId:" + userId + ",rankPropertyName:" + rankPropertyName
                + ",customName:" + customName + ",timeSection:" + timeSection);
        final String gameId = UserApp.getGameId();
        final String countryCode = getOsCountryCode();
        Activity mainAct = UserAppHelper.getInstance().getMainAct();
        if (mainAct != null && !mainAct.isFinishing()) {
            mainAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RankListApi.addRankData(gameId, rankProp, userId, countryCode, rankPropertyName, customName, timeSection,
                            new IRanklistCallback() {
                                @Override
                                public void onFail(String code, String msg) {
                                    LogUtil.d(TAG, "ranklistAddRankData-onFail code:" + code + ",msg:" + msg);
                                    int c = -1;
                                    try {
                                        c = Integer.valueOf(code);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    UserGameHelper.ranklistAddRankDataCallback(c, msg);
                                }

                                @Override
                                public void onSuccess(String data) {
                                    LogUtil.d(TAG, "ranklistAddRankData---onSuccess:" + data);
                                    UserGameHelper.ranklistAddRankDataCallback(0, data);
                                }
                            });
                }
            });
        }
    }

    /**
     * 排行榜查询指定用户自定义排行榜某期信息
     * @param userId:用户 id
     * @param rankGroup : 自定义排行榜所属分组
     * @param rankPropertyName : 自定义排行榜fileName
     * @param timeSection : 自定义排行榜期数
     */
    public static void ranklistQueryRankList(final String userId, final String rankGroup, final int rank, final int pageSize,final int timeSection,final String rankPropertyName) {
        // Same threading, activity check and code conversion as ranklistQueryRank; rank and
        // pageSize select the page of the list.
        LogUtil.d(TAG, "ranklistQueryRankList---userId:" + userId + ",customName:" + rankGroup + ",rank:" + rank
                + ",size:" + pageSize + ",timeSection:" + timeSection + ",rankPropertyName:" + rankPropertyName);
        final String gameId = UserApp.getGameId();
        final String countryCode = getOsCountryCode();
        Activity mainAct = UserAppHelper.getInstance().getMainAct();
        if (mainAct != null && !mainAct.isFinishing()) {
            mainAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RankListApi.queryRankList(gameId, userId, rankGroup, rank, pageSize, timeSection, rankPropertyName, countryCode,
                            new IRanklistCallback() {
                                @Override
                                public void onFail(String code, String msg) {
                                    LogUtil.d(TAG, "ranklistQueryRankList-onFail code:" + code + ",msg:" + msg);
                                    int c = -1;
                                    try {
                                        c = Integer.valueOf(code);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    UserGameHelper.ranklistQueryRankListCallback(c, msg);
                                }

                                @Override
                                public void onSuccess(String data) {
                                    LogUtil.d(TAG, "ranklistQueryRankList---onSuccess:" + data);
                                    UserGameHelper.ranklistQueryRankListCallback(0, data);
                                }
                            });
                }
            });
        }
    }

    /**
     * 查询兑换信息
     */
    public static void redeemGetAllInfoStatic() {
        // Uses ActManager.getCurrent() cast to MainGameAct. Success reaches the game as "1" with
        // the data; failure passes the redeem code string through unchanged.
        LogUtil.d(TAG, "redeemGetAllInfoStatic");
        ((MainGameAct) ActManager.getInstance().getCurrent()).getAct().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RedeemBridge.getAllInfo(new RedeemCallback() {
                    @Override
                    public void onFail(String code, String msg) {
                        LogUtil.d(TAG, "redeemGetAllInfoStatic---onFail---code:" + code + ",msg:" + msg);
                        UserGameHelper.redeemGetAllInfoCallback(code, msg);
                    }

                    @Override
                    public void onSuccess(String data) {
                        LogUtil.d(TAG, "redeemGetAllInfoStatic---onSuccess---data:" + data);
                        UserGameHelper.redeemGetAllInfoCallback("1", data);
                    }
                });
            }
        });
    }

    /**
     * 领取兑换code
     */
    public static void redeemGetCodeStatic(final String activityID) {
        // Same threading and "1"-for-success rule as redeemGetAllInfoStatic, for one activity id.
        LogUtil.d(TAG, "redeemGetCodeStatic");
        ((MainGameAct) ActManager.getInstance().getCurrent()).getAct().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RedeemBridge.getCode(activityID, new RedeemCallback() {
                    @Override
                    public void onFail(String code, String msg) {
                        LogUtil.d(TAG, "redeemGetCodeStatic---onFail---code:" + code + ",msg:" + msg);
                        UserGameHelper.redeemGetCodeCallback(code, msg);
                    }

                    @Override
                    public void onSuccess(String data) {
                        LogUtil.d(TAG, "redeemGetCodeStatic---onSuccess---data:" + data);
                        UserGameHelper.redeemGetCodeCallback("1", data);
                    }
                });
            }
        });
    }

    /**
     * 兑换code
     */
    public static void redeemOffCodeStatic(final String activityID, final String orderCode) {
        // Same threading and result rule as redeemGetAllInfoStatic, sending the activity id and
        // order code.
        LogUtil.d(TAG, "redeemOffCodeStatic---code:" + orderCode);
        ((MainGameAct) ActManager.getInstance().getCurrent()).getAct().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RedeemBridge.offCode(activityID, orderCode, new RedeemCallback() {
                    @Override
                    public void onFail(String code, String msg) {
                        LogUtil.d(TAG, "redeemOffCodeStatic---onFail---code:" + code + ",msg:" + msg);
                        UserGameHelper.redeemOffCodeCallback(code, msg);
                    }

                    @Override
                    public void onSuccess(String data) {
                        LogUtil.d(TAG, "redeemOffCodeStatic---onSuccess---data:" + data);
                        UserGameHelper.redeemOffCodeCallback("1", data);
                    }
                });
            }
        });
    }


    /**
     * Unlike the other redeem calls this one takes getCurrentAct(); results follow the same
     * "1"-for-success rule.
     */
    public static void redeemVerifyCodeStatic(final String code) {
        LogUtil.d(TAG, "redeemVerifyCodeStatic---code:" + code);
        MainGameAct mainGameAct = (MainGameAct) ActManager.getInstance().getCurrentAct();
        mainGameAct.getAct().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RedeemBridge.verifyCode(code, new RedeemCallback() {
                    @Override
                    public void onSuccess(String data) {
                        LogUtil.d(TAG, "redeemVerifyCodeStatic---onSuccess---data:" + data);
                        UserGameHelper.redeemVerifyCodeCallback("1", data);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        LogUtil.d(TAG, "redeemVerifyCodeStatic---onFail---code:" + code + ",msg:" + msg);
                        UserGameHelper.redeemVerifyCodeCallback(code, msg);
                    }
                });
            }
        });
    }

    public static void removeAdsWidget(int index) {
        UserApp.LogD(TAG, "showAds index = " + index);
        NativeAdsHelper.getInstance().removeNativeWidget(index);
    }

    public static void removeAdsWidgetStatic(int index) {
        LogUtil.d(TAG, "removeAdsWidgetStatic index = " + index);
        NativeAdsHelper.getInstance().removeFeedWidgetStatic(index);
    }

    public static void removeNewIconAndStreamerAdsStatic(final String adKey, final int index) {
        UserApp.LogD(TAG, "removeNewIconAndStreamerAdsStatic,移除广告 adKey:" + adKey + " index：" + index);
        NativeAdsHelper.getInstance().removeAd(adKey, index);
    }

    /**
     * Album and camera permission results both reach the game through
     * cameraAlbumPermissionCallback, so the game has to track which request it made.
     */
    public static void requestAlbumPermissionStatic() {
        LogUtil.d(TAG, "requestAlbumPermissionStatic");
        MainGameAct mainGameAct = (MainGameAct) ActManager.getInstance().getCurrentAct();
        mainGameAct.checkAlbumPermission(new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean canUse) {
                UserApp.LogD("COM-CameraUtil", "相册权限检查:" + canUse);
                UserGameHelper.cameraAlbumPermissionCallback(canUse);
            }
        });
    }

    public static void requestCameraPermissionStatic() {
        LogUtil.d(TAG, "requestCameraPermissionStatic");
        MainGameAct mainGameAct = (MainGameAct) ActManager.getInstance().getCurrentAct();
        mainGameAct.checkCameraPermission(new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean canUse) {
                UserApp.LogD("COM-CameraUtil", "拍照权限检查:" + canUse);
                UserGameHelper.cameraAlbumPermissionCallback(canUse);
            }
        });
    }

    public static void requestGameOverBigAdsStatic() {
        LogUtil.d(TAG, "requestGameOverBigAdsStatic ");
        NativeAdsHelper.getInstance().requestGameOverBigAdsStatic();
    }


    /**
     * Asks for notification permission only when enableNotiPermissionReq is configured true.
     */
    public static void requestNoticificationPermission(Activity activity){
        if(ConfigHelper.getBoolean("enableNotiPermissionReq", false)){
            NotificationPermissionHelper.checkNotificationPermission(activity);
        }
    }

    public static void requestOfferWallAdsStatic(String adsCode) {
        UserApp.LogD(TAG, "requestOfferWallAdsStatic adsCode = " + adsCode);
        AdsManagerHelper.getInstance().requestOfferWallAds(adsCode);
    }

    public static void requestVideoAdsStatic() {
        LogUtil.d(TAG, "requestVideoAdsStatic");
        AdsManagerHelper.getInstance().requestVideoAds();
    }

    public static void requestVideoStatic(int type) {
        LogUtil.d(TAG, "requestVideoAdsStatic");
        AdsManagerHelper.getInstance().requestVideo(type);
    }

    /**
     * Opens the picker on the UI thread and returns the chosen image path through
     * imagePickCallback; nothing happens when the current game activity has no underlying
     * activity.
     */
    public static void requsetAlbumStatic() {
        UserApp.LogD("COM-CameraUtil", "requsetAlbumStatic");
        final MainGameAct mainGameAct = (MainGameAct) ActManager.getInstance().getCurrentAct();
        if (mainGameAct.getAct() != null) {
            mainGameAct.getAct().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mainGameAct.getImgPathFromActionPick(new PickCallback() {
                        @Override
                        public void onResult(String imagePath) {
                            UserApp.LogD("COM-CameraUtil", "图片获取成功:" + imagePath);
                            UserGameHelper.imagePickCallback(imagePath);
                        }
                    });
                }
            });
        }
    }

    public static void requsetCameraStatic() {
        LogUtil.d(TAG, "requsetCameraStatic");
        final MainGameAct mainGameAct = (MainGameAct) ActManager.getInstance().getCurrentAct();
        if (mainGameAct.getAct() != null) {
            mainGameAct.getAct().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Requests a camera capture through requsetCameraAlbum; the resulting path
                    // goes to the same imagePickCallback as the album picker.
                    mainGameAct.requsetCameraAlbum("camera", false, 1, 1, new PickCallback() {
                        @Override
                        public void onResult(String imagePath) {
                            UserApp.LogD("COM-CameraUtil", "图片获取成功:" + imagePath);
                            UserGameHelper.imagePickCallback(imagePath);
                        }
                    });
                }
            });
        }
    }

    public static String restoreProductStatic(String productID) {
        LogUtil.logDev("restoreProductStatic---productID:" + productID);
        return PayManagerTemplate.restoreProductStatic(productID);
    }

    /**
     * All effect controls in this class go through the one player that initGame sets when the game
     * screen is created.
     */
    public static void resumeAllEffects() {
        LogUtil.d(TAG, "resumeAllEffects");
        sCocos2dSound.resumeAll();
    }

    public static void resumeEffect(int soundId) {
        LogUtil.d(TAG, "resumeEffect");
        sCocos2dSound.resumeSound(soundId);
    }
    /**
     * Reads the StartCount string (default "0"), adds one and writes it back as a string, so "4"
     * becomes "5". A stored value that is not a number makes Integer.valueOf throw.
     */
    public static void saveStartNum(Context context){
        LogUtil.d(TAG, "saveStartNum");
        String str=UserApp.getSharePrefParamValue(context,SP_KEY_START_COUNT,"0");
        int startCount = Integer.valueOf(str);
        startCount++;
        UserApp.setSharePrefParamValue(context, SP_KEY_START_COUNT, "" + startCount);
    }

    public static void scanDevicesCancleStatic() {
        LogUtil.d(TAG, "scanDevicesCancleStatic");
        BluetoothHelper.stopScan();
    }

    public static void scanDevicesStatic() {
        LogUtil.d(TAG, "scanDevicesStatic");
        BluetoothHelper.startScan();
    }

    public static boolean sendMessageStatic(byte[] message) {
        LogUtil.d(TAG, "sendMessage ");
        return BluetoothHelper.sendMessage(message);
    }

    /**
     * Whatever strings the login reports, the game is told 2 through serverLoginResultCallBack.
     */
    public static void serverLoginAppOtherTypeStatic(int bindType) {
        LogUtil.d(TAG, "serverLoginAppOtherTypeStatic type = " + bindType);
        AccountLoginHelper.loginOtherType(bindType, (s, s1) -> UserGameHelper.serverLoginResultCallBack(2));
    }

    /**
     * Same outcome rule as serverLoginAppOtherTypeStatic for the default login.
     */
    public static void serverLoginAppStatic() {
        LogUtil.d(TAG, "serverLoginAppStatic");
        AccountLoginHelper.login((s, s1) -> UserGameHelper.serverLoginResultCallBack(2));
    }

    public static void serverLoginExitStatic() {
        LogUtil.d(TAG, "游戏调用 serverNoUiLoginExitStatic 登录 ");
        AccountLoginHelper.exitLogin();
    }

    public static void serverLoginGetDataStatic(String key) {
        LogUtil.d(TAG, "serverLoginGetDataStatic key = " + key);
        AccountLoginHelper.getData(key);
    }

    public static String serverLoginGetHwUserInfoStatic() {
        LogUtil.d(TAG, "serverLoginGetHwUserInfoStatic");
        return AccountLoginHelper.getHwUserInfo();
    }

    public static void serverLoginGetUnionCodeStatic(String openId, String bindType) {
        LogUtil.d(TAG, "游戏调用 serverLoginGetUnionCodeStatic 获取验证码 ");
        AccountLoginHelper.getUnionCode(openId, bindType);
    }

    public static String serverLoginGetUserInfoStatic() {
        LogUtil.d(TAG, "serverLoginGetUserInfoStatic ");
        return AccountLoginHelper.getUserInfo(true);
    }

    public static void serverLoginNoUiGetDataStatic(String key) {
        LogUtil.d(TAG, "serverLoginNoUiGetDataStatic key = " + key);
        AccountLoginHelper.getData(key);
    }

    public static String serverLoginNoUiGetUserInfoStatic() {
        LogUtil.d(TAG, "serverLoginNoUiGetUserInfoStatic ");
        return AccountLoginHelper.getUserInfo(true);
    }

    public static String serverLoginNoUiSupportItemInfoStatic() {
        LogUtil.d(TAG, "serverLoginNoUiSupportItemInfoStatic ");
        return AccountLoginHelper.getSupportItemInfo();
    }

    public static void serverLoginNoUiUploadDataStatic(String key, String value) {
        LogUtil.d(TAG, "serverLoginNoUiUploadDataStatic key = " + key + ", value = " + value);
        AccountLoginHelper.uploadData(key, value);
    }

    public static void serverLoginShowUserCenterStatic() {
        LogUtil.d(TAG, "serverLoginShowUserCenterStatic ");
        AccountLoginHelper.showUserCenter(false);
    }

    public static int serverLoginStateStatic() {
        LogUtil.d(TAG, "serverLoginStateStatic");
        return AccountLoginHelper.getLoginState();
    }

    public static String serverLoginSupportItemInfoStatic() {
        return AccountLoginHelper.getSupportItemInfo();
    }

    public static void serverLoginUploadDataStatic(String key, String value) {
        LogUtil.d(TAG, "serverLoginUploadDataStatic key = " + key + ", value = " + value);
        AccountLoginHelper.uploadData(key, value);
    }

    public static void serverNoUiBindAccountStatic(String type, String subType, String openId, String unionCode) {
        LogUtil.d(TAG, "serverNoUiBindAccountStatic type = " + type + ", subType = " + subType + ", openId = " + openId + ", unionCode = " + unionCode);
        AccountLoginHelper.bindAccount(type, subType, openId, unionCode);
    }

    public static void serverNoUiClearUserDateStatic() {
        LogUtil.d(TAG, "serverNoUiClearUserDateStatic ");
        AccountLoginHelper.clearUserData();
    }

    /**
     * form is only logged; type and openId go to getUnionCode.
     */
    public static void serverNoUiGetUnionCodeStatic(String form, String type, String openId) {
        LogUtil.d(TAG, "serverNoUiGetUnionCodeStatic form = " + form + ",type = " + type + ", openId = " + openId);
        AccountLoginHelper.getUnionCode(type, openId);
    }

    /**
     * The no-UI login reports the string "2" through serverNoUiLoginCallBack whatever the outcome
     * strings are.
     */
    public static void serverNoUiLoginAppStatic(String type, String openId, String unionPassword) {
        LogUtil.d(TAG, "serverNoUiLoginAppStatic type = " + type + ",openId = " + openId);
        AccountLoginHelper.noUiLoginApp(type, openId, unionPassword, (s, s1) -> UserGameHelper.serverNoUiLoginCallBack("2"));
    }

    public static void serverNoUiLoginExitStatic() {
        LogUtil.d(TAG, "serverNoUiLoginExitStatic ");
        AccountLoginHelper.exitLogin();
    }

    /**
     * bindType is only logged; exitLogin ends the session for every type.
     */
    public static void serverNoUiLoginOutStatic(String bindType) {
        LogUtil.d(TAG, "serverNoUiLoginOutStatic type = " + bindType);
        AccountLoginHelper.exitLogin();
    }

    public static int serverNoUiLoginStateStatic() {
        LogUtil.d(TAG, "serverNoUiLoginStateStatic ");
        return AccountLoginHelper.getLoginState();
    }

    public static void serverNoUiLoginUpDateAccountStatic(String type, String openId, String unionCode) {
        LogUtil.d(TAG, "serverNoUiLoginUpDateAccountStatic type = " + type + ", openId = " + openId + ", unionCode = " + unionCode);
        AccountLoginHelper.updateAccount(type, openId, unionCode);
    }

    public static void serverNoUiUnBindAccountStatic(String type, String subType, String openId, String unionCode) {
        LogUtil.d(TAG, "serverNoUiUnBindAccountStatic type = " + type + ", subType = " + subType + ", openId = " + openId + ", unionCode = " + unionCode);
        AccountLoginHelper.unBindAccount(type, subType, openId, unionCode);
    }

    public static void setAdsVisible(int index, boolean bSetVisible) {
        UserApp.LogD(TAG, "setAdsVisible index = " + index + "visible = " + bSetVisible);
        NativeAdsHelper.getInstance().setFeedVisible(index, bSetVisible);
    }

    public static void setAdsVisibleStatic(int type, boolean enable) {
        LogUtil.d(TAG, "setAdsVisibleStatic index = " + type + ", visible = " + enable);
        NativeAdsHelper.getInstance().setFeedVisibleStatic(type, enable);
    }

    public static void setAdsWidgetRectNew(int i, String s, int x, int y, int s0, int s1) {
        UserApp.LogD(TAG, "setAdsWidgetRectNew index = " + i);
        NativeAdsHelper.getInstance().setFeedWidgetRectNew(i, s, x, y, s0, s1);
    }

    @JavascriptInterface
    public static void setAppChannelId(int i) {
        LogUtil.d(TAG, "setAppChannelId");
        UserApp.setAppChannelIdStatic(i);
    }

    public static void setAppDebugStatic(int i) {
        LogUtil.d(TAG, "setAppDebugStatic debug = " + i);
        BaseActivityHelper.setAppDebugStatic(i);
    }

    public static void setAppParams(SharedPreferences sp) {
        LogUtil.d(TAG, "setAppParams");
        UserApp.setAppParams(sp);
    }

    public static void setAudioFocus(boolean enable) {
        LogUtil.d(TAG, "setAudioFocus");
        sCocos2dSound.setAudioFocus(enable);
    }

    public static void setBannerDstYStatic(int iDstY) {
        UserApp.LogD(TAG, "setBannerDstYStatic dstY = " + iDstY);
        AdsManagerHelper.getInstance().setBannerDstY(iDstY);
    }

    public static void setBigAdsViewColor(int index, String adsCode, int r, int g, int b) {
        UserApp.LogD(TAG, "setBigAdsViewColor index = " + index + ",name = " + adsCode + ",r = " + r + ",g = " + g + ",b = " + b);
        NativeAdsHelper.getInstance().setBigFeedViewColor(index, adsCode, r, g, b);
    }

    /**
     * Raises the flag that getDelayInitThirtySDK reports until delayInitThirtySDK clears it.
     */
    public static void setDelayInitThirtySDK() {
        LogUtil.d(TAG, "setDelayInitThirtySDK");
        delayelayInitThirtySDK = true;
    }

    public static void setEffectsVolume(float volume) {
        LogUtil.d(TAG, "setEffectsVolume");
        sCocos2dSound.setVolume(volume);
    }

    public static void setExceptionExtrasFromGameStatic(String key, String value) {
        LogUtil.d(TAG, "setExceptionExtrasFromGameStatic");
        BuglyManager buglyManager = ManagerClient.getManager(BuglyManager.class);
        buglyManager.setExceptionExtrasFromGameStatic(key, value);
    }

    /**
     * Applies the flag to the current game activity on its UI thread; a null, finishing or
     * destroyed activity is ignored.
     */
    public static void setForbiddenBackPressStatic(final boolean forbidden) {
        LogUtil.d(TAG, "游戏调用 setPermitOnKeyDownBack " + "设置 " + (forbidden?"禁止":"允许") + "返回");
        final MainGameAct mainGameAct = (MainGameAct) ActManager.getInstance().getCurrentAct();
        if (mainGameAct == null || mainGameAct.isFinishing() || mainGameAct.isDestroyed()) {
            return;
        }
        mainGameAct.getAct().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainGameAct.setForbiddenBackPress(forbidden);
            }
        });
    }

    /**
     * Ids of zero or below are ignored; valid ids are stored as a string under GameID.
     */
    public static void setGameId(int gameId) {
        if(gameId <= 0) return;
        UserApp.LogD("设置GameID成功：" + gameId);
        UserApp.curApp().setSharePrefParamValue("GameID", "" + gameId);
    }

    /**
     * commit() writes synchronously, so the value is stored when the method returns; the int and
     * string setters below do the same.
     */
    public static void setGameUserDefalutBooleanValue(Context context, String key, boolean value) {
        LogUtil.d(TAG, "setGameUserDefalutBooleanValue");
        context.getSharedPreferences("Cocos2dxPrefsFile", 0).edit().putBoolean(key, value).commit();
    }

    public static void setGameUserDefalutIntValue(Context context, String key, int value) {
        LogUtil.d(TAG, "setGameUserDefalutIntValue");
        context.getSharedPreferences("Cocos2dxPrefsFile", 0).edit().putInt(key, value).commit();
    }

    public static void setGameUserDefalutStringValue(Context context, String key, String value) {
        LogUtil.d(TAG, "setGameUserDefalutStringValue");
        context.getSharedPreferences("Cocos2dxPrefsFile", 0).edit().putString(key, value).commit();
    }

    public static void setGlobeIntent(Intent intent) {
        UserApp.LogD(TAG, "setGlobeIntent---intent");
        BaseActivityHelper.setGlobeIntent(intent);
    }

    public static void setKeyBoardHeight(int keyboardHeight) {
        LogUtil.d(TAG, "setKeyBoardHeight");
        UserApp.curApp().setSharePrefParamIntValue("KeyboardHeight", keyboardHeight);
    }

    public static void setMultipleTouchEnabledStatic(final boolean enable) {
        LogUtil.d(TAG, "setMultipleTouchEnabledStatic---enable:" + enable);
        final MainGameAct mainGameAct = (MainGameAct) ActManager.getInstance().getCurrentAct();
        if (mainGameAct.getAct() == null || mainGameAct.getAct().isFinishing()) {
            return;
        }
        mainGameAct.getAct().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainGameAct.setMultipleTouchEnabled(enable);
            }
        });
    }

    /**
     * Only records a Configuration orientation value, 1 portrait or 2 landscape, in the shared
     * field; the screen itself is not rotated.
     */
    public static void setOrientation(int orientation) {
        LogUtil.d(TAG, "setOrientation");
        GameActHelper.orientation = orientation;
    }

    public static void setPayStatusStatic(int payStatus, String productID) {
        LogUtil.d(TAG, "buyProductStatic status = " + payStatus + ", msg = " + productID);
        PayManagerTemplate.setPayStatusStatic(payStatus, productID);
    }

    public static void setRemoveAdsStatic() {
        LogUtil.d(TAG, "setRemoveAdsStatic");
        AdsManagerHelper.getInstance().setRemoveAds();
    }

    public static void setRemoveVideoAdsStatic() {
        UserApp.LogD(TAG, "游戏调用，setRemoveVideoAdsStatic");
        AdsManagerHelper.getInstance().setRemoveVideoAds();
    }

    public static void setRestoreAds() {
        LogUtil.d(TAG, "setRestoreAds");
        AdsManagerHelper.getInstance().setRestoreAds();
    }

    public static void setRestoreAdsStatic() {
        LogUtil.d(TAG, "setRestoreAdsStatic");
        AdsManagerHelper.getInstance().setRestoreAds();
    }

    public static void setRestoreVideoAdsStatic() {
        UserApp.LogD(TAG, "游戏调用，setRestoreVideoAdsStatic");
        AdsManagerHelper.getInstance().setRestoreVideoAds();
    }

    public static void setSamsungSplitScene() {
        LogUtil.d(TAG, "setSamsungSplitScene");
        // Probes the Samsung multi-window SDK by reflection; the result is not used
        try {
            Class<?> multiWindowActivity = Class.forName("com.samsung.android.sdk.multiwindow.SMultiWindowActivity");
            Constructor<?> constructor = multiWindowActivity.getConstructor(Context.class);
            Object object = constructor.newInstance(UserApp.curApp());
            Method method = multiWindowActivity.getMethod("isMinimized");
            method.invoke(object);
        } catch (Exception e) {
            UserApp.LogD(TAG, "samsung multiwindow error");
        }
    }

    public static void setScreenBrightness(final int brightness) {
        LogUtil.d(TAG, "setScreenBrightness");
        if(UserAppHelper.getInstance().getMainAct() == null){
            return;
        }
        UserAppHelper.getInstance().getMainAct().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScreenBrightnessUtil.setBrightness(UserAppHelper.getInstance().getMainAct(), brightness);
            }
        });

    }

    /**
     * Changes the font colour only when StatusBarStatus is non-zero and the device reports a notch
     * height; otherwise it returns without effect.
     */
    public static void setStatusBarFontColorStatic(int statusBarColor) {
        LogUtil.d(TAG,"setStatusBarFontColorStatic, statusBarColor"+statusBarColor);
        Activity curActivity=  UserAppHelper.getInstance().getMainAct();
        int status = ConfigHelper.getInt("StatusBarStatus",0);
        int topInsetHeight = NotchHelper.getInstance(curActivity).getNotchHeight();
        LogUtil.d(TAG,"setStatusBarFontColorStatic, statusBarStatus"+status +
                ",notchHeight:"+topInsetHeight);
        if (status == 0 || topInsetHeight == 0){
            return;
        }
        setStatusBarFontColor(curActivity,statusBarColor);

    }

    /**
     * The JSON goes to StatisticHelper.flushUserInfo; isSaveToLocal is only logged.
     */
    public static void setUserProperty(String jsonString, boolean isSaveToLocal) {
        LogUtil.d(TAG, "setUserProperty---jsonString:" + jsonString + ",isSaveToLocal:" + isSaveToLocal);
        StatisticHelper.flushUserInfo(jsonString);
    }

    public static void setUserPropertyStatic(final String key, final String value) {
        UserApp.LogD("游戏调用setUserPropertyStatic key" + key + " value" + value);
        Activity mainActivity = UserAppHelper.getInstance().getMainAct();
        if (mainActivity == null || mainActivity.isFinishing()) {
            return;
        }
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                ManagerClient.getManager(FirebaseManager.class).setUserProperty(key, value);
            }
        });
    }

    public static void shareApp(int shareType, String title, String subject, String file, final String[] content) {
        LogUtil.d(TAG,"shareApp type = "+shareType +", title = "+title+ ", content = "+subject);
        ShareHelper.share(shareType, title, subject, file, content);
    }

    /**
     * The game's afterShareApp(0) is sent right after shareAppBySys returns.
     */
    public static void shareAppBySys(String title, String subject, String extra) {
        LogUtil.d(TAG,"shareAppBySys");
        BaseActivityHelper.shareAppBySys(UserAppHelper.getInstance().getMainAct(), title, subject, extra);
        UserGameHelper.afterShareApp(0);
    }

    /**
     * A null or empty image path returns without sharing; otherwise share type 2 is used with the
     * image path and extra is not passed on.
     */
    public static void shareImage(String title, String subject, String extra, String imgPath) {
        LogUtil.d(TAG,"shareImage");
        if (TextUtils.isEmpty(imgPath)) {
            LogUtil.d(TAG,"shareImage: imgFile is null");
            return;
        }
        ShareHelper.share(2, title, subject, imgPath, null);
    }

    public static void shareImageBySys(String title, String subject, String extra, String imgFile) {
        LogUtil.d(TAG,"shareImageBySys");
        BaseActivityHelper.shareImageBySys(UserAppHelper.getInstance().getMainAct(), title, subject, extra, imgFile);
        UserGameHelper.afterShareApp(0);
    }

    /**
     * Share type 0 with no file and no content array; extra is not passed on.
     */
    public static void shareText(String title, String subject, String extra) {
        LogUtil.d(TAG,"shareText");
        ShareHelper.share(0, title, subject, "", null);
    }

    public static void showAds(int flag, int index, int loadFrom) {
        UserApp.LogD(TAG, "showAds index = " + flag + ", scene = " + index + ", id = " + loadFrom);
        NativeAdsHelper.getInstance().showFeedNative(flag, index, loadFrom);
    }

    public static int showAdsStatic(int flag, int index, int[] loadFrom, int[] loadHouse, int[] websiteID, int[] adid, int[] feeType, int[] usecount) {
        LogUtil.d(TAG,"showAdsStatic ");
        return NativeAdsHelper.getInstance().showFeedStatic(flag, index, loadFrom, loadHouse, websiteID, adid, feeType, usecount);
    }

    @JavascriptInterface
    public static void showBanner(int flag,boolean isPreLoad){
        AdsManagerHelper.getInstance().showBanner(flag,isPreLoad);
    }

    public static void showBannerStatic(int flag) {
        LogUtil.d(TAG,"showBannerStatic "+flag);
        AdsManagerHelper.getInstance().showBanner(flag,false);
    }


    /**
     * Forced check (true), unlike checkCertificationed; the game gets 1 on success and 0
     * otherwise.
     */
    public static void showCertification() {
        UserApp.LogD(TAG, "showCertification,游戏调用实名认证");
        if (UserAppHelper.getInstance().getMainAct() == null) {
            return;
        }
        ((Activity) UserAppHelper.getInstance().getMainAct()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CertificationHelper.checkCertification(UserApp.curApp(), true, new CertificationResultCallback() {
                    @Override
                    public void onResult(boolean isSuccess, boolean isSkipped) {
                        UserGameHelper.certificationCallback(isSuccess ? 1 : 0);
                    }
                });
            }
        });
    }

    public static void showDrawVideoStatic() {
        LogUtil.d(TAG,"showDrawVideoStatic ");
        AdsManagerHelper.getInstance().showDrawVideo();
    }

    public static void showEligibleAgeAlertStatic() {
        LogUtil.d(TAG, "showEligibleAgeAlertStatic");
        EligibleAgeHelper.showAlert(UserAppHelper.getInstance().getMainAct());
    }

    /**
     * Local CommentType 1 together with online CommentType 1 (default 1) uses the in-app review
     * and sends afterComment at once. Otherwise the comment page is tried, and afterComment is
     * sent only when showComment returns true.
     */
    public static void showEvaluate() {
        int showIAR = ConfigHelper.getInt("CommentType", 0);
        int onlineShowIAR = ConfigValueParser.parseInt(getOnlineConfigParams("CommentType"), 1);
        UserApp.LogD(TAG, "commentType:" + showIAR+",commentTypeOnline:" + onlineShowIAR);
        if (showIAR == 1 && onlineShowIAR == 1) {
            inAppReviewStatic();
            UserGameHelper.afterComment();
        } else if (showComment(UserAppHelper.getInstance().getMainAct())) {
            UserGameHelper.afterComment();
        }
    }

    @JavascriptInterface
    public static void showExitDialog() {
        //弹出退出对话框
        LogUtil.d(TAG,"showExitDialog");
        // The exit dialog opens only when the main activity is the current game activity; any
        // exception, including a failed cast, is swallowed.
        try {
            final Activity act = UserAppHelper.getInstance().getMainAct();
            final MainGameAct gameAct = (MainGameAct) ActManager.getInstance().getCurrentGameAct();
            if (act == gameAct.getAct()) {
                act.runOnUiThread(new Runnable() {
                    public void run() {
                        gameAct.showExitGame();
                    }
                });
                return;
            }
            UserApp.LogE(TAG,"主Act非游戏Act");
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public static void showFeedback() {
        LogUtil.d(TAG,"showFeedback");
        showFeedback(UserAppHelper.getInstance().getMainAct());
    }

    /**
     * Request type 1 with an empty publisher id; the completion callback does nothing with the
     * outcome.
     */
    public static void showGDPRDialogStatic() {
        LogUtil.d(TAG, "showGDPRDialogStatic");
        UserAppHelper.getInstance().getMainAct().runOnUiThread(new Runnable() {
            public void run() {
                EeaLocationHelper.showGdprInApp(UserAppHelper.getInstance().getMainAct(), 1, "",new NewGDPRDelegate() {
                    @Override
                    public void onComplete(int type, int code, String msg) {

                    }

                   });
            }
        });
    }

    /**
     * The dialog result is passed unchanged to showGDPRInAppCallback; nothing happens without a
     * live activity.
     */
    public static void showGDPRInAppStatic(final int requestType, final String publisherID) {
        LogUtil.d(TAG, "showGDPRInAppStatic---requestType:" + requestType + ",msg:" + publisherID);
        Activity act = UserAppHelper.getInstance().getMainAct();
        if (null != act && !act.isFinishing()) {
            final Activity tempAct = act;
            act.runOnUiThread(new Runnable() {
                public void run() {
                    EeaLocationHelper.showGdprInApp(tempAct, requestType, publisherID, new NewGDPRDelegate() {
                        @Override
                        public void onComplete(int msgType, int code, String msg) {
                            LogUtil.d(TAG, "showGDPRInAppStatic---onComplete---requestType:" + msgType + ",code:" + code + ",msg:" + msg);
                            UserGameHelper.showGDPRInAppCallback(msgType, code, msg);
                        }
                    });
                }
            });
        }
    }

    public static void showGameBanHao() {
        UserApp.LogD(TAG, "showGameBanHao,游戏调用展示版本信息web");
        if (UserAppHelper.getInstance().getMainAct() == null) {
            return;
        }
        UserAppHelper.getInstance().getMainAct().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FilingInfoHelper.showFilingInfo(UserAppHelper.getInstance().getMainAct());
            }
        });
    }

    /**
     * Scene-only variant that fills in an empty interstitial name and type "0".
     */
    @JavascriptInterface
    public static void showInterstitialExc(String scene){
        AdsManagerHelper.getInstance().showInterstitial(scene,"","0");
    }

    public static boolean showInterstitialResult(String scene) {
        LogUtil.d(TAG, "showInterstitialResult game = " + scene);
        return showInterstitialResult(scene, "", "0");
    }

    public static void showInterstitialStatic() {
        LogUtil.d(TAG,"showInterstitialStatic");
        AdsManagerHelper.getInstance().showInterstitial("", "", "0");
    }

    /**
     * False when the version type contains HIDDEN_LOGIN_BTN, true otherwise.
     */
    public static boolean showLogin() {
        LogUtil.d(TAG,"showLogin");
        return !UserApp.getAppVerType().contains("HIDDEN_LOGIN_BTN");
    }

    public static void showMiniGame() {
        LogUtil.d(TAG,"showMiniGame");
        AdsManagerHelper.getInstance().showMiniGame();
    }

    /**
     * Decides in order: the sticky oppo_startui_show_more_game preference gives true;
     * HIDDEN_MORE_GAME0 gives false; HIDDEN_MORE_GAME within the first play day gives false; a
     * saved first-config value of 1 gives false; online control other than 0 gives false. Anything
     * left over saves the sticky preference and gives true, and any exception gives false.
     */
    public static boolean showMoreGameByDefault() {
        String TAG = GameActHelper.TAG;
        UserApp.LogD(TAG, "showMoreGameByDefault start");
        try {
            boolean showMoreGame = getGameUserDefalutBooleanValue(UserApp.curApp(), "oppo_startui_show_more_game", false);
            if (showMoreGame) {
                UserApp.LogD(TAG, "showMoreGameByDefault show more game");
                return true;
            }
            String ver = UserApp.getAppVerType();
            if (ver != null) {
                if (ver.contains("HIDDEN_MORE_GAME0")) {
                    return false;
                }
                // user_firstPlayTime holds seconds; both times are turned into milliseconds, and
                // an interval under 1 day hides the entry.
                if (ver.contains("HIDDEN_MORE_GAME") && CommonUtil.getIntervalDay(((long) getGameUserDefalutIntValue(UserApp.curApp(), "user_firstPlayTime", 0)) * 1000, ((int) (System.currentTimeMillis() / 1000)) * 1000L) < 1) {
                    return false;
                }
            }
            boolean isFristCm = ConfigHelper.getBoolean("userFirstConfigShowMoreGame", false);
            if (isFristCm && UserApp.curApp().getSharePrefParamIntValue("show_more_game_first_config", -1) == 1) {
                UserApp.LogD(TAG, "showMoreGameByDefault local config:1");
                return false;
            }
            // With NeedControlMoreGame on, any online ShowMoreGame other than 0, unset counting as
            // -1, hides the entry. When userFirstConfigShowMoreGame is also on and the value is 1,
            // it is saved so later calls stop at the saved-config check above.
            if (ConfigHelper.getBoolean("NeedControlMoreGame", false)) {
                int onLineInt = ConfigValueParser.parseInt(getOnlineConfigParams(UserAppHelper.getInstance().getMainAct(), "ShowMoreGame"), -1);
                if (onLineInt != 0) {
                    UserApp.LogD(TAG, "showMoreGameByDefault showMoreGame != 0");
                    if (!isFristCm || onLineInt != 1) {
                        return false;
                    }
                    UserApp.curApp().setSharePrefParamIntValue("show_more_game_first_config", onLineInt);
                    UserApp.LogD(TAG, "showMoreGameByDefault config:1");
                    return false;
                }
            }
            // Reaching this point makes the choice sticky: the preference written here makes the
            // first check return true on every later call.
            setGameUserDefalutBooleanValue(UserApp.curApp(), "oppo_startui_show_more_game", true);
            UserApp.LogD(TAG, "showMoreGameByDefault showmoregame = true");
            return true;
        } catch (Exception e) {
            UserApp.LogD(TAG, "showMoreGameByDefault error:"+e.getMessage());
            return false;
        }
    }

    /**
     * True exactly when the user is not on the first-installed version; any exception gives false.
     */
    public static boolean showMoreGameOnlyOldUser() {
        String TAG = GameActHelper.TAG;
        UserApp.LogD(TAG, "showMoreGameOnlyOldUser start");
        try {
            boolean showMoreGame = !BaseActivityHelper.isInstallVersion(UserAppHelper.getInstance().getMainAct());
            if (!showMoreGame) {
                return showMoreGame;
            }
            UserApp.LogD(TAG, "showMoreGameOnlyOldUser oldUser:" + showMoreGame);
            return showMoreGame;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * onlyOldUserShowMoreGame picks which of the two rules above decides.
     */
    public static boolean showMoreGameStatic() {
        LogUtil.d(TAG,"showMoreGameStatic");
        boolean result;
        if (ConfigHelper.getBoolean("onlyOldUserShowMoreGame", false)) {
            result = showMoreGameOnlyOldUser();
        } else {
            result = showMoreGameByDefault();
        }
        UserApp.LogD(TAG, "游戏调用：showMoreGameStatic:" + result);
        return result;
    }

    public static void showOfferWallAdsPageStatic(String adFlag) {
        UserApp.LogD(TAG, "showOfferWallAdsPageStatic adsCode = " + adFlag);
        AdsManagerHelper.getInstance().showOfferWallAdsPage(adFlag);
    }

    public static int showOfflineAdsStatic() {
        LogUtil.d(TAG,"showOfflineAdsStatic");
        return ConfigHelper.getInt("showOfflineAds",0);
    }

    /**
     * The camera permission is checked whatever type is passed; the type is echoed back with 1 for
     * granted and 0 for denied.
     */
    public static void showPhotoCameraAuthorizationStatic(final int type) {
        String TAG = GameActHelper.TAG;
        LogUtil.d(TAG,"showPhotoCameraAuthorizationStatic---type:"+type);
        MainGameAct gameAct = (MainGameAct)ActManager.getInstance().getCurrentGameAct();
        gameAct.checkCameraPermission(new PermissionCallback() {
            public void onPermissionResult(boolean isGranted) {
                UserApp.LogD("COM-CameraUtil", "showPhotoCameraAuthorizationStatic---onPermissionResult---permission:" + isGranted);
                UserGameHelper.showPhotoCameraAuthorizationCallback(type, isGranted ? 1 : 0);
            }
        });
    }

    @JavascriptInterface
    public static void showPreferences() {
        LogUtil.d(TAG,"showPreferences");
        BaseActivityHelper.showPreferences(UserApp.getTopAct());
    }

    public static boolean showPrivacyRecallStatic() {
        LogUtil.d(TAG, "showPrivacyRecallStatic");
        boolean result = ManagerClient.getManager(PrivacyRecallManager.class).showPrivacyRecall();
        LogUtil.d(TAG, "showPrivacyRecallStatic---result:" + result);
        return result;
    }
    /**
     * Falls back to the top activity when there is no main activity.
     */
    @JavascriptInterface
    public static void showToast(String msg) {
        LogUtil.d(TAG,"showToast");
        if (UserAppHelper.getInstance().getMainAct() != null) {
            UserApp.showToastInThread(UserAppHelper.getInstance().getMainAct(), msg, false);
        } else {
            UserApp.showToastInThread(UserApp.getTopAct(), msg, false);
        }
    }

    public static void showUpdateClickDialogStatic() {
        LogUtil.d(TAG,"showClickDoConfigDialogStatic");
        UpdateEntryChecker.showClickDialog();
    }

    public static void showUpdateDalogStatic() {
        LogUtil.d(TAG,"showDoConfigDialogStatic");
        UpdateEntryChecker.showDialog(UserAppHelper.getInstance().getMainAct());
    }

    public static void showVideoAd(int scene) {
        LogUtil.d(TAG,"showVideoAd");
        AdsManagerHelper.getInstance().showVideo(scene,"");
    }

    public static void showVideoStatic(int scene) {
        LogUtil.d(TAG, "showVideoStatic flag = " + scene);
        AdsManagerHelper.getInstance().showVideo(scene,"");
    }

    /**
     * Only an online showYinliuBigAds of 0 (fallback 1) can enable the ad, and then only once the
     * accumulated online time reaches showYinliuDelayTime, 600 when unset. Example: value 0, delay
     * unset and liveTime 700 give true; liveTime 300 gives false.
     */
    public static boolean showYinliuBigAdsStatic() {
        String TAG = GameActHelper.TAG;
        UserApp.LogD(TAG, "游戏调用是否能展示引流信息流showYinliuBigAdsStatic");
        String showYinliuBigAds = getOnlineConfigParams("showYinliuBigAds");
        UserApp.LogD(TAG, "引流信息流showYinliuBigAds:" + showYinliuBigAds);
        int showYinliuBigAdsValue = ConfigValueParser.parseInt(showYinliuBigAds, 1);
        UserApp.LogD(TAG, "引流信息流value:" + showYinliuBigAdsValue);
        if (showYinliuBigAdsValue == 0) {
            String showYinliuDelayTimeTemp = getOnlineConfigParams("showYinliuDelayTime");
            int showYinliuDelayTime = 600;
            if (!TextUtils.isEmpty(showYinliuDelayTimeTemp)) {
                showYinliuDelayTime = ConfigValueParser.parseInt(showYinliuDelayTimeTemp, 600);
            }
            UserApp.LogD(TAG, "引流信息流showYinliuDelayTime:" + showYinliuDelayTimeTemp);
            int liveTime = ConfigValueParser.parseInt(OnlineTimeAgent.instance().getLiveTimeSp(), 0);
            UserApp.LogD(TAG, "引流信息流liveTime:" + liveTime);
            if (liveTime >= showYinliuDelayTime) {
                UserApp.LogD(TAG, "引流信息流开");
                return true;
            }
        }
        return false;
    }

    /**
     * appKey is kept out of the log line; the request result goes to aigcAskCallback with "1" for
     * success and "0" for failure.
     */
    public static void startAskAIGCStatic(String appId, String appKey, String modelId, final String sceneUrl, String systemContent, String userContent) {
        LogUtil.d(TAG, "游戏调用 startAskAIGCStatic 方法，accessKeyId : " + appId + ", accessKeySecret : ***" + ", askType : " + modelId + ", model : " + sceneUrl + ", returnType : " + systemContent + ", body : " + userContent);
        com.common.game.aigc.AigcRequester.requestAigc(appId, appKey, modelId, sceneUrl, systemContent, userContent, new com.common.game.aigc.AigcRequester.Callback() {
            public void onFail(String str) {
                LogUtil.d(TAG, "onFail---AIGC:" + str);
                UserGameHelper.aigcAskCallback("0", str);
            }

            public void onSuccess(String str) {
                LogUtil.d(TAG, "onSuccess---AIGC:" + str);
                UserGameHelper.aigcAskCallback("1", str);
            }
        });
    }

    public static void startFirebasePrefTrace(String traceName) {
        LogUtil.d(TAG,"startFirebasePrefTrace");
        EventTracker.startTrace(traceName);
    }

    /**
     * H5 counterpart of gameFirstSenceLoadEnd with no once-only guard: each call repeats the
     * first-scene setup on the UI thread and raises isFirstSenceLoadEnd there.
     */
    public static void startGameForH5Static() {
        LogUtil.d(TAG,"startGameForH5Static");
        final MainGameAct topGameAct = (MainGameAct) ActManager.getInstance().getCurrentGameAct();
        if (topGameAct.getAct() != null) {
            topGameAct.getAct().runOnUiThread(new Runnable() {
                public void run() {
                    GameActHelper.isFirstSenceLoadEnd = true;
                    BaseActivityHelper.setAppLoadingComplate();
                    topGameAct.removeWeclomeBg();
                    UserApp.curApp().onAppInGame();
                    AdsManagerHelper.getInstance().initInGameFirstSceneLoadEnd(UserAppHelper.getInstance().getMainAct());
                    GameActHelper.requestNoticificationPermission(UserAppHelper.getInstance().getMainAct());
                    ManagerClient.getManager(AnnouncementManager.class).initInGameFirstSceneLoadEnd(topGameAct.getAct());
                    AccountLoginHelper.initInGameFirstSceneLoadEnd(UserAppHelper.getInstance().getMainAct());
                }
            });
        }
    }

    public static void startRestoreStatic() {
        LogUtil.d(TAG,"startRestoreStatic");
        PayManagerTemplate.startRestoreStatic();
    }

    public static void startSettingStatic(String msg) {
        LogUtil.d(TAG,"startSettingStatic");
        SettingActivity.start(msg);
    }

    public static void stopAllEffects() {
        LogUtil.d(TAG,"stopAllEffects");
        sCocos2dSound.stopAllEffects();
    }

    public static void stopEffect(int effectId) {
        LogUtil.d(TAG,"stopEffect");
        sCocos2dSound.stopEffect(effectId);
    }

    public static void stopFirebasePrefTrace(String traceName) {
        LogUtil.d(TAG,"stopFirebasePrefTrace");
        EventTracker.stopTrace(traceName);
    }

    public static boolean supportMsgPayStatic() {
        LogUtil.d(TAG,"supportMsgPayStatic");
        return PayManagerTemplate.supportMsgPayStatic();
    }

    public static void trackOfferWallAdsStatic(String adFlag, int index) {
        UserApp.LogD(TAG, "trackOfferWallAdsStatic adsCode = " + adFlag + ",type = " + index);
        AdsManagerHelper.getInstance().trackOfferWallAds(adFlag, index);
    }

    public static void trackVideoStatic(int type) {
        LogUtil.d(TAG,"trackVideoStatic type = "+type);
        AdsManagerHelper.getInstance().trackVideo(type,"");
    }
		    
    /**
     * Logs a call marker through Logger, then starts the intent from the application; a null
     * intent is ignored.
     */
    public static void safedkApplicationStartActivity(Application application, Intent intent) {
       Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Application;->startActivity(Landroid/content/Intent;)V");
       if (intent == null) {
          return;
       }
       {
            application.startActivity(intent);
       }
    }
					
	/**
	 * isFirstLoad is read on the calling thread before the runnable is posted, while the flag
	 * itself is raised later on the UI thread. The welcome background is removed and loading
	 * marked complete on every call; the first-load hooks run only when isFirstLoad was true.
	 */
	public static void u3DGameStart() {
		LogUtil.log( TAG, "u3DGameStart");
		final boolean isFirstLoad = !isFirstSenceLoadEnd;
		final MainGameAct mainGameAct = (MainGameAct) ActManager.getInstance().getTopAct();
        if (mainGameAct.getAct() != null) {
        	mainGameAct.getAct().runOnUiThread(new Runnable() {
    			@Override
    			public void run() {
    				isFirstSenceLoadEnd = true;
        			setAppLoadingComplate();
        			mainGameAct.removeWeclomeBg();
    	    		if(isFirstLoad){
						UserApp.curApp().onAppInGame();
    	    			AdsManagerHelper.getInstance().initInGameFirstSceneLoadEnd(mainGameAct.getAct());
						GameActHelper.requestNoticificationPermission(UserAppHelper.getInstance().getMainAct());
						ManagerClient.getManager(AnnouncementManager.class).initInGameFirstSceneLoadEnd(mainGameAct.getAct());
						AccountLoginHelper.initInGameFirstSceneLoadEnd(UserAppHelper.getInstance().getMainAct());
    				}
    			}
    		});
        }
		// The home event is sent from the calling thread, not from the posted runnable.
		if (isFirstLoad) {
			onEventHomeApp();
		}
	}
	
	/**
	 * Unzips asynchronously; the game gets 1 with the message on success and 0 with the message on
	 * failure.
	 */
	public static void unZipPathToPath(String zipPath, String aimPath){
		ZipUtil.getInstance().unzipAsync(zipPath, aimPath, new ZipCallback() {
			@Override
			public void onFailure(String msg) {
				LogUtil.log(TAG,"压缩结果 :onFailure: "+msg);
				UserGameHelper.unZipPathToPathCallback(0,msg);
			}
			@Override
			public void onSuccess(String msg) {
				LogUtil.log(TAG,"压缩结果 :onSuccess: "+msg);
				UserGameHelper.unZipPathToPathCallback(1,msg);
			}
		});
	}
	
	public static void unloadEffect(String path) {
		LogUtil.log(TAG, "unloadEffect");
		sCocos2dSound.unloadEffect(path);
	}
	
	/**
	 * Returns the sound id from the player, which pauseEffect, resumeEffect and stopEffect take.
	 */
	public static int playEffect(String path, boolean isLoop, float pitch, float pan, float gain) {
		LogUtil.log(TAG, "playEffect");
		return sCocos2dSound.playEffect(path, isLoop, pitch, pan, gain);
	}
	
	/**
	 * Tells the game the usable screen size, with the height widened to the full display when only
	 * the navigation bar is hidden.
	 */
	public static void updateGlViewSize(Activity activity) {
		Resources resources = activity.getResources();
		int navigationBarHeight = resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen", "android"));
		UserApp.LogD(TAG, "navigation bar height:" + navigationBarHeight);
		Point size = new Point();
		Point realSize = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		int width = size.x;
		int height = size.y;
		// On API 17 and above size is replaced by the real display size including system bars,
		// while width and height keep the usable size.
		if (Build.VERSION.SDK_INT >= 17) {
			activity.getWindowManager().getDefaultDisplay().getRealSize(realSize);
			size = realSize;
		}
		int realWidth = size.x;
		int realHeight = size.y;
		// when only the navigation bar is hidden, use the full screen height
		if (realWidth == width && navigationBarHeight + height >= realHeight) {
			// Example: usable 1080 by 2160, real 1080 by 2280 and a 120 px navigation bar give 120
			// + 2160 ≥ 2280, so height becomes 2280.
			height = realHeight;
		}
		UserApp.LogD(TAG, "updateGlViewSize width" + width + "height" + height);
		UserGameHelper.notifyScreenSizeChanged(width, height);
	}
	
	public static void vibrateStatic(long milliseconds, int shakeLevel) {
		LogUtil.log(TAG, "vibrateStatic---milliseconds:" + milliseconds + ",shakeLevel:" + shakeLevel);
		// The permission is checked only on the first call; if it is missing then, a toast appears
		// and that call returns, and later calls vibrate without checking.
		if (!vibrateCheck) {
			vibrateCheck = true;
			if (!PermissionUtil.hasPermission(UserApp.curApp().getMainAct(), "android.permission.VIBRATE")) {
				CrashReporter.getInstance().showToast(UserApp.curApp().getMainAct(), "没有震动权限", true);
				return;
			}
		}
		// The Vibrator is fetched once; every later call cancels the running vibration before
		// starting the new one.
		if (vibrator == null) {
			vibrator = (Vibrator) UserApp.curApp().getSystemService(Context.VIBRATOR_SERVICE);
		} else {
			vibrator.cancel();
		}
		// very short durations are raised to a minimum that depends on the shake level
		if (shakeLevel == 0) {
			if (milliseconds < 20L) {
				milliseconds = 40L;
			}
		} else if (milliseconds < 20L) {
			// Examples: level 0 with 10 ms gives 40 ms; level 2 with 10 ms gives 2 × 10 + 40 = 60
			// ms; 25 ms stays 25 ms at any level.
			milliseconds = shakeLevel * 10L + 40L;
		}
		if (vibrator.hasVibrator()) {
			// API 21 and above tag the vibration with USAGE_GAME audio attributes.
			if (Build.VERSION.SDK_INT >= 21) {
				AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build();
				vibrator.vibrate(milliseconds, attributes);
			} else {
				vibrator.vibrate(milliseconds);
			}
		}
	}
	
	/**
	 * Decides whether to show the rating prompt and shows it. Each call adds one to the persisted
	 * request count; once that reaches the online commenttimes (defaultReqTimes when unset), the
	 * prompt appears if fewer than maxShowTimes prompts are counted and over 24 hours have passed.
	 * Example: commenttimes 5, four earlier calls, last prompt two days ago: the prompt shows and
	 * true is returned.
	 */
	public boolean checkShowComment(int defaultReqTimes, int maxShowTimes) {
		LogUtil.log(TAG, "checkShowComment");
		int iIsReputation = ConfigValueParser.parseInt(BaseActivityHelper.getOnlineConfigParams("commenttimes"), defaultReqTimes);
	
		// Each counter is loaded from preferences on first use and then kept in its field.
		if (m_ReputationReqTimes < 0) {
			m_ReputationReqTimes = Integer.parseInt(UserApp.getSharePrefParamValue(theAct, "reputation_req_times", "0"));
		}
		m_ReputationReqTimes++;
		UserApp.setSharePrefParamValue(theAct, "reputation_req_times", ConfigValueParser.asString(m_ReputationReqTimes));
			
		if (m_ReputationReqTimes >= iIsReputation) {
			if (m_ReputationShowTimes < 0) {
				m_ReputationShowTimes = Integer.parseInt(UserApp.getSharePrefParamValue(theAct, "reputation_times", "0"));
			}
	
			if (m_ReputationShowTimes < maxShowTimes) {
				if (m_ReputationShowTime < 0) {
					m_ReputationShowTime = Long.parseLong(UserApp.getSharePrefParamValue(theAct, "reputation_time", "0"));
				}
	
				long curReputationShowTime = new Date().getTime();
				// 24 * 60 * 60 * 1000 is 86,400,000 ms, one day after the last prompt.
				if (curReputationShowTime > (m_ReputationShowTime + 24 * 60 * 60 * 1000)) {
					// The dialog view is built once: a vertical white layout holding a title image
					// and the no and yes buttons, each drawn from an asset image.
					if (qDialog == null) {
						LinearLayout dialogLayout = new LinearLayout(theAct);
						LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
						dialogLayout.setOrientation(LinearLayout.VERTICAL);
						dialogLayout.setGravity(Gravity.CENTER_HORIZONTAL);
						dialogLayout.setBackgroundColor(Color.WHITE);
						dialogLayout.setLayoutParams(param);
	
						ImageView title = new ImageView(theAct);
						LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						param1.setMargins(0, 0, 0, 0);
						title.setBackgroundDrawable(getAssetImage(theAct, "reputation_txt_zh.png"));
						dialogLayout.addView(title, param1);
	
						Button btnNo = new Button(theAct);
						LinearLayout.LayoutParams paramNo = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
						paramNo.setMargins(0, 0, 0, 0);
						btnNo.setOnClickListener(new View.OnClickListener() {
	
							@Override
							public void onClick(View v) {
								qDialog.dismiss();
							}
						});
						btnNo.setBackgroundDrawable(getAssetImage(theAct, "reputation_no_zh.png"));
						dialogLayout.addView(btnNo, paramNo);
	
						Button btnYes = new Button(theAct);
						LinearLayout.LayoutParams paramYes = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						paramYes.setMargins(0, 0, 0, 0);
						btnYes.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								qDialog.dismiss();
								// Yes dismisses the dialog first and then opens the comment page;
								// afterComment is sent only when showComment reports success.
								if (showComment(theAct)) {
									UserGameHelper.afterComment();// 跳转到评论后调回游戏逻辑
								}
							}
						});
						btnYes.setBackgroundDrawable(getAssetImage(theAct, "reputation_yes_zh.png"));
						dialogLayout.addView(btnYes, paramYes);
	
						AlertDialog.Builder qDialogBdr = new AlertDialog.Builder(theAct);
						qDialogBdr.setIcon(android.R.drawable.ic_dialog_info).setCancelable(false);
						qDialog = qDialogBdr.create();
						qDialog.show();
						qDialog.setContentView(dialogLayout);
					}
	
					qDialog.show();
	
					m_ReputationShowTime = curReputationShowTime;
					UserApp.setSharePrefParamValue(theAct, "reputation_time", ConfigValueParser.asString(m_ReputationShowTime));
					
					// The show counter grows only when done_comment is "1", so users who never
					// commented are not capped by maxShowTimes.
					if ("1".equals(UserApp.getSharePrefParamValue(theAct, "done_comment", "0"))) {
						m_ReputationShowTimes = m_ReputationShowTimes + 1;
						UserApp.setSharePrefParamValue(theAct, "reputation_times", ConfigValueParser.asString(m_ReputationShowTimes));
					}
					// Resetting the request count means another commenttimes calls are needed
					// before the next prompt.
					m_ReputationReqTimes = 0;
					UserApp.setSharePrefParamValue(theAct, "reputation_req_times", ConfigValueParser.asString(m_ReputationReqTimes));
					return true;
				}
			}
		}
	
		return false;
	}
	
	public static void cancelUserNotificationInfoStatic(){
	}

	public static void onEvent(String eventName) {
		LogUtil.log(TAG, "onEvent event_id = " + eventName);
		BaseActivityHelper.onEvent(eventName);
	}

	public static void onEvent(String eventName, String eventData) {
		LogUtil.log(TAG, "onEvent event_id = " + eventName + ",label = "+ eventData);
		BaseActivityHelper.onEvent(eventName, eventData);
	}
	
	public static void onEvent(String eventName, int eventData) {
		LogUtil.log(TAG, "onEvent event_id = " + eventName + ",n = "+ eventData);
		BaseActivityHelper.onEvent(eventName, eventData);
	}
	
	public static void onNewEvent(String eventName, String jsonData) {
		LogUtil.log(TAG, "onNewEvent event_id = " + eventName + ",jsonProperties = "+ jsonData);
		BaseActivityHelper.onNewEvent(eventName, jsonData);
	}
	
	public static void onEventOnlyOnce(String eventName, String eventData, int eventNum) {
		LogUtil.log(TAG, "onEventOnlyOnce event_id = " + eventName + ",label = "+ eventData+  ",n = "+ eventNum);
		BaseActivityHelper.onEventOnlyOnce(eventName, eventData, eventNum);
	}
	
	public static void onNewEventOnlyOnce(String eventName, String eventData) {
		LogUtil.log(TAG, "onNewEventOnlyOnce event_id = " + eventName + ",jsonProperties = "+ eventData);
		BaseActivityHelper.onNewEventOnlyOnce(eventName, eventData);
	}
	
	public static void onEventDuration(String eventName, String eventData, int duration) {
		LogUtil.log(TAG, "onEventDuration event_id = " + eventName + ",label = "+ eventData+  ",ms = "+ duration);
		BaseActivityHelper.onEventDuration(eventName, eventData, duration);
	}
	
	public static void buyProductStatic(String productId, String orderId) {
		LogUtil.log(TAG, "buyProductStatic productID = " + productId + ", orderID = " + orderId);
		PayManagerTemplate.buyProductStatic(productId, orderId);
	}
	
	/**
	 * height is ignored; width is the size and margin is passed on, unlike the three-argument
	 * version which fixes the margin at 0.
	 */
	public static void createQRcodeAsyncStatic(final String content, final int width, int height, final int margin) {
		LogUtil.log(TAG, "createQRcodeAsyncStatic");
		UserApp.curApp().getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				String result = QrCodeHelper.createQrCode(content, width, margin);
				LogUtil.log(TAG, "createQRcodeAsyncStatic...>" + result);
				UserGameHelper.createQRcodeCallback(result);
			}
		});
	}
	
	/**
	 * Synchronous twin of the four-argument async version: height is ignored and width and margin
	 * are used.
	 */
	public static String createQRcodeSyncStatic(String content, int width, int height, int margin) {
		LogUtil.log(TAG, "createQRcodeSyncStatic");
		String result = QrCodeHelper.createQrCode(content, width, margin);
		LogUtil.log(TAG, "createQRcodeSyncStatic...>" + result);
		return result;
	}
	
	public static String getDeviceId(boolean checkDev) {
		LogUtil.log(TAG, "getDeviceId checkDev = " + checkDev);
		return UserApp.getDeviceId(checkDev);
	}
	
	public static String getOnlineConfigParams(String param, int platform) {
		LogUtil.log(TAG, "getOnlineConfigParams param = " + param + ", platform = " + platform);
		return BaseActivityHelper.getOnlineConfigParams(param, platform);
	}
	
	public static String getVersionName(Context context) {
		LogUtil.log(TAG, "getVersionName");
		return UserApp.getVersionName(context);
	}
	
	public static void loginGetUserDataStatic(String userId, String keyInfo) {
		UserApp.LogD("GameActHelper-游戏调用loginGetUserDataStatic---userId:" + userId + ",keyInfo:" + keyInfo);
		serverLoginGetDataStatic(keyInfo);
	}
	
	public static void loginComStatic(int type, LoginCallback callback) {
		LogUtil.log(TAG, "loginComStatic");
		loginComStatic(UserAppHelper.getInstance().getMainAct(), type, callback);
	}
	
	/**
	 * Same flow as loginComStatic(int) but on the given activity, with type passed where inOrOut
	 * was.
	 */
	public static void loginComStatic(final Activity activity, final int type, LoginCallback callback) {
		LogUtil.log(TAG, "loginComStatic");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String loginType = String.valueOf(LoginFlow.getLoginType(activity));
				LoginCallback failCallback = new LoginCallback() {
					@Override
					public void onLoginFailed(int code, String msg) {
						UserApp.LogD("COM-Login", "登入失败， code = " + code + ", msg = " + msg);
						UserGameHelper.loginCallback(0, msg);
					}
				};
				if (TextUtils.equals("2", loginType)) {
					AccountLoginHelper.login(failCallback);
				} else {
					AccountLoginHelper.login(type, loginType, failCallback);
				}
			}
		});
	}
	
	public static void setGlobeIntent(String value) {
		UserApp.LogD(TAG, "setGlobeIntent---value:" + value);
		BaseActivityHelper.setGlobeIntent(value);
	}
	
	public static void shareApp(int type, String title, String content, String url, String[] images, int scene) {
		LogUtil.log(TAG, "shareApp type = " + type + ", title = " + title + ", content = " + content);
		ShareHelper.shareApp(type, title, content, url, images, scene);
	}
	
	public static void openUrl(String url) {
		openUrl(url, true);
	}
	
	/**
	 * Reads the clipboard on a helper thread that prepares a Looper, and polls the shared buffer
	 * every 100 ms for up to five tries, about half a second. An empty clipboard and a read that
	 * has not finished both return ""; StringBuffer is used because two threads touch the text.
	 */
	public static String getClipboardMsg() {
		LogUtil.log(TAG, "getClipboardMsg");
		final StringBuffer clipboardText = new StringBuffer("");
		new Thread("GetClipboardMsgThread") {
			@Override
			public void run() {
				Looper.prepare();
				String clipboardMsg = GameActHelper.getClipboardMsg(UserAppHelper.getInstance().getMainAct());
				clipboardText.append(clipboardMsg);
				Looper.loop();
			}
		}.start();
		// wait up to five times 100 ms for the reading thread
		int tries = 0;
		do {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
				Thread.currentThread().interrupt();
			}
			tries++;
		} while ("".equals(clipboardText.toString()) && tries < 5);
		UserApp.LogD(TAG, "ClipbordStr = " + clipboardText.toString());
		return clipboardText.toString();
	}
	
	/**
	 * Only 0 (landscape), 1 (portrait) and 6 (sensor landscape) are accepted; 7 and other values
	 * are ignored. 0 and 1 also update the recorded orientation through changeOrientation.
	 */
	public static void changeScreenOrientation(int type) {
		LogUtil.log(TAG, "changeScreenOrientation---type:" + type);
		Integer[] allowedTypes = {0, 1, 6};
		if (!new ArrayList<>(Arrays.asList(allowedTypes)).contains(type)) {
			return;
		}
		LogUtil.log(TAG, "changeScreenOrientation---type1:" + type);
		changeOrientation(UserAppHelper.getInstance().getMainAct(), type);
	}
	
	public static void createUserNotificationInfoStatic(String title, String text, String tickerText, int time){
	}

	public static void createBadgeNumberNotificationInfoStatic(String badgeNumber){
	}
	
	public static void showBannerStatic(int place, boolean withVideo) {
		LogUtil.log(TAG, "showBannerStatic pos = " + place + ", filterHighMemorySDK = " + withVideo);
		AdsManagerHelper.getInstance().showBanner(place, withVideo);
	}
	
	/**
	 * iBannerTopY is only logged; the banner is shown with the same arguments as the two-argument
	 * version.
	 */
	public static void showBannerStatic(int place, boolean withVideo, int iBannerTopY) {
		LogUtil.log(TAG, "showBannerStatic pos = " + place + ", filterHighMemorySDK = " + withVideo + ", iBannerTopY = " + iBannerTopY);
		AdsManagerHelper.getInstance().showBanner(place, withVideo);
	}
	
	/**
	 * Every interstitial readiness overload ends here; the one-argument forms pass type "0".
	 */
	public static boolean isInterstitialReadyStatic(String eventName, String withVideo) {
		UserApp.LogD(TAG,"isInterstitialReadyStatic---game:"+eventName+",type:"+withVideo);
		return AdsManagerHelper.getInstance().interstitialIsReady( eventName, withVideo);
	}
	
	public static boolean interstitialIsReadyStatic(String eventName) {
		LogUtil.log(TAG, "interstitialIsReadyStatic game = " + eventName);
		return isInterstitialReadyStatic(eventName, "0");
	}
	
	public static boolean interstitialIsReadyStatic(String eventName, String withVideo) {
		LogUtil.log(TAG, "interstitialIsReadyStatic game = " + eventName + ", type = " + withVideo);
		return isInterstitialReadyStatic( eventName, withVideo);
	}

	public static void trackVideoStatic(int evens, String event_name) {
		LogUtil.log(TAG, "trackVideoStatic type = " + evens + ", game = " + event_name);
		AdsManagerHelper.getInstance().trackVideo(evens, event_name);
	}
	
	/**
	 * Fills in an empty interstitial name and type "0" before the three-argument version.
	 */
	public static void showInterstitialStatic(String eventName) {
		LogUtil.log(TAG, "showInterstitialStatic game = " + eventName);
		showInterstitialStatic(eventName, "", "0");		
	}

	public static void showInterstitialStatic(String eventName, String allowBanner) {
		LogUtil.log(TAG, "showInterstitialStatic game = " + eventName + ", interName = " + allowBanner);
		showInterstitialStatic(eventName, allowBanner, "0");
	}

	public static void showInterstitialStatic(String eventName, String interName, String withVideo) {
		LogUtil.log(TAG, "showInterstitialStatic game = " + eventName + ", interName = " + interName + ", type = " + withVideo);
		AdsManagerHelper.getInstance().showInterstitial( eventName, interName, withVideo);
	}
	
	@JavascriptInterface
	public static void showReputationDialog() {
	}

	@JavascriptInterface
	public static void removeFeedAd() {
	}

	@JavascriptInterface
	public static void showFeedAd() {
	}
	
	public static boolean showInterstitialResult(String eventName, String allowBanner) {
		LogUtil.log(TAG, "showInterstitialResult game = " + eventName + ", interName = " + allowBanner);
		return showInterstitialResult(eventName, allowBanner, "0");
	}
	
	public static boolean showInterstitialResult(String eventName, String allowBanner, String withVideo) {
		LogUtil.log(TAG, "showInterstitialResult game = " + eventName + ", interName = " + allowBanner + ", type = " + withVideo);
		return AdsManagerHelper.getInstance().showInterstitialResult( eventName, allowBanner, withVideo);		
	}
	
	// ------------------------------JS接口方法---------------------------------------------
	
	@JavascriptInterface
	public static void LogD(String content) {
		UserApp.LogD(TAG, content);
	}
	
	@JavascriptInterface
	public static void log(String content) {
	}

	public static void initShareSDK(MainGameAct mainGame) {

	}
	
	public static void initShareSDKInApplication(Context context) {

	}
	
	public static int isAllowedUserNotificationStatic(){
		return 0;
	}
	
	public static void showAllowedUserNotificationStatic(){
	}
	
	public static void goToWallpaperSettingStatic(){
	}
	
	public static boolean isShowWallPaperStatic(){
		return false;
	}
	 

	public static void loginStatic(){

	}
	
	/**
	 * Logs a call marker through Logger, then starts the intent from the given context; a null
	 * intent is ignored.
	 */
	public static void safedkContextStartActivity(Context context, Intent intent) {
       Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
       if (intent == null) {
          return;
       }
       {
            context.startActivity(intent);
       }
    }
}
