/*
 * Detects the soft keyboard from the decor view's layout passes and tells a listener when it
 * appears, changes height or disappears. init() must run first: it takes the activity's decor view
 * and registers the layout listener, and release() removes that listener and clears the status
 * listener. The shown flag and last height carry over between passes, so each change is reported
 * once.
 */
package com.common.game;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的显示和隐藏：比较窗口可见区域与根布局的高度
 */
public class KeyboardHelper {

    public interface KeyboardStatusListener {
        void onKeyboardHidden(int keyboardHeight);

        void onKeyboardShown(int keyboardHeight);
    }

    private final Activity activity;
    private View rootView;
    private KeyboardStatusListener listener;
    private int keyboardHeight = 0;
    private boolean shown = false;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int rootHeight = rootView.getHeight();
            // This is the height covered below the visible frame; for example, a root of 2000 and
            // a frame bottom of 1200 give 800, which is above 2000/4 = 500, so the keyboard counts
            // as shown.
            int hidden = rootHeight - r.bottom;
            // 被遮住的高度超过根布局的1/4才算软键盘弹出，导航栏等不算
            boolean nowShown = rootHeight > 0 && hidden > rootHeight / 4;
            // If the keyboard is already shown but its height changed, onKeyboardShown is reported
            // again with the new height.
            if (nowShown && (!shown || hidden != keyboardHeight)) {
                shown = true;
                keyboardHeight = hidden;
                if (listener != null) listener.onKeyboardShown(keyboardHeight);
            } else if (!nowShown && shown) {
                // Hiding reports the last shown height, not the current covered height.
                shown = false;
                if (listener != null) listener.onKeyboardHidden(keyboardHeight);
            }
        }
    };

    public KeyboardHelper(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setOnKeyboardStatusChangeListener(KeyboardStatusListener listener) {
        this.listener = listener;
    }

    public void release() {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            rootView = null;
        }
        listener = null;
    }
}
