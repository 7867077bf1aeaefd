/*
 * Static wrappers around GDPRProvider, looked up in RouteRegistry on each call. Every method has a
 * fixed fallback for when no provider is registered. Engagement and EEA location report false,
 * personal ads and data collection report true, and the state code is 0. The two show methods
 * complete the delegate with (-1, 1, message), and init is skipped.
 */
package com.common.common.privacy;

import android.content.Context;

import com.common.common.managers.NewGDPRDelegate;
import com.common.route.privacy.GDPRProvider;

import route.registry.RouteRegistry;

/**
 * real GDPR op
 */
public class EeaLocationHelper {
    /**
     * Reports false without a provider, so callers treat the GDPR engagement as not met.
     */
    public static boolean isSatisfiedGdprEngagement() {
        GDPRProvider gdprProvider = RouteRegistry.getInstance().getSingleProvider(GDPRProvider.class);
        if (gdprProvider == null) {
            return false;
        }
        return gdprProvider.isSatisfiedGDPREngagement();
    }

    /**
     * Without a provider, personal ads are allowed, which is the opposite default from
     * isSatisfiedGdprEngagement.
     */
    public static boolean isAllowShowPersonalAds(Context context) {
        GDPRProvider gdprProvider = RouteRegistry.getInstance().getSingleProvider(GDPRProvider.class);
        if (gdprProvider == null) {
            //not impl GDPR
            return true;
        }
        return gdprProvider.isAllowShowPersonalAds(context);
    }

    /**
     * Defaults to true without a provider, so data collection proceeds.
     */
    public static boolean canCollectDataInEea(Context context) {
        GDPRProvider gdprProvider = RouteRegistry.getInstance().getSingleProvider(GDPRProvider.class);
        if (gdprProvider == null) {
            //not impl GDPR
            return true;
        }
        return gdprProvider.canCollectDataInEEA(context);
    }

    /**
     * switchValue and apibaseUrl are passed through untouched. The fallback still calls the
     * delegate, so flows that wait on it do not stall.
     */
    public static void showGdprInApp(Context context, int switchValue, String apibaseUrl, NewGDPRDelegate newGDPRDelegate) {
        GDPRProvider gdprProvider = RouteRegistry.getInstance().getSingleProvider(GDPRProvider.class);
        if (gdprProvider == null) {
            //not impl GDPR
            if (newGDPRDelegate != null) {
                newGDPRDelegate.onComplete(-1, 1, "默认不需要GDPR");
            }
            return;
        }
        gdprProvider.showGDPRInApp(context, switchValue, apibaseUrl, newGDPRDelegate);
    }

    /**
     * Initialization is skipped without a provider, and no fallback is needed.
     */
    public static void initGdpr(Context context) {
        GDPRProvider gdprProvider = RouteRegistry.getInstance().getSingleProvider(GDPRProvider.class);
        if (gdprProvider != null) {
            gdprProvider.init(context);
        }
    }

    /**
     * Without a provider, the location counts as outside the EEA.
     */
    public static boolean locationInEeaOrUnknown() {
        GDPRProvider gdprProvider = RouteRegistry.getInstance().getSingleProvider(GDPRProvider.class);
        if (gdprProvider == null) {
            return false;
        }
        return gdprProvider.locationInEeaOrUnknown();
    }

    /**
     * Returns 0 when no provider is registered.
     */
    public static int getGdprStateCode(Context context){
        GDPRProvider gdprProvider = RouteRegistry.getInstance().getSingleProvider(GDPRProvider.class);
        if (gdprProvider == null) {
            return 0;
        }
        return gdprProvider.getGDPRStateCode(context);
    }

    /**
     * Same fallback as showGdprInApp: the delegate gets (-1, 1, message) when there is no
     * provider.
     */
    public static void showGdprInLauncher(Context context, NewGDPRDelegate newGDPRDelegate){
        GDPRProvider gdprProvider = RouteRegistry.getInstance().getSingleProvider(GDPRProvider.class);
        if (gdprProvider == null) {
            //not impl GDPR
            if (newGDPRDelegate != null) {
                newGDPRDelegate.onComplete(-1, 1, "默认不需要GDPR");
            }
            return;
        }
        gdprProvider.showGDPRInLauncher(context, newGDPRDelegate);
    }
}
