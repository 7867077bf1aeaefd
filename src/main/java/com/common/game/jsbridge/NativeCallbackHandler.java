/*
 * Declares, as abstract methods, every event and query the Android side can route to the game
 * layer, so one subclass must answer all of them. Most methods are void notifications whose
 * parameters carry a result code, a state string, identifiers or data. A few return a value
 * instead and must produce it for the caller. The only shared code is a debug log helper for
 * subclasses.
 */
package com.common.game.jsbridge;

import com.common.common.UserApp;

import java.util.List;
import java.util.Map;

/**
 * 安卓sdk向游戏层回调的各个事件；{@link GameCallbackBridge}实现它们
 */
public abstract class NativeCallbackHandler {
    /**
     * The tag names the bridge, so lines any subclass writes through log() appear under that one
     * tag.
     */
    private static final String TAG = "COM-GameCallbackBridge";

    /**
     * Protected so that only subclasses write through it; it adds nothing to the message beyond
     * the tag.
     */
    protected void log(String msg) {
        UserApp.LogD(TAG, msg);
    }

    public abstract void onExchangeCodeConfirm(String code, String msg);

    public abstract void onImagePicked(String path);

    /**
     * UserGameHelper.gameServiceGetUserInfoCallback passes its code and userInfo here, in that
     * order.
     */
    public abstract void onGetUserInfo(int code, String userinfo);

    public abstract void onServerLoginResult(int result);

    public abstract void onStartNewOrder(String orderId);

    public abstract void onPlatSucceed(String orderId, String json);

    public abstract void onAppShared();

    public abstract void onRanklistQueryRank(int code, String result);

    public abstract void onServerNoUiLogout(String result);

    public abstract void onVideoFinished(int videoFlag, long actionTime);

    public abstract void onRedeemOffCode(String code, String msg);

    public abstract void onVideoPlayed(int videoFlag);

    public abstract void onOnlineIsoCountryCode(String isoCountryCode);

    public abstract void onRanklistAddRankData(int code, String result);

    public abstract void onServerLoginStateInvalid();

    /**
     * Unlike onLoginGetUserData, this variant also carries the user id, between the code and the
     * key.
     */
    public abstract void onLoginGetUserDataWithUserId(int code, String uid, String key, String data);

    public abstract void onLoginGetUserData(int code, String key, String info);

    public abstract void onServerLoginUserOver();

    public abstract void onGameOverBigAds(int result);

    /**
     * Carries the finish time twice, as a long and as a String.
     */
    public abstract void onPayFinished(String orderId, String productId, String extra, String payCode, long finishDate, String finishDateStr);

    public abstract void onVideoShow(int videoFlag);

    public abstract void onServerNoUiLoginGetUnionCode(String state);

    public abstract void onSetVideoButtonStatus(int status);

    public abstract void onLocationByIp(String code, String msg);

    public abstract void onScreenSizeChanged(int width, int height);

    /**
     * Returns a String rather than notifying; its mode parameter is the only short in this class.
     */
    public abstract String getDefaultString(String str, String packageName, short mode);

    public abstract void onLoginUploadUserData(int code, String key);

    public abstract void onServerFileSelected(String path);

    public abstract void onServerLoginGetData(int code, String result, String extra);

    public abstract void onUnhandledSignal();

    public abstract void onLoginAppServer(int code, String rawInfo);

    public abstract void onFeedAdShow();

    public abstract void onQrCodeCreated(String path);

    public abstract void onStartRestoreStatic(List<Map<String, String>> objects);

    public abstract void onCheckThirdSensitiveInfo(String msg);

    public abstract void onShowGdprInApp(int platType, int button, String cb);

    public abstract void onUnZipPathToPath(int code, String info);

    public abstract void onRanklistUserRankList(int code, String result);

    public abstract void onAigcAsk(String code, String msg);

    public abstract void onRedeemVerifyCode(String code, String msg);

    /**
     * UserGameHelper.payFailedCallback passes its msg as errorMsg.
     */
    public abstract void onPayFailed(String orderId, String errorMsg);

    public abstract void onServerLoginUserCenterClose();

    public abstract void onFailedOrdersByPlat(List<Map<String, String>> sortedOrderList);

    public abstract void onServerNoUiLogoutCancel(String state);

    public abstract void onPhotoCameraAuthorization(int type, int result);

    public abstract void onServerNoUiLoginBind(String state);

    public abstract void onServerNoUiLoginTokenInvalid();

    public abstract void onRedeemGetAllInfo(String code, String msg);

    public abstract void onLoginGetUserInfo(String userInfo);

    public abstract void onServerLoginUploadData(int code, String msg);

    public abstract void onServerNoUiGetCustomServerData(String state, String key, String info);

    /**
     * getPriorityValue, getDefaultState, getDefaultMode, isDefaultEnabled and getAppFlag return
     * their answer directly, because their signatures leave no callback for a later reply.
     */
    public abstract int getPriorityValue(int priority);

    public abstract void onRedeemGetCode(String code, String msg);

    public abstract void onRanklistRankList(int code, String result);

    public abstract void onInterstitialResult(int type);

    public abstract void onInterstitialClose();

    public abstract void onInAppMsgUrl(String clickUrl);

    public abstract void onGameLogin(int code, String userId);

    public abstract void onCheckCertificationed(int isNeed);

    /**
     * The parameters are named success and errorMsg, but UserGameHelper.exchangeCodeVerifyCallback
     * fills them with its code and msg.
     */
    public abstract void onExchangeCodeVerify(String success, String errorMsg);

    public abstract void onServerNoUiUploadCustomServerData(String state, String serverData);

    public abstract void onCheckTestMode(String modeStr);

    /**
     * iStatue receives the status int from UserGameHelper.getSubscriptionResultCallBack.
     */
    public abstract void onSubscriptionResult(String productID, int iStatue, String expiresDate);

    public abstract void onFixOrdersByPlat(List<Map<String, String>> sortedOrderList);

    public abstract void onCopyToSystemDcim(int status);

    public abstract void onServerNoUiLoginAccountExit();

    public abstract void onServerLoginStateExit();

    public abstract void onCheckSensitiveWord(String keyword);

    public abstract void onServerNoUiLoginUnBind(String state);

    public abstract void onCertification(int isNeed);

    public abstract void onServerNoUiLogin(String type);

    public abstract boolean isDefaultEnabled();

    public abstract void onAfterShareAppPlat(int shareType);

    /**
     * Separate from onShowGdprInApp; this one carries only a boolean.
     */
    public abstract void onShowGdprInAppFlag(boolean hasCallback);

    public abstract void onBannerShow();

    public abstract void onCameraAlbumPermission(boolean permission);

    public abstract void onServerNoUiLoginUpdatePhoneMail(String state);

    public abstract void onLocation(int code, String country, String state, String city, String subLocality, double lat, double lng);

    public abstract int getDefaultState();

    public abstract void onPopContentResult(int result, int flag, String popContent);

    public abstract void onLauncherEvent(int code, String lancher);

    public abstract void onOrderUpdate(String orderId);

    /**
     * The pay time comes both as a string and as a separate long.
     */
    public abstract void onOrderPayTime(String orderId, String productId, String orderPayTime, long currentTimeMillis);

    public abstract void onValuePairEvent(int type, int value, String extra);

    public abstract void onBannerRateUrl(int bannerRate, String url);

    public abstract void onModeUrl(int mode, String url);

    public abstract int getDefaultMode();

    public abstract void onBroadcastOpen(String broadcastId, int mainOpenType);

    public abstract void onResultInfo(int result, String info);

    public abstract void onPushAdStatus(int status, String mTransPushAdParamsThird);

    public abstract void onUnhandledEvent();

    public abstract void onUnhandledNotice();

    /**
     * Returns an int computed from a flag and a package name; lcmtFlag is passed as given.
     */
    public abstract int getAppFlag(int lcmtFlag, String appPkgName);

    public abstract void onNeedCertification(int result);

    public abstract void onCancelAccount(int result, int code, String msg);

    public abstract void onCancelAccountStatus(int result, int code, String msg);

    /**
     * UserGameHelper.onAppEnterForeground and onAppEnterBackground reach these two, without
     * arguments.
     */
    public abstract void onAppEnterForeground();

    public abstract void onAppEnterBackground();
}
