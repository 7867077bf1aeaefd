/*
 * Opens a URL either through the system's ACTION_VIEW intent or in an in-app WebView that fills a
 * full-screen dialog. Both paths log the URL first and pass it on without checking it.
 */
package com.common.common.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.common.utils.LogUtil;

/**
 * 打开网页：外部浏览器，或应用内全屏WebView
 */
public class WebOpenHelper {
    private static final String TAG = "COM-WebOpenHelper";

    public static void openInBrowser(Activity activity, String url) {
        LogUtil.logDebug(TAG, "openInBrowser:" + url);
        // Uri.parse does not validate the URL.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // If no installed app can handle the intent, startActivity throws, and nothing here
        // catches that.
        activity.startActivity(intent);
    }

    /**
     * 应用内打开，返回键关闭
     */
    public static void openWebView(Activity activity, String url, String title) {
        LogUtil.logDebug(TAG, "openWebView:" + url);
        // The fullscreen no-title theme makes the dialog cover the whole screen; the default
        // dialog behaviour closes it on the back key.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        WebView webView = new WebView(activity);
        // Setting a plain WebViewClient keeps link clicks inside this WebView instead of handing
        // them to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        dialog.setContentView(webView);
        dialog.show();
    }
}
