// Stand-in for the account module's sign-in service (the AccountLoginProvider that AccountLoginHelper reaches
// through the router, with its login-SDK glue on LoginManagerTemplate): no sign-in server is reached; a login
// (with or without UI) signs in one local user at once, an exit signs it out; bind, unbind, account update and
// union code answer at once; uploaded data is kept in memory per user under its key, read back, and dropped on a
// clear. Each result goes to the game through LoginManagerTemplate's shared callbacks.
package com.common.account.provider;

import android.app.Application;
import android.util.Log;

import com.common.common.UserApp;
import com.common.common.login.UserInfo;
import com.common.login.LoginManagerTemplate;
import com.common.route.account.AccountLoginProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号登录：应用未接入登录服务，登录（含不弹窗登录）即以本地用户登入，退出即登出；绑定、解绑、更新账号、获取union_code
 * 直接成功；上传的数据按用户和 key 保存在内存中，可读回，清除用户数据即丢弃；结果由 LoginManagerTemplate 的共用回调通知游戏。
 */
public class AccountLoginProviderImpl extends LoginManagerTemplate implements AccountLoginProvider {
    private static final String LOG_TAG = "COM-AccountLoginProvider";

    /** 当前登录的用户，未登录为 null */
    private UserInfo user;

    /** 不弹窗回调的成功状态（失败为 "2"，见 GameActHelper.serverNoUiLoginAppStatic） */
    private static final String NO_UI_OK = "1";

    /** 各用户上传的数据：用户 id -> (key -> value) */
    private final Map<String, Map<String, String>> userData = new HashMap<>();

    private void log(String msg) {
        Log.d(LOG_TAG, msg);
    }

    private void signIn() {
        user = new UserInfo();
        user.userId = "local-user";
        user.openId = "local-user";
        user.nickName = "Player";
        user.type = UserInfo.UserType.SDK;
    }

    @Override
    public void init(Application application) {
        log("init");
    }

    @Override
    public void loginComStatic(int loginTypeInt, String commsg) {
        log("loginComStatic---loginTypeInt:" + loginTypeInt + ",commsg:" + commsg);
        signIn();
        loginSuccessCompatible1_0(user.openId);
    }

    @Override
    public void serverLoginApp() {
        log("serverLoginApp");
        signIn();
        loginSuccess();
    }

    @Override
    public void serverLoginAppOtherType(int type) {
        log("serverLoginAppOtherType---type:" + type);
        signIn();
        loginSuccess();
    }

    @Override
    public void serverNoUiLoginApp(String account, String pwd, String p3rdType) {
        log("serverNoUiLoginApp---type:" + p3rdType + ",account:" + account);
        signIn();
        serverNoUiLogin(NO_UI_OK);
    }

    @Override
    public int serverLoginState() {
        return user == null ? 0 : 1;
    }

    @Override
    public UserInfo serverLoginConvertUserInfo() {
        return user;
    }

    @Override
    public String serverLoginGetUserInfo(boolean is_visitor) {
        UserInfo info = serverLoginConvertUserInfo();
        return info == null ? "" : info.toString(UserApp.curApp());
    }

    @Override
    public void serverLoginExit() {
        log("serverLoginExit");
        user = null;
        loginOutLine();
    }

    @Override
    public void doAccountLoginOff() {
        log("doAccountLoginOff");
        user = null;
    }

    @Override
    public void serverClearUserData() {
        log("serverClearUserData");
        if (user != null) {
            userData.remove(user.userId);
        }
    }

    @Override
    public void serverLoginUploadData(String key, String value) {
        log("serverLoginUploadData---key:" + key);
        if (user == null) {
            upDataFail(key);
            return;
        }
        userData.computeIfAbsent(user.userId, id -> new HashMap<>()).put(key, value);
        upDataSuccess(key);
    }

    @Override
    public void serverLoginGetData(String key) {
        log("serverLoginGetData---key:" + key);
        Map<String, String> kept = user == null ? null : userData.get(user.userId);
        String value = kept == null ? null : kept.get(key);
        // GameCallbackBridge 把第一个参数作为 key、第二个作为值发给游戏
        if (value == null) {
            downDataFail(key, "");
        } else {
            downDataSuccess(key, value);
        }
    }

    @Override
    public String serverLoginGetHwUserInfo() {
        return serverLoginGetHuaWeiUserInfo();
    }

    @Override
    public void serverNoUiBindAccount(String type, String token, String id, String nick) {
        log("serverNoUiBindAccount---type:" + type);
        serverNoUiLoginBind(NO_UI_OK);
    }

    @Override
    public void serverNoUiUnBindAccount(String type, String token, String id, String nick) {
        log("serverNoUiUnBindAccount---type:" + type);
        serverNoUiLoginUnBind(NO_UI_OK);
    }

    @Override
    public void serverNoUiLoginUpDateAccount(String account, String pwd, String p3rdType) {
        log("serverNoUiLoginUpDateAccount---type:" + p3rdType);
        serverNoUiLoginUpdatePhoneMail(NO_UI_OK);
    }

    @Override
    public void serverLoginGetUnionCode(String code, String msg) {
        log("serverLoginGetUnionCode");
        serverNoUiLoginGetUnionCode(NO_UI_OK);
    }

    @Override
    public String serverLoginSupportItemInfo() {
        return serverLoginNoUiSupportItemInfo();
    }
}
