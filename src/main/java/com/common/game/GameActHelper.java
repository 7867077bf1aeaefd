package com.common.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Vibrator;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.common.ad.PayManagerTemplate;
import com.common.common.AppInfo;
import com.common.common.BaseActivityHelper;
import com.common.common.ConfigHelper;
import com.common.common.UserApp;
import com.common.common.UserAppHelper;
import com.common.common.act.v2.ActManager;
import com.common.common.helper.AdsManagerHelper;
import com.common.common.helper.BluetoothHelper;
import com.common.common.helper.CertificationHelper;
import com.common.common.helper.QrCodeHelper;
import com.common.common.helper.SensitiveWordChecker;
import com.common.common.helper.UpdateEntryChecker;
import com.common.common.managers.CancelAccountManager;
import com.common.common.managers.ExchangeCodeCallback;
import com.common.common.managers.ExchangeCodeManager;
import com.common.common.managers.ICancelAccountCallback;
import com.common.common.managers.LogcatManager;
import com.common.common.managers.LogcatManagerCallback;
import com.common.common.managers.ManagerClient;
import com.common.common.onlinetime.OnlineTimeAgent;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.ConfigValueParser;
import com.common.common.utils.FileCopyHelper;
import com.common.common.utils.LogUtil;
import com.common.game.feed.Cocos2dxAdsViewHelper;
import com.common.route.certification.CertificationResultCallback;

import java.io.File;
import java.util.Locale;

/**
 * 游戏交互回调
 */
@SuppressLint("NewApi")
@Keep
public class GameActHelper extends BaseActivityHelper {

    public static final String PREFS_NAME = "Cocos2dxPrefsFile";
    private static Cocos2dSoundManager sCocos2dSound = null; // 游戏背景音乐和音效管理者
    public static final String TAG = "COM-" + GameActHelper.class.getName();
    private static boolean isFirstSenceLoadEnd = false; // 首屏场景是否加载完成
    public static int orientation = 1; // 屏幕方向
    private static Vibrator vibrator = null; // 震动提醒

    private static boolean vibrateCheck = false; // 判断是否已经震动过

    private static boolean delayelayInitThirtySDK = false;//是否延时初始化融合sdk

    // 用于记录应用安装版本名称，preference key
    public static String SP_KEY_INSTALL_VERSION_NAME = "InsVerName";
    public static String SP_KEY_INSTALL_VERSION_CODE = "InsVerCode";
    public static String SP_KEY_START_COUNT = "StartCount"; // 启动次数

    private static boolean getOnlineOsCountryCodeIng = false;
    public static String[] SYS_LANGUAGE = {"EN", "ZH_CN", "ZH", "FR", "IT", "DE", "ES", "ES_MX", "AF", "RU", "KO", "JA",
            "HU", "PT", "AR", "NO", "PL", "TR", "UK", "RO", "BG", "HI", "ID", "VI", "BD", "MS_MY"};
    private int m_ReputationReqTimes = -1;
    private int m_ReputationShowTimes = -1;
    private long m_ReputationShowTime = -1L;
    private Dialog qDialog = null;

    /**
     * 游戏调用，兑换码确认
     *
     * @param code 兑换码
     */
    public static void ExchangeCodeConfirmStatic(final String code) {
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
                        // "1" marks success; on failure the manager's own code is forwarded.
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
                        // "1" marks success, the same convention as the confirm call.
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
        String tag = TAG;
        LogUtil.d(tag, "IsPocoTestStatic");
        MainGameAct act = (MainGameAct) ActManager.getInstance().getCurrentAct();
        String appKey = CommonUtil.getAppKey(AppInfo.current.name, act);
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String separator = File.separator;
        String markFilePath = absolutePath + separator + "APP_TOOLS" + separator + appKey + "_pocoTest";
        // Either the marker file or the local IsPocoTest flag is enough. Example: app key "abc"
        // checks APP_TOOLS/abc_pocoTest under the external storage root.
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
        // An empty tag falls back to the untagged log call; a null tag would throw here.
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
        boolean result = true;
        // Only under interstitial control do the ready and show states matter; the empty placement
        // and "0" are passed as they stand to the ready check.
        if (isControlInsterAndBidAds()) {
            boolean isReady = AdsManagerHelper.getInstance().interstitialIsReady("", "0");
            boolean isShow = AdsManagerHelper.getInstance().interstitialIsShow();
            // The feed ad is suppressed whenever an interstitial is loaded or already on screen,
            // so the two never compete; with no interstitial control the result always stays true.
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
        LogUtil.d(TAG, "baiduStatisticsOnPause");
        if (!UserApp.getAndroidValueStatic("BDAPPKEY").equals("")
                && UserApp.getAndroidValueStatic("BDAPPKEY").length() > 0) {
            try {
                // The statistics SDK is reached by reflection, so the app still runs without it;
                // any lookup or call failure is only logged.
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
        LogUtil.d(TAG, "baiduStatisticsOnResume");
        if (!UserApp.getAndroidValueStatic("BDAPPKEY").equals("")
                && UserApp.getAndroidValueStatic("BDAPPKEY").length() > 0) {
            try {
                // Same reflective call as onPause; it is attempted only when BDAPPKEY is set.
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
        boolean result = false;
        boolean local = ConfigHelper.getBoolean("canShowOppoGameCenter", false);
        // The online value defaults to true when absent or unparsable, so the local flag alone
        // decides until the online config turns it off.
        boolean online = ConfigValueParser.toBoolean(BaseActivityHelper.getOnlineConfigParams("canShowOppoGameCenter"),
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
        boolean result = false;
        boolean local = ConfigHelper.getBoolean("canShowVivoGameCenter", false);
        // Same rule as the Oppo check: local flag and online value must both be true, online
        // defaulting to true.
        boolean online = ConfigValueParser.toBoolean(BaseActivityHelper.getOnlineConfigParams("canShowVivoGameCenter"),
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
        UserApp.LogD(TAG, "cancelAccount---userId:" + userId);
        Activity mainAct = (Activity) UserAppHelper.getInstance().getMainAct();
        // When the main activity is missing or finishing, nothing runs and the game gets no
        // callback.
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
                            // A code that is null or not an integer is passed on as 0; the first
                            // argument -1 marks failure, while success below passes 0.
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
        // Requested 1 is stored as orientation 1 and requested 0 as orientation 2; other requests
        // such as 6 or 7 change the activity but leave the stored orientation as it was.
        if (requestedOrientation == 1) {
            UserApp.LogD(TAG, "LANDSCAPE --> PORTRAIT");
            setOrientation(1);
        } else if (requestedOrientation == 0) {
            UserApp.LogD(TAG, "PORTRAIT --> LANDSCAPE");
            setOrientation(2);
        }
        // The request is applied after the stored value is updated, so code reacting to the
        // rotation reads the new orientation.
        activity.setRequestedOrientation(requestedOrientation);
    }

    /**
     * 游戏调用，切换横竖屏
     */
    public static void changeScreenOrientation() {
        String tag = TAG;
        LogUtil.d(tag, "changeScreenOrientation");
        Activity mainAct = (Activity) UserAppHelper.getInstance().getMainAct();
        // -1 means no orientation is requested, so the current configuration decides the
        // direction: 2 (landscape) switches to 1, 1 (portrait) switches to 0; any other value is
        // only logged.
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
        // Each value is written only while empty, so the first installed version is kept across
        // later upgrades; name and code are checked on their own so a missing one is filled in
        // alone.
        if (TextUtils.isEmpty(UserApp.getSharePrefParamValue(context, SP_KEY_INSTALL_VERSION_NAME, ""))) {
            UserApp.setSharePrefParamValue(context, SP_KEY_INSTALL_VERSION_NAME, getVersionName());
        }
        if (TextUtils.isEmpty(UserApp.getSharePrefParamValue(context, SP_KEY_INSTALL_VERSION_CODE, ""))) {
            // Stored as a string because the preference helper takes string values.
            UserApp.setSharePrefParamValue(context, SP_KEY_INSTALL_VERSION_CODE, "" + getVersionCode());
        }
    }

    /**
     * 游戏调用，是否已经实名认证
     */
    public static void checkCertificationed() {
        UserApp.LogD(TAG,
                "checkCertificationed,游戏调用是否已经实名认证");
        // Unlike checkNeedCertification, no callback is sent when there is no main activity, so
        // the game receives no answer in that case.
        if (UserAppHelper.getInstance().getMainAct() == null) {
            return;
        }
        ((Activity) UserAppHelper.getInstance().getMainAct()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CertificationHelper.checkCertification(UserApp.curApp(), false, new CertificationResultCallback() {
                    @Override
                    public void onResult(boolean isCertificated, boolean other) {
                        // 1 means certified, 0 means not certified.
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
        String channel = UserApp.getAppChannelStatic().toUpperCase(Locale.ENGLISH);
        UserApp.LogD(tag, "渠道大写：" + channel);
        // Only domestic Oppo channels are checked; a channel containing OVERSEA or FOREIGN, or any
        // other channel, reports 0 (no certification needed) at once.
        if (channel.contains("OPPO") && !channel.contains("OVERSEA") && !channel.contains("FOREIGN")) {
            UserApp.LogD(tag, "调用检测认证结果");
            // Without a main activity the game still gets an answer, 0, so it does not wait for a
            // callback.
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
                            // The callback reports need, not status: 1 when the user is not
                            // certified, 0 when certified.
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
        // Users whose install version check fails are never limited, whatever the online switch
        // says.
        if (!BaseActivityHelper.isInstallVersion(UserApp.curApp())) {
            UserApp.LogD("老用户不限制");
            return 0;
        }
        // Overseas apps (AppLocation 1) and builds with notLimitShowGame set skip the limit
        // entirely and return 0.
        boolean isOverseaApp = ConfigHelper.getInt("AppLocation", 0) == 1;
        boolean notLimitShowGame = ConfigHelper.getBoolean("notLimitShowGame", false);
        if (!isOverseaApp && !notLimitShowGame) {
            // A missing or unparsable online gameLimitSwitch defaults to 1, so the time-based
            // limit applies by default. 0 turns the limit off; any value other than 0 or 1 always
            // limits.
            int gameLimitSwitch = ConfigValueParser.toInt(BaseActivityHelper.getOnlineConfigParams("gameLimitSwitch"), 1);
            String tag = TAG;
            UserApp.LogD(tag, "gamelimitstr:" + gameLimitSwitch);
            if (gameLimitSwitch == 0) {
                return 0;
            }
            if (gameLimitSwitch == 1) {
                // 在线时长达到阈值（秒）后不再限制，调试包为60秒
                int limitTime = BaseActivityHelper.getAppDebugStatic() == 1 ? 60 : 3600;
                // Online time in seconds, 0 when missing. Example: a release build with 3599
                // returns 1 and one with 3600 returns 0; a debug build unlocks at 60.
                int liveTime = ConfigValueParser.toInt(OnlineTimeAgent.instance().getLiveTimeSp(), 0);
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
        ManagerClient.getManager(LogcatManager.class).gameCheckTestMode(new LogcatManagerCallback() {
            @Override
            public void onCheckFail() {
                LogUtil.d(GameActHelper.TAG, "checkTestMode---onCheckFail");
                UserGameHelper.checkTestModeCallback("0");
            }

            @Override
            public void onCheckSuccess() {
                LogUtil.d(GameActHelper.TAG, "checkTestMode---onCheckSuccess");
                // The game receives "1" on success and "0" on failure, as strings.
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
        SensitiveWordChecker.check(type, checkInfo, scene, result -> {
            LogUtil.d(TAG,
                    "checkThirdSensitiveInfoStatic,游戏调用敏感词检测完成..>"
                    + result);
            // An empty or null result is sent to the game as "{}" so it always receives a JSON
            // object text.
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
        FileCopyHelper.getInstance().copyToSystemDCIM(mainAct, copyFile, new FileCopyHelper.CopyFileCallback() {
            @Override
            public void onCopyFileResult(int status) {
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
        final Activity main = (Activity) UserAppHelper.getInstance().getMainAct();
        // The clipboard is written on the UI thread; the main activity must exist or this call
        // throws.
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
        return Cocos2dxAdsViewHelper.createAdsWidget();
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
        // Generation runs on the app thread pool and the result comes back through
        // createQRcodeCallback, not as a return value.
        UserApp.curApp().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // The third argument is always passed as 0; the caller's third parameter is not
                // forwarded.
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
        // Runs on the caller's thread and blocks it until the code is generated.
        String result = QrCodeHelper.createQrCode(content, size, 0);
        LogUtil.d(tag, "createQRcodeSyncStatic...>" + result);
        return result;
    }

    /**
     * 游戏调用，延时初始化融合sdk
     */
    public static void delayInitThirtySDK() {
        LogUtil.d(TAG, "delayInitThirtySDK");
        // The flag is cleared before the activity starts the delayed initialization.
        delayelayInitThirtySDK = false;
        ((MainGameAct) ActManager.getInstance().getCurrentAct()).delayInitThirtySDK();
    }
}
