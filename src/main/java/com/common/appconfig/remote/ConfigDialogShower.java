/*
 * Decides whether the update dialog for a remote config may appear, and shows it on the activity's
 * UI thread. showDialog first runs the gate in canShowDialog. On the UI thread it then rechecks
 * that the activity is on top, that the status is 0 and that no dialog is up, using
 * ConfigDialog.showing as a shared static flag. Automatic checks are also limited by the stored
 * show-count and frequency records, which are updated after each automatic display of a
 * constrained config.
 */
package com.common.appconfig.remote;

import android.app.Activity;

import com.common.appconfig.data.ConfigBaseBean;
import com.common.appconfig.dialogs.ConfigDialog;
import com.common.appconfig.dialogs.UpdateDialog;
import com.common.appconfig.utils.DoConfigStore;
import com.common.appconfig.utils.UpdateStatistics;
import com.common.appconfig.utils.ViewActivityUtils;
import com.common.common.utils.LogUtil;

import java.lang.reflect.UndeclaredThrowableException;

public class ConfigDialogShower {
    private final Activity activity;
    private ConfigDialog dialog;
    private static final String logTag = "DoConfig-"
            + ConfigDialogShower.class.getSimpleName();
    /**
     * Set from outside through setStatus: 0 allows display, 1 counts as paused in canShowDialog,
     * and any non-zero value blocks the UI-thread step.
     */
    private int status = 0;

    public ConfigDialogShower( Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns true when showing must be skipped. Manual requests (autoCheck false) are only
     * checked for a live activity and for a dialog already showing.
     */
    private boolean canShowDialog(boolean autoCheck, ConfigBaseBean currentConfig) {
        // 如果当前用户界面不存在或者正在结束，则不展示弹窗
        if ((this.activity == null) || (this.activity.isFinishing())) {
            LogUtil.logError(logTag, "context 为空，或 当前界面正在结束");
            return true;
        }
        if (isDialogShowing()) {
            LogUtil.logError(logTag, "当前有弹窗正在展示");
            return true;
        }
        if (autoCheck) {
            // Limits apply only to constrained configs: display is blocked once the stored count
            // reaches getShowCountLimit or after a display within getShowFrequencyLimit.
            if (currentConfig.isConstraint() != 0) {
                // 维度一：判断是否在一次安装中已打开次数
                boolean limitByShowCount = DoConfigStore.isAlertCountReached(
                        this.activity.getApplicationContext(), currentConfig.getShowCountLimit());

                // 维度二：判断在一定的时间已经展示的次数
                if ((limitByShowCount) || (DoConfigStore.wasDisplayedWithin(
                        this.activity.getApplicationContext(), currentConfig.getShowFrequencyLimit()))) {
                    LogUtil.logError(logTag, "次数限制 或者 频率限制，不展示弹窗");
                    return true;
                }
            }

            // 当前 Activity 处于 onPause 时不展示弹窗
            if (status == 1) {
                LogUtil.logError(logTag, "当前 Activity 为 onPause ....");
                return true;
            }
        }
        return false;
    }

    public boolean isDialogShowing() {
        return ConfigDialog.showing;
    }

    public void showDialog( final ConfigBaseBean currentConfig,
                                    final boolean autoCheck) {
        if (canShowDialog(autoCheck, currentConfig)) {
            return;
        }
        this.activity.runOnUiThread( new Runnable() {
            public void run() {
                dialog =
                        new UpdateDialog( activity, currentConfig);

                boolean isForeground = ViewActivityUtils
                        .isTopActivity(activity,
                                activity.getClass().getName());
                LogUtil.logInfo(logTag, "showDialog mStatus: " + status + "<.dialog.isShow.>"
                        + ConfigDialog.showing + "<.foreground.>" + isForeground);
                // Conditions may have changed since canShowDialog ran on the calling thread, so
                // they are checked again here on the UI thread.
                if ( (!isForeground) || (status != 0) || (ConfigDialog.showing )) {
                    ConfigDialog.showing = false;
                    return;
                }
                LogUtil.logInfo(logTag, "config dialog show ~");
                dialog.show();
                UpdateStatistics.reportDialogShow();
                ConfigDialog.showing = true;
                // Unconstrained configs and manual requests leave the stored display record
                // untouched.
                if (currentConfig.isConstraint() == 0) {
                    return;
                }
                if (autoCheck) {
                    DoConfigStore.recordAlertDisplay(activity.getApplicationContext(),
                            currentConfig.getShowCountLimit());
                }
            }
        });
    }

    public void checkToShowDialog( ConfigBaseBean currentConfig,
                                  boolean autoCheck) {
        try {
            if (autoCheck) {
                LogUtil.logInfo(logTag, "checkToShowDialog");
            } else {
                LogUtil.logInfo(logTag, "showClickDialog");
                // 统计用户主动检查更新的操作
                UpdateStatistics.reportClickUpdateEntrance();
            }
            showDialog(currentConfig, autoCheck);
        } catch (UndeclaredThrowableException e) {
            e.printStackTrace();
        }
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
