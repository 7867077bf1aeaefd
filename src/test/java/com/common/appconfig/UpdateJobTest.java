/*
 * Drives the app-update flow from start to end. The backend serves an encrypted strategy reply,
 * the game activity starts and fetches it, and the test polls GameActHelper until the update
 * entrance is available before it asks for the dialog. showOffered bundles those steps, and the
 * tests then read the dialog's views and press its buttons. The backend, the ConfigManager
 * singleton and the static ConfigDialog.showing flag outlive a single test, so end resets all
 * three.
 */
package com.common.appconfig;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.appconfig.dialogs.ConfigDialog;
import com.common.appconfig.remote.ConfigManager;
import com.common.game.GameActHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import backend.Backend;
import toilet.poop.rush.draw.puzzle.line.GameAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update job as the game runs it: the game screen loads the strategy (MainGameAct.onCreate ->
 * UpdateEntryChecker.check), then the game asks for the entrance and the dialog through GameActHelper.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {
    /**
     * The two lines of app_update_info, split at the newline, become the two rows the first test
     * counts, and app_version shows as "V9.9.9". The unforced test derives its reply from this one
     * by turning force_update from 1 to 0.
     */
    private static final String OFFER = "{\"code\":0,\"data\":{\"has_update\":true,\"strategy_id\":\"s1\","
            + "\"isResident\":1,\"control\":{\"force_update\":1,\"count_limit\":5,\"show_interval\":0},"
            + "\"info\":{\"app_version\":\"9.9.9\",\"app_update_title\":\"Big update\","
            + "\"app_update_info\":\"New levels\\nFaster start\"}}}";

    /**
     * Kept in a field so that a test can inspect the activity that showOffered started.
     */
    private ActivityController<GameAct> game;

    @Before
    public void start() throws Exception {
        Backend.start();
    }

    @After
    public void end() {
        // Stopping the backend and releasing the ConfigManager singleton drops the fetched
        // strategy. Clearing ConfigDialog.showing lets the next test open its dialog.
        Backend.stop();
        ConfigManager.getInstance().release();
        ConfigDialog.showing = false;
    }

    /**
     * Polls for up to 10 seconds. Each round runs 50 ms of main-looper time and then sleeps 50 ms
     * of real time, so network threads can post their results back. It returns false on timeout,
     * and every caller asserts on the result.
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

    // the dialog shows only over the task's top activity (ActivityManager.getRunningTasks)
    private static void onTop(Activity act) {
        // Fakes a single running task whose top activity is the given activity.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(act, act.getClass());
        shadowOf((ActivityManager) act.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    // the backend offers the update, the game screen starts and the game opens the update dialog
    private Dialog showOffered(String offer) throws Exception {
        // Replaces the strategy endpoint's reply with the given JSON, encrypted as the app expects
        // to receive it.
        Backend.override("/DbtRemoteConfig/appUpgrade/getStrategyInfo",
                r -> Backend.encrypt(offer, "REPLACE_WITH_DECRYPT_KEY", null));
        game = Robolectric.buildActivity(GameAct.class).setup();
        onTop(game.get());
        // The entrance turns true only after the fetched strategy has been stored, so this waits
        // out the network round trip.
        assertTrue(waitFor(GameActHelper::checkShowUpdateEntranceStatic));

        GameActHelper.showUpdateDalogStatic();
        // The dialog appears asynchronously, so the test polls until the latest dialog exists and
        // is showing.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void offeredUpdateShowsDialogAndItsButtonsAct() throws Exception {
        Dialog dialog = showOffered(OFFER);
        assertEquals("Big update", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("V9.9.9", ((TextView) dialog.findViewById(R.id.tv_version_name)).getText().toString());
        RecyclerView lines = dialog.findViewById(R.id.tv_dialog_rv);
        // One row for each line of the update info.
        assertEquals(2, lines.getAdapter().getItemCount());

        // update: the store opens and the (forced) dialog closes
        dialog.findViewById(R.id.bt_right).performClick();
        // Clicking the right button starts an ACTION_VIEW intent toward the store and closes the
        // forced dialog.
        Intent store = shadowOf(game.get()).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertFalse(dialog.isShowing());

        // the entrance again, then give up: the dialog closes, the game stays
        ConfigDialog.showing = false;
        // ConfigDialog.showing is cleared by hand just above so that the entrance can open a
        // second dialog.
        GameActHelper.showUpdateClickDialogStatic();
        // The test must see a new dialog instance, not the closed one from before.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.bt_left).performClick();
        assertFalse(again.isShowing());
        assertFalse(game.get().isFinishing());
    }

    @Test
    public void exitButtonOfUnforcedUpdateClosesTheGame() throws Exception {
        Dialog dialog = showOffered(OFFER.replace("\"force_update\":1", "\"force_update\":0"));
        TextView exit = dialog.findViewById(R.id.bt_left);
        // With force_update set to 0, the left button reads exit_game, and clicking it finishes
        // the game activity.
        assertEquals(game.get().getString(R.string.exit_game), exit.getText().toString());
        exit.performClick();
        assertTrue(game.get().isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noUpdateNoDialog() throws Exception {
        game = Robolectric.buildActivity(GameAct.class).setup();
        onTop(game.get());
        // Waits for the strategy request to reach the backend. The extra idle then lets the app
        // process the default reply before the checks that no entrance or dialog follows.
        assertTrue(waitFor(() -> !Backend.received("/DbtRemoteConfig/appUpgrade/getStrategyInfo").isEmpty()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(GameActHelper.checkShowUpdateEntranceStatic());
        GameActHelper.showUpdateDalogStatic();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // No dialog was ever created in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
