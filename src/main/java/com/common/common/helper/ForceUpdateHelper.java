package com.common.common.helper;

import android.app.Activity;

import com.common.route.upgrade.ForceUpdateProvider;
import com.common.route.upgrade.IUpgradeCallBack;
import route.registry.RouteRegistry;

public class ForceUpdateHelper {
    /**
     * A check starts only when a provider exists and it is not already showing. The callback gets
     * 0 at once either way (the provider has no callback of its own), so upgradeCallBack must be
     * non-null.
     */
    public static void startForceUpdateCheck(Activity activity, IUpgradeCallBack upgradeCallBack){
        ForceUpdateProvider provider = RouteRegistry.getInstance().getSingleProvider(ForceUpdateProvider.class);
        if (provider != null && !provider.isShowing()) {
            provider.startCheck(activity);
        }
        upgradeCallBack.showDialogCallback(0);
    }

}
