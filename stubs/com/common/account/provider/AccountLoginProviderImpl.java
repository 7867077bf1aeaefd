// Stand-in for the account module's sign-in service (the AccountLoginProvider that AccountLoginHelper reaches
// through the router, with its login-SDK glue on LoginManagerTemplate): no sign-in server is reached; a login
// signs in one local user at once, an exit signs it out, and each result goes to the game through
// LoginManagerTemplate's shared callbacks.
package com.common.account.provider;

import android.app.Application;
import android.util.Log;

import com.common.common.UserApp;
import com.common.common.login.UserInfo;
import com.common.login.LoginManagerTemplate;
import com.common.route.account.AccountLoginProvider;

/**
 * 账号登录：应用未接入登录服务，登录即以本地用户登入，退出即登出；结果由 LoginManagerTemplate 的共用回调通知游戏。
 */
public class AccountLoginProviderImpl extends LoginManagerTemplate implements AccountLoginProvider {
    private static final String LOG_TAG = "COM-AccountLoginProvider";

    /** 当前登录的用户，未登录为 null */
    private UserInfo user;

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
    }

    @Override
    public String serverLoginGetHwUserInfo() {
        return serverLoginGetHuaWeiUserInfo();
    }

    @Override
    public void serverNoUiBindAccount(String type, String token, String id, String nick) {
        log("serverNoUiBindAccount---type:" + type);
    }

    @Override
    public void serverLoginGetUnionCode(String code, String msg) {
        log("serverLoginGetUnionCode");
    }

    @Override
    public String serverLoginSupportItemInfo() {
        return serverLoginNoUiSupportItemInfo();
    }
}
