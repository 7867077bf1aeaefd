/*
 * Lets page script hand feedback JSON to a FeedbackCallback given at construction.
 */
package com.common.feedback.jsbridge;

import android.webkit.JavascriptInterface;

import com.common.common.utils.LogUtil;
import com.common.feedback.callback.FeedbackCallback;
import com.common.webview.adapter.WebViewAdapter;
import com.common.webview.jsbridge.BaseJsBridge;

public class FeedbackJsBridge extends BaseJsBridge {


    private FeedbackCallback callback;

    public FeedbackJsBridge(WebViewAdapter adapter, FeedbackCallback callback) {
        super(adapter);
        this.callback = callback;
    }

    /**
     * Callable from page script because of the annotation; the JSON is logged, then passed on
     * unchanged, or dropped when callback is null.
     */
    @JavascriptInterface
    public void jsCallMobileCommit(String json) {
        LogUtil.logDebug(TAG, "jsCallMobileCommit....> " + json);
        if(callback != null){
            callback.submit(json);
        }
    }


}
