/*
 * Declares the account-login contract: application-level and first-scene setup, UI and no-UI
 * login, account binding and unbinding, logout, sending and querying user data, and forwarding of
 * activity results. It extends ProviderVersionSource and gives getProviderVersion a default body
 * from ProviderVersionHelper, so an implementation only has to supply the abstract members. The
 * hooks for third-party SDK login, interrupt-view removal and forced login have empty default
 * bodies, so an implementation that does not override them does nothing on those calls.
 */
package com.common.route.account;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import route.registry.provider.ProviderVersionSource;
import route.registry.version.ProviderVersionHelper;

public interface AccountLoginProvider extends ProviderVersionSource {


    /**
     * Takes the Application rather than a Context, while initInGameFirstSceneLoadEnd is the
     * separate hook that gets a Context.
     */
    void init(Application application);

    /**
     * 首场景加载完成后的初始化
     */
    void initInGameFirstSceneLoadEnd(Context mActivity);

    /**
     * Default version comes from ProviderVersionHelper for this instance, so implementers need not
     * override it.
     */
    default String getProviderVersion() {
        // Passes this, so the version is looked up for the concrete implementing instance, not for
        // the interface type.
        return ProviderVersionHelper.getVersion(this);
    }


    /**
     * Has the same three parameters as Activity.onActivityResult, so a host can forward its
     * arguments unchanged.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data) ;

    /**
     * loginType is a bare int whose values the interface does not define, unlike serverLoginApp,
     * which takes no type.
     */
    void serverLoginAppOtherType(int loginType) ;

    /**
     * 登录
     */
    void serverLoginApp() ;

    /**
     * 显示用户中心
     */
    void serverLoginShowUserCenter(boolean isChangeAccount);

    /**
     * 获取用户状态
     */
    int serverLoginState() ;

    /**
     * 第三方SDK登录
     */
    default void serverLoginThirdSDK() {

    }

    /**
     * 移除中断视图
     */
    default void removeInterruptView() {

    }



    /**
     * 注销账号
     */
    void doAccountLoginOff() ;

    /**
     * 强制登录
     */
    default void forceLogin() {

    };

    /**
     * 接收数据
     */
    void serverLoginGetData(String data) ;

    /**
     * 上传数据
     * @param dataType 数据类型
     * @param serverRoleData 上传的数据
     */
    void serverLoginUploadData(String dataType, String serverRoleData);

    /**
     * 清除数据
     */
    void serverClearUserData() ;

    /**
     * 获取用户登录信息
     */
    String serverLoginGetUserInfo(boolean is_visitor) ;

    /**
     * 切换登录账号
     */
    void serverChangeLoginAccount() ;

    /**
     * 退出游戏账户
     */
    void serverLoginExit() ;

    /**
     * 获取华为用户信息
     */
    String serverLoginGetHwUserInfo() ;

    /**
     * Binding and unbinding share one parameter list, so a caller passes type, token, id and nick
     * in the same order for both.
     */
    void serverNoUiBindAccount(String type, String token, String id, String nick) ;

    void serverNoUiUnBindAccount(String type, String token, String id, String nick) ;

    /**
     * 无界面登录
     */
    void serverNoUiLoginApp(String account,String pwd,String p3rdType) ;

    /**
     * 无界面更新登录账号
     */
    void serverNoUiLoginUpDateAccount(String account,String pwd,String p3rdType) ;

    /**
     * 获取UnionCode
     */
    void serverLoginGetUnionCode(String code,String msg) ;

    /**
     * 获取支持账号项
     * @return
     */
    String serverLoginSupportItemInfo();

    /**
     * Takes a numeric login type plus a message string, in the same int form as
     * serverLoginAppOtherType.
     */
    void loginComStatic(int loginTypeInt, String commsg);

}
