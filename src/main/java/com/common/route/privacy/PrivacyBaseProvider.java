package com.common.route.privacy;

import android.app.Activity;
import android.content.Context;

import route.registry.provider.ProviderVersionSource;

/**
 * 仅提供基础的获取开关：
 * 1.是否显示隐私页面
 * 2.是否显示海外隐私、
 * 3.是否允许采集用户信息
 * 4.跳转Activity的方式
 */
public interface PrivacyBaseProvider extends ProviderVersionSource {
    /**
     * 是否显示隐私协议
     *
     */
    boolean isShowPrivacy(Context context);

    /**
     * 是否显示海外隐私
     *
     */
    boolean isShowForeignPrivacy(Context context);

    /**
     * 是否允许采集用户信息
     *
     */
    boolean allowCollectUserInfo();

    /**
     * @return 允许采集用户信息或不允许上传error信息
     */
    boolean isAllowCollectUserInfoNorLogError();

    /**
     * 跳转到国内隐私协议
     */
    void gotoPrivacyPolicy(Activity act);

    /**
     * 跳转到海外隐私协议
     * param act
     */
    void gotoPrivacyForeign(Activity act);

    /**
     * 跳转到条款
     * param act
     */
    void gotoTermsService(Activity act);

    /**
     * 跳转到海外条款
     * param act
     */
    void gotoTermsServiceForeign(Activity act);

    /**
     * 跳转到应用备案网站
     */
    void gotoAppFilingGovWeb();

    /**
     * No Javadoc. It takes no arguments and returns nothing, so any effect exists only in the
     * implementation's own state.
     */
    void enableTempAlreadyAgree();

    /**
     * 打开隐私协议
     */
    void openPrivacyActivity(Activity activity, String type, boolean needHideNav);

    /**
     * 打开隐私协议，使用offline文件
     * @param referer 来源
     */
    void openPrivacyActivityWithOffline(Activity activity, String type, String offlineUrl, String referer);

    /**
     * 应用在进入后台/进入前台
     * @param isComeBack true表示返回前台
     */
    void setAppEnterBackgroundState(boolean isComeBack);

    /**
     * No Javadoc. The boolean meaning comes entirely from the implementation, so check it before
     * relying on true or false.
     */
    boolean getOccasionLimitation();

    /**
     * Declared here too, so a holder of this type can read the version directly.
     */
    String getProviderVersion();
}
