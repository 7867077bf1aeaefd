/*
 * Multiplies a view's text size, padding, fixed width and height, and margins by one factor, so a
 * layout can be shrunk or grown in place. Calls compound: scaling the same view twice applies the
 * factor twice.
 */
package com.common.gdpr.scale;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ScaleUtil {

    public static void scaleViews(float scale, View... views) {
        for (View view : views) {
            scaleView(scale, view);
        }
    }
    public static void scaleView(float scale, View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // getTextSize is in pixels, so the result is set back in pixels to avoid a second
            // density conversion.
            float size = textView.getTextSize() * scale;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        view.setPadding(
                (int)(view.getPaddingLeft()*scale),
                (int)(view.getPaddingTop()*scale),
                (int)(view.getPaddingRight()*scale),
                (int)(view.getPaddingBottom()*scale)
        );
        // The view must already have layout params. MATCH_PARENT and WRAP_CONTENT are negative
        // markers and are left alone. Fixed sizes are multiplied and truncated, e.g. 45 px at 1.5
        // becomes 67.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams.width != ConstraintLayout.LayoutParams.MATCH_PARENT && layoutParams.width != ConstraintLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.width *= scale;
        if (layoutParams.height != ConstraintLayout.LayoutParams.MATCH_PARENT && layoutParams.height != ConstraintLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.height *= scale;

        // Margins are scaled only for LinearLayout and ConstraintLayout params; views under other
        // parent types keep their margins.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) layoutParams;
            ll.topMargin *= scale;
            ll.bottomMargin *= scale;
            ll.leftMargin *= scale;
            ll.rightMargin *= scale;
        } else if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams cl = (ConstraintLayout.LayoutParams) layoutParams;
            cl.topMargin *= scale;
            cl.bottomMargin *= scale;
            cl.leftMargin *= scale;
            cl.rightMargin *= scale;
        }
        view.setLayoutParams(layoutParams);
    }

}
