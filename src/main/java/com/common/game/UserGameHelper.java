/*
 * Gives Android-side SDK code static entry points for reporting results to the game layer. Every
 * method fetches the GameCallbackBridge singleton on each call and forwards its arguments,
 * unchanged and in the same order, to one bridge method. The class therefore holds no state and
 * adds no threading, checks or conversion; whatever the bridge does with null or out-of-range
 * values applies as is. Method names here do not always match the bridge method they reach, so the
 * notes below give what a caller actually triggers.
 */
package com.common.game;

import com.common.game.jsbridge.GameCallbackBridge;

import java.util.List;
import java.util.Map;

/**
 * 安卓sdk回调游戏的入口：每个回调交给{@link GameCallbackBridge}
 */
public class UserGameHelper {

    /**
     * Reaches onAppShared, not a comment-named handler, and no arguments reach the bridge.
     */
    public static void afterComment() {
        GameCallbackBridge.getInstance().onAppShared();
    }

    /**
     * The share type int goes to onAfterShareAppPlat as given.
     */
    public static void afterShareApp(int shareType) {
        GameCallbackBridge.getInstance().onAfterShareAppPlat(shareType);
    }

    public static void aigcAskCallback(String code, String msg) {
        GameCallbackBridge.getInstance().onAigcAsk(code, msg);
    }

    public static void cameraAlbumPermissionCallback(boolean permission) {
        GameCallbackBridge.getInstance().onCameraAlbumPermission(permission);
    }

    /**
     * result, code and msg keep their order. getCancelAccountStatusCallback below uses the same
     * three-value shape but reaches onCancelAccountStatus.
     */
    public static void cancelAccountCallback(int result, int code, String msg) {
        GameCallbackBridge.getInstance().onCancelAccount(result, code, msg);
    }

    /**
     * certificationCallback and checkCertificationedCallback take the same int but reach different
     * handlers: onCertification and onCheckCertificationed.
     */
    public static void certificationCallback(int isNeed) {
        GameCallbackBridge.getInstance().onCertification(isNeed);
    }

    public static void checkCertificationedCallback(int isNeed) {
        GameCallbackBridge.getInstance().onCheckCertificationed(isNeed);
    }

    public static void checkTestModeCallback(String modeStr) {
        GameCallbackBridge.getInstance().onCheckTestMode(modeStr);
    }

    public static void checkThirdSensitiveInfoCallback(String msg) {
        GameCallbackBridge.getInstance().onCheckThirdSensitiveInfo(msg);
    }

    /**
     * Reaches onCopyToSystemDcim; the status int is not interpreted here.
     */
    public static void copy2SystemDCIMCallback(int status) {
        GameCallbackBridge.getInstance().onCopyToSystemDcim(status);
    }

    public static void createQRcodeCallback(String path) {
        GameCallbackBridge.getInstance().onQrCodeCreated(path);
    }

    /**
     * The confirm and verify callbacks both take code and msg strings. The verify handler names
     * its parameters success and errorMsg, and it receives code and msg in that order.
     */
    public static void exchangeCodeConfirmCallback(String code, String msg) {
        GameCallbackBridge.getInstance().onExchangeCodeConfirm(code, msg);
    }

    public static void exchangeCodeVerifyCallback(String code, String msg) {
        GameCallbackBridge.getInstance().onExchangeCodeVerify(code, msg);
    }

    /**
     * Reaches onGetUserInfo with the code first and the user info string second.
     */
    public static void gameServiceGetUserInfoCallback(int code, String userInfo) {
        GameCallbackBridge.getInstance().onGetUserInfo(code, userInfo);
    }

    public static void getCancelAccountStatusCallback(int result, int code, String msg) {
        GameCallbackBridge.getInstance().onCancelAccountStatus(result, code, msg);
    }

    /**
     * The order list is passed on as received; this method neither copies nor sorts it, so the
     * caller's own list reaches the handler. The fix-orders method below does the same.
     */
    public static void getFailedOrdersByPlatCallback(List<Map<String, String>> sortedOrderList) {
        GameCallbackBridge.getInstance().onFailedOrdersByPlat(sortedOrderList);
    }

    public static void getFixOrdersByPlatCallback(List<Map<String, String>> sortedOrderList) {
        GameCallbackBridge.getInstance().onFixOrdersByPlat(sortedOrderList);
    }

    /**
     * status lands in the handler's iStatue parameter, between productId and expiresDate.
     */
    public static void getSubscriptionResultCallBack(String productId, int status, String expiresDate) {
        GameCallbackBridge.getInstance().onSubscriptionResult(productId, status, expiresDate);
    }

    public static void imagePickCallback(String path) {
        GameCallbackBridge.getInstance().onImagePicked(path);
    }

    public static void locationByIpCallback(String code, String msg) {
        GameCallbackBridge.getInstance().onLocationByIp(code, msg);
    }

    /**
     * All seven values, including the coordinates as doubles, are forwarded in the same order.
     */
    public static void locationCallback(int code, String country, String state, String city, String subLocality, double lat, double lng) {
        GameCallbackBridge.getInstance().onLocation(code, country, state, city, subLocality, lat, lng);
    }

    public static void loginAppServerCallback(int code, String rawInfo) {
        GameCallbackBridge.getInstance().onLoginAppServer(code, rawInfo);
    }

    /**
     * Reaches onGameLogin with the code and the user id.
     */
    public static void loginCallback(int code, String userId) {
        GameCallbackBridge.getInstance().onGameLogin(code, userId);
    }

    public static void loginGetUserDataCallback(int code, String key, String info) {
        GameCallbackBridge.getInstance().onLoginGetUserData(code, key, info);
    }

    public static void loginGetUserInfoCallback(String userInfo) {
        GameCallbackBridge.getInstance().onLoginGetUserInfo(userInfo);
    }

    public static void loginUploadUserDataCallback(int code, String key) {
        GameCallbackBridge.getInstance().onLoginUploadUserData(code, key);
    }

    public static void needCertificationCallback(int result) {
        GameCallbackBridge.getInstance().onNeedCertification(result);
    }

    public static void notifyScreenSizeChanged(int width, int height) {
        GameCallbackBridge.getInstance().onScreenSizeChanged(width, height);
    }

    /**
     * Unlike the other methods, this name starts with a capital letter; it reaches
     * onOnlineIsoCountryCode.
     */
    public static void OnlineIsoCountryCodeCallback(String isoCountryCode) {
        GameCallbackBridge.getInstance().onOnlineIsoCountryCode(isoCountryCode);
    }

    /**
     * The background and foreground notices carry no data.
     */
    public static void onAppEnterBackground() {
        GameCallbackBridge.getInstance().onAppEnterBackground();
    }

    public static void onAppEnterForeground() {
        GameCallbackBridge.getInstance().onAppEnterForeground();
    }

    /**
     * msg lands in the handler's errorMsg parameter.
     */
    public static void payFailedCallback(String orderId, String msg) {
        GameCallbackBridge.getInstance().onPayFailed(orderId, msg);
    }

    public static void platSucceedCallback(String orderId, String json) {
        GameCallbackBridge.getInstance().onPlatSucceed(orderId, json);
    }

    public static void ranklistAddRankDataCallback(int code, String result) {
        GameCallbackBridge.getInstance().onRanklistAddRankData(code, result);
    }

    public static void ranklistQueryRankCallback(int code, String result) {
        GameCallbackBridge.getInstance().onRanklistQueryRank(code, result);
    }

    /**
     * ranklistQueryRankListCallback reaches onRanklistRankList, and
     * ranklistQueryUserRankListCallback reaches onRanklistUserRankList.
     */
    public static void ranklistQueryRankListCallback(int code, String result) {
        GameCallbackBridge.getInstance().onRanklistRankList(code, result);
    }

    public static void ranklistQueryUserRankListCallback(int code, String result) {
        GameCallbackBridge.getInstance().onRanklistUserRankList(code, result);
    }

    public static void redeemGetAllInfoCallback(String code, String msg) {
        GameCallbackBridge.getInstance().onRedeemGetAllInfo(code, msg);
    }

    public static void redeemGetCodeCallback(String code, String msg) {
        GameCallbackBridge.getInstance().onRedeemGetCode(code, msg);
    }

    public static void redeemOffCodeCallback(String code, String msg) {
        GameCallbackBridge.getInstance().onRedeemOffCode(code, msg);
    }

    public static void redeemVerifyCodeCallback(String code, String msg) {
        GameCallbackBridge.getInstance().onRedeemVerifyCode(code, msg);
    }

    /**
     * The server-login callbacks from here to serverLoginUserOverCallBack each reach the bridge
     * method named after them; those without parameters carry no data.
     */
    public static void serverLoginGetDataCallBack(int code, String result, String extra) {
        GameCallbackBridge.getInstance().onServerLoginGetData(code, result, extra);
    }

    public static void serverLoginResultCallBack(int result) {
        GameCallbackBridge.getInstance().onServerLoginResult(result);
    }

    public static void serverLoginStateExitCallBack() {
        GameCallbackBridge.getInstance().onServerLoginStateExit();
    }

    public static void serverLoginStateInvalidCallBack() {
        GameCallbackBridge.getInstance().onServerLoginStateInvalid();
    }

    public static void serverLoginUploadDataCallBack(int code, String msg) {
        GameCallbackBridge.getInstance().onServerLoginUploadData(code, msg);
    }

    public static void serverLoginUserCenterCloseCallBack() {
        GameCallbackBridge.getInstance().onServerLoginUserCenterClose();
    }

    public static void serverLoginUserOverCallBack() {
        GameCallbackBridge.getInstance().onServerLoginUserOver();
    }

    /**
     * The three strings keep the order state, key, info in onServerNoUiGetCustomServerData.
     */
    public static void serverNoUiGetCustomServerDataCallBack(String state, String key, String info) {
        GameCallbackBridge.getInstance().onServerNoUiGetCustomServerData(state, key, info);
    }

    public static void serverNoUiLoginAccountExitCallBack() {
        GameCallbackBridge.getInstance().onServerNoUiLoginAccountExit();
    }

    public static void serverNoUiLoginBindCallBack(String state) {
        GameCallbackBridge.getInstance().onServerNoUiLoginBind(state);
    }

    /**
     * Each no-UI login callback passes a single string, the login type or a state, to the matching
     * onServerNoUi handler.
     */
    public static void serverNoUiLoginCallBack(String type) {
        GameCallbackBridge.getInstance().onServerNoUiLogin(type);
    }

    public static void serverNoUiLoginGetUnionCodeCallBack(String state) {
        GameCallbackBridge.getInstance().onServerNoUiLoginGetUnionCode(state);
    }

    public static void serverNoUiLoginTokenInvalidCallBack() {
        GameCallbackBridge.getInstance().onServerNoUiLoginTokenInvalid();
    }

    public static void serverNoUiLoginUnBindCallBack(String state) {
        GameCallbackBridge.getInstance().onServerNoUiLoginUnBind(state);
    }

    public static void serverNoUiLoginUpdatePhoneMailCallBack(String state) {
        GameCallbackBridge.getInstance().onServerNoUiLoginUpdatePhoneMail(state);
    }

    public static void serverNoUiLogoutCallBack(String result) {
        GameCallbackBridge.getInstance().onServerNoUiLogout(result);
    }

    public static void serverNoUiLogoutCancelCallBack(String state) {
        GameCallbackBridge.getInstance().onServerNoUiLogoutCancel(state);
    }

    public static void serverNoUiUploadCustomServerDataCallBack(String state, String serverData) {
        GameCallbackBridge.getInstance().onServerNoUiUploadCustomServerData(state, serverData);
    }

    /**
     * Reaches onShowGdprInApp with platType, button and the cb string.
     */
    public static void showGDPRInAppCallback(int platType, int button, String cb) {
        GameCallbackBridge.getInstance().onShowGdprInApp(platType, button, cb);
    }

    public static void showPhotoCameraAuthorizationCallback(int type, int result) {
        GameCallbackBridge.getInstance().onPhotoCameraAuthorization(type, result);
    }

    public static void startNewOrderCallback(String orderId) {
        GameCallbackBridge.getInstance().onStartNewOrder(orderId);
    }

    /**
     * The restore list goes to onStartRestoreStatic as received.
     */
    public static void startRestoreStaticCallback(List<Map<String, String>> objects) {
        GameCallbackBridge.getInstance().onStartRestoreStatic(objects);
    }

    /**
     * The unzip result code and info string go to onUnZipPathToPath.
     */
    public static void unZipPathToPathCallback(int code, String info) {
        GameCallbackBridge.getInstance().onUnZipPathToPath(code, info);
    }
}
