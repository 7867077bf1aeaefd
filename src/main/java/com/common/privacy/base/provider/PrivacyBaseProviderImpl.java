/*
 * Answers privacy questions for the app and opens its policy pages. The AppLocation config value
 * picks domestic or foreign screens. Two per-instance flags hold temporary consent and background
 * state. Every goto method goes through openPrivacyActivity, which picks a bundled offline page,
 * and then through openPrivacyActivityWithOffline, which prefers a configured address and opens it
 * in a WebView on the UI thread.
 */
package com.common.privacy.base.provider;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.common.common.ConfigHelper;
import com.common.common.helper.WebOpenHelper;
import com.common.common.privacy.PrivacyManager;
import com.common.common.utils.LogUtil;
import com.common.game.GameActHelper;
import com.common.route.privacy.PrivacyBaseProvider;

import route.registry.version.ProviderVersionHelper;

/**
 * 隐私基础开关：国内应用（AppLocation为0）显示国内隐私，海外应用显示海外隐私；
 * 用户同意前不允许采集用户信息。隐私协议与服务条款页面在应用内WebView中打开。
 */
public class PrivacyBaseProviderImpl implements PrivacyBaseProvider {
    private static final String TAG = "COM-PrivacyBaseProvider";

    /** 已同意隐私（本次进程内） */
    private boolean alreadyAgree;
    /** 应用是否在后台 */
    private boolean inBackground;

    /**
     * Only the exact value 1 counts as foreign. A missing key defaults to 0, and any other value,
     * for example 2, is treated as domestic.
     */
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
        // True once enableTempAlreadyAgree has run on this instance; otherwise PrivacyManager
        // decides. Nothing here ever resets the flag.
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
        // Only logs; no filing page is opened.
        LogUtil.logDebug(TAG, "gotoAppFilingGovWeb，未打包备案网站页面");
    }

    @Override
    public void enableTempAlreadyAgree() {
        alreadyAgree = true;
    }

    @Override
    public void openPrivacyActivity(Activity activity, String type, boolean needHideNav) {
        // Types starting with "terms" (terms and termsForeign) fall back to the bundled agreement
        // page, and all others fall back to the bundled privacy page. needHideNav is not used, and
        // type must not be null because startsWith is called on it.
        openPrivacyActivityWithOffline(activity, type, type.startsWith("terms") ? "file:///android_asset/agreement.html" : "file:///android_asset/privacy.html", null);
    }

    @Override
    public void openPrivacyActivityWithOffline(Activity activity, String type, String offlineUrl, String referer) {
        LogUtil.logDebug(TAG, "openPrivacyActivityWithOffline type:" + type + ", referer:" + referer);
        // 国内隐私取PolicyUrl页面，海外隐私与服务条款取配置的地址，未配置时打开离线页面
        String url;
        if ("privacy".equals(type)) {
            url = GameActHelper.getPolicyUrl(activity);
        } else if ("privacyForeign".equals(type)) {
            url = GameActHelper.getPrivacyPolicyUrlStatic();
        } else {
            // Every type other than the two privacy types reads the terms address, including
            // "terms" and "termsForeign".
            url = GameActHelper.getTermsServiceUrlStatic();
        }
        // An empty or null configured address selects the offline page. For example, with no terms
        // address configured, "terms" opens the bundled agreement page.
        final String pageUrl = TextUtils.isEmpty(url) ? offlineUrl : url;
        // Posting through runOnUiThread lets callers on any thread open the page; pageUrl is final
        // so the lambda can capture it.
        activity.runOnUiThread(() -> WebOpenHelper.openWebView(activity, pageUrl, ""));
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
