/*
 * WebView client that keeps the hosting activity so subclasses and JS bridges can reach it.
 */
package com.common.webview.adapter;

import android.app.Activity;

import com.common.common.webview.FixedWebViewClient;

/**
 * 网页页面的WebViewClient，也是JS桥与页面之间的连接
 */
public class WebViewAdapter extends FixedWebViewClient {

    protected final Activity activity;

    public WebViewAdapter(Activity activity) {
        this.activity = activity;
    }
}
