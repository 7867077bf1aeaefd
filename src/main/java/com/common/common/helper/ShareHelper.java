/*
 * Forwards share setup and app sharing to a ShareProvider looked up from the RouteRegistry on each
 * call; every method is a no-op when none is registered.
 */
package com.common.common.helper;

import com.common.route.share.ShareProvider;
import route.registry.RouteRegistry;

public class ShareHelper {
    public ShareHelper() {
    }

    /**
     * Uses the provider's five-argument shareApp overload.
     */
    public static void share(int shareType, String lang, String rewardId, String tip, String[] shareInfo) {
        ShareProvider provider = RouteRegistry.getInstance().getSingleProvider(ShareProvider.class);
        if (provider != null) {
            provider.shareApp(shareType, lang, rewardId, tip, shareInfo);
        }
    }

    /**
     * Holds no state, so calling init again simply calls the provider's init again.
     */
    public static void init() {
        ShareProvider provider = RouteRegistry.getInstance().getSingleProvider(ShareProvider.class);
        if (provider != null) {
            provider.init();
        }
    }

    /**
     * Same as share, but permissionRequestReason goes through the provider's six-argument
     * shareApp overload.
     */
    public static void shareApp(int shareType, String lang, String rewardId, String tip, String[] shareInfo, int permissionRequestReason) {
        ShareProvider provider = RouteRegistry.getInstance().getSingleProvider(ShareProvider.class);
        if (provider != null) {
            provider.shareApp(shareType, lang, rewardId, tip, shareInfo, permissionRequestReason);
        }
    }
}
