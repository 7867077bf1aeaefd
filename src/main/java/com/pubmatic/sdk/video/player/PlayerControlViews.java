package com.pubmatic.sdk.video.player;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.utility.ThreadUtils;
import com.pubmatic.sdk.video.R;
import com.pubmatic.sdk.webrendering.CloseButtonFactory;

/**
 * Utility class used by components for creating the Player Control views.
 */
class PlayerControlViews {

    /**
     * @param context         The {@link Context} associated with this view.
     * @param textColor       pass button text color.
     * @param text            pass button text.
     * @param backgroundColor pass button background color.
     * @return <p> Learn more button at the bottom end side of the {@link POBVideoPlayer}.
     */
    @NonNull
    static TextView createLearnMoreButton(@NonNull Context context, int textColor, @Nullable String text, int backgroundColor) {

        Resources resources = context.getResources();

        // Height is fixed by the control-height dimension; width wraps the text up to the max
        // width set below.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, resources.getDimensionPixelOffset(R.dimen.pob_control_height));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        layoutParams.bottomMargin = resources.getDimensionPixelOffset(R.dimen.pob_learn_more_bottom_margin);
        layoutParams.rightMargin = resources.getDimensionPixelOffset(R.dimen.pob_learn_more_right_margin);

        // Setup learn more button TextView
        TextView learnMoreButton = CloseButtonFactory.createButton(context, text, resources.getDimensionPixelOffset(R.dimen.pob_text_size), textColor);

        // Set background drawable
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(resources.getDimensionPixelOffset(R.dimen.pob_learn_more_radius));
        drawable.setColor(backgroundColor);
        drawable.setStroke(resources.getDimensionPixelOffset(R.dimen.pob_control_stroke_width), resources.getColor(R.color.pob_controls_stroke_color));
        drawable.setAlpha(resources.getInteger(R.integer.pob_controls_alpha));
        learnMoreButton.setBackground(drawable);
        // Horizontal padding reuses the right margin, so the text inset matches the gap to the
        // screen edge.
        learnMoreButton.setPadding(layoutParams.rightMargin, 0, layoutParams.rightMargin, 0);
        learnMoreButton.setMaxWidth(resources.getDimensionPixelOffset(R.dimen.pob_learn_more_width_max));
        // One line with an end ellipsis keeps long text inside the max width instead of growing
        // the button height.
        learnMoreButton.setMaxLines(1);
        learnMoreButton.setEllipsize(TextUtils.TruncateAt.END);
        learnMoreButton.setLayoutParams(layoutParams);
        return learnMoreButton;
    }

    /**
     * Fades in the target view when it is not {@link android.view.View#VISIBLE}
     *
     * @param targetView  {@link View} to fade in.
     * @param animationId animation's duration in ms.
     */
    static void fadeInView(@NonNull final View targetView, int animationId) {
        // Acts only when not yet visible, so repeated calls do not restart the animation.
        if (targetView.getVisibility() != View.VISIBLE) {
            targetView.setVisibility(View.VISIBLE);
            // animationId is used directly as the duration in milliseconds.
            targetView.animate().alpha(1).setDuration(animationId);
        }
    }

    /**
     * @param context {@link Context} associated with this view.
     * @param width   mute button width, converted before use.
     * @param height  mute button height, converted before use.
     * @return <p> Layout params for the Mute & Unmute button with its left and top margins set.
     */
    @NonNull
    public static FrameLayout.LayoutParams createMuteButtonParams(@NonNull Context context, int width, int height) {
        int leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.pob_mute_button_left_margin);
        int bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.pob_mute_button_bottom_margin);
        // width and height are taken as dp and converted to pixels here.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ThreadUtils.convertDpToPixel(width), ThreadUtils.convertDpToPixel(height));
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = bottomMargin;
        return layoutParams;
    }

    /**
     * Fades out the target view when it is shown with view {@link android.view.View#VISIBLE}
     *
     * @param targetView  {@link View} to fade out.
     * @param animationId animation's duration in ms.
     */
    static void fadeOutView(@NonNull final View targetView, int animationId) {
        if (targetView.getVisibility() == View.VISIBLE) {
            // The view is hidden only after the fade time, so the alpha animation stays visible;
            // INVISIBLE keeps its layout space.
            ViewPropertyAnimator animator = targetView.animate().alpha(0);
            long duration = animationId;
            animator.setDuration(duration);
            // A Handler built this way uses the calling thread's Looper, so this must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    targetView.setVisibility(View.INVISIBLE);
                }
            }, duration);
        }
    }
}
