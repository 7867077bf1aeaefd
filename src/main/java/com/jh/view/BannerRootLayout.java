/*
 * A RelativeLayout subclass that adds only a context-only constructor.
 */
package com.jh.view;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * banner 的根布局
 */
public class BannerRootLayout extends RelativeLayout {

    public BannerRootLayout(Context context) {
        super(context);
    }
}
