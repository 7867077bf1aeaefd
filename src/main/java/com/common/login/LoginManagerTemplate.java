/*
 * A base login proxy whose public methods fall into two groups. Hooks meant for a subclass to
 * drive a concrete login SDK do nothing here or return empty defaults. Dispatch methods, which a
 * subclass calls when that SDK reports an outcome, each forward to a static callback on
 * UserGameHelper. No instance state is kept, so every dispatch method is a plain relay that can be
 * called any number of times. Result codes come from two separate private sets, and the same
 * number means different things in each. showLogin combines an app version flag with
 * hasServerLoginImpl to decide whether the login button appears.
 */
package com.common.login;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.common.common.UserApp;
import com.common.common.login.LoginCallback;
import com.common.common.login.UserInfo;
import com.common.common.utils.ConfigValueParser;
import com.common.game.UserGameHelper;

/**
 * 登录sdk代理
 *
 */
@Keep
public class LoginManagerTemplate {

    /** 登录失败code */
    private static final int FAIL_CODE = 0;
    /** 登录成功code */
    private static final int SUCCESS_CODE = 1;
    // 登录结果回调code
    private static final int LOGIN_CANCEL = 0;
    /**
     * LOGIN_CANCEL, LOGIN_SUCCESS and LOGIN_FAIL feed only serverLoginResultCallBack. Here 0 means
     * cancel, while FAIL_CODE uses 0 for failure, so the two sets must not be mixed.
     */
    private static final int LOGIN_SUCCESS = 1;
    private static final int LOGIN_FAIL = 2;

    /** log tag */
    protected static final String TAG = "COM-LoginManagerTemplateCom";

    /**
     * 游戏首个场景加载完成时调用--自行实现
     * @param context
     *            上下文
     */
    public void initInGameFirstSceneLoadEnd(Context context) {
    }

    /**
     * 初始化--自行实现
     * @param context
     *            上下文
     */
    public void serverLoginInitSpecify(Context context) {
    }
    
    /**
     * 是否走核心后台接口--外部使用
     * true走-false不走
     */
    public boolean hasServerLoginImpl() {
        // Defaults to false, which also makes showLogin return false. A subclass that logs in
        // through a server must override this to return true.
        return false;
    }

    /**
     * 服务器配置参数--自行实现
     */
    public void serverLoginCompatible(LoginCallback loginCallback) {
    }

    /**
     * 是否已登录--外部使用--自行实现
     */
    public int serverLoginState() {
        // Returns 0 until overridden. Any other state values are defined by the subclass and its
        // callers.
        return 0;
    }

    /**
     * 是否已登录--外部使用--自行实现，ServerNoUI才会用到
     */
    public int serverNoUiLoginState() {
        return 0;
    }

    /**
     * 设置游戏内区服id--内部使用--自行实现
     */
    public void serverLoginSpecify(int serverId) {
    }
    
    /**
     * 其他方式登录--内部使用--自行实现
     */
    public void serverLoginAppOtherType(int type) {
    }

    /**
     * 转换用户信息--自行实现
     */
    public UserInfo serverLoginConvertUserInfo() {
        // Returns null by default, so callers of the base class get no UserInfo and must handle
        // null.
        return null;
    }

    /**
     * 获取华为用户信息--自行实现
     */
    public String serverLoginGetHuaWeiUserInfo() {
        return "";
    }

    /**
     * 支持功能--外部使用--自行实现
     */
    public String serverLoginNoUiSupportItemInfo() {
        return "";
    }

    /**
     * 调用登录APP接口--外部使用--自行实现
     */
    public void serverNoUiLoginApp(String currState, String serverId, String roleId) {
    }

    /**
     * 调用切换账号接口--外部使用--自行实现
     */
    public void serverChangeLoginAccount() {
    }

    /**
     * 调用游客登录接口--外部使用--自行实现
     */
    public void serverLoginTourist() {
    }

    /**
     * 第三方SDK登录--外部使用--自行实现
     */
    public void serverLoginThirdSDK() {
    }

    /**
     * 调用开始登录接口--外部使用--自行实现
     */
    public void serverLoginApp() {
    }

    /**
     * 调用退出接口--外部使用--自行实现
     */
    public void serverNoUiLoginExit() {
    }

    /**
     * 登出--外部使用--自行实现
     */
    public void serverNoUiLoginOut() {
    }

    /**
     * 账号注销登录--外部使用--自行实现
     */
    public void serverLoginOff() {
    }

    /**
     * 账号注销成功--外部使用--自行实现
     */
    public void serverLoginOffSuccess() {
    }

    /**
     * 调用展示用户信息接口--外部使用--自行实现
     */
    public void serverLoginShowUserCenter() {
    }

    /**
     * 调用展示用户信息接口--外部使用--自行实现
     */
    public void serverLoginShowUserCenter(boolean isCondition) {
    }

    /**
     * 绑定账号--外部使用--自行实现
     */
    public void serverNoUiBindAccountStatic(String currState, String bindType, String account, String extra) {
    }

    /**
     * 解绑账号--外部使用--自行实现
     */
    public void serverNoUiUnBindAccount(String currState, String bindType, String account, String extra) {
    }

    /**
     * 更新账号--外部使用--自行实现
     */
    public void serverNoUiLoginUpDateAccount(String currState, String account, String extra) {
    }

    /**
     * 清除用户数据--外部使用--自行实现
     */
    public void serverNoUiClearUserDate() {
    }

    /**
     * 获取union_code--外部使用--自行实现
     */
    public void serverNoUiGetUnionCode(String message, String uid) {
    }

    /**
     * 登录回调处理
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**************************************共用接口（统一回调函数）START************************/
    /**
     * 不弹窗登录token失效
     */
    public void serverNoUiLoginTokenInvalid() {
        // Relays the no-UI token-invalid event straight to the game side without changing any
        // state here.
        UserGameHelper.serverNoUiLoginTokenInvalidCallBack();
    }

    /**
     * 用户中心关闭
     */
    public void closeUserInfo() {
        UserGameHelper.serverLoginUserCenterCloseCallBack();
    }

    /**
     * 取消登录
     */
    public void cancelLogin() {
        // Reports LOGIN_CANCEL (0) through the shared result callback. loginSuccess and loginFail
        // use the same channel with 1 and 2.
        UserGameHelper.serverLoginResultCallBack(LOGIN_CANCEL);
    }

    /**
     * 关闭UI-账号修改界面关闭
     */
    public void cancelNoLogin() {
        UserGameHelper.serverLoginUserOverCallBack();
    }

    /**
     * 登录成功
     */
    public void loginSuccess() {
        UserGameHelper.serverLoginResultCallBack(LOGIN_SUCCESS);
    }

    /**
     * 登录失败
     */
    public void loginFail() {
        UserGameHelper.serverLoginResultCallBack(LOGIN_FAIL);
    }

    /**
     * 登陆外部信息
     */
    public String serverLoginGetUserInfo() {
        return "";
    }

    /**
     * 获取登陆外部信息--自行实现
     */
    public void serverLoginGetData(String userInfo) {
    }

    /**
     * 上报登陆外部信息--自行实现
     */
    public void serverLoginUploadData(String responseFlag, String userInfo) {
    }

    /**
     * 登陆外部信息--不弹窗异步返回账号切换接口
     */
    public String serverLoginNoUiGetUserInfo() {
        return "";
    }

    /**
     * 不弹窗--获取登陆外部信息--自行实现
     */
    public void serverLoginNoUiGetData(String noUiGetUserInfo) {
    }

    /**
     * 不弹窗--上报登陆外部信息--自行实现
     */
    public void serverLoginNoUiUploadData(String responseFlag, String noUiGetUserInfo) {
    }

    /**
     * 登成功分发
     */
    public void serverNoUiLogin(String uid) {
        UserGameHelper.serverNoUiLoginCallBack(uid);
    }

    /**
     * 绑定成功分发
     */
    public void serverNoUiLoginBind(String uid) {
        UserGameHelper.serverNoUiLoginBindCallBack(uid);
    }

    /**
     * 修改绑定手机，邮箱--回调
     */
    public void serverNoUiLoginUpdatePhoneMail(String flag) {
        UserGameHelper.serverNoUiLoginUpdatePhoneMailCallBack(flag);
    }

    /**
     * 取消绑定成功的分发--回调
     */
    public void serverNoUiLoginUnBind(String uid) {
        UserGameHelper.serverNoUiLoginUnBindCallBack(uid);
    }

    /**
     * 调用取消登出分发--回调
     */
    public void serverNoUiLogoutCancel(String responseFlag) {
        UserGameHelper.serverNoUiLogoutCancelCallBack(responseFlag);
    }

    /**
     * 调用登出分发--回调
     */
    public void serverNoUiLogout(String responseFlag) {
        UserGameHelper.serverNoUiLogoutCallBack(responseFlag);
    }

    /**
     * 调用登出分发--老回调
     */
    @Deprecated
    public void serverNoUiLoginOut(String uid) {
        // Kept for older callers. The uid is dropped and the call goes to the no-arg
        // serverNoUiLoginOut, so a subclass only needs to override that one.
        serverNoUiLoginOut();
    }

    /**
     * 调用账号退出分发--回调
     */
    public void serverNoUiLoginAccountExit() {
        UserGameHelper.serverNoUiLoginAccountExitCallBack();
    }

    /**
     * 调用获取union_code回调--老回调
     */
    @Deprecated
    public void serverNoUiGetUnionCode(String responseFlag, String message, String uid) {
        // Drops responseFlag and forwards to the two-argument overload, which is the one a
        // subclass should override.
        serverNoUiGetUnionCode(message, uid);
    }

    /**
     * 调用获取union_code分发--回调
     */
    public void serverNoUiLoginGetUnionCode(String uid) {
        UserGameHelper.serverNoUiLoginGetUnionCodeCallBack(uid);
    }

    /**
     * 上报登陆外部信息(成功)
     */
    public void upDataSuccess(String uid) {
        // Fires two callbacks with the same SUCCESS_CODE (1) and uid: the server-specific one
        // first, then the generic upload callback. Listeners on either path receive the result.
        UserGameHelper.serverLoginUploadDataCallBack(SUCCESS_CODE, uid);
        UserGameHelper.loginUploadUserDataCallback(SUCCESS_CODE, uid);
    }

    /**
     * 上报登陆外部信息(失败)
     */
    public void upDataFail(String uid) {
        // Mirrors upDataSuccess with FAIL_CODE (0) on both callbacks.
        UserGameHelper.serverLoginUploadDataCallBack(FAIL_CODE, uid);
        UserGameHelper.loginUploadUserDataCallback(FAIL_CODE, uid);
    }

    /**
     * 登陆外部信息(成功)
     */
    public void downDataSuccess(String userInfo, String uid) {
        // Same dual dispatch for fetched data: both callbacks receive SUCCESS_CODE, the user info
        // string and the uid.
        UserGameHelper.serverLoginGetDataCallBack(SUCCESS_CODE, userInfo, uid);
        UserGameHelper.loginGetUserDataCallback(SUCCESS_CODE, userInfo, uid);
    }

    /**
     * 登陆外部信息(失败)
     */
    public void downDataFail(String userInfo, String uid) {
        UserGameHelper.serverLoginGetDataCallBack(FAIL_CODE, userInfo, uid);
        UserGameHelper.loginGetUserDataCallback(FAIL_CODE, userInfo, uid);
    }

    /**
     * 不弹窗--登陆外部信息-(成功)
     */
    public void serverNoUiGetDataSuccess(String userInfo, String uid) {
        // The no-UI callback receives the code after ConfigValueParser.convertCode, while the
        // generic callback on the next line receives the raw 1. The two listeners may therefore
        // see different forms of the same result.
        UserGameHelper.serverNoUiGetCustomServerDataCallBack(ConfigValueParser.convertCode(SUCCESS_CODE), userInfo, uid);
        UserGameHelper.loginGetUserDataCallback(SUCCESS_CODE, userInfo, uid);
    }

    /**
     * 不弹窗--登陆外部信息-(失败)
     */
    public void serverNoUiGetDataFail(String userInfo, String uid) {
        UserGameHelper.serverNoUiGetCustomServerDataCallBack(ConfigValueParser.convertCode(FAIL_CODE), userInfo, uid);
        UserGameHelper.loginGetUserDataCallback(FAIL_CODE, userInfo, uid);
    }

    /**
     * 不弹窗--登录外部信息--这边上报一个区服id(成功)
     */
    public void serverNoUiUploadSuccess(String uid) {
        // Same split as the get-data variants: the converted code goes to the no-UI upload
        // callback and the raw code to the generic one.
        UserGameHelper.serverNoUiUploadCustomServerDataCallBack(ConfigValueParser.convertCode(SUCCESS_CODE), uid);
        UserGameHelper.loginUploadUserDataCallback(SUCCESS_CODE, uid);
    }

    /**
     * 不弹窗--登录外部信息--这边上报一个区服id(失败)
     */
    public void serverNoUiUploadFail(String uid) {
        UserGameHelper.serverNoUiUploadCustomServerDataCallBack(ConfigValueParser.convertCode(FAIL_CODE), uid);
        UserGameHelper.loginUploadUserDataCallback(FAIL_CODE, uid);
    }

    /**
     * 登录Server遇到token失效
     */
    public void serverLoginTokenInvalid() {
        UserGameHelper.serverLoginStateInvalidCallBack();
    }

    /**
     * 登录状态退出
     */
    public void loginOutLine() {
        UserGameHelper.serverLoginStateExitCallBack();
    }

    /**
     * 登录成功
     */
    public void loginSuccessCompatible1_0(String openInterID) {
        // Legacy 1.0 path: success is reported through loginCallback as SUCCESS_CODE (1) with the
        // given ID. loginFailCompatible1_0 uses the same callback with 0.
        UserGameHelper.loginCallback(SUCCESS_CODE, openInterID);
    }

    /**
     * 登录失败
     */
    public void loginFailCompatible1_0(String mqid) {
        UserGameHelper.loginCallback(FAIL_CODE, mqid);
    }

    /**
     * 登录1.5成功
     */
    public void loginSuccessCompatible1_5(int code, String jsonStr) {
        // Passes the caller's code and JSON through unchanged. Unlike the 1.0 path, the success
        // code is not fixed to a constant here.
        UserGameHelper.loginAppServerCallback(code, jsonStr);
    }

    /**
     * 登录1.5失败
     */
    public void loginFailCompatible1_5() {
        // Failure on the 1.5 path is reported as the literal code 3 with a null JSON string, so
        // listeners must accept a null body.
        UserGameHelper.loginAppServerCallback(3, null);
    }
    /**************************************共用接口（统一回调函数）END************************/

    /**
     * 显示登陆按钮
     */
    public boolean showLogin() {
        // Evaluated left to right. If the app version type contains HIDDEN_LOGIN_BTN, the button
        // is hidden without consulting hasServerLoginImpl. Otherwise it shows only when that hook
        // returns true, which the base class never does.
        return !UserApp.getAppVerType().contains("HIDDEN_LOGIN_BTN") && hasServerLoginImpl();
    }

}
