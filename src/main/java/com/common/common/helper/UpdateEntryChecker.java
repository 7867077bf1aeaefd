/*
 * Routes upgrade config loading, activity lifecycle events, the update-entrance query and several
 * dialogs to upgrade providers from the RouteRegistry, resolved afresh on every call. Apart from
 * the log tag it keeps no state, so nothing here enforces an order between calls. The lifecycle
 * methods map one to one: check(Activity), onResume, onPause and onDestroy go to the provider's
 * onActivityCreate, onActivityResume, onActivityPause and onActivityDestroy.
 */
package com.common.common.helper;

import android.app.Activity;
import android.content.Context;

import com.common.common.utils.LogUtil;
import com.common.route.upgrade.ForeignUpgradeProvider;
import com.common.route.upgrade.IUpgradeCallBack;
import com.common.route.upgrade.UpgradeProvider;
import route.registry.RouteRegistry;

/**
 * Most calls go to ForeignUpgradeProvider. check() and showUpgradeDialog use
 * UpgradeProvider, so either can be absent on its own. Every call is logged before the lookup,
 * even when no provider is found.
 */
public class UpdateEntryChecker {

    /**
     * This tag is on every debug line here; it reads UpgradeHelper rather than the class name, so
     * logs must be searched by that tag.
     */
    private static String TAG = "UpgradeHelper";

    public static void doLoadConfig(Context context) {
        // Each log message names the provider method about to be called, which is not always this
        // method's own name.
        LogUtil.logDebug(TAG, "call doLoadConfig method");
        ForeignUpgradeProvider provider = RouteRegistry.getInstance().getSingleProvider(ForeignUpgradeProvider.class);
        if (provider != null) {
            provider.doLoadConfig(context);
        }
    }

    public static void onDestroy() {
        LogUtil.logDebug(TAG, "call onActivityDestroy method");
        ForeignUpgradeProvider provider = RouteRegistry.getInstance().getSingleProvider(ForeignUpgradeProvider.class);
        if (provider != null) {
            provider.onActivityDestroy();
        }
    }

    public static void onPause() {
        LogUtil.logDebug(TAG, "call onActivityPause method");
        ForeignUpgradeProvider provider = RouteRegistry.getInstance().getSingleProvider(ForeignUpgradeProvider.class);
        if (provider != null) {
            provider.onActivityPause();
        }
    }

    public static boolean shouldShowEntrance() {
        LogUtil.logDebug(TAG, "call checkShowUpdateEntrance method");
        ForeignUpgradeProvider provider = RouteRegistry.getInstance().getSingleProvider(ForeignUpgradeProvider.class);
        if (provider != null) {
            // false doubles as the answer when no provider is registered.
            return provider.checkShowUpdateEntrance();
        } else
            return false;
    }

    /**
     * The no-argument check goes to UpgradeProvider.onWelcomeLoadConfig, while check(Activity)
     * goes to ForeignUpgradeProvider, so the two overloads reach different providers.
     */
    public static void check() {
        LogUtil.logDebug(TAG, "call onWelcomeLoadConfig method");
        UpgradeProvider provider = RouteRegistry.getInstance().getSingleProvider(UpgradeProvider.class);
        if (provider != null) {
            provider.onWelcomeLoadConfig();
        }
    }

    public static void onResume() {
        LogUtil.logDebug(TAG, "call onActivityResume method");
        ForeignUpgradeProvider provider = RouteRegistry.getInstance().getSingleProvider(ForeignUpgradeProvider.class);
        if (provider != null) {
            provider.onActivityResume();
        }
    }

    /**
     * Forwards to showConfigDialog on ForeignUpgradeProvider.
     */
    public static void showDialog(android.content.Context context) {
        LogUtil.logDebug(TAG, "call showConfigDialog method");
        ForeignUpgradeProvider provider = RouteRegistry.getInstance().getSingleProvider(ForeignUpgradeProvider.class);
        if (provider != null) {
            provider.showConfigDialog(context);
        }
    }

    public static void showUpgradeDialog(IUpgradeCallBack upgradeCallBack) {
        LogUtil.logDebug(TAG, "call showUpgradeDialog method");
        UpgradeProvider provider = RouteRegistry.getInstance().getSingleProvider(UpgradeProvider.class);

        // With no provider, a non-null callback gets showDialogCallback(0) at once; a null
        // callback is allowed here.
        if (provider == null) {
            if (upgradeCallBack != null) {
                upgradeCallBack.showDialogCallback(0);
            }
        } else {
            // With a provider, the callback is handed over and the provider decides when it runs.
            provider.showUpgradeDialog(upgradeCallBack);
        }
    }

    public static void check(Activity activity) {
        LogUtil.logDebug(TAG, "call onActivityCreate method");
        ForeignUpgradeProvider provider = RouteRegistry.getInstance().getSingleProvider(ForeignUpgradeProvider.class);
        if (provider != null) {
            provider.onActivityCreate(activity);
        }
    }

    /**
     * Forwards to ForeignUpgradeProvider.showClickDialog without any context, unlike showDialog.
     */
    public static void showClickDialog() {
        LogUtil.logDebug(TAG, "call showClickDialog method");
        ForeignUpgradeProvider provider = RouteRegistry.getInstance().getSingleProvider(ForeignUpgradeProvider.class);
        if (provider != null) {
            provider.showClickDialog();
        }
    }
}
