package com.common.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.common.ad.PayManagerTemplate;
import com.common.common.BaseActivityHelper;
import com.common.common.ConfigHelper;
import com.common.common.UserApp;
import com.common.common.UserAppHelper;
import com.common.common.act.v2.ActManager;
import com.common.common.callback.BooleanCallback;
import com.common.common.callback.StringCallback;
import com.common.common.helper.AccountLoginHelper;
import com.common.common.helper.AdsManagerHelper;
import com.common.common.helper.BluetoothHelper;
import com.common.common.helper.NativeAdsHelper;
import com.common.common.managers.BuglyManager;
import com.common.common.managers.ManagerClient;
import com.common.common.permission.NotificationPermissionHelper;
import com.common.common.redeem.RedeemBridge;
import com.common.common.utils.LogUtil;
import com.common.common.utils.ScreenUtil;
import com.common.game.feed.Cocos2dxAdsViewHelper;
import com.common.game.feed.FeedAdsGameHelper;
import com.common.route.redeem.RedeemCallback;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

@SuppressLint("NewApi")
@Keep
public class GameActHelper extends BaseActivityHelper {

    /**
     * Shared sound player used by the effect, volume and audio-focus calls. It must be set before
     * any of them run.
     */
    private static GameSoundPlayer sCocos2dSound;
    public static final String TAG = "COM-" + GameActHelper.class.getName();
    /**
     * Defaults to 1 until setOrientation overrides it.
     */
    public static int orientation = 1;
    /**
     * Preference key for the number of app starts counted by saveStartNum.
     */
    public static String SP_KEY_START_COUNT="StartCount"; //注册启动次数


    /**
     * Precondition: the current activity must be a MainGameAct, or the cast throws. Verification
     * runs on its UI thread, and the result goes back to the game. Success always reports status
     * "1" with the returned data. Failure forwards the failure code and message.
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
        Cocos2dxAdsViewHelper.removeAdsWidget(index);
    }

    public static void removeAdsWidgetStatic(int index) {
        LogUtil.d(TAG, "removeAdsWidgetStatic index = " + index);
        Cocos2dxAdsViewHelper.removeAdsWidgetStatic(index);
    }

    public static void removeNewIconAndStreamerAdsStatic(final String adKey, final int index) {
        UserApp.LogD(TAG, "removeNewIconAndStreamerAdsStatic,移除广告 adKey:" + adKey + " index：" + index);
        NativeAdsHelper.getInstance().removeAd(adKey, index);
    }

    public static void requestAlbumPermissionStatic() {
        LogUtil.d(TAG, "requestAlbumPermissionStatic");
        // Precondition: the current activity must be a MainGameAct. The permission result is sent
        // to the camera/album callback shared with the camera request.
        MainGameAct mainGameAct = (MainGameAct) ActManager.getInstance().getCurrentAct();
        mainGameAct.checkAlbumPermission(new BooleanCallback() {
            @Override
            public void onResult(boolean canUse) {
                UserApp.LogD("COM-CameraUtil", "相册权限检查:" + canUse);
                UserGameHelper.cameraAlbumPermissionCallback(canUse);
            }
        });
    }

    public static void requestCameraPermissionStatic() {
        LogUtil.d(TAG, "requestCameraPermissionStatic");
        // Reports through the same callback as the album permission check, so the game sees only a
        // boolean for either request.
        MainGameAct mainGameAct = (MainGameAct) ActManager.getInstance().getCurrentAct();
        mainGameAct.checkCameraPermission(new BooleanCallback() {
            @Override
            public void onResult(boolean canUse) {
                UserApp.LogD("COM-CameraUtil", "拍照权限检查:" + canUse);
                UserGameHelper.cameraAlbumPermissionCallback(canUse);
            }
        });
    }

    public static void requestGameOverBigAdsStatic() {
        LogUtil.d(TAG, "requestGameOverBigAdsStatic ");
        FeedAdsGameHelper.requestGameOverBigAdsStatic();
    }


    public static void requestNoticificationPermission(Activity activity){
        // The notification permission is requested only when the "enableNotiPermissionReq" config
        // flag is true. It defaults to false.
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
        // Logs the same tag as requestVideoAdsStatic, but forwards the type to requestVideo.
        LogUtil.d(TAG, "requestVideoAdsStatic");
        AdsManagerHelper.getInstance().requestVideo(type);
    }

    public static void requsetAlbumStatic() {
        UserApp.LogD("COM-CameraUtil", "requsetAlbumStatic");
        final MainGameAct mainGameAct = (MainGameAct) ActManager.getInstance().getCurrentAct();
        // A null activity makes this a no-op, so the game gets no image callback in that case. The
        // picker is started on the UI thread.
        if (mainGameAct.getAct() != null) {
            mainGameAct.getAct().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mainGameAct.getImgPathFromActionPick(new StringCallback() {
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
        // A null activity makes this a no-op, so no callback reaches the game.
        if (mainGameAct.getAct() != null) {
            mainGameAct.getAct().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the camera source with the arguments false, 1, 1. The resulting path
                    // goes to the same image callback the album picker uses.
                    mainGameAct.requsetCameraAlbum("camera", false, 1, 1, new StringCallback() {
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
        // Returns the restore result from the pay manager unchanged.
        LogUtil.logDev("restoreProductStatic---productID:" + productID);
        return PayManagerTemplate.restoreProductStatic(productID);
    }

    /**
     * Requires sCocos2dSound to be set before any sound call. All effect controls in this class go
     * through that one player.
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
     * Counts app starts in a string preference. A missing value reads as "0", so the first launch
     * stores "1", and a stored "4" becomes "5". A stored value that is not an integer makes
     * Integer.valueOf throw NumberFormatException.
     */
    public static void saveStartNum(Context context){
        LogUtil.d(TAG, "saveStartNum");
        // The count is kept as text, so it is parsed here and written back as a string.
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

    public static void serverLoginAppOtherTypeStatic(int bindType) {
        LogUtil.d(TAG, "serverLoginAppOtherTypeStatic type = " + bindType);
        // The two callback arguments are ignored. The game is always told result 2 when the login
        // flow calls back.
        AccountLoginHelper.loginOtherType(bindType, (s, s1) -> UserGameHelper.serverLoginResultCallBack(2));
    }

    public static void serverLoginAppStatic() {
        LogUtil.d(TAG, "serverLoginAppStatic");
        // Same as the other-type login: every callback reports result 2 to the game, whatever the
        // outcome data.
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

    /**
     * Returns the user info string from the login helper as is.
     */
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
        // Both the UI and no-UI getters request user info with true.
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
        // The user center is always opened with false.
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
     * form is only logged. The union code request uses type and openId only.
     */
    public static void serverNoUiGetUnionCodeStatic(String form, String type, String openId) {
        LogUtil.d(TAG, "serverNoUiGetUnionCodeStatic form = " + form + ",type = " + type + ", openId = " + openId);
        AccountLoginHelper.getUnionCode(type, openId);
    }

    public static void serverNoUiLoginAppStatic(String type, String openId, String unionPassword) {
        LogUtil.d(TAG, "serverNoUiLoginAppStatic type = " + type + ",openId = " + openId);
        // unionPassword is passed on but never logged. The callback always reports "2" as a
        // string, unlike the int used by the UI login paths.
        AccountLoginHelper.noUiLoginApp(type, openId, unionPassword, (s, s1) -> UserGameHelper.serverNoUiLoginCallBack("2"));
    }

    public static void serverNoUiLoginExitStatic() {
        LogUtil.d(TAG, "serverNoUiLoginExitStatic ");
        AccountLoginHelper.exitLogin();
    }

    /**
     * bindType is only logged. Logout does not depend on it.
     */
    public static void serverNoUiLoginOutStatic(String bindType) {
        LogUtil.d(TAG, "serverNoUiLoginOutStatic type = " + bindType);
        AccountLoginHelper.loginOut();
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
        Cocos2dxAdsViewHelper.setAdsVisible(index, bSetVisible);
    }

    /**
     * The type argument is logged under the name index.
     */
    public static void setAdsVisibleStatic(int type, boolean enable) {
        LogUtil.d(TAG, "setAdsVisibleStatic index = " + type + ", visible = " + enable);
        Cocos2dxAdsViewHelper.setAdsVisibleStatic(type, enable);
    }

    public static void setAdsWidgetRectNew(int i, String s, int x, int y, int s0, int s1) {
        UserApp.LogD(TAG, "setAdsWidgetRectNew index = " + i);
        Cocos2dxAdsViewHelper.setAdsWidgetRectNew(i, s, x, y, s0, s1);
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
        Cocos2dxAdsViewHelper.setBigAdsViewColor(index, adsCode, r, g, b);
    }

    /**
     * Set to true by setDelayInitThirtySDK. No shown code resets it to false.
     */
    private static boolean delayelayInitThirtySDK = false;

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
        // The Bugly manager is fetched from ManagerClient on every call, and the extra is
        // forwarded as a key and value pair.
        BuglyManager buglyManager = ManagerClient.getManager(BuglyManager.class);
        buglyManager.setExceptionExtrasFromGameStatic(key, value);
    }

    public static void setForbiddenBackPressStatic(final boolean forbidden) {
        LogUtil.d(TAG, "游戏调用 setPermitOnKeyDownBack " + "设置 " + (forbidden?"禁止":"允许") + "返回");
        final MainGameAct mainGameAct = (MainGameAct) ActManager.getInstance().getCurrentAct();
        // The back-press setting is dropped when there is no game activity or it is finishing or
        // destroyed. This keeps the runnable from being posted to a dead activity.
        if (mainGameAct == null || mainGameAct.isFinishing() || mainGameAct.isDestroyed()) {
            return;
        }
        // The setting is applied on the UI thread, because key handling for the activity runs
        // there.
        mainGameAct.getAct().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainGameAct.setForbiddenBackPress(forbidden);
            }
        });
    }

    /**
     * Ids of zero or below are ignored, so an earlier valid id is kept. Valid ids are stored as a
     * decimal string under "GameID".
     */
    public static void setGameId(int gameId) {
        if(gameId <= 0) return;
        UserApp.LogD("设置GameID成功：" + gameId);
        UserApp.curApp().setSharePrefParamValue("GameID", "" + gameId);
    }

    /**
     * Writes to the "Cocos2dxPrefsFile" preferences in private mode (0). commit() is synchronous,
     * so the value is on disk when this returns. The int and string setters below use the same
     * file.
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
        // Stored as an int preference under "KeyboardHeight", replacing any earlier value.
        UserApp.curApp().setSharePrefParamIntValue("KeyboardHeight", keyboardHeight);
    }

    public static void setMultipleTouchEnabledStatic(final boolean enable) {
        LogUtil.d(TAG, "setMultipleTouchEnabledStatic---enable:" + enable);
        final MainGameAct mainGameAct = (MainGameAct) ActManager.getInstance().getCurrentAct();
        // The touch setting is skipped when there is no underlying activity or it is finishing.
        // Precondition: the current activity must be a MainGameAct, or the cast throws.
        if (mainGameAct.getAct() == null || mainGameAct.getAct().isFinishing()) {
            return;
        }
        // Multi-touch is toggled on the UI thread, where the view's touch handling lives.
        mainGameAct.getAct().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainGameAct.setMultipleTouchEnabled(enable);
            }
        });
    }

    /**
     * Only updates the static field. Nothing here changes the activity's actual orientation.
     */
    public static void setOrientation(int orientation) {
        LogUtil.d(TAG, "setOrientation");
        GameActHelper.orientation = orientation;
    }

    public static void setPayStatusStatic(int payStatus, String productID) {
        // The product id is logged under the label msg. The status and id are passed through
        // unchanged.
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

    /**
     * Same call as setRestoreAdsStatic. Both restore ads through the ads manager.
     */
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
        // Returns quietly when no main activity is registered yet.
        if(UserAppHelper.getInstance().getMainAct() == null){
            return;
        }
        ((Activity)UserAppHelper.getInstance().getMainAct()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The main activity is looked up again inside the runnable rather than captured
                // earlier.
                ScreenUtil.setBrightness((Activity)UserAppHelper.getInstance().getMainAct(), brightness);
            }
        });

    }
}
