/*
 * Wraps an Android Dialog set up as a transparent, title-less, full-screen immersive window, and
 * exposes show, dismiss and a dismiss callback. The constructor does all the setup and calls the
 * overridable isSupported, getFallback, createView, isCancelable and isCanceledOnTouchOutside.
 * Those methods therefore run before any subclass field initializer or constructor body. The
 * activity is held only through a WeakReference.
 */
package com.common.gdpr.ui.customAlert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.common.gdpr.R;

import java.lang.ref.WeakReference;

public abstract class BaseAlertDialog {

    protected Dialog dialog;
    protected WeakReference<Activity> activityRef;

    private DismissListener dismissListener;


    public BaseAlertDialog(Activity activity) {
        activityRef = new WeakReference<>(activity);
        Dialog dialog = new Dialog(activity);
        this.dialog = dialog;
        Window window = dialog.getWindow();
        // The no-title feature must be requested before the setContentView call below, or the
        // window rejects it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();

        // If isSupported() is false, the constructor exits by throwing, so no instance is
        // produced.
        if (!isSupported()) {
            getFallback().abort();
            throw null;
        }

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Lays content under the status and navigation bars and hides both. The sticky flag lets a
        // swipe reveal the bars briefly before they hide again.
        window.getDecorView().setSystemUiVisibility(0
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        int curApiVersion = Build.VERSION.SDK_INT;
        if (curApiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // On Android P and later, content may extend into a display cutout along the short edges.
        if (curApiVersion >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        window.setWindowAnimations(R.style.DialogNoAnimation);
        // The width, height and cutout changes made on lp take effect only once they are written
        // back here.
        window.setAttributes(lp);
        dialog.setContentView(getContentView(activity));
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        dialog.setCancelable(isCancelable());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    protected Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    /**
     * Replaces any earlier listener; the dialog's own dismiss event is forwarded to it.
     */
    public void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BaseAlertDialog.this.dismissListener.onDismiss();
            }
        });
    }


    public void show() {
        if (this.dialog != null) {
            // Skips the call when the dialog is already visible, so repeated calls are harmless.
            if (!this.dialog.isShowing()) {
                this.dialog.show();
            }
        }
    }

    protected View getContentView(Context context) {
        return createView(context);
    }

    /**
     * Both default to false, so neither the back key nor an outside tap closes the dialog; only
     * dismiss() does.
     */
    protected boolean isCancelable() {
        return false;
    }

    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    public abstract boolean isSupported();

    protected abstract Fallback getFallback();

    public static final class Fallback {
        public int abort() {
            throw null;
        }
    }

    public abstract View createView(Context context);


    public interface DismissListener {
        void onDismiss();
    }
}
