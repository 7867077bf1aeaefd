/*
 * An exit-confirmation dialog whose whole view is built in code in the constructor: a centered
 * message above two equal-width buttons. Cancel dismisses the dialog. Exit calls positiveListener
 * if one is set, but does not dismiss the dialog itself. Both listeners are read at the time of
 * use, so they can be set after construction. stateListener hears onStart and onStop after the
 * base Dialog has handled them.
 */
package com.common.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.common.R;

/**
 * 退出游戏的确认对话框："退出"交给确定按钮的监听，"取消"关闭对话框
 */
public class PolicyDialog extends Dialog {
    private View.OnClickListener positiveListener;
    private DialogStateListener stateListener;

    public PolicyDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Converts 16dp to pixels; at density 2.0 that is 32 px, used for all four sides and below
        // the message.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView message = new TextView(context);
        message.setText(R.string.exit_dialog_message);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, 0, 0, pad);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(R.string.exit_dialog_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button exit = new Button(context);
        exit.setText(R.string.exit_dialog_exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when no listener is set, and never closes the dialog; the listener
                // must dismiss it if needed.
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
            }
        });
        // Width 0 with weight 1 on both buttons splits the row evenly between them.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        buttons.addView(cancel, lp);
        // The second button gets a copy, so each button has its own LayoutParams object.
        buttons.addView(exit, new LinearLayout.LayoutParams(lp));
        root.addView(buttons);
        setContentView(root);
        // Back, and touches outside if the theme allows them, close the dialog the same way Cancel
        // does.
        setCancelable(true);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        this.positiveListener = listener;
    }

    public void setStateListener(DialogStateListener listener) {
        this.stateListener = listener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (stateListener != null) {
            stateListener.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (stateListener != null) {
            stateListener.onStop();
        }
    }
}
