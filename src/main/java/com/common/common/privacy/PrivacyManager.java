/*
 * Shows a non-cancelable agree/refuse dialog and stores agreement as a boolean in its own
 * SharedPreferences file. Once the user has agreed, showPrivacy reports code 1 at once with no
 * dialog. Refusing stores nothing, so the next showPrivacy shows the dialog again.
 * enterConfirmPage remembers its context and delegate so reopenConfirmPage can rebuild the same
 * dialog, and onDestroy dismisses the dialog and drops both references.
 */
package com.common.common.privacy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.common.common.R;
import com.common.common.UserApp;
import com.common.common.managers.PrivacyDelegate;
import com.common.route.privacy.PrivacyProvider;

/**
 * 隐私协议模块：启动时弹出隐私协议框，同意后记录，不同意回调code 0（由调用方退出App）
 */
public class PrivacyManager implements PrivacyProvider {
    private static final String SP_NAME = "COM_PRIVACY";
    private static final String KEY_AGREE = "agree_privacy";

    private AlertDialog dialog;
    private Context lastContext;
    /**
     * Kept only so reopenConfirmPage can rebuild the dialog; onDestroy clears it.
     */
    private PrivacyDelegate lastDelegate;

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 同意隐私协议后才能采集设备标识
     */
    public static boolean canCollectDeviceId() {
        UserApp app = UserApp.curApp();
        // With no app instance there is no stored answer, so this returns false.
        return app != null && sp(app).getBoolean(KEY_AGREE, false);
    }

    @Override
    public boolean isAgreePrivacy() {
        return canCollectDeviceId();
    }

    @Override
    public void showPrivacy(Context activity, PrivacyDelegate delegate) {
        if (isAgreePrivacy()) {
            if (delegate != null) {
                delegate.onComplete(1, "已同意隐私协议");
            }
            return;
        }
        enterConfirmPage(activity, delegate);
    }

    @Override
    public void enterConfirmPage(final Context activity, final PrivacyDelegate delegate) {
        lastContext = activity;
        lastDelegate = delegate;
        // Dismisses any dialog still showing, so repeated calls leave only the newest one on
        // screen.
        closeConfirmPage();
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_title)
                .setMessage(R.string.privacy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Written through the application context, so the flag outlives this
                        // activity. apply updates memory at once and writes to disk later, so
                        // canCollectDeviceId sees true right away.
                        sp(activity).edit().putBoolean(KEY_AGREE, true).apply();
                        // AlertDialog buttons dismiss the dialog themselves; clearing the field
                        // stops closeConfirmPage from dismissing it a second time.
                        dialog = null;
                        if (delegate != null) {
                            delegate.onComplete(1, "用户同意隐私协议");
                        }
                    }
                })
                .setNegativeButton(R.string.privacy_refuse, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Nothing is saved on refusal, so isAgreePrivacy stays false.
                        dialog = null;
                        if (delegate != null) {
                            delegate.onComplete(0, "用户不同意隐私协议");
                        }
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    public void reopenConfirmPage() {
        // Does nothing until enterConfirmPage has run at least once, or after onDestroy has run.
        if (lastContext != null) {
            enterConfirmPage(lastContext, lastDelegate);
        }
    }

    @Override
    public void closeConfirmPage() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onDestroy() {
        closeConfirmPage();
        lastContext = null;
        lastDelegate = null;
    }

    @Override
    public String getProviderVersion() {
        return "1.0";
    }

    // 权限弹框的频控由权限模块自己处理，隐私模块没有频控
    @Override
    public void resetPermissionFrequencyControlStartTime() {
    }

    @Override
    public void enablePermissionAlert() {
    }

    @Override
    public void emptyPermissionFrequencyControl() {
    }
}
