/*
 * Opens the feedback screen and reports whether feedback is enabled, resolving a FeedBackProvider
 * from the RouteRegistry on every call and delegating straight to it.
 */
package com.common.common.helper;

import android.content.Context;

import com.common.route.feedback.FeedBackProvider;
import route.registry.RouteRegistry;

public class FeedbackHelper {
    public FeedbackHelper() {
    }

    public static void openFeedback(Context context) {
        RouteRegistry.getInstance().getSingleProvider(FeedBackProvider.class).showFeedback(context);
    }

    public static boolean isEnabled() {
        return RouteRegistry.getInstance().getSingleProvider(FeedBackProvider.class).isShowFeedback();
    }
}
