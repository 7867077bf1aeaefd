/*
 * Drives the game's share entry points inside a Robolectric GameAct and checks the chooser intent
 * each one starts. start() clears process-wide state that earlier tests leave behind (the
 * FileProvider root cache and the share helper's receiver) before it builds the activity, so every
 * test runs against fresh app directories. shared() then takes the next started activity, asserts
 * that it is a chooser wrapping an ACTION_SEND, and returns the inner send intent for the test's
 * own assertions. Backend is started before each test and stopped after it.
 */
package com.common.share;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import com.common.game.GameActHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import backend.Backend;
import toilet.poop.rush.draw.puzzle.line.GameAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing as the game does it: GameActHelper.shareApp / shareImage reach ShareProviderImpl (started by
 * MainGameAct through ShareHelper.init), which hands the text, link or picture to the system chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {
    /**
     * Rebuilt in start() for every test; shared() and the log checks read started activities and
     * the context from this controller's activity.
     */
    private ActivityController<GameAct> game;

    @Before
    public void start() throws Exception {
        // Started before the activity is built and stopped in end(), so it brackets every test,
        // including the activity setup.
        Backend.start();
        // FileProvider keeps the roots it read process-wide; each test here runs on new app dirs
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache field is private and static, so reflection opens it and reads it with a null
        // receiver; clearing it makes the provider read its roots again for this test's
        // directories.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // the share helper lives for the process; its receiver sits on an earlier test's app
        Field receiver = SystemShareHelper.class.getDeclaredField("mShareReceiver");
        receiver.setAccessible(true);
        // Nulling the field removes the receiver left over from an earlier test on the singleton
        // that getInstance returns.
        receiver.set(SystemShareHelper.getInstance(), null);
        // setup() takes the activity through create, start and resume, so the share code the
        // activity initialises is in place before a test calls GameActHelper.
        game = Robolectric.buildActivity(GameAct.class).setup();
    }

    @After
    public void end() {
        Backend.stop();
    }

    /**
     * Each call consumes one started intent and fails unless that intent is a chooser whose
     * EXTRA_INTENT is an ACTION_SEND. A test that shares twice must therefore read twice.
     */
    private Intent shared() {
        Intent chooser = shadowOf(game.get()).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void shareAppOpensChooserWithTextAndLink() {
        // The %s in the message is filled from the args array and the link is appended after one
        // space; the expected value shows that this combined string travels in EXTRA_SUBJECT.
        GameActHelper.shareApp(0, "Toilet Rush", "Play %s with me", "https://play.example/app", new String[]{"Tom"}, 0);
        Intent send = shared();
        assertEquals("Play Tom with me https://play.example/app", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void eachShareReportsTheAppPickedInItsChooserOnce() throws Exception {
        // Two rounds prove the count stays at exactly one per share, so a second share must not
        // make the first share's receiver report again.
        for (int share = 0; share < 2; share++) {
            GameActHelper.shareApp(0, "Toilet Rush", "Play %s with me", "https://play.example/app", new String[]{"Tom"}, 0);
            // the chooser on this Android takes the result sender under its newer key
            IntentSender picked = shadowOf(game.get()).getNextStartedActivity()
                    .getParcelableExtra("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER");
            // Cleared after the chooser starts and before the result is sent, so only log lines
            // caused by this round's pick are counted.
            ShadowLog.clear();
            // the chooser adds the app the player picked
            picked.sendIntent(game.get(), 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                    new ComponentName("com.chat", "com.chat.Send")), null, null);
            // The chosen-component result is delivered through the main looper, so the looper is
            // idled before the log is read.
            shadowOf(Looper.getMainLooper()).idle();
            int reported = 0;
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                // Counts exact message matches: 0 means the pick was lost and 2 means it was
                // reported twice; both fail.
                reported += "share component:com.chat".equals(item.msg) ? 1 : 0;
            }
            assertEquals(1, reported);
        }
    }

    @Test
    public void shareImageOpensChooserWithThePicture() throws Exception {
        // An empty file is enough here, because only the type and the content URI are checked.
        File pic = new File(game.get().getCacheDir(), "shot.png");
        pic.createNewFile();
        GameActHelper.shareImage("Toilet Rush", "My level", "", pic.getPath());
        Intent send = shared();
        assertEquals("image/*", send.getType());
        // The expected URI shows the cache directory served under the provider's cache root, with
        // the file name appended.
        assertEquals(Uri.parse("content://toilet.poop.rush.draw.puzzle.line.fileprovider/cache/shot.png"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareImageBySysHandsTheChooserAContentUriItMayRead() throws Exception {
        File pic = new File(game.get().getFilesDir(), "level.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            // Four bytes are written so that the SIZE column the provider reports has a known
            // value, 4, to compare.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        GameActHelper.shareImageBySys("Share", "Toilet Rush", "my level", pic.getPath());
        Intent send = shared();
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://toilet.poop.rush.draw.puzzle.line.fileprovider/files/level.png", stream.toString());
        // Without the read-grant flag, the app picked in the chooser could not open the content
        // URI that the query below uses.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // the app picked in the chooser finds the picture through the provider
        try (Cursor c = game.get().getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("level.png", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(4, c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
