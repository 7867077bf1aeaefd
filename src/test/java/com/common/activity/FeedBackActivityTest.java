/*
 * Opens FeedBackActivity against the Backend and plays the page's part. The test calls the page's
 * JavaScript bridge directly, then reads the javascript: URL that the activity loads back into the
 * WebView as the result. open() passes the page URL and a csrf token through the intent.
 */
package com.common.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.common.feedback.jsbridge.FeedbackJsBridge;
import com.common.webview.BaseWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    static WebView webOf(android.app.Activity act) {
        // Takes the WebView to be the content view's first child.
        return (WebView) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
    }

    static String submitFromPage(FeedBackActivity act, String json) throws InterruptedException {
        ShadowWebView web = shadowOf(webOf(act));
        ((FeedbackJsBridge) web.getJavascriptInterface(BaseWebViewActivity.JS_INTERFACE_NAME)).jsCallMobileCommit(json);
        // Polls up to 100 × 50 ms of real time, idling the main looper each pass so the posted
        // call back to the page can run; on timeout the last loaded URL is returned as is and the
        // caller's assertion fails.
        for (int i = 0; i < 100 && !web.getLastLoadedUrl().startsWith("javascript:"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return web.getLastLoadedUrl();
    }

    static FeedBackActivity open(String csrf) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class)
                .putExtra(BaseWebViewActivity.URL_KEY, "http://127.0.0.1:" + Backend.PORT + "/FeedbackServer/feedback/new.do")
                .putExtra(FeedBackActivity.CSRF_TOKEN_KEY, csrf);
        return Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
    }

    @Test
    public void submitFromThePageReachesTheBackendAndCallsThePageBack() throws Exception {
        Backend.start();
        FeedBackActivity act = open("t1");
        // The token from the intent goes out as the csrf-token header on the page load.
        assertEquals("t1", shadowOf(webOf(act)).getLastAdditionalHttpHeaders().get("csrf-token"));
        String called = submitFromPage(act, "{\"content\":\"hi\"}");
        assertEquals("javascript:feedbackCompleted('{\"code\":\"0\",\"msg\":\"success\"}')", called);
        assertEquals("hi", Backend.received("/FeedbackServer/feedback/submit").get(0).param("content"));
    }

    @Test
    public void failedSubmitCallsThePageBackWithTheStatus() throws Exception {
        Backend.start();
        // A throwing handler makes the submit fail on the server side; the page is still called
        // back, with code 500 in the JSON.
        Backend.override("/FeedbackServer/feedback/submit", r -> {
            throw new IllegalStateException("down");
        });
        try {
            String called = submitFromPage(open("t2"), "{\"content\":\"hi\"}");
            assertTrue(called, called.contains("\"code\":\"500\""));
        } finally {
            // Stopped in finally so the throwing override ends with this test even when the
            // assertion fails.
            Backend.stop();
        }
    }
}
