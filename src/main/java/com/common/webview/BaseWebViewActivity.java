/*
 * Hosts one full-screen WebView that loads the address passed in the Intent. onCreate builds the
 * view and lets initData fill url (subclasses may also fill headers). It then sets up JavaScript,
 * DOM storage, the client, the file chooser and an optional JS bridge before loading. Subclasses
 * hook in by overriding initData, createJsBridge and showFileChooserCallback.
 */
package com.common.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.common.common.utils.LogUtil;
import com.common.webview.adapter.WebViewAdapter;
import com.common.webview.jsbridge.BaseJsBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页页面基类：加载Intent中的地址，子类可加请求头、JS桥和文件选择
 */
public class BaseWebViewActivity extends Activity {

    protected static final String TAG = "BaseWebViewActivity";

    /** 网页地址的Intent参数名 */
    public static final String URL_KEY = "url";

    /** 页面JS调用原生时使用的对象名，如 window.jsBridge.jsCallMobileCommit(json) */
    public static final String JS_INTERFACE_NAME = "jsBridge";

    protected WebView webView;

    /** 加载页面时带上的请求头 */
    protected Map<String, String> headers = new HashMap<>();

    protected String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        // initData and initWebView must both run before loadUrl, so the address, headers and
        // bridge are in place for the first request.
        initData();
        initWebView();
        LogUtil.logDebug(TAG, "loadUrl: " + url);
        webView.loadUrl(url, headers);
    }

    protected void initData() {
        url = getIntent().getStringExtra(URL_KEY);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewAdapter(this));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                showFileChooserCallback(filePathCallback);
                // Returning true tells the WebView the request is handled, so every override must
                // eventually call onReceiveValue, passing null to cancel.
                return true;
            }
        });
        BaseJsBridge jsBridge = createJsBridge();
        if (jsBridge != null) {
            webView.addJavascriptInterface(jsBridge, JS_INTERFACE_NAME);
        }
    }

    /**
     * 网页选择文件，基类不提供选择，直接回传空结果
     */
    public void showFileChooserCallback(ValueCallback<Uri[]> callback) {
        // Passing null ends the request with no file chosen.
        callback.onReceiveValue(null);
    }

    /**
     * @return 页面的JS桥，为空时不注入
     */
    protected BaseJsBridge createJsBridge() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first and closes the activity only when there is
        // none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
