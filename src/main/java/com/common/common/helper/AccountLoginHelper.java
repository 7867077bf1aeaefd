/*
 * Static facade over the account module: each call looks up the AccountLoginProvider in
 * RouteRegistry at that moment and forwards to it, so no provider reference is kept between calls.
 * The LoginCallback parameters on the login entry points are used only when no provider exists.
 * With a provider they are not handed on. Without a provider, the other calls do nothing, or
 * return 0 or an empty string.
 */
package com.common.common.helper;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.common.common.login.LoginCallback;
import com.common.common.utils.LogUtil;
import com.common.route.account.AccountLoginProvider;

import route.registry.RouteRegistry;

/**
 * 账号登录调用类：转发给路由中注册的 AccountLoginProvider，结果由账号模块自己回调游戏。
 * 未注册账号模块时没有登录服务：登录调用直接以失败回调，其余调用返回默认值。
 */
public class AccountLoginHelper {
    /**
     * Log tag shared by every message from this helper.
     */
    private static final String TAG = "COM-AccountLoginHelper";
    /** 没有登录服务时的失败码 */
    private static final int NO_LOGIN_SERVICE = -1;

    /**
     * Looked up on every call instead of cached, so a provider registered after an earlier call is
     * still found; null means no account module is registered.
     */
    private static AccountLoginProvider getProvider() {
        return RouteRegistry.getInstance().getSingleProvider(AccountLoginProvider.class);
    }

    /**
     * Logs, then reports code -1 through the callback; a null callback means the failure is only
     * logged and the caller hears nothing.
     */
    private static void failNoService(LoginCallback callback) {
        LogUtil.logDebug(TAG, "没有账号登录服务");
        if (callback != null) {
            callback.onLoginFailed(NO_LOGIN_SERVICE, "no account login service");
        }
    }

    public static void init(Application application) {
        // Without a provider nothing is initialised and no error is raised.
        AccountLoginProvider provider = getProvider();
        if (provider != null) {
            provider.init(application);
        }
    }

    public static void initInGameFirstSceneLoadEnd(Context context) {
        AccountLoginProvider provider = getProvider();
        if (provider != null) {
            provider.initInGameFirstSceneLoadEnd(context);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the activity result unchanged so the account module can handle results of
        // screens it started.
        AccountLoginProvider provider = getProvider();
        if (provider != null) {
            provider.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 默认方式登录
     */
    public static void login(LoginCallback callback) {
        AccountLoginProvider provider = getProvider();
        if (provider != null) {
            // The callback is used only on the no-provider path; here serverLoginApp is called
            // without it.
            provider.serverLoginApp();
        } else {
            failNoService(callback);
        }
    }

    /**
     * 指定登录方式登录
     */
    public static void login(int loginTypeInt, String commsg, LoginCallback callback) {
        AccountLoginProvider provider = getProvider();
        if (provider != null) {
            // loginTypeInt and commsg are passed through unchanged; this class gives them no
            // meaning.
            provider.loginComStatic(loginTypeInt, commsg);
        } else {
            failNoService(callback);
        }
    }

    public static void loginOtherType(int loginType, LoginCallback callback) {
        AccountLoginProvider provider = getProvider();
        if (provider != null) {
            // loginType is forwarded as-is; the callback again serves only the missing-module
            // case.
            provider.serverLoginAppOtherType(loginType);
        } else {
            failNoService(callback);
        }
    }

    public static void noUiLoginApp(String type, String account, String pwd, LoginCallback callback) {
        AccountLoginProvider provider = getProvider();
        if (provider != null) {
            // The argument order changes here: this method takes type first, while the provider
            // receives account, pwd, then type.
            provider.serverNoUiLoginApp(account, pwd, type);
        } else {
            failNoService(callback);
        }
    }

    public static void loginAppServer() {
        AccountLoginProvider provider = getProvider();
        if (provider != null) {
            // Same provider call as login(callback), but with no failure report when the provider
            // is missing.
            provider.serverLoginApp();
        }
    }

    public static void exitLogin() {
        AccountLoginProvider provider = getProvider();
        if (provider != null) {
            provider.serverLoginExit();
        }
    }

    public static void logOff() {
        AccountLoginProvider provider = getProvider();
        if (provider != null) {
            // logOff and exitLogin call different provider methods, doAccountLoginOff and
            // serverLoginExit.
            provider.doAccountLoginOff();
        }
    }

    public static void showUserCenter(boolean isChangeAccount) {
        AccountLoginProvider provider = getProvider();
        if (provider != null) {
            // isChangeAccount is passed straight to the provider.
            provider.serverLoginShowUserCenter(isChangeAccount);
        }
    }

    public static int getLoginState() {
        AccountLoginProvider provider = getProvider();
        if (provider != null) {
            return provider.serverLoginState();
        }
        // 0 when no provider is registered, so callers cannot tell a missing module from a
        // provider that itself reports 0.
        return 0;
    }

    public static void getData(String key) {
        AccountLoginProvider provider = getProvider();
        if (provider != null) {
            // Returns nothing; any data for the key has to come back from the provider by its own
            // route.
            provider.serverLoginGetData(key);
        }
    }

    public static void uploadData(String dataType, String serverRoleData) {
        AccountLoginProvider provider = getProvider();
        if (provider != null) {
            // dataType and serverRoleData are forwarded without checks or parsing.
            provider.serverLoginUploadData(dataType, serverRoleData);
        }
    }

    public static void clearUserData() {
        AccountLoginProvider provider = getProvider();
        if (provider != null) {
            provider.serverClearUserData();
        }
    }

    public static String getUserInfo(boolean isVisitor) {
        AccountLoginProvider provider = getProvider();
        if (provider != null) {
            return provider.serverLoginGetUserInfo(isVisitor);
        }
        // Empty string rather than null when no provider exists, so callers can use the result
        // without a null check.
        return "";
    }

    public static String getHwUserInfo() {
        AccountLoginProvider provider = getProvider();
        if (provider != null) {
            return provider.serverLoginGetHwUserInfo();
        }
        // Same empty-string fallback as getUserInfo.
        return "";
    }

    public static String getSupportItemInfo() {
        AccountLoginProvider provider = getProvider();
        if (provider != null) {
            return provider.serverLoginSupportItemInfo();
        }
        return "";
    }

    public static void getUnionCode(String code, String msg) {
        AccountLoginProvider provider = getProvider();
        if (provider != null) {
            // code and msg are forwarded in the same order they arrive.
            provider.serverLoginGetUnionCode(code, msg);
        }
    }

    public static void bindAccount(String type, String token, String id, String nick) {
        AccountLoginProvider provider = getProvider();
        if (provider != null) {
            // bindAccount and unBindAccount pass type, token, id and nick in the same order the
            // caller gives them.
            provider.serverNoUiBindAccount(type, token, id, nick);
        }
    }

    public static void unBindAccount(String type, String token, String id, String nick) {
        AccountLoginProvider provider = getProvider();
        if (provider != null) {
            provider.serverNoUiUnBindAccount(type, token, id, nick);
        }
    }

    public static void updateAccount(String type, String account, String pwd) {
        AccountLoginProvider provider = getProvider();
        if (provider != null) {
            // As with noUiLoginApp, type moves from first to last: the provider receives account,
            // pwd, type.
            provider.serverNoUiLoginUpDateAccount(account, pwd, type);
        }
    }
}
