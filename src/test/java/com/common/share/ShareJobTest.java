package com.common.share;

import android.content.Intent;
import android.net.Uri;

import com.common.game.GameActHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import backend.Backend;
import toilet.poop.rush.draw.puzzle.line.GameAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing as the game does it: GameActHelper.shareApp / shareImage reach ShareProviderImpl (started by
 * MainGameAct through ShareHelper.init), which hands the text, link or picture to the system chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {
    private ActivityController<GameAct> game;

    @Before
    public void start() throws Exception {
        Backend.start();
        game = Robolectric.buildActivity(GameAct.class).setup();
    }

    @After
    public void end() {
        Backend.stop();
    }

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
        GameActHelper.shareApp(0, "Toilet Rush", "Play %s with me", "https://play.example/app", new String[]{"Tom"}, 0);
        Intent send = shared();
        assertEquals("Play Tom with me https://play.example/app", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void shareImageOpensChooserWithThePicture() throws Exception {
        File pic = new File(game.get().getCacheDir(), "shot.png");
        pic.createNewFile();
        GameActHelper.shareImage("Toilet Rush", "My level", "", pic.getPath());
        Intent send = shared();
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(pic), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
