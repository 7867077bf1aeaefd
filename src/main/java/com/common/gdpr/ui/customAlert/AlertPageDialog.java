/*
 * Base for the full-screen GDPR pages: it wires the page's PageActionListener to the dialog's
 * dismissal and supplies default hooks for subclasses to override. The base constructor builds the
 * dialog and its content view before this constructor assigns listener and calls onInit. View
 * creation therefore cannot rely on listener.
 */
package com.common.gdpr.ui.customAlert;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import java.lang.ref.WeakReference;

//gdpr弹窗基类
public abstract class AlertPageDialog extends BaseAlertDialog {
    protected PageActionListener listener;

    //点击处理
    public interface PageActionListener {
        boolean itemClick(int action, int code);
        void viewDismiss();
    }

    /**
     * context must be an Activity, since it is cast before any other use.
     */
    public AlertPageDialog(Context context, PageActionListener listener) {
        super((Activity) context);
        new WeakReference<>(context);
        this.listener = listener;
        super.setOnDismissListener(new DismissListener() {
            @Override
            public void onDismiss() {
                AlertPageDialog.this.listener.viewDismiss();
            }
        });
        onInit();
    }

    protected void onInit() {
    }

    private View inflateView(Context c, int layoutId) {
        return View.inflate(c, layoutId, null);
    }
    protected int getLayoutRes() {
        return 0;
    }

    /**
     * Falls back to portrait once the weakly held activity has been collected.
     */
    protected int getOrientation() {
        if (getActivity() == null ) {
            return Configuration.ORIENTATION_PORTRAIT;
        }
        return getActivity().getResources().getConfiguration().orientation;
    }

    protected boolean hideStatusBar() {
        return false;
    }

    protected boolean hideNavigationBar() {
        return false;
    }

    protected void onClose() {
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    protected Fallback getFallback() {
        return new Fallback();
    }

    /**
     * Inflates getLayoutRes(), which returns 0 here, so a subclass that uses this path must return
     * a real layout id.
     */
    @Override
    public View createView(Context context) {
        return inflateView(context, getLayoutRes());
    }
}
