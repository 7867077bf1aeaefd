/*
 * Declares a contract that starts an update check from an Activity and reports whether its UI is
 * showing.
 */
package com.common.route.upgrade;

import android.app.Activity;

import route.registry.provider.ProviderVersionSource;

public interface ForceUpdateProvider extends ProviderVersionSource {
    void startCheck(Activity activity);

    boolean isShowing();

    String getProviderVersion();
}
