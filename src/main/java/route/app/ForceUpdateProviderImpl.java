/*
 * Reads the stored update config for the activity and opens an UpdateDialog only when isUpdate()
 * is true and isConstraint() returns 0. The showing flag is raised just before the dialog is shown
 * and lowered by the dialog's dismiss listener, so isShowing() reports whether that dialog is
 * still up. getProviderVersion() hands off to ProviderVersionHelper.
 */
package route.app;

import android.app.Activity;

import com.common.appconfig.data.ConfigBaseBean;
import com.common.appconfig.dialogs.BaseDialog;
import com.common.appconfig.dialogs.UpdateDialog;
import com.common.appconfig.utils.DoConfigStore;
import com.common.common.utils.LogUtil;
import com.common.route.upgrade.ForceUpdateProvider;

import route.registry.version.ProviderVersionHelper;

/**
 * 强制升级：本地保存的升级配置要求强制升级（isConstraint()为0）时弹出升级框
 */
public class ForceUpdateProviderImpl implements ForceUpdateProvider {
    private static final String TAG = "ForceUpdateProvider";

    private boolean showing;

    @Override
    public void startCheck(Activity activity) {
        ConfigBaseBean config = DoConfigStore.getConfigBean(activity);
        if (config == null || !config.isUpdate() || config.isConstraint() != 0) {
            LogUtil.logDebug(TAG, "无强制升级配置");
            return;
        }
        UpdateDialog dialog = new UpdateDialog(activity, config);
        dialog.setDismissListener(new BaseDialog.DismissListener() {
            @Override
            public void viewDismiss() {
                showing = false;
            }
        });
        // Raised before show(), so a dismiss reported during show() is not overwritten afterwards;
        // startCheck never reads this flag, so each qualifying call opens a new dialog.
        showing = true;
        dialog.show();
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public String getProviderVersion() {
        return ProviderVersionHelper.getVersion(this);
    }
}
