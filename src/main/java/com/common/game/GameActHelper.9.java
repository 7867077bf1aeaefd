package com.common.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.common.ad.PayManagerTemplate;
import com.common.common.BaseActivityHelper;
import com.common.common.ConfigHelper;
import com.common.common.UserApp;
import com.common.common.UserAppHelper;
import com.common.common.act.v2.ActManager;
import com.common.common.eligibleage.EligibleAgeHelper;
import com.common.common.gdpr.GDPRHelper;
import com.common.common.helper.AccountLoginHelper;
import com.common.common.helper.AdsManagerHelper;
import com.common.common.helper.CertificationHelper;
import com.common.common.helper.FilingInfoHelper;
import com.common.common.helper.ShareHelper;
import com.common.common.helper.UpdateEntryChecker;
import com.common.common.managers.AnnouncementManager;
import com.common.common.managers.FirebaseManager;
import com.common.common.managers.ManagerClient;
import com.common.common.managers.NewGDPRDelegate;
import com.common.common.managers.PrivacyRecallManager;
import com.common.common.onlinetime.OnlineTimeAgent;
import com.common.common.permission.PermissionResultCallback;
import com.common.common.setting.SettingActivity;
import com.common.common.statistic.StatisticHelper;
import com.common.common.utils.LogUtil;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.NotchHelper;
import com.common.common.utils.ConfigValueParser;
import com.common.game.feed.Cocos2dxAdsViewHelper;
import com.common.route.certification.CertificationResultCallback;

// This file holds one section of the GameActHelper class: the static entry points that the game
// calls for sharing, ads, certification, GDPR, settings and related features.
// Members used here but declared in other sections:
//   public static boolean getGameUserDefalutBooleanValue(Context context, String key, boolean defaultValue)
//   public static int getGameUserDefalutIntValue(Context context, String key, int defaultValue)
//   public static void inAppReviewStatic()
//   public static void requestNoticificationPermission(Activity activity)
//   public static void setGameUserDefalutBooleanValue(Context context, String key, boolean value)
//   public static boolean showInterstitialResult(String game, String adsCode)
//   public static boolean showInterstitialResult(String game, String adsCode, String scene)
@SuppressLint({"NewApi"})
@Keep
public class GameActHelper extends BaseActivityHelper {
    public static final String TAG = ("COM-" + GameActHelper.class.getName());

    private static boolean isFirstSenceLoadEnd = false;

    public static void setStatusBarFontColorStatic(int statusBarColor) {
        LogUtil.d(TAG,"setStatusBarFontColorStatic, statusBarColor"+statusBarColor);
        Activity curActivity=  (Activity) UserAppHelper.getInstance().getMainAct();
        int status = ConfigHelper.getInt("StatusBarStatus",0);
        int topInsetHeight = NotchHelper.getInstance(curActivity).getNotchHeight();
        LogUtil.d(TAG,"setStatusBarFontColorStatic, statusBarStatus"+status +
                ",notchHeight:"+topInsetHeight);
        // The font colour is changed only when StatusBarStatus is enabled in config and the screen
        // has a notch; otherwise the call does nothing.
        if (status == 0 || topInsetHeight == 0){
            return;
        }
        setStatusBarFontColor(curActivity,statusBarColor);

    }

    public static void setUserProperty(String jsonString, boolean isSaveToLocal) {
        LogUtil.d(TAG, "setUserProperty---jsonString:" + jsonString + ",isSaveToLocal:" + isSaveToLocal);
        StatisticHelper.flushUserInfo(jsonString);
    }

    public static void setUserPropertyStatic(final String key, final String value) {
        UserApp.LogD("游戏调用setUserPropertyStatic key" + key + " value" + value);
        Activity mainActivity = (Activity) UserAppHelper.getInstance().getMainAct();
        // A missing or finishing main activity drops the property instead of posting it to a dead
        // UI thread.
        if (mainActivity == null || mainActivity.isFinishing()) {
            return;
        }
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                ((FirebaseManager) ManagerClient.getManager(FirebaseManager.class)).setUserProperty(key, value);
            }
        });
    }

    public static void shareApp(int shareType, String title, String subject, String file, final String[] content) {
        LogUtil.d(TAG,"shareApp type = "+shareType +", title = "+title+ ", content = "+subject);
        ShareHelper.share(shareType, title, subject, file, content);
    }

    public static void shareAppBySys(String title, String subject, String extra) {
        LogUtil.d(TAG,"shareAppBySys");
        BaseActivityHelper.shareAppBySys(UserAppHelper.getInstance().getMainAct(), title, subject, extra);
        // afterShareApp is reported right after the system share is started, not after the user
        // actually completes the share.
        UserGameHelper.afterShareApp(0);
    }

    public static void shareImage(String title, String subject, String extra, String imgPath) {
        LogUtil.d(TAG,"shareImage");
        if (TextUtils.isEmpty(imgPath)) {
            LogUtil.d(TAG,"shareImage: imgFile is null");
            return;
        }
        // Share type 2 is used for images; text sharing below uses type 0 with an empty file path.
        ShareHelper.share(2, title, subject, imgPath, null);
    }

    public static void shareImageBySys(String title, String subject, String extra, String imgFile) {
        LogUtil.d(TAG,"shareImageBySys");
        BaseActivityHelper.shareImageBySys(UserAppHelper.getInstance().getMainAct(), title, subject, extra, imgFile);
        UserGameHelper.afterShareApp(0);
    }

    public static void shareText(String title, String subject, String extra) {
        LogUtil.d(TAG,"shareText");
        ShareHelper.share(0, title, subject, "", null);
    }

    public static void showAds(int flag, int index, int loadFrom) {
        UserApp.LogD(TAG, "showAds index = " + flag + ", scene = " + index + ", id = " + loadFrom);
        Cocos2dxAdsViewHelper.showAds(flag, index, loadFrom);
    }

    public static int showAdsStatic(int flag, int index, int[] loadFrom, int[] loadHouse, int[] websiteID, int[] adid, int[] feeType, int[] usecount) {
        LogUtil.d(TAG,"showAdsStatic ");
        return Cocos2dxAdsViewHelper.showAdsStatic(flag, index, loadFrom, loadHouse, websiteID, adid, feeType, usecount);
    }

    @JavascriptInterface
    public static void showBanner(int flag,boolean isPreLoad){
        AdsManagerHelper.getInstance().showBanner(flag,isPreLoad);
    }

    public static void showBannerStatic(int flag) {
        LogUtil.d(TAG,"showBannerStatic "+flag);
        AdsManagerHelper.getInstance().showBanner(flag,false);
    }


    public static void showCertification() {
        UserApp.LogD(TAG, "showCertification,游戏调用实名认证");
        // Without a main activity there is no UI thread to post to, so the call returns and the
        // game receives no certification callback.
        if (UserAppHelper.getInstance().getMainAct() == null) {
            return;
        }
        ((Activity) UserAppHelper.getInstance().getMainAct()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CertificationHelper.checkCertification(UserApp.curApp(), true, new CertificationResultCallback() {
                    @Override
                    public void onResult(boolean isSuccess, boolean isSkipped) {
                        // The skipped flag is not passed on; a skip that is not a success reaches
                        // the game as 0.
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
        EligibleAgeHelper.showAlert((Activity) UserAppHelper.getInstance().getMainAct());
    }

    public static void showEvaluate() {
        // In-app review runs only when both the local CommentType and the online CommentType are
        // 1; a missing online value defaults to 1, so the local setting alone decides then.
        int showIAR = ConfigHelper.getInt("CommentType", 0);
        int onlineShowIAR = ConfigValueParser.toInt(getOnlineConfigParams("CommentType"), 1);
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
        // Any failure, such as no current game act or a different act type, is swallowed, so the
        // exit dialog is silently not shown.
        try {
            final Activity act = (Activity) UserAppHelper.getInstance().getMainAct();
            final MainGameAct gameAct = (MainGameAct) ActManager.getInstance().getCurrentGameAct();
            // The exit dialog is shown only when the main activity is the game's own activity;
            // otherwise an error is logged.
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

    public static void showGDPRDialogStatic() {
        LogUtil.d(TAG, "showGDPRDialogStatic");
        ((Activity) UserAppHelper.getInstance().getMainAct()).runOnUiThread(new Runnable() {
            public void run() {
                GDPRHelper.showDialog(UserAppHelper.getInstance().getMainAct(), 1, "",new NewGDPRDelegate() {
                    @Override
                    public void onComplete(int type, int code, String msg) {

                    }

                   });
            }
        });
    }

    public static void showGDPRInAppStatic(final int requestType, final String publisherID) {
        LogUtil.d(TAG, "showGDPRInAppStatic---requestType:" + requestType + ",msg:" + publisherID);
        Activity act = (Activity) UserAppHelper.getInstance().getMainAct();
        // When the activity is absent or finishing, the game never receives showGDPRInAppCallback.
        if (null != act && !act.isFinishing()) {
            final Activity tempAct = act;
            act.runOnUiThread(new Runnable() {
                public void run() {
                    GDPRHelper.showDialog(tempAct, requestType, publisherID, new NewGDPRDelegate() {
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
        ((Activity) UserAppHelper.getInstance().getMainAct()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FilingInfoHelper.showFilingInfo(UserAppHelper.getInstance().getMainAct());
            }
        });
    }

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

    public static boolean showLogin() {
        LogUtil.d(TAG,"showLogin");
        // Hidden when the app version type contains HIDDEN_LOGIN_BTN.
        return !UserApp.getAppVerType().contains("HIDDEN_LOGIN_BTN");
    }

    public static void showMiniGame() {
        LogUtil.d(TAG,"showMiniGame");
        AdsManagerHelper.getInstance().showMiniGame();
    }

    // Decides whether the more-game entry is shown for the normal user path; any exception inside
    // is treated as "hide".
    public static boolean showMoreGameByDefault() {
        String TAG = GameActHelper.TAG;
        UserApp.LogD(TAG, "showMoreGameByDefault start");
        try {
            // Once more-game has been shown it stays on: this flag is set at the end of the method
            // and short-circuits every later check.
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
                // The first-play time is stored in whole seconds, so both sides are scaled to
                // milliseconds; the current time is cast to int seconds first, which wraps once
                // epoch seconds pass Integer.MAX_VALUE.
                if (ver.contains("HIDDEN_MORE_GAME") && CommonUtil.getIntervalDay(((long) getGameUserDefalutIntValue(UserApp.curApp(), "user_firstPlayTime", 0)) * 1000, ((int) (System.currentTimeMillis() / 1000)) * 1000L) < 1) {
                    return false;
                }
            }
            boolean isFristCm = ConfigHelper.getBoolean("userFirstConfigShowMoreGame", false);
            // With userFirstConfigShowMoreGame enabled, a remembered online value of 1 hides the
            // entry without asking the online config again.
            if (isFristCm && UserApp.curApp().getSharePrefParamIntValue("show_more_game_first_config", -1) == 1) {
                UserApp.LogD(TAG, "showMoreGameByDefault local config:1");
                return false;
            }
            if (ConfigHelper.getBoolean("NeedControlMoreGame", false)) {
                // A missing or unparsable ShowMoreGame value becomes -1, which is nonzero and so
                // hides the entry; only an explicit 0 lets the method fall through to showing it.
                int onLineInt = ConfigValueParser.toInt(getOnlineConfigParams(UserAppHelper.getInstance().getMainAct(), "ShowMoreGame"), -1);
                if (onLineInt != 0) {
                    UserApp.LogD(TAG, "showMoreGameByDefault showMoreGame != 0");
                    // The online value 1 is remembered only when the first-config mode is on, so
                    // that the check above can use it on later calls; every nonzero value returns
                    // false here either way.
                    if (!isFristCm || onLineInt != 1) {
                        return false;
                    }
                    UserApp.curApp().setSharePrefParamIntValue("show_more_game_first_config", onLineInt);
                    UserApp.LogD(TAG, "showMoreGameByDefault config:1");
                    return false;
                }
            }
            // Persisting true makes the decision sticky for all later calls, even if the online
            // config changes afterwards.
            setGameUserDefalutBooleanValue(UserApp.curApp(), "oppo_startui_show_more_game", true);
            UserApp.LogD(TAG, "showMoreGameByDefault showmoregame = true");
            return true;
        } catch (Exception e) {
            UserApp.LogD(TAG, "showMoreGameByDefault error:"+e.getMessage());
            return false;
        }
    }

    // Shows more-game only for users who did not come from a fresh install of this version; any
    // exception hides the entry.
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

    public static boolean showMoreGameStatic() {
        LogUtil.d(TAG,"showMoreGameStatic");
        boolean result;
        // onlyOldUserShowMoreGame switches to the old-user rule and skips the version-type,
        // online-config and sticky-flag checks completely.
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

    public static void showPhotoCameraAuthorizationStatic(final int type) {
        String TAG = GameActHelper.TAG;
        LogUtil.d(TAG,"showPhotoCameraAuthorizationStatic---type:"+type);
        // Assumes a current game act exists and is a MainGameAct; otherwise this throws before any
        // callback reaches the game.
        MainGameAct gameAct = (MainGameAct)ActManager.getInstance().getCurrentGameAct();
        gameAct.checkCameraPermission(new PermissionResultCallback() {
            public void onPermissionResult(boolean isGranted) {
                UserApp.LogD("COM-CameraUtil", "showPhotoCameraAuthorizationStatic---onPermissionResult---permission:" + isGranted);
                // The result goes back to the game as 1 for granted and 0 for denied, tagged with
                // the caller's type.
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
        boolean result = ((PrivacyRecallManager) ManagerClient.getManager(PrivacyRecallManager.class)).showPrivacyRecall();
        LogUtil.d(TAG, "showPrivacyRecallStatic---result:" + result);
        return result;
    }
    @JavascriptInterface
    public static void showToast(String msg) {
        LogUtil.d(TAG,"showToast");
        // Falls back to the top activity when no main activity is registered.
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

    public static boolean showYinliuBigAdsStatic() {
        String TAG = GameActHelper.TAG;
        UserApp.LogD(TAG, "游戏调用是否能展示引流信息流showYinliuBigAdsStatic");
        String showYinliuBigAds = getOnlineConfigParams("showYinliuBigAds");
        UserApp.LogD(TAG, "引流信息流showYinliuBigAds:" + showYinliuBigAds);
        int showYinliuBigAdsValue = ConfigValueParser.toInt(showYinliuBigAds, 1);
        UserApp.LogD(TAG, "引流信息流value:" + showYinliuBigAdsValue);
        // The yinliu big ad is allowed only when the online value is explicitly 0; a missing or
        // unparsable value defaults to 1 and returns false.
        if (showYinliuBigAdsValue == 0) {
            String showYinliuDelayTimeTemp = getOnlineConfigParams("showYinliuDelayTime");
            // The default delay of 600 is compared against the stored live time; for example, a
            // live time of 599 returns false and 600 returns true.
            int showYinliuDelayTime = 600;
            if (!TextUtils.isEmpty(showYinliuDelayTimeTemp)) {
                showYinliuDelayTime = ConfigValueParser.toInt(showYinliuDelayTimeTemp, 600);
            }
            UserApp.LogD(TAG, "引流信息流showYinliuDelayTime:" + showYinliuDelayTimeTemp);
            // An unparsable stored live time counts as 0, so the ad stays off until a readable
            // value is at least the delay.
            int liveTime = ConfigValueParser.toInt(OnlineTimeAgent.instance().getLiveTimeSp(), 0);
            UserApp.LogD(TAG, "引流信息流liveTime:" + liveTime);
            if (liveTime >= showYinliuDelayTime) {
                UserApp.LogD(TAG, "引流信息流开");
                return true;
            }
        }
        return false;
    }

    public static void startAskAIGCStatic(String appId, String appKey, String modelId, final String sceneUrl, String systemContent, String userContent) {
        // The secret key is masked in the log; the other arguments are logged in full.
        LogUtil.d(TAG, "游戏调用 startAskAIGCStatic 方法，accessKeyId : " + appId + ", accessKeySecret : ***" + ", askType : " + modelId + ", model : " + sceneUrl + ", returnType : " + systemContent + ", body : " + userContent);
        com.common.game.aigc.AigcRequester.ask(appId, appKey, modelId, sceneUrl, systemContent, userContent, new com.common.game.aigc.AigcRequester.AskCallback() {
            public void onFail(String str) {
                LogUtil.d(TAG, "onFail---AIGC:" + str);
                // The game receives "0" on failure and "1" on success, with the response or error
                // text.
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
        com.common.common.perf.FirebasePerfHelper.startTrace(traceName);
    }

    public static void startGameForH5Static() {
        LogUtil.d(TAG,"startGameForH5Static");
        final MainGameAct topGameAct = (MainGameAct) ActManager.getInstance().getCurrentGameAct();
        // Every step runs on the UI thread because it removes the welcome background and may show
        // permission and announcement UI; the first-scene flag is set before the later
        // initialisations.
        if (topGameAct.getAct() != null) {
            topGameAct.getAct().runOnUiThread(new Runnable() {
                public void run() {
                    // Marks the first scene as loaded; the steps below are first-scene
                    // initialisations and keep this order.
                    GameActHelper.isFirstSenceLoadEnd = true;
                    BaseActivityHelper.setAppLoadingComplate();
                    topGameAct.removeWeclomeBg();
                    UserApp.curApp().onAppInGame();
                    AdsManagerHelper.getInstance().initInGameFirstSceneLoadEnd(UserAppHelper.getInstance().getMainAct());
                    GameActHelper.requestNoticificationPermission((Activity) UserAppHelper.getInstance().getMainAct());
                    ((AnnouncementManager) ManagerClient.getManager(AnnouncementManager.class)).initInGameFirstSceneLoadEnd(topGameAct.getAct());
                    AccountLoginHelper.onFirstSceneLoaded(UserAppHelper.getInstance().getMainAct());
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
        // sCocos2dSound is declared below and is not assigned in this section; it must be set
        // before any sound call, or these calls throw NullPointerException.
        sCocos2dSound.stopAllEffects();
    }

    public static void stopEffect(int effectId) {
        LogUtil.d(TAG,"stopEffect");
        sCocos2dSound.stopEffect(effectId);
    }

    public static void stopFirebasePrefTrace(String traceName) {
        LogUtil.d(TAG,"stopFirebasePrefTrace");
        com.common.common.perf.FirebasePerfHelper.stopTrace(traceName);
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

    private static Cocos2dSoundManager sCocos2dSound;

}
