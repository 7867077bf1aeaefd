/*
 * Static entry points that look up privacy modules in RouteRegistry on every call and forward the
 * request to them, so nothing is cached here. Two provider types are used. The PrivacyBaseProvider
 * calls dereference the lookup result directly, so they require that provider to be registered.
 * The PrivacyProvider calls check for null, and when it is absent they either do nothing or
 * complete the delegate themselves. ActivityStack feeds the foreground and background state in
 * through setAppEnterBackgroundState2.
 */
package com.common.common.privacy;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.common.common.managers.PrivacyDelegate;
import com.common.common.utils.LogUtil;
import com.common.route.privacy.PrivacyBaseProvider;
import com.common.route.privacy.PrivacyProvider;

import route.registry.RouteRegistry;

public class DevicePermissionHelper {
    /**
     * Returns the base provider's answer for this context unchanged. The provider is fetched again
     * on each call, so a provider registered later is picked up.
     */
    public static boolean isShowForeignPrivacy2(Context context) {
        LogUtil.logDebug("COM-PrivacyHelper", "method isShowForeignPrivacy");
        PrivacyBaseProvider provider = RouteRegistry.getInstance().getSingleProvider(PrivacyBaseProvider.class);
        return provider.isShowForeignPrivacy(context);
    }

    public static boolean isShowPrivacy2(Context context){
        LogUtil.logDebug("COM-PrivacyHelper", "method isShowPrivacy");
        PrivacyBaseProvider provider = RouteRegistry.getInstance().getSingleProvider(PrivacyBaseProvider.class);
        return provider.isShowPrivacy(context);
    }

    public static void gotoAppFilingGov() {
        LogUtil.logDebug("COM-PrivacyHelper", "method gotoPrivacyPolicyStatic");
        PrivacyBaseProvider provider = RouteRegistry.getInstance().getSingleProvider(PrivacyBaseProvider.class);
        provider.gotoAppFilingGovWeb();
    }

    /**
     * Opens the foreign terms-of-service page on the given activity through the base provider.
     */
    @JavascriptInterface
    public static void gotoTermsServiceForeignStatic(Activity activity) {
        LogUtil.logDebug("COM-PrivacyHelper", "method gotoTermsServiceForeignStatic");
        PrivacyBaseProvider provider = RouteRegistry.getInstance().getSingleProvider(PrivacyBaseProvider.class);
        provider.gotoTermsServiceForeign(activity);
    }

    /**
     * Opens the foreign privacy page on the given activity through the base provider.
     */
    @JavascriptInterface
    public static void gotoPrivacyForeignStatic(Activity activity) {
        LogUtil.logDebug("COM-PrivacyHelper", "method gotoPrivacyForeignStatic");
        PrivacyBaseProvider provider = RouteRegistry.getInstance().getSingleProvider(PrivacyBaseProvider.class);
        provider.gotoPrivacyForeign(activity);
    }

    @JavascriptInterface
    public static void gotoTermsServiceStatic(Activity activity) {
        LogUtil.logDebug("COM-PrivacyHelper", "method gotoTermsServiceStatic");
        PrivacyBaseProvider provider = RouteRegistry.getInstance().getSingleProvider(PrivacyBaseProvider.class);
        provider.gotoTermsService(activity);
    }

    /**
     * Opens the privacy policy page on the given activity through the base provider.
     */
    @JavascriptInterface
    public static void gotoPrivacyPolicyStatic(Activity activity) {
        LogUtil.logDebug("COM-PrivacyHelper", "method gotoPrivacyPolicyStatic");
        PrivacyBaseProvider provider = RouteRegistry.getInstance().getSingleProvider(PrivacyBaseProvider.class);
        provider.gotoPrivacyPolicy(activity);
    }

    /**
     * ActivityStack calls this with false when the first activity starts and with true when the
     * last started activity stops.
     */
    public static void setAppEnterBackgroundState2(boolean isAppEnterBackground) {
        PrivacyBaseProvider provider = RouteRegistry.getInstance().getSingleProvider(PrivacyBaseProvider.class);
        provider.setAppEnterBackgroundState(isAppEnterBackground);
    }

    /**
     * Returns the base provider's occasion-limitation flag as is.
     */
    public static boolean getOccasionLimitation2() {
        PrivacyBaseProvider provider = RouteRegistry.getInstance().getSingleProvider(PrivacyBaseProvider.class);
        return provider.getOccasionLimitation();
    }

    /**
     * Without a PrivacyProvider, the delegate is completed at once with code 1, so a caller that
     * waits on it still continues. A null delegate gets no callback at all.
     */
    public static void showPrivacy(Context context, PrivacyDelegate privacyDelegate) {
        LogUtil.logDebug("COM-PrivacyHelper", "method showPrivacy");
        PrivacyProvider provider = RouteRegistry.getInstance().getSingleProvider(PrivacyProvider.class);
        if (provider != null) {
            provider.showPrivacy(context, privacyDelegate);
        } else {
            if (privacyDelegate != null) {
                privacyDelegate.onComplete(1, "PrivacyManagerTest");
            }
        }
    }

    /**
     * Does nothing when no PrivacyProvider is registered.
     */
    public static void destroyPrivacy() {
        LogUtil.logDebug("COM-PrivacyHelper", "method onDestroy");
        PrivacyProvider provider = RouteRegistry.getInstance().getSingleProvider(PrivacyProvider.class);
        if (provider != null) {
            provider.onDestroy();
        }
    }

    /**
     * Without a PrivacyProvider, this completes with code 0, unlike showPrivacy, which uses code
     * 1. Callers that branch on the code see different results in the two fallbacks.
     */
    public static void enterConfirmPage(Context context, PrivacyDelegate privacyDelegate) {
        LogUtil.logDebug("COM-PrivacyHelper", "method enterConfirmPage");
        PrivacyProvider provider = RouteRegistry.getInstance().getSingleProvider(PrivacyProvider.class);
        if (provider != null) {
            provider.enterConfirmPage(context, privacyDelegate);
        } else {
            //无法获取到隐私声明模块
            if (privacyDelegate != null) {
                privacyDelegate.onComplete(0, "返回成功");
            }
        }
    }

    /**
     * 在其他界面回到隐私确认页面
     */
    public static void reopenConfirmPage() {
        // Silently does nothing when no PrivacyProvider is registered, so there is no delegate and
        // no result to wait for.
        LogUtil.logDebug("COM-PrivacyHelper", "method reopenConfirmPage");
        PrivacyProvider provider = RouteRegistry.getInstance().getSingleProvider(PrivacyProvider.class);
        if (provider != null) {
            provider.reopenConfirmPage();
        }
    }

    /**
     * Forwards to the base provider. Like the other base-provider calls, it requires that provider
     * to be present.
     */
    public static boolean allowCollectUserInfo2() {
        PrivacyBaseProvider provider = RouteRegistry.getInstance().getSingleProvider(PrivacyBaseProvider.class);
        return provider.allowCollectUserInfo();
    }

    /**
     * Forwards unchanged to the provider method of the same name.
     */
    public static boolean isAllowCollectUserInfoNorLogError2() {
        PrivacyBaseProvider provider = RouteRegistry.getInstance().getSingleProvider(PrivacyBaseProvider.class);
        return provider.isAllowCollectUserInfoNorLogError();
    }
}
