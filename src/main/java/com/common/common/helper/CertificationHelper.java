/*
 * Passes certification checks to a CertificationProvider that is looked up from the RouteRegistry
 * on every call, so the class keeps no state. When no provider is found, the three void entry
 * points skip silently, while checkCertification answers its callback itself.
 */
package com.common.common.helper;

import android.content.Context;

import com.common.route.certification.CertificationProvider;
import com.common.route.certification.CertificationResultCallback;
import route.registry.RouteRegistry;

public class CertificationHelper {
    public CertificationHelper() {
    }

    public static void startCheck(Context context) {
        CertificationProvider provider = RouteRegistry.getInstance().getSingleProvider(CertificationProvider.class);
        if (provider != null) {
            provider.startCheck(context);
        }
    }

    public static void startCheckFromPayLimit(Context context) {
        CertificationProvider provider = RouteRegistry.getInstance().getSingleProvider(CertificationProvider.class);
        if (provider != null) {
            provider.startCheckFromPayLimit(context);
        }
    }

    public static void showLimitPayDialog(Context context) {
        CertificationProvider provider = RouteRegistry.getInstance().getSingleProvider(CertificationProvider.class);
        if (provider != null) {
            provider.showLimitPayDialog(context);
        }
    }

    public static void checkCertification(Context context, boolean isFromPayLimit, CertificationResultCallback resultCallback) {
        CertificationProvider provider = RouteRegistry.getInstance().getSingleProvider(CertificationProvider.class);
        if (provider != null) {
            // The callback goes to the provider, which decides when and how it is called.
            provider.startCheckForResult(context, isFromPayLimit, resultCallback);
        } else {
            // With no provider, a non-null callback gets onResult(true, true) at once; a null
            // callback means nothing is reported.
            if (resultCallback != null) {
                resultCallback.onResult(true, true);
            }
        }
    }
}
