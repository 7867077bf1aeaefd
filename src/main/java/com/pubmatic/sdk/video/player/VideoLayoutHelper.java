package com.pubmatic.sdk.video.player;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.common.base.AdRequest;
import com.pubmatic.sdk.common.utility.ThreadUtils;

/**
 * This class to represent helper class to adjust View for the given video size.
 */
public class VideoLayoutHelper {

    /**
     * Layout view center of the parent view based on requested size, limited to the parent's size.
     *
     * @param contentView View which needs to be placed at center of the parent view.
     * @param parentView  View to be used as reference for centralizing contentView.
     * @param adRequest   Size of video view.
     */
    public static void layoutCentered(@NonNull final View contentView, @NonNull View parentView, @NonNull final AdRequest adRequest) {
        // The requested ad size is converted to pixels before it is compared with the parent's
        // size.
        int width = ThreadUtils.convertDpToPixel(adRequest.getWidth());
        int height = ThreadUtils.convertDpToPixel(adRequest.getHeight());

        // Each side is clamped to the parent. For example, 640x960 px in a 720x800 px parent
        // becomes 640x800. A parent that has not been laid out yet reports 0, so the view ends up
        // with zero size.
        width = Math.min(width, parentView.getWidth());
        height = Math.min(height, parentView.getHeight());

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        // Centring through gravity only takes effect when the parent is a FrameLayout.
        layoutParams.gravity = Gravity.CENTER;
        contentView.setLayoutParams(layoutParams);
        contentView.setBackgroundColor(parentView.getResources().getColor(android.R.color.white));
    }
}
