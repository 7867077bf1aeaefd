/*
 * Lazily created singleton that shows Android toasts. A null context makes every display method
 * return without showing anything. The UI-thread variant posts only to an Activity that is not
 * finishing, and otherwise just logs.
 */
package com.common.common.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.common.common.UserAppHelper;

public class CrashReporter {
    private static CrashReporter instance;

    private CrashReporter() {

    }

    public static CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    public void showLongToast(Context context, String msg) {
        showToast(context, msg, true);
    }

    /**
     * The current app comes from UserAppHelper.curApp(). If that is null, showToast shows nothing.
     */
    public void showLongToastCurrentApp(String msg) {
        showToast(UserAppHelper.curApp(), msg, true);
    }

    public void showShortToast(Context context, String msg) {
        showToast(context, msg, false);
    }

    public void showShortToastCurrentApp(String msg) {
        Context context = UserAppHelper.curApp();
        showToast(context, msg, false);
    }

    public void showToast(Context context, String msg, boolean isLong) {
        if (context == null) {
            return;
        }
        Toast
                .makeText(context, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * duration goes straight to Toast.makeText, so it must be one of the values Toast accepts.
     */
    public void showToastWithDuration(Context context, String msg, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }

    /**
     * Any context that is not an Activity, such as an application context, is only logged and
     * never shown.
     */
    public void showToastOnUiThread(final Context context, final String msg, final boolean isLong) {
        if (context != null && context instanceof Activity) {
            final Activity activity = (Activity) context;
            // A finishing activity falls through to the log line instead of posting.
            if (!activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(context, msg, isLong);
                    }
                });
                return;
            }
        }
        LogUtil.logDebug("COM-ToastUtils", "没有有效的activity");
    }
}
