/*
 * Wraps an Android Dialog for a configuration prompt and does all window setup in the constructor:
 * the window is sized to 80% of the screen width with wrapped height, the content view is inflated
 * through a template method, and the cancel flags are read from subclass hooks. Those hooks and
 * onViewInflated and onCreated all run during construction, before any subclass field initializer
 * or constructor body. The Activity is also kept in a WeakReference, so getActivity may return
 * null.
 */
package com.common.appconfig.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

import com.common.appconfig.R;
import com.common.appconfig.data.ConfigBaseBean;
import com.common.appconfig.data.ConfigBean;
import com.common.appconfig.utils.ViewActivityUtils;
import com.common.common.utils.LogUtil;

import java.lang.ref.WeakReference;

public abstract class BaseDialog {

    private final Dialog dialog;
    private final Window window;
    private int dialogWidth = 0;
    public WeakReference<Activity> activityRef;
    protected ConfigBean configBean;
    private DismissListener dismissListener;

    /**
     * The bean must be a ConfigBean or the cast throws ClassCastException.
     */
    public BaseDialog(final Activity ac, ConfigBaseBean Dialog) {
        this.configBean = (ConfigBean) Dialog;
        activityRef = new WeakReference<>(ac);
        this.dialog = new Dialog(activityRef.get(), R.style.policy_dialog_style);
        Display d = ac.getWindowManager().getDefaultDisplay();
        window = dialog.getWindow();

        WindowManager.LayoutParams lp;
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp = window.getAttributes();
        // Example: a 1080-pixel-wide display gives a dialog 864 pixels wide.
        dialogWidth = (int) (d.getWidth() * 0.8);
        lp.width = dialogWidth;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                LogUtil.logInfo("DoConfig", "dialogOnCancel");

            }
        });
        // Inflation runs here, inside the base constructor, so overrides called from it see
        // subclass fields still at their default values.
        dialog.setContentView(createView(ac));
        // Applied with whatever the subclass hooks return at this moment; applyCancelFlags
        // re-reads them later.
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        dialog.setCancelable(isCancelable());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        onCreated();

    }

    private View createView(Context ctx) {
        return inflateView(ctx);
    }

    /**
     * cancel() also fires the cancel listener and then dismisses, which in turn runs any dismiss
     * listener set through setDismissListener.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    protected Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    /**
     * Replaces any earlier dismiss listener on the underlying dialog; the callback fires on every
     * dismissal, including those from dismiss().
     */
    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissListener.viewDismiss();
            }
        });
    }

    /**
     * Guarded so calling it while the dialog is already showing does nothing.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void applyCancelFlags() {
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        dialog.setCancelable(isCancelable());
    }

    protected View inflateView(Context ctx) {
        View view = ViewActivityUtils.inflateView(ctx, getLayoutRes(configBean));

        onViewInflated(view);
        return view;
    }

    protected abstract boolean isCancelable();

    protected abstract boolean isCanceledOnTouchOutside();

    protected void onViewInflated(View view) {
    }

    @LayoutRes
    protected abstract int getLayoutRes(ConfigBaseBean ConfigBaseBean);

    protected void onCreated() {
    }

    public interface DismissListener {
        void viewDismiss();
    }
}
