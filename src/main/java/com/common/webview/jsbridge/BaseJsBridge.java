/*
 * Base for JS bridge objects: it holds the page's WebViewAdapter and a log tag taken from the
 * runtime subclass name.
 */
package com.common.webview.jsbridge;

import com.common.webview.adapter.WebViewAdapter;

/**
 * 页面JS桥基类，子类用 @JavascriptInterface 声明页面可调用的方法
 */
public class BaseJsBridge {

    protected final String TAG = getClass().getSimpleName();

    protected final WebViewAdapter adapter;

    public BaseJsBridge(WebViewAdapter adapter) {
        this.adapter = adapter;
    }
}
