/*
 * Hands a word of a given type and channel to a SensitiveWordProvider from the RouteRegistry,
 * whose answer comes back through resultCallback.
 */
package com.common.common.helper;

import com.common.common.utils.ResultCallback;
import com.common.route.sensitiveword.SensitiveWordProvider;
import route.registry.RouteRegistry;

public class SensitiveWordChecker {
    public SensitiveWordChecker() {
    }

    public static void check(int channel, String word, String type, ResultCallback<String> resultCallback) {
        SensitiveWordProvider provider = RouteRegistry.getInstance().getSingleProvider(SensitiveWordProvider.class);
        // With no provider the callback is never called.
        if (provider != null) {
            provider.checkThirdSensitiveInfo(channel, word, type, resultCallback);
        }
    }
}
