package com.common.privacy.base.provider;

import android.app.Activity;
import android.content.Context;

import com.common.common.ConfigHelper;
import com.common.common.privacy.PrivacyManager;
import com.common.common.utils.LogUtil;
import com.common.route.privacy.PrivacyBaseProvider;

import route.registry.version.ProviderVersionHelper;

/**
 * 隐私基础开关：国内应用（AppLocation为0）显示国内隐私，海外应用显示海外隐私；
 * 用户同意前不允许采集用户信息。应用未打包隐私协议页面，跳转只记录日志。
 */
public class PrivacyBaseProviderImpl implements PrivacyBaseProvider {
    private static final String TAG = "COM-PrivacyBaseProvider";

    /** 已同意隐私（本次进程内） */
    private boolean alreadyAgree;
    /** 应用是否在后台 */
    private boolean inBackground;

    private boolean isForeignApp() {
        return ConfigHelper.getInt("AppLocation", 0) == 1;
    }

    @Override
    public boolean isShowPrivacy(Context context) {
        return !isForeignApp();
    }

    @Override
    public boolean isShowForeignPrivacy(Context context) {
        return isForeignApp();
    }

    @Override
    public boolean allowCollectUserInfo() {
        return alreadyAgree || PrivacyManager.canCollectDeviceId();
    }

    @Override
    public boolean isAllowCollectUserInfoNorLogError() {
        return allowCollectUserInfo();
    }

    @Override
    public void gotoPrivacyPolicy(Activity act) {
        openPrivacyActivity(act, "privacy", false);
    }

    @Override
    public void gotoPrivacyForeign(Activity act) {
        openPrivacyActivity(act, "privacyForeign", false);
    }

    @Override
    public void gotoTermsService(Activity act) {
        openPrivacyActivity(act, "terms", false);
    }

    @Override
    public void gotoTermsServiceForeign(Activity act) {
        openPrivacyActivity(act, "termsForeign", false);
    }

    @Override
    public void gotoAppFilingGovWeb() {
        LogUtil.logDebug(TAG, "gotoAppFilingGovWeb，未打包备案网站页面");
    }

    @Override
    public void enableTempAlreadyAgree() {
        alreadyAgree = true;
    }

    @Override
    public void openPrivacyActivity(Activity activity, String type, boolean needHideNav) {
        LogUtil.logDebug(TAG, "openPrivacyActivity type:" + type + "，未打包隐私协议页面");
    }

    @Override
    public void openPrivacyActivityWithOffline(Activity activity, String type, String offlineUrl, String referer) {
        LogUtil.logDebug(TAG, "openPrivacyActivityWithOffline type:" + type + ", referer:" + referer + "，未打包隐私协议页面");
    }

    /**
     * ActivityStack 进入后台时传true，回到前台时传false
     */
    @Override
    public void setAppEnterBackgroundState(boolean isAppEnterBackground) {
        inBackground = isAppEnterBackground;
    }

    /**
     * 应用在后台时限制弹出
     */
    @Override
    public boolean getOccasionLimitation() {
        return inBackground;
    }

    @Override
    public String getProviderVersion() {
        return ProviderVersionHelper.getVersion(this);
    }
}
