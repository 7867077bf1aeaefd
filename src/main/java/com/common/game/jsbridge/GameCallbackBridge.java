/*
 * Forwards events raised by the SDK layer up to the game layer. Each handler from
 * NativeCallbackHandler that forwards an event packs its arguments into a new map under fixed
 * keys. It passes that map, with a fixed callback name, to callbackByMap. The order-list and
 * restore handlers instead pass their List of maps to callbackByList. Both static dispatchers take
 * the current act from ActManager and cast it to MainGameAct, so a dispatch reaches the game only
 * while that act is current. A single instance is created lazily by getInstance, and some callback
 * names (afterVideo, afterShareApp) are shared by more than one handler and differ only in the
 * payload keys they carry.
 */
package com.common.game.jsbridge;

import com.common.common.act.v2.ActManager;
import com.common.game.MainGameAct;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @brief: 游戏侧的安卓sdk向游戏层回调数据的桥梁
 */
public class GameCallbackBridge extends NativeCallbackHandler {

    /**
     * Holds the one shared bridge. It is volatile so that a thread which sees a non-null value in
     * getInstance's unlocked first check also sees a fully built object, which the double-checked
     * locking relies on.
     */
    private static volatile GameCallbackBridge instance;

    /**
     * Private, so getInstance is the only way to obtain a bridge.
     */
    private GameCallbackBridge() {
        super();
    }

    /**
     * Builds the bridge on the first call. Later calls find it non-null and return it without
     * taking the class lock.
     */
    public static GameCallbackBridge getInstance() {
        if (instance == null) {
            synchronized (GameCallbackBridge.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the unlocked check and entering the monitor; without this, two
                // threads that both saw null could each construct one.
                if (instance == null) {
                    instance = new GameCallbackBridge();
                }
            }
        }
        return instance;
    }

    /**
     * 支持列表类型的data
     *
     * @param callback 回调函数名
     * @param data     回调参数
     */
    public static void callbackByList(String callback, List<Map<String, String>> data) {
        ((MainGameAct) ActManager.getInstance().getAct()).commonCallbackByList(callback, data);
    }

    /**
     * @param callback 回调函数名
     * @param data     回调参数
     */
    public static void callbackByMap(String callback, HashMap<String, Object> data) {
        ((MainGameAct) ActManager.getInstance().getAct()).commonCallbackByMap(callback, data);
    }

    /**
     * 兑换码兑换
     */
    @Override
    public void onExchangeCodeConfirm(String code, String msg) {
        // The log line is written before dispatch, so it appears even if the dispatch below
        // throws.
        log("exchangeCodeConfirmCallback---code:" + code + ",msg:" + msg);
        // Every forwarding handler builds a fresh map per call, so no payload object is shared
        // between callbacks. Values are Object, so ints, longs, doubles and booleans are stored
        // boxed next to strings.
        HashMap<String,Object> data = new HashMap<>();
        data.put("code", code);
        data.put("msg", msg);
        // callbackByMap casts whatever ActManager reports as the current act to MainGameAct. If
        // that act is some other type the cast throws ClassCastException, and if it is null the
        // call throws NullPointerException, either way inside this SDK callback.
        callbackByMap("exchangeCodeConfirmCallback", data);
    }

    /**
     * 获取图片相册或者拍照成功后的回调
     */
    @Override
    public void onImagePicked(String path) {
        log("图片相册和拍照获取成功的回调, path:" + path);
        HashMap<String,Object> data = new HashMap<>();
        data.put("path", path);
        callbackByMap("imagePickCallback", data);
    }

    @Override
    public void onGetUserInfo(int code, String userinfo) {
        log("gameServiceGetUserInfoCallback---code:" + code + ",userInfo:" + userinfo);
        HashMap<String,Object> data = new HashMap<>();
        data.put("code", code);
        // The lower-case userinfo parameter is sent under "userInfo"; onLoginAppServer and
        // onGameLogin use the same key.
        data.put("userInfo", userinfo);
        callbackByMap("gameServiceGetUserInfoCallback", data);
    }

    /**
     * serverLoginResultCallBack
     */
    @Override
    public void onServerLoginResult(final int result) {
        log("serverLoginResultCallBack---type:" + result);
        HashMap<String,Object> data = new HashMap<>();
        // The login result is sent under the key "type", not "result", so the receiver reads it
        // from "type".
        data.put("type", result);
        callbackByMap("serverLoginResultCallBack", data);
    }

    /**
     * 支付下单结果
     */
    @Override
    public void onStartNewOrder(final String orderId) {
        log("startNewOrderCallback, orderId:" + orderId);
        HashMap<String,Object> data = new HashMap<>();
        data.put("orderId", orderId);
        callbackByMap("startNewOrderCallback", data);
    }


    /**
     * 支付后，厂商返回成功的回调
     *
     * @param orderId orderId
     * @param json    厂商返回的原生参数
     */
    @Override
    public void onPlatSucceed(final String orderId, final String json) {
        log("platSucceedCallback, orderId:" + orderId + ",json:" + json);
        HashMap<String,Object> data = new HashMap<>();
        data.put("orderId", orderId);
        data.put("json", json);
        callbackByMap("platSucceedCallback", data);
    }


    @Override
    public void onAppShared() {
        log("好评回调了");
        // Sends afterShareApp with an empty map. onAfterShareAppPlat sends the same callback name
        // carrying a platType key, so the receiver can tell the two apart only by whether that key
        // is present.
        callbackByMap("afterShareApp", new HashMap<String,Object>());
    }


    @Override
    public void onRanklistQueryRank(int code, String result) {
        log("ranklistQueryRankCallback, code:" + code + ",result:" + result);
        HashMap<String,Object> data = new HashMap<>();
        data.put("code", code);
        data.put("result", result);
        callbackByMap("ranklistQueryRankCallback", data);
    }


    @Override
    public void onServerNoUiLogout(final String result) {
        log("serverNoUiLogoutCallBack");
        HashMap<String,Object> data = new HashMap<>();
        // The result string goes under "state", the key the other no-UI server-login handlers in
        // this class also use.
        data.put("state", result);
        callbackByMap("serverNoUiLogoutCallBack", data);
    }


    @Override
    public void onVideoFinished(final int videoFlag, long actionTime) {
        // A finished video is reported through notifyVideoResult as result 0 with the caller's
        // action time. For example, onVideoFinished(2, 1500L) sends afterVideo with {videoFlag: 2,
        // result: 0, actionTime: 1500}.
        notifyVideoResult(videoFlag, 0, actionTime);
    }


    @Override
    public void onRedeemOffCode(String code, String msg) {
        log("redeemOffCodeCallback---code:" + code + ",msg:" + msg);
        HashMap<String,Object> data = new HashMap<>();
        data.put("code", code);
        data.put("msg", msg);
        callbackByMap("redeemOffCodeCallback", data);
    }

    @Override
    public void onVideoPlayed(final int videoFlag) {
        // Reported as afterVideo with result 1 through notifyVideoPlayed, which adds no
        // actionTime. The receiver therefore separates this event from a finished video by result
        // 1 versus 0 and by the missing time key.
        notifyVideoPlayed(videoFlag, 1);
    }


    @Override
    public void onOnlineIsoCountryCode(String isoCountryCode) {
        HashMap<String,Object> data = new HashMap<>();
        // The country code is sent under the generic key "result". The callback name starts with a
        // capital O, and the receiver gets it exactly as spelled here.
        data.put("result", isoCountryCode);
        callbackByMap("OnlineIsoCountryCodeCallback", data);
    }


    /**
     * 视频播放结果回调，附带动作时间
     */
    public void notifyVideoResult(final int videoFlag, final int result, final long actionTimeMills) {
        // Public, so code outside this class can also raise afterVideo with any result value;
        // result is passed through unchanged. actionTimeMills is stored as a boxed Long under
        // "actionTime".
        log("视频播放回调, videoFlag:" + videoFlag + ",result:" + result);
        HashMap<String,Object> data = new HashMap<>();
        data.put("videoFlag", videoFlag);
        data.put("result", result);
        data.put("actionTime", actionTimeMills);
        callbackByMap("afterVideo", data);
    }


    @Override
    public void onRanklistAddRankData(int code, String result) {
        log("ranklistAddRankDataCallback, code:" + code + ",result:" + result);
        HashMap<String,Object> data = new HashMap<>();
        data.put("code", code);
        data.put("result", result);
        callbackByMap("ranklistAddRankDataCallback", data);
    }


    @Override
    public void onServerLoginStateInvalid() {
        log("serverLoginResultCallBack");
        // Sends an empty payload, so the callback name alone carries the event.
        callbackByMap("serverLoginStateInvalidCallBack", new HashMap<String,Object>());
    }


    @Override
    public void onLoginGetUserDataWithUserId(int code, String uid, String key, String data) {
        log("loginGetUserDataCallback, code:" + code + ",userId:" + uid + ",key:" + key + ",info:" + data);
        // The map is named t because the parameter data holds the info string, which is sent under
        // "info".
        HashMap<String,Object> t = new HashMap<>();
        t.put("code", code);
        // Adds "userId" to the same code/key/info keys that onLoginGetUserData sends, under a
        // separate callback name.
        t.put("userId", uid);
        t.put("key", key);
        t.put("info", data);
        callbackByMap("loginGetUserDataWithUserIdCallback", t);
    }


    @Override
    public void onLoginGetUserData(int code, String key, String info) {
        log("loginGetUserDataCallback, code:" + code + ",key:" + key + ",info:" + info);
        HashMap<String,Object> t = new HashMap<>();
        t.put("code", code);
        t.put("key", key);
        t.put("info", info);
        callbackByMap("loginGetUserDataCallback", t);
    }


    @Override
    public void onServerLoginUserOver() {
        log("serverLoginUserOverCallBack");
        callbackByMap("serverLoginUserOverCallBack", new HashMap<String,Object>());
    }


    /**
     * 是否需要实名认证（历史遗留,废弃）
     */
    @Override
    @Deprecated
    public void onNeedCertification(int result) {
        HashMap<String,Object> data = new HashMap<>();
        // The int is forwarded as received; no meaning is assigned to its values here.
        data.put("result", result);
        callbackByMap("needCertificationCallback", data);
    }


    @Override
    public void onGameOverBigAds(final int result) {
        HashMap<String,Object> data = new HashMap<>();
        // result is forwarded unchanged under requestGameOverBigAdsCallback.
        data.put("result", result);
        callbackByMap("requestGameOverBigAdsCallback", data);
    }


    @Override
    public void onPayFinished(String orderId, String productId, String extra, String payCode, long finishDate, String finishDateStr) {
        log("Pay finishDate:" + finishDate + "");
    }


    /**
     * @brief: 视频展示回调（历史遗留，废弃）
     */
    @Deprecated
    @Override
    public void onVideoShow(final int videoFlag) {
        HashMap<String,Object> data;
        log("视频展示回调, videoFlag:" + videoFlag);
        data = new HashMap<>();
        data.put("videoFlag", videoFlag);
        // actionTime is read from the clock at dispatch time rather than passed in by the caller,
        // unlike notifyVideoResult.
        data.put("actionTime", System.currentTimeMillis());
        callbackByMap("videoShow", data);
    }


    @Override
    public void onServerNoUiLoginGetUnionCode(String state) {
        log("serverNoUiLoginGetUnionCodeCallBack");
        HashMap<String,Object> data = new HashMap<>();
        data.put("state", state);
        callbackByMap("serverNoUiLoginGetUnionCodeCallBack", data);
    }


    /**
     * 设置激励视频按钮状态
     */
    @Override
    public void onSetVideoButtonStatus(final int status) {
        log("设置激励视频按钮状态, status:" + status);
        HashMap<String,Object> data = new HashMap<>();
        // status is sent as a boxed Integer under "status"; the callback name has no Callback
        // suffix.
        data.put("status", status);
        callbackByMap("setVideoButtonStatus", data);
    }


    @Override
    public void onLocationByIp(String code, String msg) {
        log("locationByIpCallback---code:" + code + ",msg:" + msg);
        HashMap<String,Object> data = new HashMap<>();
        data.put("code", code);
        data.put("msg", msg);
        callbackByMap("locationByIpCallback", data);
    }


    @Override
    public void onScreenSizeChanged(int width, int height) {
        HashMap<String,Object> data = new HashMap<>();
        data.put("width", width);
        // width and height are boxed as Integers under their own names and sent as
        // notifyScreenSizeChanged.
        data.put("height", height);
        callbackByMap("notifyScreenSizeChanged", data);
    }

    @Override
    public String getDefaultString(String str, String packageName, short mode) {
        return "";
    }

    @Override
    public void onLoginUploadUserData(int code, String key) {
        log("loginUploadUserDataCallback, code:" + code + ",key:" + key);
        HashMap<String,Object> t = new HashMap<>();
        t.put("code", code);
        t.put("key", key);
        callbackByMap("loginUploadUserDataCallback", t);
    }


    @Override
    public void onServerFileSelected(String path) {
        log("serverFileSelectorCallBack");
        HashMap<String,Object> data = new HashMap<>();
        data.put("path", path);
        callbackByMap("serverFileSelectorCallBack", data);
    }


    @Override
    public void onServerLoginGetData(int code, String result, String extra) {
        log("serverLoginGetDataCallBack");
        HashMap<String,Object> data = new HashMap<>();
        data.put("code", code);
        // The result string goes under "key" and extra under "value", so the receiver sees a
        // key/value pair rather than result/extra.
        data.put("key", result);
        data.put("value", extra);
        callbackByMap("serverLoginGetDataCallBack", data);
    }


    @Override
    public void onUnhandledSignal() {
        return;
    }


    @Override
    public void onLoginAppServer(int code, String rawInfo) {
        log("loginAppServerCallback, code:" + code + ",userInfo:" + rawInfo);
        HashMap<String,Object> data = new HashMap<>();
        data.put("code", code);
        data.put("userInfo", rawInfo);
        callbackByMap("loginAppServerCallback", data);
    }


    @Override
    public void onFeedAdShow() {
        log("onFeedAdShow");
        callbackByMap("onFeedAdShow", new HashMap<String,Object>());
    }


    @Override
    public void onQrCodeCreated(String path) {
        log("获取二维码的回调, path:" + path);
        HashMap<String,Object> data = new HashMap<>();
        data.put("path", path);
        callbackByMap("createQRcodeCallback", data);
    }


    @Override
    public void onStartRestoreStatic(List<Map<String, String>> objects) {
        // The list reference is handed to callbackByList as received; nothing here copies, filters
        // or reorders it.
        callbackByList("startRestoreStaticCallback", objects);
    }


    /**
     * 第三方敏感信息检查回调
     */
    @Override
    public void onCheckThirdSensitiveInfo(String msg) {
        log("checkThirdSensitiveInfoCallback---result:" + msg);
        HashMap<String,Object> data = new HashMap<>();
        data.put("result", msg);
        callbackByMap("checkThirdSensitiveInfoCallback", data);
    }


    @Override
    public void onShowGdprInApp(final int platType, final int button, String cb) {
        log("showGDPRInAppCallback, 暂无需求，暂不实现");
    }


    @Override
    public void onUnZipPathToPath(int code, String info) {
        log("unZipPathToPathCallback");
        HashMap<String,Object> data = new HashMap<>();
        data.put("code", code);
        data.put("info", info);
        callbackByMap("unZipPathToPathCallback", data);
    }

    @Override
    public void onRanklistUserRankList(int code, String result) {
        log("ranklistQueryUserRankListCallback, code:" + code + ",result:" + result);
        HashMap<String,Object> data = new HashMap<>();
        data.put("code", code);
        data.put("result", result);
        callbackByMap("ranklistQueryUserRankListCallback", data);
    }


    @Override
    public void onAigcAsk(String code, String msg) {
        log("aigcAskCallback---code:" + code + ",msg:" + msg);
        HashMap<String,Object> data = new HashMap<>();
        data.put("code", code);
        data.put("msg", msg);
        callbackByMap("aigcAskCallback", data);

    }


    @Override
    public void onRedeemVerifyCode(String code, String msg) {
        log("redeemVerifyCodeCallback---code:" + code + ",msg:" + msg);
        HashMap<String,Object> data = new HashMap<>();
        data.put("code", code);
        data.put("msg", msg);
        callbackByMap("redeemVerifyCodeCallback", data);

    }

    /**
     * payFailedCallback
     */
    @Override
    public void onPayFailed(String orderId, String errorMsg) {
        log("payFailedCallback, orderId:" + orderId + ",erroMsg:" + errorMsg);
        HashMap<String,Object> data = new HashMap<>();
        data.put("orderId", orderId);
        data.put("msg", errorMsg);
        callbackByMap("payFailedCallback", data);
    }


    @Override
    public void onServerLoginUserCenterClose() {
        log("serverLoginUserCenterCloseCallBack");
        callbackByMap("serverLoginUserCenterCloseCallBack", new HashMap<String,Object>());
    }


    @Override
    public void onFailedOrdersByPlat(final List<Map<String, String>> sortedOrderList) {
        // This method does no sorting itself; the list order is whatever the caller built.
        callbackByList("getFailedOrdersByPlatCallback", sortedOrderList);
    }


    /**
     * 视频播放
     */
    public void notifyVideoPlayed(final int videoFlag, final int eventType) {
        log("视频播放回调, videoFlag:" + videoFlag + ",result:" + eventType);
        HashMap<String,Object> data = new HashMap<>();
        data.put("videoFlag", videoFlag);
        data.put("result", eventType);
        // Shares the afterVideo name with notifyVideoResult but omits actionTime. For example,
        // notifyVideoPlayed(2, 1) sends {videoFlag: 2, result: 1}.
        callbackByMap("afterVideo", data);
    }


    @Override
    public void onServerNoUiLogoutCancel(String state) {
        log("serverNoUiLogoutCancelCallBack");
        HashMap<String,Object> data = new HashMap<>();
        data.put("state", state);
        callbackByMap("serverNoUiLogoutCancelCallBack", data);
    }


    @Override
    public void onPhotoCameraAuthorization(final int type, final int result) {
        log("图片相册和拍照获取成功的回调, type:" + type + "result:" + result);
        HashMap<String,Object> data = new HashMap<>();
        data.put("type", type);
        // Both ints are forwarded raw under "type" and "result"; their meaning is set by the
        // caller.
        data.put("result", result);
        callbackByMap("showPhotoCameraAuthorizationCallback", data);
    }

    @Override
    public void onServerNoUiLoginBind(String state) {
        log("serverNoUiLoginBindCallBack");
        HashMap<String,Object> data = new HashMap<>();
        data.put("state", state);
        callbackByMap("serverNoUiLoginBindCallBack", data);
    }

    @Override
    public void onServerNoUiLoginTokenInvalid() {
        log("serverNoUiLoginTokenInvalidCallBack");
        callbackByMap("serverNoUiLoginTokenInvalidCallBack", new HashMap<String,Object>());
    }

    @Override
    public void onRedeemGetAllInfo(String code, String msg) {
        log("redeemGetAllInfoCallback---code:" + code + ",msg:" + msg);
        HashMap<String,Object> data = new HashMap<>();
        data.put("code", code);
        data.put("msg", msg);
        callbackByMap("redeemGetAllInfoCallback", data);
    }


    @Override
    public void onLoginGetUserInfo(String userInfo) {
        log("loginGetUserInfoCallback---userInfo:" + userInfo);
        HashMap<String,Object> data = new HashMap<>();
        data.put("userInfo", userInfo);
        callbackByMap("loginGetUserInfoCallback", data);
    }

    @Override
    public void onServerLoginUploadData(int code, String msg) {
        log("serverLoginUploadDataCallBack");
        HashMap<String,Object> data = new HashMap<>();
        data.put("code", code);
        // msg is sent under "key", the same key that onServerLoginGetData uses for its result
        // string.
        data.put("key", msg);
        callbackByMap("serverLoginUploadDataCallBack", data);
    }

    @Override
    public void onServerNoUiGetCustomServerData(String state, String key, String info) {
        log("serverNoUiGetCustomServerDataCallBack");
        HashMap<String,Object> data = new HashMap<>();
        data.put("state", state);
        data.put("key", key);
        data.put("info", info);
        callbackByMap("serverNoUiGetCustomServerDataCallBack", data);

    }

    @Override
    public int getPriorityValue(int priority) {
        return 0;
    }

    @Override
    public void onRedeemGetCode(String code, String msg) {
        log("redeemGetCodeCallback---code:" + code + ",msg:" + msg);
        HashMap<String,Object> data = new HashMap<>();
        data.put("code", code);
        data.put("msg", msg);
        callbackByMap("redeemGetCodeCallback", data);
    }

    @Override
    public void onRanklistRankList(int code, String result) {
        log("ranklistQueryRankListCallback, code:" + code + ",result:" + result);
        HashMap<String,Object> data = new HashMap<>();
        data.put("code", code);
        data.put("result", result);
        callbackByMap("ranklistQueryRankListCallback", data);
    }


    @Override
    public void onInterstitialResult(final int type) {
        log("插屏广告展示回调 showInterstitialResultCallback---result:" + type);
        HashMap<String,Object> data = new HashMap<>();
        data.put("result", type);
        // The timestamp is taken at dispatch, so it marks when this bridge forwarded the result,
        // not when the ad event happened.
        data.put("actionTime", System.currentTimeMillis());
        callbackByMap("showInterstitialResult", data);
    }


    @Override
    public void onInterstitialClose() {
        log("插屏广告关闭回调 showInterstitialCloseCallback");
        // Empty payload; the close event carries no data beyond its name.
        callbackByMap("showInterstitialClose", new HashMap<String,Object>());
    }


    @Override
    public void onInAppMsgUrl(String clickUrl) {
        log("setInAppMsgUrl---clickUrl:" + clickUrl);
        HashMap<String,Object> data = new HashMap<>();
        data.put("clickUrl", clickUrl);
        callbackByMap("setInAppMsgUrl", data);
    }


    @Override
    public void onGameLogin(int code, String userId) {
        log("游戏登入回调, code:" + code + ",userInfo:" + userId);
        HashMap<String,Object> data = new HashMap<>();
        data.put("code", code);
        // userId is sent under "userInfo", the key that onGetUserInfo and onLoginAppServer also
        // use.
        data.put("userInfo", userId);
        callbackByMap("loginCallback", data);
    }


    /**
     * 检查实名认证
     */
    @Override
    public void onCheckCertificationed(int isNeed) {
        HashMap<String,Object> data = new HashMap<>();
        data.put("result", isNeed);
        callbackByMap("checkCertificationedCallback", data);
    }

    /**
     * @brief: 兑换码验证完毕回调
     */
    @Override
    public void onExchangeCodeVerify(String success, String errorMsg) {
        log("exchangeCodeVerifyCallback---code:" + success + ",msg:" + errorMsg);
        HashMap<String,Object> data = new HashMap<>();
        // The success string is sent under "code" and errorMsg under "msg", matching the code/msg
        // pair of the other code-redemption handlers.
        data.put("code", success);
        data.put("msg", errorMsg);
        callbackByMap("exchangeCodeVerifyCallback", data);

    }

    @Override
    public void onServerNoUiUploadCustomServerData(String state, String serverData) {
        log("serverNoUiUploadCustomServerDataCallBack");
        HashMap<String,Object> data = new HashMap<>();
        data.put("state", state);
        // serverData is sent under "key" alongside state.
        data.put("key", serverData);
        callbackByMap("serverNoUiUploadCustomServerDataCallBack", data);

    }


    @Override
    public void onCheckTestMode(String modeStr) {
        log("checkTestModeCallback---code:" + modeStr);
        HashMap<String,Object> data = new HashMap<>();
        data.put("code", modeStr);
        callbackByMap("checkTestModeCallback", data);
    }


    @Override
    public void onSubscriptionResult(String productID, int iStatue, String expiresDate) {
        log("getSubscriptionResultCallBack, pProductID:" + productID + ",iStatue:" + iStatue + ",expiresDate:" + expiresDate);
        HashMap<String,Object> data = new HashMap<>();
        // The keys keep the spellings pProductID and iStatue. Renaming them changes the payload
        // the receiver gets.
        data.put("pProductID", productID);
        data.put("iStatue", iStatue);
        data.put("expiresDate", expiresDate);
        callbackByMap("getSubscriptionResultCallBack", data);

    }


    @Override
    public void onFixOrdersByPlat(final List<Map<String, String>> sortedOrderList) {
        // Forwarded as-is, like onFailedOrdersByPlat, but under the fix-orders callback name.
        callbackByList("getFixOrdersByPlatCallback", sortedOrderList);
    }


    @Override
    public void onCopyToSystemDcim(int status) {
        HashMap<String,Object> data = new HashMap<>();
        data.put("status", status);
        // status is forwarded raw under copy2SystemDCIMCallback.
        callbackByMap("copy2SystemDCIMCallback", data);
    }

    @Override
    public void onServerNoUiLoginAccountExit() {
        log("serverNoUiLoginAccountExitCallBack");
        callbackByMap("serverNoUiLoginAccountExitCallBack", new HashMap<String,Object>());
    }


    @Override
    public void onServerLoginStateExit() {
        log("serverLoginStateExitCallBack");
        callbackByMap("serverLoginStateExitCallBack", new HashMap<String,Object>());
    }


    @Override
    public void onCheckSensitiveWord(String keyword) {
        log("checkSensitiveWordCallback---word:" + keyword);
        HashMap<String,Object> data = new HashMap<>();
        data.put("word", keyword);
        callbackByMap("checkSensitiveWordCallback", data);
    }


    @Override
    public void onServerNoUiLoginUnBind(String state) {
        log("serverNoUiLoginUnBindCallBack");
        HashMap<String,Object> data = new HashMap<>();
        data.put("state", state);
        callbackByMap("serverNoUiLoginUnBindCallBack", data);
    }


    @Override
    public void onCertification(int isNeed) {
        HashMap<String,Object> data = new HashMap<>();
        data.put("result", isNeed);
        // isNeed is sent under "result", as in onCheckCertificationed, but under the name
        // certificationCallback.
        callbackByMap("certificationCallback", data);
    }


    @Override
    public void onServerNoUiLogin(String type) {
        log("serverNoUiLoginCallBack");
        HashMap<String,Object> data = new HashMap<>();
        data.put("state", type);
        callbackByMap("serverNoUiLoginCallBack", data);

    }


    @Override
    public boolean isDefaultEnabled() {
        return true;
    }


    /**
     * @param shareType 分享平台
     */
    @Override
    public void onAfterShareAppPlat(int shareType) {
        HashMap<String,Object> data = new HashMap<>();
        // shareType is sent under "platType" on afterShareApp; this is the variant of that
        // callback that carries a key.
        data.put("platType", shareType);
        callbackByMap("afterShareApp", data);

    }


    @Override
    public void onShowGdprInAppFlag(boolean hasCallback) {
        log("showGDPRInAppCallback, 暂无需求，暂不实现");
    }


    @Override
    public void onBannerShow() {
        log("onBannerShow");
        callbackByMap("onBannerShow", new HashMap<String,Object>());
    }


    @Override
    public void onCameraAlbumPermission(boolean permission) {
        log("图片相册和拍照获取成功的回调, permission:" + permission);
        HashMap<String,Object> data = new HashMap<>();
        data.put("permission", permission);
        // The boolean is stored boxed as a Boolean under "permission".
        callbackByMap("cameraAlbumPermissionCallback", data);
    }


    @Override
    public void onServerNoUiLoginUpdatePhoneMail(String state) {
        log("serverNoUiLoginUpdatePhoneMailCallBack");
        HashMap<String,Object> data = new HashMap<>();
        data.put("state", state);
        callbackByMap("serverNoUiLoginUpdatePhoneMailCallBack", data);
    }


    @Override
    public void onLocation(int code, String country, String state, String city, String subLocality, double lat, double lng) {
        log("locationCallback, code:" + code + ",country:" + country + ",state:" + state + ",city:" + city + ",subLocality:" + subLocality + ",lat:" + lat + ",lng:" + lng);
        HashMap<String,Object> data = new HashMap<>();
        data.put("code", code);
        data.put("country", country);
        data.put("state", state);
        data.put("city", city);
        data.put("subLocality", subLocality);
        // lat and lng are stored as boxed Doubles. All seven arguments are sent, so a call with
        // code 0 and coordinates 31.2, 121.5 yields a seven-key map with those two values under
        // "lat" and "lng".
        data.put("lat", lat);
        data.put("lng", lng);
        callbackByMap("locationCallback", data);
    }

    @Override
    public int getDefaultState() {
        return 0;
    }

    @Override
    public void onPopContentResult(int result, int flag, String popContent) {

    }

    @Override
    public void onLauncherEvent(int code, String lancher) {

    }

    @Override
    public void onOrderUpdate(String orderId) {

    }

    @Override
    public void onOrderPayTime(String orderId, String productId, String orderPayTime, long currentTimeMillis) {

    }

    @Override
    public void onValuePairEvent(int type, int value, String extra) {

    }


    @Override
    public void onBannerRateUrl(int bannerRate, String url) {

    }

    @Override
    public void onModeUrl(int mode, String url) {

    }

    @Override
    public int getDefaultMode() {
        return 0;
    }

    @Override
    public void onBroadcastOpen(String broadcastId, int mainOpenType) {

    }

    @Override
    public void onResultInfo(int result, String info) {

    }

    @Override
    public void onPushAdStatus(int status, String mTransPushAdParamsThird) {

    }

    @Override
    public void onUnhandledEvent() {
    }

    @Override
    public void onUnhandledNotice() {
    }

    @Override
    public int getAppFlag(int lcmtFlag, String appPkgName) {
        return 0;
    }

    /**
     * 注销账号的结果：result 0成功，-1失败；code为服务端返回码
     */
    @Override
    public void onCancelAccount(int result, int code, String msg) {
        log("cancelAccountCallback, result:" + result + ",code:" + code + ",msg:" + msg);
        HashMap<String,Object> data = new HashMap<>();
        // result, code and msg are forwarded unchanged; this method does not interpret the values.
        data.put("result", result);
        data.put("code", code);
        data.put("msg", msg);
        callbackByMap("cancelAccountCallback", data);
    }

    /**
     * 查询注销账号状态的结果：result 0成功，-1失败；code为服务端返回码
     */
    @Override
    public void onCancelAccountStatus(int result, int code, String msg) {
        log("getCancelAccountStatusCallback, result:" + result + ",code:" + code + ",msg:" + msg);
        HashMap<String,Object> data = new HashMap<>();
        data.put("result", result);
        data.put("code", code);
        data.put("msg", msg);
        // Uses the same three keys as onCancelAccount, so the receiver tells the two apart only by
        // callback name.
        callbackByMap("getCancelAccountStatusCallback", data);
    }

    /**
     * 应用切到前台
     */
    @Override
    public void onAppEnterForeground() {
        log("onAppEnterForeground");
        // Empty payload. onAppEnterBackground sends the matching background event the same way, so
        // the receiver learns each transition from the name alone.
        callbackByMap("onAppEnterForeground", new HashMap<String,Object>());
    }

    /**
     * 应用切到后台
     */
    @Override
    public void onAppEnterBackground() {
        log("onAppEnterBackground");
        callbackByMap("onAppEnterBackground", new HashMap<String,Object>());
    }
}
