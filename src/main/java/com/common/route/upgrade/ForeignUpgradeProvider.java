/*
 * Declares an upgrade contract with config loading, dialog display and an entrance check, plus
 * hooks the host Activity calls on create, pause, resume and destroy.
 */
package com.common.route.upgrade;

import android.app.Activity;
import android.content.Context;

import route.registry.provider.ProviderVersionSource;

public interface ForeignUpgradeProvider extends ProviderVersionSource {

    void doLoadConfig(Context context);

    void showConfigDialog(Context context);

    boolean checkShowUpdateEntrance();

    void onActivityDestroy();

    void showClickDialog();

    void onActivityCreate(Activity activity);

    void onActivityPause();

    void onActivityResume();

    String getProviderVersion();
}
