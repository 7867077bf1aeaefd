package com.pubmatic.sdk.common.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import androidx.annotation.Nullable;

/**
 * Helper class to create custom confirm dialogs.
 */
public class DialogHelper {

    /**
     * Custom interface for setting onClick listeners for confirm dialog buttons.
     */
    public interface ConfirmListener {
        public void onPositive(DialogInterface dialog, int id);
        public void onNegative(DialogInterface dialog, int id);
    }

    /**
     * Creates a new confirmation dialog builder box instance that you need to show by calling show().
     *
     * @param context  context
     * @param title    dialog title
     * @param message  dialog message
     * @param listener custom listener
     * @return AlertDialog builder obj
     */
    @Nullable
    public static AlertDialog.Builder createConfirmDialog(final Context context, String title, String message,
                                                          final ConfirmListener listener) {
        // A context that is not an Activity is treated as not finishing
        boolean isActivityFinishing = false;
        // Casting a null or non-Activity context throws here, and the catch leaves the flag false
        // so the dialog is still built for such contexts.
        try {
            isActivityFinishing = ((Activity) context).isFinishing();
        } catch (Exception ignored) {
        }
        // A null context or a finishing Activity yields null, so callers must check the result
        // before calling show().
        if (context != null && !isActivityFinishing) {
            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop on, the Material alert theme is applied explicitly; older versions
                // fall back to the context's default dialog theme.
                builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(context);
            }
            builder.setTitle(title)
                    .setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The listener is not null-checked, so a null listener passed in only
                            // fails when a button is tapped.
                            listener.onPositive(dialog, id);
                        }
                    })
                    .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            listener.onNegative(dialog, id);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling by back press or outside touch is reported as a negative
                            // answer with id 0, so callers see only two outcomes.
                            listener.onNegative(dialog, 0);
                        }
                    })
                    .create();
            // The builder is returned rather than the dialog created above, so callers must call
            // show() themselves.
            return builder;
        } else {
            return null;
        }
    }
}
