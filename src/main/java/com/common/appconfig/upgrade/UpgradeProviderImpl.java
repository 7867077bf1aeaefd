/*
 * Implements the upgrade provider route by forwarding every call to the ConfigManager singleton,
 * which does the config loading and dialog display.
 */
package com.common.appconfig.upgrade;

import android.app.Activity;
import android.content.Context;

import com.common.appconfig.remote.ConfigManager;
import com.common.route.upgrade.ForeignUpgradeProvider;
import route.registry.version.ProviderVersionHelper;

/**
 * 应用市场实现版本检查
 */
public class UpgradeProviderImpl implements ForeignUpgradeProvider {

    @Override
    public boolean checkShowUpdateEntrance() {
        return ConfigManager.getInstance().isResidentDialogNeeded();
    }

    @Override
    public void doLoadConfig(Context context) {
        ConfigManager.getInstance().startLoadVersionConfig();
    }

    /**
     * Pairs with onActivityDestroy: the activity is handed to init on create, and release is
     * called on destroy.
     */
    @Override
    public void onActivityCreate(Activity activity) {
        ConfigManager.getInstance().init(activity);
    }

    @Override
    public void onActivityDestroy() {
        ConfigManager.getInstance().release();
    }

    /**
     * Pause and resume map to dialog status 1 and 0 respectively; ConfigManager decides what those
     * values mean.
     */
    @Override
    public void onActivityPause() {
        ConfigManager.getInstance().setDialogStatus(1);
    }

    @Override
    public void onActivityResume() {
        ConfigManager.getInstance().setDialogStatus(0);
    }

    @Override
    public void showClickDialog() {
        ConfigManager.getInstance().showClickDialog();
    }

    @Override
    public void showConfigDialog(Context context) {
        ConfigManager.getInstance().showConfigDialog();
    }

    @Override
    public String getProviderVersion() {
        return ProviderVersionHelper.getVersion(this);
    }
}
