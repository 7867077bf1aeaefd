/*
 * Shows an ad WebView full screen inside a dialog, centered and covered by a close button, and
 * reports closing through a CloseListener. The constructor builds the layout and stores the
 * listener. The close button and any other dismissal go through dismiss, which notifies the
 * listener, may restore the activity's earlier requested orientation, and then closes the dialog.
 */
package com.pubmatic.sdk.webrendering.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.webrendering.CloseButtonFactory;
import com.pubmatic.sdk.webrendering.R;

import java.lang.ref.WeakReference;

@SuppressLint("SetJavaScriptEnabled")
public class FullscreenWebDialog extends Dialog {

    @Nullable private CloseListener closeListener;
    @Nullable private Integer originalOrientation;
    private boolean lockOrientation;
    /**
     * Held weakly so the dialog does not keep the context alive; if the context has been
     * collected, the orientation is not restored.
     */
    @NonNull private WeakReference<Context> contextRef;

    public FullscreenWebDialog(@NonNull Context context, @NonNull WebView adWebView, @NonNull CloseListener closeListener) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        contextRef = new WeakReference<>(context);
        setCloseListener(closeListener);
        // MATCH_PARENT for both width and height makes the ad fill the whole dialog.
        setContentView(createLayout(adWebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Wraps the ad view, centered, in a frame layout together with a close button.
     */
    @NonNull
    private FrameLayout createLayout(@NonNull View adView, int width, int height) {
        FrameLayout frameLayout = new FrameLayout(adView.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER;
        params.setMargins(0, 0, 0, 0);
        frameLayout.addView(adView, params);

        // Added after the ad view, so the FrameLayout draws it on top of the ad.
        ImageView closeButton = CloseButtonFactory.createCloseButton(adView.getContext(), R.id.pob_close_btn, R.drawable.pob_ic_close_black_24dp);
        frameLayout.addView(closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return frameLayout;
    }

    private void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void dismiss() {
        if (closeListener != null) {
            closeListener.onClose();
        }
        // Orientation is restored only when lockOrientation is set, an original orientation was
        // recorded, and the context is still an Activity.
        if (lockOrientation && originalOrientation != null) {
            Context context = contextRef.get();
            if (context instanceof Activity) {
                ((Activity) context).setRequestedOrientation(originalOrientation);
            }
        }
        // Clearing the listener means a second call to dismiss does not report the close again.
        closeListener = null;
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A dialog restored from saved state is dismissed right away.
            dismiss();
        }
    }

    public interface CloseListener {
        void onClose();
    }
}
