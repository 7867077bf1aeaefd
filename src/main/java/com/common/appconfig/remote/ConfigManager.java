/*
 * Process-wide coordinator for the remote update config. init must run first: it keeps the
 * activity through a weak reference, records the app version name and creates the fetcher and
 * dialog shower. It also resets stored records on a version change and starts a fetch. Dialog
 * requests start a single background worker, which skips display when the config's code matches
 * the installed version. release interrupts that worker and drops the singleton, so the next
 * getInstance starts over.
 */
package com.common.appconfig.remote;

import android.app.Activity;

import com.common.appconfig.utils.DoConfigStore;
import com.common.common.utils.VersionHelper;
import com.common.common.utils.LogUtil;

import java.lang.ref.WeakReference;

public class ConfigManager {

    private WeakReference<Activity> activityRef;

    private String configCode;

    private ConfigFetcher configLoader;

    private ConfigDialogShower dialogShower;

    private Runnable showRunnable;

    private Thread worker;

    private static ConfigManager instance = null;

    public static ConfigManager getInstance() {
        if( null == instance ) {
            synchronized( ConfigManager.class ) {
                if( null == instance ) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public void init(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
        // The installed version name stored here is later compared against the config's code.
        configCode = VersionHelper.getInstance().getVersionName(activityRef.get());
        dialogShower = new ConfigDialogShower( activityRef.get() );
        configLoader = new ConfigFetcher( activityRef.get() );
        DoConfigStore.checkAndResetOnVersionChange( activityRef.get() );
        startLoadVersionConfig();
    }


    private void startDialogThread(final boolean showConfig) {
        // Does nothing until a config is available, or while a previous worker is still set, so at
        // most one display thread exists at a time.
        if ((this.configLoader == null) || (this.configLoader
                .getCurrentConfig() == null)
                || (this.dialogShower == null) || (this.worker != null))
        {
            return;
        }
        this.showRunnable = new Runnable() {
            public void run() {
                if (ConfigManager.this.isConfigUnchanged()) {
                    return;
                }
                ConfigManager.this.dialogShower.checkToShowDialog(
                        ConfigManager.this.configLoader.getCurrentConfig(), showConfig);
                ConfigManager.this.showRunnable = null;
                ConfigManager.this.worker = null;
            }
        };
        this.worker = new Thread(this.showRunnable);
        this.worker.start();
    }
    private boolean isConfigUnchanged() {
        // True when the config targets the version already installed: a version name of 2.3 and a
        // config code of 2.3 mean no dialog.
        return this.configCode.equals(this.configLoader.getCurrentConfig().getConfigCode());
    }
    public void startLoadVersionConfig() {
        LogUtil.logInfo("DoConfig", "startLoadVersionConfig..>");
        if (this.configLoader == null) {
            return;
        }
        this.configLoader.requestStrategy();
    }

    public boolean isResidentDialogNeeded() {
        if ((this.activityRef.get() == null) || (this.configLoader == null)
                || (this.configLoader.getCurrentConfig() == null)) {
            return false;
        }
        // A resident dialog is needed only when the resident flag is 1 and the config targets a
        // different version.
        if ((this.configLoader.getCurrentConfig().isResident() == 1) && (!isConfigUnchanged())) {
            return true;
        }
        return false;
    }

    public void setDialogStatus(int status) {
        // Throws a NullPointerException if called before init, because dialogShower is created
        // there.
        this.dialogShower.setStatus(status);
    }

    public void showClickDialog() {
        LogUtil.logInfo("DoConfig", "showClickDialog");
        // Passing false turns off the count, frequency and pause checks in ConfigDialogShower.
        startDialogThread(false);
    }

    public void showConfigDialog() {
        LogUtil.logInfo("DoConfig", "showConfigDialog");
        startDialogThread(true);
    }

    public void release() {
        if ((this.worker != null) && (this.worker.isAlive()))
        {
            this.worker.interrupt();
            this.showRunnable = null;
            this.worker = null;
        }
        // Cleared even when no worker was running, so the next getInstance builds a fresh manager
        // that still needs init.
        instance = null;
    }
}
