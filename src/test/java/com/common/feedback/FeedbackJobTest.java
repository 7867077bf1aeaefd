/*
 * Follows GameActHelper.showFeedback from the game activity set on UserAppHelper. The started
 * intent must target FeedBackActivity with a URL on the local Backend that carries this package as
 * pkgid and os 1. The intent is then replayed into a real FeedBackActivity, whose WebView must
 * load exactly that URL. The page fetched from the same address must contain jsCallMobileCommit.
 */
package com.common.feedback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.common.activity.FeedBackActivity;
import com.common.common.UserAppHelper;
import com.common.game.GameActHelper;
import com.common.webview.BaseWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    @Test
    public void feedbackOpensTheScreenOnThisAppsPage() throws Exception {
        // Backend runs before showFeedback, and the URL's host is then expected to be 127.0.0.1.
        Backend.start();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        UserAppHelper.getInstance().setMainAct(game);
        GameActHelper.showFeedback();
        // Idling runs anything showFeedback posted to the main looper before the intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra(BaseWebViewActivity.URL_KEY);
        Uri uri = Uri.parse(url);
        assertEquals("127.0.0.1", uri.getHost());
        assertEquals("/FeedbackServer/feedback/new.do", uri.getPath());
        assertEquals(game.getPackageName(), uri.getQueryParameter("pkgid"));
        assertEquals("1", uri.getQueryParameter("os"));

        FeedBackActivity act = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        // The WebView is taken to be the first child of the content view.
        WebView web = (WebView) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The page the stand-in serves on that address carries the submit call.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("jsCallMobileCommit"));
        }
    }
}
