package com.common.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.common.ad.PayManagerTemplate;
import com.common.common.BaseActivityHelper;
import com.common.common.ConfigHelper;
import com.common.common.UserApp;
import com.common.common.UserAppHelper;
import com.common.common.act.v2.ActManager;
import com.common.common.helper.AdsManagerHelper;
import com.common.common.helper.WebOpenHelper;
import com.common.common.managers.ManagerClient;
import com.common.common.managers.PrivacyRecallManager;
import com.common.common.ranklist.RankListApi;
import com.common.common.redeem.RedeemBridge;
import com.common.common.trace.TraceHelper;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.DurationTimer;
import com.common.common.utils.LogUtil;
import com.common.route.ranklist.IRanklistCallback;
import com.common.route.redeem.RedeemCallback;
import java.util.HashMap;
import java.util.Locale;

/**
 * 游戏基本接口帮助类
 */
@Keep
@SuppressLint("NewApi")
public class GameActHelper extends BaseActivityHelper {
    public static final String TAG = "COM-" + GameActHelper.class.getName();

    private static Cocos2dSoundManager sCocos2dSound = null;

    /**
     * 加载游戏需要使用的native library
     */
    public static void onLoadNativeLibraries(Context context){
        UserApp.LogD(TAG, "onLoadNativeLibraries");

        if (context == null){
            return;
        }

        ApplicationInfo info;
        String libName;

        try {
            // GET_META_DATA is required, because without it metaData is left null and reading the
            // library name below would throw.
            info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The library name comes from the manifest meta-data key "android.app.lib_name", so
            // the loaded library follows the manifest. If the key is absent, libName is null and
            // is passed on as is.
            libName = info.metaData.getString("android.app.lib_name");

            CommonUtil.loadArmV7Library(context, libName);

        } catch (PackageManager.NameNotFoundException e) {
            UserApp.showToast(context, "加载游戏so失败");
        }
    }

    public static void onEventHomeApp() {
        TraceHelper.mark("dbt_gameAct");
        TraceHelper.mark("dbt_start_total");
        // Both flags are read once here to build the legacy event label. Example: first launch
        // ever and first of the day gives "app_home_life_first_day_first"; a later launch on the
        // same day gives "app_home".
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
        // Duration is optional: when no "game_act" timing was recorded the key is left out rather
        // than sent as null.
        Long duration = DurationTimer.getInstance().getDuration("game_act");
        if (duration != null) {
            params.put("_duration_ms", duration);
        }
        // The new-style event repeats the same facts as separate params, so both event formats
        // stay in sync for one launch.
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
        LogUtil.d(TAG, "realTimeShowBigAds");
        // Both conditions must hold; when either the platform check or the remote switch
        // "RealTimeShowBigAds" (default false) is off, the big ad keeps its normal non-real-time
        // path.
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

    public static int playEffect(String path, boolean loop) {
        LogUtil.d(TAG, "playEffect");
        // Defaults for the full overload: volume 1.0, pan 0.0, pitch 1.0.
        return playEffect(path, loop, 1.0f, 0.0f, 1.0f);
    }

    public static void preloadEffect(String path) {
        LogUtil.d(TAG, "preloadEffect");
        if (!TextUtils.isEmpty(path)) {
            // A comma-separated list preloads each entry in turn, and empty entries are skipped.
            // Example: "a.mp3,,b.mp3" preloads two files. A null or empty path does nothing.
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
        try {

            // Any exception while getting or casting the main act, including a null act, is caught
            // below, so the game only sees a log line. Errors raised later inside the runnable are
            // not caught here.
            final Activity activity = (Activity) UserAppHelper.getInstance().getMainAct();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (useBrowser) {
                        // The choice between an external browser and the in-app web view is fixed
                        // by useBrowser at call time; the web view gets an empty title.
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

    public static void openOppoGameCenterStatic() {
        UserApp.LogD(TAG, "游戏调用，打开Oppo超休闲游戏中心");
        Activity mainAct = (Activity) UserAppHelper.getInstance().getMainAct();
        if (mainAct != null && !mainAct.isFinishing()) {
            // Interstitials are turned off before leaving for the game center, and only when an
            // activity is available; if the activity is null or finishing, the flag is left
            // unchanged and nothing opens.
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

    public static void openVivoGameCenterStatic() {
        UserApp.LogD(TAG, "游戏调用，打开Vivo超休闲游戏中心");
        Activity mainAct = (Activity) UserAppHelper.getInstance().getMainAct();
        if (mainAct != null && !mainAct.isFinishing()) {
            // Interstitials are disabled before the jump, as in the other game-center method, and
            // only when the main activity is usable.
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
        LogUtil.log("quaryUnFinishOrderFromServerStatic");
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
        // Remote config "onlineRes" decides whether online resources are downloaded, and defaults
        // to false when the key is missing.
        boolean res = ConfigHelper.getBoolean("onlineRes",false);
        UserApp.LogD(TAG, "游戏调用，判断是否需要下载资源："+res);
        return res;
    }

    public static void openApp(int event){
        LogUtil.d(TAG, "openApp");
        // The event number is mapped to a package name by getAppPackage, which decides which app
        // opens.
        UserApp.curApp().openApp(getAppPackage(event));
    }

    public static void openPrivacyRecallActStatic() {
        LogUtil.d(TAG, "openPrivacyRecallActStatic");
        ManagerClient.getManager(PrivacyRecallManager.class).openPrivacyRecallAct();
    }

    public static boolean openAppScheme(String packageName, String scheme) {
        LogUtil.d(TAG, "openAppScheme");
        // The main act is used as the Context with no null check, so calling this before a main
        // activity exists throws.
        Context context = UserAppHelper.getInstance().getMainAct();
        final PackageManager packageManager = context.getPackageManager();
        try {
            // Flags 0 is enough here, because only the enabled state is read; a package that is
            // not installed lands in the catch and is only logged.
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            if (appInfo.enabled) {
                // The scheme is opened only when the target app is installed and enabled; a
                // disabled app is skipped without logging.
                Uri uri = Uri.parse(scheme);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                safeStartActivity(context, intent);
                return false;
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
        LogUtil.d(TAG, "ranklistQueryRank");
        // Game id and country code are read on the calling thread before posting, so the UI-thread
        // work uses the values from call time.
        final String gameId = UserApp.getGameId();
        final String countryCode = getOsCountryCode();
        Activity mainAct = (Activity) UserAppHelper.getInstance().getMainAct();
        // With no usable main activity the query is dropped silently and no callback is ever sent
        // to the game, which must not wait for one forever.
        if (mainAct != null && !mainAct.isFinishing()) {
            mainAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RankListApi.queryRank(gameId, countryCode, new IRanklistCallback() {
                        @Override
                        public void onFail(String code, String msg) {
                            LogUtil.d(TAG, "ranklistQueryRank-onFail code:" + code + ",msg:" + msg);
                            // A code that is null or not a decimal integer makes the parse throw,
                            // so the game receives -1 while msg still carries the failure text;
                            // success always reports 0, so a server code of 0 on failure would
                            // look like success to the game.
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
                            // Success always reports 0 with the raw data string, and failures
                            // report the parsed server code or -1, so the game tells the two apart
                            // only by this number.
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
        LogUtil.d(TAG, "ranklistQueryUserRankList---userId:" + userId + ",customName:" + customName
                + ",timeSection:" + timeSection + ",rankPropertyName:" + rankPropertyName);
        final String gameId = UserApp.getGameId();
        final String countryCode = getOsCountryCode();
        Activity mainAct = (Activity) UserAppHelper.getInstance().getMainAct();
        // As in the other leaderboard calls, a missing or finishing activity means no request and
        // no callback.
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
        LogUtil.d(TAG, "ranklistAddRankData---rankProp:" + rankProp + ",userId:" + userId + ",rankPropertyName:" + rankPropertyName
                + ",customName:" + customName + ",timeSection:" + timeSection);
        final String gameId = UserApp.getGameId();
        final String countryCode = getOsCountryCode();
        Activity mainAct = (Activity) UserAppHelper.getInstance().getMainAct();
        // Submission is skipped, with no callback, when the main activity is gone or finishing.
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
        LogUtil.d(TAG, "ranklistQueryRankList---userId:" + userId + ",customName:" + rankGroup + ",rank:" + rank
                + ",size:" + pageSize + ",timeSection:" + timeSection + ",rankPropertyName:" + rankPropertyName);
        final String gameId = UserApp.getGameId();
        final String countryCode = getOsCountryCode();
        Activity mainAct = (Activity) UserAppHelper.getInstance().getMainAct();
        // Request only goes out while the main activity is alive; otherwise the game gets no
        // result for this page query.
        if (mainAct != null && !mainAct.isFinishing()) {
            mainAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Argument order differs from the signature: rank and pageSize select the
                    // page, and countryCode is appended last.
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
                        // Success is reported as the string "1" while failures pass the server's
                        // own code string through unchanged, so the game must compare against "1"
                        // rather than parse a number.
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

}
