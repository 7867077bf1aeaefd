// Stand-in for the PubMatic SDK (the rest of it is not served): only the members the com/pubmatic files call.
package com.pubmatic.sdk.webrendering;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** Makes the text buttons and the close button drawn over ads. */
public class CloseButtonFactory {
    public static TextView createButton(Context context, String text, int textSizePx, int textColor) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        button.setTextColor(textColor);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    public static ImageView createCloseButton(Context context, int id, int drawableRes) {
        ImageView button = new ImageView(context);
        button.setId(id);
        button.setImageResource(drawableRes);
        int size = Math.round(40 * context.getResources().getDisplayMetrics().density);
        button.setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        return button;
    }
}
