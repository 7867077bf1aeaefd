/*
 * Shows backend announcements in the running game. The test overrides the announcement endpoint,
 * starts the game activity, reports the first scene load and polls until a dialog shows. Text
 * announcements (type 1) and image announcements (type 2) are checked through their views.
 * clickBehavior decides whether a tap only closes the dialog (2) or also finishes the game (1).
 */
package com.common.common.announcement;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.game.GameActHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import toilet.poop.rush.draw.puzzle.line.GameAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Announcements as the game runs them: the first scene's load end (GameActHelper.gameFirstSenceLoadEnd)
 * asks the AnnouncementManager (AnnouncementUtil, registered by AppLaunchTask) for the backend's notice.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementJobTest {
    private ActivityController<GameAct> game;

    @Before
    public void start() throws Exception {
        Backend.start();
        // the game reports its first scene once per process: each test starts the game anew
        Field first = GameActHelper.class.getDeclaredField("isFirstSenceLoadEnd");
        first.setAccessible(true);
        first.set(null, false);
    }

    @After
    public void end() {
        Backend.stop();
    }

    /**
     * Polls for up to 10 seconds, alternating 50 ms of main-looper time with 50 ms of real sleep
     * so network results can post back. It returns false on timeout.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        long until = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    private Dialog announce(String dto) throws Exception {
        // Wraps the given announcement object in a reply with code 0.
        Backend.override("/announcement/getInfo", r -> "{\"code\":0,\"data\":{\"announcementInfoDTO\":" + dto + "}}");
        game = Robolectric.buildActivity(GameAct.class).setup();
        // This call starts the announcement request. Without it no dialog appears, and the wait
        // below times out.
        GameActHelper.gameFirstSenceLoadEnd();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Looks up a view id by name at runtime through the dialog context's resources and package. An
     * unknown name gives 0.
     */
    private static int id(Dialog d, String name) {
        return d.getContext().getResources().getIdentifier(name, "id", d.getContext().getPackageName());
    }

    @Test
    public void textAnnouncementShowsAndCloses() throws Exception {
        // A text announcement with clickBehavior 2: clicking it closes the dialog and leaves the
        // game running.
        Dialog d = announce("{\"id\":7,\"announcementType\":1,\"clickBehavior\":2,"
                + "\"announcementTitle\":\"Maintenance\",\"announcementContent\":\"Servers rest tonight\"}");
        assertEquals("Maintenance", ((TextView) d.findViewById(id(d, "announcement_title"))).getText().toString());
        assertEquals("Servers rest tonight", ((TextView) d.findViewById(id(d, "announcement_content"))).getText().toString());
        d.findViewById(id(d, "announcement_click")).performClick();
        assertFalse(d.isShowing());
        assertFalse(game.get().isFinishing());
    }

    @Test
    public void imageAnnouncementShowsAndItsClickEndsTheGame() throws Exception {
        // The image is served on the backend's own port, so its download is counted like any other
        // request.
        String pic = "http://127.0.0.1:" + Backend.PORT + "/announcement/image.png";
        Dialog d = announce("{\"id\":8,\"announcementType\":2,\"clickBehavior\":1,\"announcementImgDTO\":"
                + "{\"verticalScreenPicture\":\"" + pic + "\",\"horizontalScreenPicture\":\"" + pic + "\"}}");
        // Both orientations use the same address, and exactly one image request arrives.
        assertEquals(1, Backend.received("/announcement/image.png").size());
        assertNotNull(((ImageView) d.findViewById(id(d, "announcement_image"))).getDrawable());
        d.findViewById(id(d, "announcement_click")).performClick();
        assertFalse(d.isShowing());
        // clickBehavior 1 makes the click finish the game activity as well as close the dialog.
        assertTrue(game.get().isFinishing());
    }
}
