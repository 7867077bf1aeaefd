package com.common.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.common.ad.PayManagerTemplate;
import com.common.common.BaseActivityHelper;
import com.common.common.ConfigHelper;
import com.common.common.UserApp;
import com.common.common.UserAppHelper;
import com.common.common.act.v2.ActManager;
import com.common.common.helper.AdsManagerHelper;
import com.common.common.helper.BluetoothHelper;
import com.common.common.helper.LoginOffSuccessHelper;
import com.common.common.helper.AccountLoginHelper;
import com.common.common.managers.AnnouncementManager;
import com.common.common.managers.FIAMManager;
import com.common.common.managers.FirebaseDynamicLinksManager;
import com.common.common.managers.GoogleAssetDeliveryManager;
import com.common.common.managers.GoogleGameServiceManager;
import com.common.common.managers.ManagerClient;
import com.common.common.managers.NotificationManager;
import com.common.common.onlineconfig.OnlineParams;
import com.common.common.utils.LogUtil;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.AdChannelUtils;
import com.common.common.utils.ConfigValueParser;
import com.common.game.performance.DevicePerformanceHelper;
import com.common.game.feed.Cocos2dxAdsViewHelper;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import external.filechooser.FileChooser;

@SuppressLint("NewApi")
@Keep
public class GameActHelper extends BaseActivityHelper {

    private static Cocos2dSound sCocos2dSound;

    public final static String TAG = "COM-" + GameActHelper.class.getName();


    private static boolean isFirstSenceLoadEnd = false;


    /**
     * Online value "delayShowPlayInter" wins when it is 11 (delay) or 10 (no delay). Any other
     * online value, including the default 12 when the key is missing or unparsable, falls through
     * to the local config. Locally, 11 and 10 mean the same thing, and any other number delays
     * only when it equals this app's channel id. For example, local 305 with channel id 305 gives
     * true, and with channel id 306 gives false.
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
     * On a channel whose name contains "huawei", the realTimeShowBigAds result decides. If that is
     * false, or on any other channel, the online "delayShowBigAds" flag is used, and it is false
     * when missing or unparsable.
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

    public static void downloadGoogleAsset(String moduleName) {
        String TAG = GameActHelper.TAG;
        UserApp.LogD(TAG, "downloadGoogleAsset---moduleName:" + moduleName);
        ManagerClient.getManager(GoogleAssetDeliveryManager.class).downloadGoogleAsset(moduleName);
    }

    /**
     * sCocos2dSound is never assigned in this class, so this call depends on it being set
     * elsewhere before end is invoked.
     */
    public static void end() {
        LogUtil.d(TAG, "end");
        sCocos2dSound.stop();
    }

    /**
     * 退出当前Android应用程序
     */
    public static void exitAppStatic() {
        LogUtil.d(TAG, "exitAppStatic");
        ((Activity) UserAppHelper.getInstance().getMainAct()).finish();
        UserApp.curApp().doAppExit();
    }

    /**
     * Opening the asset is the existence test. Success means the path exists in the APK assets,
     * and any IOException means it does not. The opened stream is never closed.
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
     * This checks a file-system path, not an asset path. Use fileAssetsExists for paths packed
     * inside the APK.
     */
    public static boolean fileExists(String path) {
        LogUtil.d(TAG, "fileExists");
        File file = new File(path);
        boolean ret = file.exists();
        return ret;
    }

    public static void fileSelectorStatic(final String filter) {
        LogUtil.d(TAG, "游戏调用 fileSelectorStatic 文件选择，文件格式： "+filter);
        // The top activity is cast to MainGameAct. A different activity type on top throws
        // ClassCastException before the null check runs.
        MainGameAct mainAct = (MainGameAct) ActManager.getInstance().getTopAct();
        if (mainAct == null || mainAct.isFinishing() || mainAct.isDestroyed()) {
            return;
        }
        // The file chooser touches UI, so it is posted to the main thread because the game may
        // call from its own thread.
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

    public static void gameClearLocalNotify(@Nullable String gameData) {
        LogUtil.d(TAG, "gameClearLocalNotify..>" + gameData);
        ManagerClient.getManager(NotificationManager.class).cancelCurNotify(gameData);
    }

    @JavascriptInterface
    public static void gameExitGame() {
        LogUtil.d(TAG, "游戏调用 gameExitGame 接口 退出游戏: ");
        // The same cast rule as fileSelectorStatic applies. Nothing happens when the activity is
        // missing, finishing or destroyed.
        MainGameAct mainAct = (MainGameAct) ActManager.getInstance().getTopAct();
        if (mainAct == null || mainAct.isFinishing() || mainAct.isDestroyed()) {
            return;
        }
        mainAct.finishAct();
        return;
    }

    /**
     * The game may report this more than once. Only the first call runs the setup below, because
     * the flag is static and is never reset in this class.
     */
    public static void gameFirstSenceLoadEnd() {
        UserApp.LogD("游戏第一个场景加载结束：gameFirstSenceLoadEnd");
        if (isFirstSenceLoadEnd) {
            return;
        }
        // The flag is set, and loading is marked complete, before the main-activity check. A call
        // made while there is no main activity therefore skips the in-game setup permanently, with
        // no retry.
        isFirstSenceLoadEnd = true;
        BaseActivityHelper.setAppLoadingComplate();
        if (UserAppHelper.getInstance().getMainAct() == null) {
            return;
        }
        ((Activity) UserAppHelper.getInstance().getMainAct()).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                UserApp.curApp().onAppInGame();
                AdsManagerHelper.getInstance().initInGameFirstSceneLoadEnd(UserAppHelper.getInstance().getMainAct());
                requestNoticificationPermission((Activity) UserAppHelper.getInstance().getMainAct());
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

    @JavascriptInterface
    public static boolean gameIsUsingExitDialog() {
        boolean usingGameExit = !PayManagerTemplate.getInstance().supportExit();
        LogUtil.d(TAG, "当前App是否为公司退出弹框: " + usingGameExit);
        return usingGameExit;
    }

    public static void gameOpenFacebookUrl(String url) {
        LogUtil.d(TAG, "gameOpenFaceBookUrl..>" + url);
        // A null url throws here. Only an empty url is ignored.
        if (url.isEmpty()) {
            return;
        }
        String[] parts = url.split("m.facebook.com/");
        if (parts.length == 2 && !parts[1].isEmpty()) {
            String appId = parts[1];
            // Breaking out of this labelled block, or any exception including the app not being
            // installed, falls through to opening the url in a browser.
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
                    // NEW_TASK is required because the intent is started from the application
                    // context, not from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(facebookUri);
                    startActivityOnApplication(UserAppHelper.curApp(), intent);
                    LogUtil.d(TAG, "open Facebook..app.>" + facebookUri);
                    return;
                } catch (Exception e) {
                }
            }
        }
        Uri facebookUri = Uri.parse(url);
        LogUtil.d(TAG, "open Facebook web...>" + facebookUri);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, facebookUri);
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityOnApplication(UserAppHelper.curApp(), browserIntent);
    }

    public static int gameServiceGetAccountStatus() {
        String TAG = GameActHelper.TAG;
        UserApp.LogD(TAG, "gameServiceGetAccountStatus");
        int result = ManagerClient.getManager(GoogleGameServiceManager.class).getAccountStatus();
        UserApp.LogD(TAG, "gameServiceGetAccountStatus---result:" + result);
        return result;
    }

    /**
     * The status is always sent as 0. The callback runs on the UI thread after getUserInfo
     * returns.
     */
    public static void gameServiceGetUserInfo() {
        UserApp.LogD(TAG, "gameServiceGetUserInfo");
        Activity activity = (Activity) UserAppHelper.getInstance().getMainAct();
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
     * The leaderboard call is posted to the UI thread. It is skipped when there is no main
     * activity or the activity is finishing, and nothing is reported back to the game.
     */
    public static void gameServiceShowLeaderboards(String leaderboardId, int timeSpan) {
        String TAG = GameActHelper.TAG;
        UserApp.LogD(TAG, "gameServiceShowLeaderboards---gameId:" + leaderboardId + ",type:" + timeSpan);
        Activity activity = (Activity) UserAppHelper.getInstance().getMainAct();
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

    public static void gameServiceSignIn() {
        UserApp.LogD(TAG, "gameServiceSignIn");
        Activity activity = (Activity) UserAppHelper.getInstance().getMainAct();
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

    public static void gameServiceSignOut() {
        UserApp.LogD(TAG, "gameServiceSignOut");
        Activity activity = (Activity) UserAppHelper.getInstance().getMainAct();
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

    public static void gameServiceUpdateScore(String leaderboardId, int score) {
        String TAG = GameActHelper.TAG;
        UserApp.LogD(TAG, "gameServiceUpdateScore---gameId:" + leaderboardId + ",score:" + score);
        Activity activity = (Activity) UserAppHelper.getInstance().getMainAct();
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
        // The main activity is passed without a null check, unlike the game-service calls.
        ManagerClient.getManager(FirebaseDynamicLinksManager.class).shareDynamicLinks((Activity) UserAppHelper.getInstance().getMainAct(), link);
    }

    public static void gameShowDelayNotify(String content) {
        LogUtil.d(TAG, "gameShowDelayNotify..>" + content);
        ManagerClient.getManager(NotificationManager.class).showDelayNotify(content);
    }

    public static int getAdsStatusStatic(int place, int enterType) {
        LogUtil.d(TAG, "getAdsStatusStatic" + " scene = " + place + ", id = " + enterType);
        return Cocos2dxAdsViewHelper.getAdsStatusStatic(place,enterType);
    }

    public static String getAfAdInfoStatic() {
        String TAG = GameActHelper.TAG;
        LogUtil.d(TAG, "getAfAdInfoStatic");
        String af_ad = AdChannelUtils.getAdName(UserAppHelper.curApp());
        String af_adset = AdChannelUtils.getAdsetName(UserAppHelper.curApp());
        String af_ad_id = AdChannelUtils.getAdId(UserAppHelper.curApp());
        String af_adset_id = AdChannelUtils.getAdsetId(UserAppHelper.curApp());
        String af_campaign = AdChannelUtils.getCampaign(UserAppHelper.curApp());

        // Keys are fixed attribution names. Null values from AdChannelUtils are dropped by Gson's
        // default settings, so a missing value means its key is absent from the JSON.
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
     * The result is the map's toString without its braces. For example, {a=1, b=2} gives "a=1,
     * b=2". An empty map gives "". Values containing ", " or "=" cannot be split back apart
     * unambiguously.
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
     * The result is never null. A lookup failure or a null result gives "".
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
     * The icon is looked up by the name "app_icon" in mipmap. If that name is missing the id is 0
     * and getDrawable throws.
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
        // Any previous icon file is deleted so a fresh one is written each time.
        // getExternalCacheDir may be null when external storage is unavailable, and the call then
        // throws.
        File appIcon = new File(UserApp.curApp().getMainAct().getExternalCacheDir().getAbsolutePath(), "app_icon.png");
        if (appIcon.exists()) {
            appIcon.delete();
        }
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(appIcon);
            // If the drawable is neither a BitmapDrawable nor an adaptive icon, an empty file is
            // still created and its path returned.
            if (bitmap != null) {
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
}
