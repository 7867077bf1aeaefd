/*
 * Handles a WebView's render process exiting by removing the WebView from its parent and
 * destroying it, then returning true so the exit counts as handled. The method is final, so
 * subclasses keep this behaviour.
 */
package com.common.common.webview;

import android.os.Build;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.common.utils.LogUtil;

/**
 * 渲染进程退出时移除并销毁WebView的WebViewClient
 */
public class FixedWebViewClient extends WebViewClient {

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        LogUtil.logDebug("FixedWebViewClient","onRenderProcessGone: super");
        // The superclass is called first, before the cleanup below.
        super.onRenderProcessGone(view, detail);
        //处理WebView渲染进程退出的场景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LogUtil.logDebug("FixedWebViewClient","onRenderProcessGone: Build.VERSION.SDK_INT >= Build.VERSION_CODES.O");
            // A crash and an out-of-memory kill are handled the same way. The cast assumes the
            // WebView is still attached to a ViewGroup parent.
            if (detail.didCrash()) {
                // Renderer crash.
                LogUtil.logDebug("FixedWebViewClient","onRenderProcessGone: detail.didCrash(): true");
                ((ViewGroup) view.getParent()).removeView(view);
                view.destroy();

                LogUtil.logDebug("FixedWebViewClient","onRenderProcessGone: return: true");

            } else {
                LogUtil.logDebug("FixedWebViewClient","onRenderProcessGone: detail.didCrash(): false");
                // Renderer was killed because the system ran out of memory.
                ((ViewGroup) view.getParent()).removeView(view);
                view.destroy();
            }
            // Return true to indicate that the host application has handled
            // the situation that process has exited.
            return true;
        }
        // Reached only below API 26, where this returns false to report the exit as unhandled.
        LogUtil.logDebug("FixedWebViewClient","onRenderProcessGone: detail.didCrash(): return :false");
        return false;
    }
}
